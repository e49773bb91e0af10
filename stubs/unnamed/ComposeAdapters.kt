// Adapters: the renamed (R8) Jetpack Compose names that the first commit's composables use,
// handing on to the real androidx.compose runtime, ui and material3 (GUIDE.md, "Joining a missing
// name", step 2):
//   ComposerAdapter  the Composer (R = shouldExecute, U = skipToGroupEnd, O/j0 = remembered value, j = consume)
//   Function2Adapter, Function3Adapter, Function0Adapter, Function1Adapter  kotlin's Function2/3/0/1 with their renamed methods (g, f, a, i)
//   sx3  kotlin.Unit as the merged lambdas return it
//   ModifierAdapter, EmptyModifierAdapter  Modifier and the empty Modifier; SizeModifierAdapter size, PaddingModifierAdapter padding
//   ColorSchemeAdapter, TypographyAdapter, TextStyleAdapter, FontWeightAdapter  material3 ColorScheme, Typography, TextStyle and FontWeight with their
//        R8 field names (in constructor order); ColorSchemeLocal.a / TypographyLocal.a read them from MaterialTheme (MaterialThemeAdapter)
//   ImageVectorAdapter  ImageVector; DeleteIcon, EditIcon, ArrowBackIcon, AddIcon the material icons Delete, Edit, ArrowBack, Add
//   TextAdapter.text Text, IconAdapter.icon Icon, uh5.b/c stringResource (the Java-callable shapes are TextAdapter.java, IconAdapter.java)
//   ComposerEmpty.a/l32 the composer's empty slot; RecomposeScopeAdapter the restart scope; MutableStateAdapter (MutableStates.mutableStateOf) MutableState,
//   also named LogSource/ClickListener (StateRef is a LogSource);
//   ShapeAdapter/ShapeAdapterRef (RoundedShapes) shapes; ClipModifierAdapter clip, BorderModifierAdapter border, ColorAdapter colour alpha, SpacerAdapter Spacer, ComposableLambdaFactory composable
//   lambdas, EffectsAdapter LaunchedEffect. The layout-node names are in ComposeLayoutAdapters.kt.
// The real composer that the runtime hands to a project lambda is wrapped in ComposerAdapter at that boundary
// (the invoke bridges below) and unwrapped (ComposerAdapter.real) where the project calls the real library.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "PropertyName")

package unnamed

import kotlin.coroutines.intrinsics.intercepted
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The Composer under its R8 name; wraps the real one that the runtime hands to a lambda. The fields
 * S (inserting) and T (the composite key hash code, a Long) are refreshed after every call.
 */
open class ComposerAdapter(@JvmField val real: Composer) {
    @JvmField var S: Boolean = real.inserting
    @JvmField var T: Long = real.compositeKeyHashCode

    /** Refreshes S and T from the real composer, then returns value. */
    protected open fun <V> sync(value: V): V {
        flushScope()
        S = real.inserting
        T = real.compositeKeyHashCode
        return value
    }

    /** shouldExecute, with the R8 argument order (flags first). */
    fun R(flags: Int, parametersChanged: Boolean): Boolean = sync(real.shouldExecute(parametersChanged, flags))

    fun U() = sync(real.skipToGroupEnd())

    /** rememberedValue; the runtime's empty slot comes back as ComposerEmpty.a. */
    fun O(): Any? = sync(real.rememberedValue()).let { if (it === Composer.Empty) ComposerEmpty.a else it }

    fun j0(value: Any?) = sync(real.updateRememberedValue(value))

    fun f(value: Any?): Boolean = sync(real.changed(value))
    fun f(value: Boolean): Boolean = sync(real.changed(value))
    fun f(value: Int): Boolean = sync(real.changed(value))
    fun f(value: Long): Boolean = sync(real.changed(value))
    fun f(value: Float): Boolean = sync(real.changed(value))

    /** changed(Float) */
    fun c(value: Float): Boolean = sync(real.changed(value))

    /** changed(Int) */
    fun d(value: Int): Boolean = sync(real.changed(value))

    /** changed(Boolean) */
    fun g(value: Boolean): Boolean = sync(real.changed(value))

    fun h(value: Any?): Boolean = sync(real.changedInstance(value))

    /** consume; the theme's colour scheme or typography (ColorSchemeLocal.a, TypographyLocal.a) comes back under its R8 name. */
    fun j(key: Any): Any? = sync(
        if (key is CompositionKey && key.local != null) wrapValue(real.consume(key.local!!))
        else if (key is ThemePart) key.pick(real.consume(materialThemeLocal))
        else if (key === DensityLocal) DensityRef(real.consume(androidx.compose.ui.platform.LocalDensity))
        else wrapValue(real.consume(key as CompositionLocal<Any?>))
    )

    /** startReplaceGroup */
    fun Z(key: Int) = sync(real.startReplaceGroup(key))

    /** end: of the current node (true) or replace group (false). */
    fun p(isNode: Boolean) = sync(if (isNode) real.endNode() else real.endReplaceGroup())

    /** startReusableNode */
    fun c0() = sync(real.startReusableNode())

    /** createNode, with a node factory (ah1) or a kotlin Function0. */
    fun k(factory: Any) = sync(real.createNode((if (factory is ah1) factory.real else factory) as () -> Any?))

    /** useNode */
    fun m0() = sync(real.useNode())

    /** currentCompositionLocalMap */
    fun l(): CompositionLocalMapAdapter = sync(CompositionLocalMapAdapter(real.currentCompositionLocalMap))

    /** startRestartGroup */
    fun a0(key: Int) = sync(real.startRestartGroup(key)).let { }

    /** endRestartGroup: the scope whose field d the caller sets to the restart block (or null). */
    fun t(): RecomposeScopeAdapter? = flushScope().let { sync(real.endRestartGroup())?.let { RecomposeScopeAdapter(it) } }

    /** The last scope handed out by z(): its flag bit 1 (used) is handed on at the next call. */
    private var pendingScope: RecomposeScopeAdapter? = null

    /**
     * currentRecomposeScope: a view of the real scope (cached per scope, so the same scope is the
     * same object) whose flags b the caller may mark used (bit 1); the mark is handed on to the
     * runtime (recordUsed) at this composer's next call.
     */
    fun z(): RecomposeScopeAdapter? = sync(real.recomposeScope)?.let { RecomposeScopeAdapter.view(it) }?.also { pendingScope = it }

    private fun flushScope() {
        val scope = pendingScope ?: return
        pendingScope = null
        if (scope.b and 1 != 0) scope.scope?.let { real.recordUsed(it) }
    }

    /** startDefaults */
    fun W() = sync(real.startDefaults())

    /** defaultsInvalid */
    fun A(): Boolean = sync(real.defaultsInvalid)

    /** endDefaults */
    fun q() = sync(real.endDefaults())

    override fun equals(other: Any?) = other is ComposerAdapter && other.real === real
    override fun hashCode() = real.hashCode()

    companion object {
        /**
         * Wraps a real Composer handed to project code (as a Composer: a ComposerImpl, which is also a ComposerAdapter);
         * anything else passes unchanged.
         */
        @JvmStatic
        fun wrap(value: Any?): Any? = if (value is Composer) unnamed.Composer(value) else value

        /** Unwraps a ComposerAdapter handed back to the real library. */
        @JvmStatic
        fun unwrap(value: Any?): Any? = if (value is ComposerAdapter) value.real else value

        @JvmStatic
        fun wrapValue(value: Any?): Any? = when (value) {
            is ColorScheme -> ColorSchemeAdapter(value)
            is Typography -> TypographyAdapter(value)
            is TextStyle -> TextStyleAdapter(value)
            is androidx.compose.ui.hapticfeedback.HapticFeedback -> ComposeMapperKey(value)
            else -> value
        }
    }
}

/**
 * The restart scope that endRestartGroup returns: the project sets its field d to the block that
 * recomposes the function; the real scope is given a block that runs whatever d holds then.
 */
class RecomposeScopeAdapter private constructor(@JvmField val scope: androidx.compose.runtime.RecomposeScope?) {
    @JvmField var d: Any? = null

    /** The scope's flags as the caller sees them: bit 1 = used (handed on by ComposerAdapter). */
    @JvmField var b: Int = 0

    /** The scope's anchor (its place in the slot table), refreshed by a(). */
    @JvmField var c: Any? = null

    constructor(real: ScopeUpdateScope) : this(real as? androidx.compose.runtime.RecomposeScope) {
        real.updateScope { composer, changed ->
            (d as? Function2<Any?, Any?, Any?>)?.invoke(composer, changed)
        }
    }

    /** release: the renamed copies of the runtime release a forgotten scope (the runtime releases its own). */
    fun c() {}

    /** valid: the scope is still in the composition; refreshes c (the anchor) and the used bit of b. */
    fun a(): Boolean {
        c = RecomposeScopes.anchor(scope)
        if (RecomposeScopes.used(scope)) b = b or 1
        return RecomposeScopes.valid(scope)
    }

    companion object {
        private val views = java.util.WeakHashMap<androidx.compose.runtime.RecomposeScope, java.lang.ref.WeakReference<RecomposeScopeAdapter>>()

        /** The view of a current scope (no restart block registered), one per real scope. */
        @JvmStatic
        fun view(scope: androidx.compose.runtime.RecomposeScope): RecomposeScopeAdapter = synchronized(views) {
            views[scope]?.get() ?: RecomposeScopeAdapter(scope).also { views[scope] = java.lang.ref.WeakReference(it) }
        }.also {
            it.c = RecomposeScopes.anchor(scope)
            it.b = if (RecomposeScopes.used(scope)) it.b or 1 else it.b and 1.inv()
        }
    }
}

/**
 * The restart scope under the name ComposerImpl.endRestartGroup gives it; the project sets block
 * (or updateBlock) to the function's restart lambda.
 */
class RestartScope(real: ScopeUpdateScope) {
    @JvmField var block: Any? = null
    @JvmField var updateBlock: Any? = null

    init {
        real.updateScope { composer, changed ->
            ((block ?: updateBlock) as? Function2<Any?, Any?, Any?>)?.invoke(composer, changed)
        }
    }
}

/**
 * The Composer under the real member names (the dock's composables use these); a ComposerAdapter as well, so
 * a lambda given this composer may cast it to either. The fields inserting and compoundKeyHash
 * (the composite key hash code, a Long) are refreshed after every call.
 */
open class ComposerImpl(real: Composer) : ComposerAdapter(real) {
    @JvmField var inserting: Boolean = real.inserting
    @JvmField var compoundKeyHash: Long = real.compositeKeyHashCode

    override fun <V> sync(value: V): V {
        inserting = real.inserting
        compoundKeyHash = real.compositeKeyHashCode
        return super.sync(value)
    }

    fun startRestartGroup(key: Int): ComposerImpl = sync(real.startRestartGroup(key)).let { this }

    fun endRestartGroup(): RestartScope? = sync(real.endRestartGroup())?.let { RestartScope(it) }

    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = R(flags, parametersChanged)

    fun skipToGroupEnd() = U()

    /** rememberedValue; the runtime's empty slot comes back as AppDefaults.DEFAULT_ENTRY. */
    fun rememberedValue(): Any? = O()

    fun updateRememberedValue(value: Any?) = j0(value)

    fun changed(value: Any?): Boolean = f(value)
    fun changed(value: Boolean): Boolean = f(value)
    fun changed(value: Int): Boolean = f(value)
    fun changed(value: Long): Boolean = f(value)
    fun changed(value: Float): Boolean = f(value)

    fun changedInstance(value: Any?): Boolean = h(value)

    fun consume(key: Any): Any? = j(key)

    fun startReplaceGroup(key: Int) = Z(key)

    /** end: of the current node (true) or replace group (false). */
    fun end(isNode: Boolean) = p(isNode)

    fun startReusableNode() = c0()

    fun createNode(factory: Any) = k(factory)

    fun useNode() = m0()

    fun currentCompositionLocalMap(): CompositionLocals = sync(CompositionLocals(real.currentCompositionLocalMap))
}

/** The composer's empty-slot marker as the dock's composables type it (AppDefaults.DEFAULT_ENTRY). */
interface EmptyValue

/** The empty slot of the composer (Composer.Empty), as ComposerAdapter.O returns it: AppDefaults.DEFAULT_ENTRY. */
object ComposerEmpty {
    @JvmField
    val a: l32 = AppDefaults.DEFAULT_ENTRY
}

/**
 * A merged class keyed by a kind byte (its other names: DefaultEntry). Kind 10 is the composer's
 * empty-slot marker (AppDefaults.DEFAULT_ENTRY); the bodies of other kinds (BaseCard's 12) are not
 * joined yet.
 */
open class l32(@JvmField val kind: Byte)

/** l32 under the name AppDefaults gives it. */
class DefaultEntry(kind: Byte) : l32(kind), EmptyValue, EmptyMarker

/** kotlin.Unit as the merged lambdas return it. */
class sx3 private constructor() {
    override fun toString() = "kotlin.Unit"

    companion object {
        @JvmField
        val a = sx3()

        /** What a project lambda returns, as kotlin expects it. */
        @JvmStatic
        fun toKotlin(value: Any?): Any? = if (value === a) Unit else value
    }
}

/** Function0 whose body is a(). */
interface Function0Adapter : Function0<Any?> {
    fun a(): Any?
    override fun invoke(): Any? = sx3.toKotlin(a())
}

/** Function1 whose body is i(). */
interface Function1Adapter : Function1<Any?, Any?> {
    fun i(p1: Any?): Any?
    override fun invoke(p1: Any?): Any? = sx3.toKotlin(i(ComposerAdapter.wrap(p1)))
}

/** Function2 whose body is g(); a composable lambda gets (composer, changed). */
interface Function2Adapter : TwoArgFunction {
    fun g(p1: Any?, p2: Any?): Any?
    override fun apply2(obj: Any?, obj2: Any?): Any? = g(obj, obj2)
    override fun invoke(p1: Any?, p2: Any?): Any? = sx3.toKotlin(g(ComposerAdapter.wrap(p1), p2))
}

/** Function3 whose body is f(); a composable lambda with a receiver gets (scope, composer, changed). */
interface Function3Adapter : ThreeArgFunction {
    fun f(p1: Any?, p2: Any?, p3: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = sx3.toKotlin(f(ComposerAdapter.wrap(p1), ComposerAdapter.wrap(p2), p3))
}

/** A Modifier as the project types it; d = then. */
interface ModifierAdapter : Modifier {
    fun d(other: Modifier): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(this).then(ModifierRef.unwrap(other)))
}

/** A real Modifier handed to project code. */
class ModifierRef(@JvmField val real: Modifier) : ModifierAdapter, Modifier by real {
    override fun equals(other: Any?) = other is ModifierRef && other.real == real
    override fun hashCode() = real.hashCode()

    companion object {
        @JvmStatic
        fun of(modifier: Modifier): ModifierAdapter = modifier as? ModifierAdapter ?: ModifierRef(modifier)

        /** The real Modifier behind a project one (null: the empty Modifier). */
        @JvmStatic
        fun unwrap(modifier: Modifier?): Modifier = when (modifier) {
            null, is EmptyModifierAdapter, is ModifierRoot -> Modifier
            is ModifierRef -> modifier.real
            is UiModifierRef -> modifier.real
            else -> modifier
        }
    }
}

/** The empty Modifier (the Modifier companion). */
class EmptyModifierAdapter private constructor() : ModifierAdapter, Modifier by Modifier {
    companion object {
        @JvmField
        val a = EmptyModifierAdapter()
    }
}

/** Size modifiers: j = size, n = width, d = fillMaxWidth, f = height. */
object SizeModifierAdapter {
    @JvmStatic
    fun j(modifier: ModifierAdapter, size: Float): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).size(size.dp))

    @JvmStatic
    fun n(modifier: ModifierAdapter, width: Float): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).width(width.dp))

    /** fillMaxWidth(fraction) */
    @JvmStatic
    fun d(modifier: ModifierAdapter, fraction: Float): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).fillMaxWidth(fraction))

    /** height(dp) */
    @JvmStatic
    fun f(modifier: ModifierAdapter, height: Float): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).height(height.dp))

    /** Modifier.requiredSizeIn(minWidth, minHeight, maxWidth, maxHeight); mask bits 1, 2, 4, 8 leave each unset. */
    @JvmStatic
    fun i(modifier: ModifierAdapter, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): ModifierAdapter {
        fun dp(value: Float, bit: Int) = if (mask and bit != 0) androidx.compose.ui.unit.Dp.Unspecified else value.dp
        return ModifierRef.of(ModifierRef.unwrap(modifier).requiredSizeIn(dp(minWidth, 1), dp(minHeight, 2), dp(maxWidth, 4), dp(maxHeight, 8)))
    }

    /** wrapContentHeight() */
    @JvmStatic
    fun p(modifier: ModifierAdapter): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).wrapContentHeight())

    /** wrapContentWidth() */
    @JvmStatic
    fun r(modifier: ModifierAdapter): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).wrapContentWidth())

    /** Modifier.defaultMinSize(minWidth, minHeight) with mask bit 2 leaving minHeight unset (R8 dropped the Modifier receiver). */
    @JvmStatic
    fun b(minWidth: Float, minHeight: Float, mask: Int): ModifierAdapter =
        ModifierRef.of(Modifier.defaultMinSize(minWidth.dp, if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else minHeight.dp))
}

/** Padding modifiers: e = padding on all sides. */
object PaddingModifierAdapter {
    @JvmStatic
    fun e(modifier: ModifierAdapter, all: Float): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).padding(all.dp))

    /** padding(paddingValues) */
    @JvmStatic
    fun d(modifier: Modifier, padding: androidx.compose.foundation.layout.PaddingValues): ModifierAdapter = ModifierRef.of(ModifierRef.unwrap(modifier).padding(padding))
}

/** material3 ColorScheme with its R8 field names (constructor order); colours as raw Color bits. */
class ColorSchemeAdapter(@JvmField val real: ColorScheme) {
    @JvmField val a: Long = real.primary.raw()
    @JvmField val b: Long = real.onPrimary.raw()
    @JvmField val c: Long = real.primaryContainer.raw()
    @JvmField val d: Long = real.onPrimaryContainer.raw()
    @JvmField val e: Long = real.inversePrimary.raw()
    @JvmField val f: Long = real.secondary.raw()
    @JvmField val g: Long = real.onSecondary.raw()
    @JvmField val h: Long = real.secondaryContainer.raw()
    @JvmField val i: Long = real.onSecondaryContainer.raw()
    @JvmField val j: Long = real.tertiary.raw()
    @JvmField val k: Long = real.onTertiary.raw()
    @JvmField val l: Long = real.tertiaryContainer.raw()
    @JvmField val m: Long = real.onTertiaryContainer.raw()
    @JvmField val n: Long = real.background.raw()
    @JvmField val o: Long = real.onBackground.raw()
    @JvmField val p: Long = real.surface.raw()
    @JvmField val q: Long = real.onSurface.raw()
    @JvmField val r: Long = real.surfaceVariant.raw()
    @JvmField val s: Long = real.onSurfaceVariant.raw()
    @JvmField val t: Long = real.surfaceTint.raw()
    @JvmField val u: Long = real.inverseSurface.raw()
    @JvmField val v: Long = real.inverseOnSurface.raw()
    @JvmField val w: Long = real.error.raw()
    @JvmField val x: Long = real.onError.raw()
    @JvmField val y: Long = real.errorContainer.raw()
    @JvmField val z: Long = real.onErrorContainer.raw()
    @JvmField val A: Long = real.outline.raw()
    @JvmField val B: Long = real.outlineVariant.raw()
    @JvmField val C: Long = real.scrim.raw()
    @JvmField val D: Long = real.surfaceBright.raw()
    @JvmField val E: Long = real.surfaceContainer.raw()
    @JvmField val F: Long = real.surfaceContainerHigh.raw()
    @JvmField val G: Long = real.surfaceContainerHighest.raw()
    @JvmField val H: Long = real.surfaceContainerLow.raw()
    @JvmField val I: Long = real.surfaceContainerLowest.raw()
    @JvmField val J: Long = real.surfaceDim.raw()
}

/** The colour scheme local: MaterialTheme's colour scheme, read through ComposerAdapter.j. */
object ColorSchemeLocal {
    @JvmField
    val a = ThemePart { ColorSchemeAdapter(it.colorScheme) }
}

/** A part of MaterialTheme's values, as the project's theme locals name it. */
open class ThemePart(@JvmField val pick: (MaterialTheme.Values) -> Any)

/** material3's theme local (private in MaterialTheme.kt; MaterialTheme.colorScheme reads it). */
val materialThemeLocal: CompositionLocal<MaterialTheme.Values> by lazy {
    val field = Class.forName("androidx.compose.material3.MaterialThemeKt").getDeclaredField("_localMaterialTheme")
    field.isAccessible = true
    field.get(null) as CompositionLocal<MaterialTheme.Values>
}

/** material3 Typography with its R8 field names (constructor order). */
class TypographyAdapter(@JvmField val real: Typography) {
    @JvmField val a = TextStyleAdapter(real.displayLarge)
    @JvmField val b = TextStyleAdapter(real.displayMedium)
    @JvmField val c = TextStyleAdapter(real.displaySmall)
    @JvmField val d = TextStyleAdapter(real.headlineLarge)
    @JvmField val e = TextStyleAdapter(real.headlineMedium)
    @JvmField val f = TextStyleAdapter(real.headlineSmall)
    @JvmField val g = TextStyleAdapter(real.titleLarge)
    @JvmField val h = TextStyleAdapter(real.titleMedium)
    @JvmField val i = TextStyleAdapter(real.titleSmall)
    @JvmField val j = TextStyleAdapter(real.bodyLarge)
    @JvmField val k = TextStyleAdapter(real.bodyMedium)
    @JvmField val l = TextStyleAdapter(real.bodySmall)
    @JvmField val m = TextStyleAdapter(real.labelLarge)
    @JvmField val n = TextStyleAdapter(real.labelMedium)
    @JvmField val o = TextStyleAdapter(real.labelSmall)
}

/** The typography local: MaterialTheme's typography, read through ComposerAdapter.j. */
object TypographyLocal {
    @JvmField
    val a = ThemePart { TypographyAdapter(it.typography) }
}

/** A TextStyle as the project holds it. */
class TextStyleAdapter(@JvmField val real: TextStyle) : TypographyStyle {
    override fun merge(other: TypographyStyle?): TypographyStyle = TextStyleAdapter(real.merge((other as TextStyleAdapter?)?.real))
}

/** FontWeight constants: g = Normal, i = Medium, j = SemiBold. */
class FontWeightAdapter(@JvmField val real: FontWeight) {
    companion object {
        @JvmField val g = FontWeightAdapter(FontWeight.Normal)
        @JvmField val i = FontWeightAdapter(FontWeight.Medium)
        @JvmField val j = FontWeightAdapter(FontWeight.SemiBold)
    }
}

/** An ImageVector as the project holds it. */
class ImageVectorAdapter(@JvmField val real: ImageVector)

/** The Delete icon. */
object DeleteIcon {
    @JvmStatic
    fun c(): ImageVectorAdapter = ImageVectorAdapter(Icons.Filled.Delete)
}

/** The Edit icon. */
object EditIcon {
    @JvmStatic
    fun a(): ImageVectorAdapter = ImageVectorAdapter(Icons.Filled.Edit)
}

/** The back arrow. */
object ArrowBackIcon {
    @JvmStatic
    fun a(): ImageVectorAdapter = ImageVectorAdapter(Icons.AutoMirrored.Filled.ArrowBack)
}

/** The Add icon. */
object AddIcon {
    @JvmStatic
    fun a(): ImageVectorAdapter = ImageVectorAdapter(Icons.Filled.Add)
}

/**
 * stringResource: b = the string of an id, c = the formatted string, read from the composition's
 * resources; a = the value of a local in a composition-local map.
 */
object uh5 {
    @JvmStatic
    fun b(id: Int, composer: ComposerAdapter): String {
        composer.real.consume(LocalConfiguration)
        return composer.real.consume(LocalResources).getString(id)
    }

    @JvmStatic
    fun c(id: Int, args: Array<Any?>, composer: ComposerAdapter): String {
        composer.real.consume(LocalConfiguration)
        return composer.real.consume(LocalResources).getString(id, *args)
    }

    @JvmStatic
    fun a(map: CompositionLocalMapAdapter, key: CompositionLocal<*>): Any? = ComposerAdapter.wrapValue(map.real.get(key as CompositionLocal<Any?>))

    @JvmStatic
    fun a(map: CompositionLocalMapAdapter, key: CompositionLocalAdapter): Any? = a(map, key.real)
}

private fun Color.raw(): Long = value.toLong()

private fun colorOf(raw: Long): Color = Color(raw.toULong())

/**
 * material3 Text with the parameters the R8 shape keeps (see TextAdapter.java, which gives the bits of
 * the defaults mask); a defaulted argument is passed as null.
 */
@Composable
fun TextOrDefaults(
    text: String,
    modifier: Modifier,
    color: Long?,
    fontSize: Long?,
    fontWeight: FontWeight?,
    letterSpacing: Long?,
    textDecoration: Any?,
    textAlign: Any?,
    lineHeight: Long?,
    overflow: Int?,
    softWrap: Boolean?,
    maxLines: Int?,
    minLines: Int?,
    style: TextStyle?,
) {
    Text(
        text = text,
        modifier = modifier,
        color = if (color == null) Color.Unspecified else colorOf(color),
        fontSize = if (fontSize == null) TextUnit.Unspecified else textUnitOf(fontSize),
        fontWeight = fontWeight,
        letterSpacing = if (letterSpacing == null) TextUnit.Unspecified else textUnitOf(letterSpacing),
        textDecoration = textDecoration as TextDecoration?,
        textAlign = (textAlign as TextAlign?) ?: TextAlign.Unspecified,
        lineHeight = if (lineHeight == null) TextUnit.Unspecified else textUnitOf(lineHeight),
        overflow = if (overflow == null) TextOverflow.Clip else textOverflowOf(overflow),
        softWrap = softWrap ?: true,
        maxLines = maxLines ?: Int.MAX_VALUE,
        minLines = minLines ?: 1,
        style = style ?: androidx.compose.material3.LocalTextStyle.current,
    )
}

/** material3 Icon for an ImageVector; a null tint is the current content colour. */
@Composable
fun IconOrDefaults(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long?) {
    Icon(icon, contentDescription, modifier, if (tint == null) LocalContentColor.current else colorOf(tint))
}

private fun textUnitOf(packed: Long): TextUnit =
    TextUnit::class.java.getDeclaredMethod("box-impl", Long::class.javaPrimitiveType).invoke(null, packed) as TextUnit

private fun textOverflowOf(value: Int): TextOverflow =
    TextOverflow::class.java.getDeclaredMethod("box-impl", Int::class.javaPrimitiveType).invoke(null, value) as TextOverflow


/** MutableState under its R8 name. */
interface MutableStateAdapter : androidx.compose.runtime.MutableState<Any?>

/** State under the name the dock's composables give it. */
interface ClickListener : androidx.compose.runtime.State<Any?>

/** MutableState under the name the dock's composables give it (MutableStateAdapter); StateRef is one. */
interface LogSource : MutableStateAdapter, ClickListener

/** MutableState under the name MicClickJob gives it (LogSource). */
interface ValueState : LogSource

/** A real MutableState handed to project code. */
class StateRef(@JvmField val real: androidx.compose.runtime.MutableState<Any?>) :
    ValueState, androidx.compose.runtime.MutableState<Any?> by real {
    override fun equals(other: Any?) = other is StateRef && other.real === real
    override fun hashCode() = System.identityHashCode(real)
    override fun toString() = real.toString()
}

/** mutableStateOf(value), rememberUpdatedState(value, composer), handing project code a MutableStateAdapter. */
object MutableStates {
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableStateAdapter = StateRef(androidx.compose.runtime.mutableStateOf(value))

    /** rememberUpdatedState: a remembered state that takes each new value. */
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: ComposerAdapter): MutableStateAdapter {
        val slot = composer.O()
        val state = if (slot === ComposerEmpty.a) mutableStateOf(value).also { composer.j0(it) } else slot as MutableStateAdapter
        state.value = value
        return state
    }
}

/** A Shape as the project types it. */
interface ShapeAdapter : androidx.compose.ui.graphics.Shape

/** A real Shape handed to project code (a rounded-corner or circle shape). */
class ShapeAdapterRef(@JvmField val real: androidx.compose.ui.graphics.Shape) : ShapeAdapter, androidx.compose.ui.graphics.Shape by real {
    override fun equals(other: Any?) = other is ShapeAdapterRef && other.real == real
    override fun hashCode() = real.hashCode()
}

/** Rounded-corner shapes: a = the circle, a(dp) = all corners rounded by dp. */
object RoundedShapes {
    @JvmField
    val a = ShapeAdapterRef(androidx.compose.foundation.shape.CircleShape)

    @JvmStatic
    fun a(radius: Float): ShapeAdapterRef = ShapeAdapterRef(androidx.compose.foundation.shape.RoundedCornerShape(radius.dp))
}

/** The real Shape behind a project one. */
private fun shapeOf(shape: androidx.compose.ui.graphics.Shape): androidx.compose.ui.graphics.Shape =
    if (shape is ShapeAdapterRef) shape.real else shape

/** clip: a(modifier, shape). */
object ClipModifierAdapter {
    @JvmStatic
    fun a(modifier: ModifierAdapter, shape: androidx.compose.ui.graphics.Shape): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).clip(shapeOf(shape)))
}

/** border: a(modifier, width dp, colour, shape). */
object BorderModifierAdapter {
    @JvmStatic
    fun a(modifier: ModifierAdapter, width: Float, color: Long, shape: androidx.compose.ui.graphics.Shape): ModifierAdapter =
        ModifierRef.of(
            ModifierRef.unwrap(modifier).border(width.dp, colorOf(color), shapeOf(shape))
        )
}

/** Colour with another alpha: b(alpha, colour). */
object ColorAdapter {
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = colorOf(color).copy(alpha = alpha).raw()

    /** Color.White */
    @JvmField
    val c: Long = Color.White.raw()

    /** The Color companion's stability flags. */
    @JvmField
    val h: Int = 0

    /** Color.toString */
    @JvmStatic
    fun h(color: Long): String = colorOf(color).toString()
}

/** MaterialTheme's colour scheme (a) and typography (b). */
object MaterialThemeAdapter {
    @JvmStatic
    fun a(composer: ComposerAdapter): ColorSchemeAdapter = composer.j(ColorSchemeLocal.a) as ColorSchemeAdapter

    @JvmStatic
    fun b(composer: ComposerAdapter): TypographyAdapter = composer.j(TypographyLocal.a) as TypographyAdapter
}

/** Spacer: a(composer, modifier). */
object SpacerAdapter {
    @JvmStatic
    fun a(composer: ComposerAdapter, modifier: ModifierAdapter) = ComposeCalls.spacer(ModifierRef.unwrap(modifier), composer.real)
}

/** rememberComposableLambda: b(key, block, composer); the lambda comes back as a Function2Adapter/Function3Adapter. */
object ComposableLambdaFactory {
    @JvmStatic
    fun b(key: Int, block: Any, composer: ComposerAdapter): ComposableLambdaRef =
        ComposableLambdaRef(ComposeCalls.rememberComposableLambda(key, block, composer.real))
}

/** A real composable lambda handed to project code; invoked with a ComposerAdapter, it unwraps it. */
class ComposableLambdaRef(@JvmField val real: androidx.compose.runtime.internal.ComposableLambda) : Function2Adapter, Function3Adapter {
    override fun g(p1: Any?, p2: Any?): Any? = real.invoke(ComposerAdapter.unwrap(p1) as Composer, p2 as Int)

    override fun f(p1: Any?, p2: Any?, p3: Any?): Any? = real.invoke(p1, ComposerAdapter.unwrap(p2) as Composer, p3 as Int)

    override fun invoke(p1: Any?, p2: Any?): Any? = real.invoke(ComposerAdapter.unwrap(p1) as Composer, p2 as Int)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = real.invoke(p1, ComposerAdapter.unwrap(p2) as Composer, p3 as Int)
}

/**
 * LaunchedEffect: d(block, composer, key); block is the suspending (scope, continuation) lambda.
 * j: the coroutine intrinsic Continuation.intercepted(), which the DAO code calls.
 */
object EffectsAdapter {
    @JvmStatic
    fun d(block: Function2Adapter, composer: ComposerAdapter, key: Any?) = ComposeCalls.launchedEffect(key, block, composer.real)

    /** SideEffect: g(effect, composer). */
    @JvmStatic
    fun g(effect: Function0Adapter, composer: ComposerAdapter) = emit(composer) { androidx.compose.runtime.SideEffect { effect.invoke() } }

    @JvmStatic
    fun j(continuation: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        continuation.intercepted()
}

