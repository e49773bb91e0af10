// Adapters: the R8 names with which ComposableWrapper (four Box slot wrappers of material3: an
// AlertDialog's title and text boxes, a dropdown menu item's leading and trailing icon boxes)
// builds its modifiers, handing on to the real foundation-layout and material3 (GUIDE.md, step 2):
//   ColumnWeightElement  ColumnScope.weight(weight, fill) (LayoutWeightElement; FloatFlagNode is the first
//        commit's own copy of that element, final, so ColumnWeightElement can't be joined to it)
//   ColumnAlignElement  ColumnScope.align(horizontal) (HorizontalAlignElement)
//   AlertDialogPaddings  AlertDialog's paddings: b below the title, c below the text (PaddingModifierAdapter.d applies one)
//   ListIconSizes  material3's list tokens: i the leading, k the trailing icon size in dp (SizeModifierAdapter.b: defaultMinSize)
// and the names with which RememberedModifierFactory (foundation's composed clickable) builds its
// modifier: ContextHolder = MutableInteractionSource, ModifierFactory.build = Modifier.indication,
// DelegateNode = ClickableElement (Modifier.clickable), ResourceSet = a semantics Role,
// GroupComposer = the composer with replace groups, SlotMarkers.EMPTY = the empty slot; and
// those with which ScaffoldContent (a text field's placeholder: a Box faded by a graphics layer
// around ProvideContentColorTextStyle) emits its Box.
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role

/** ColumnScope.weight's element. */
class ColumnWeightElement(weight: Float, fill: Boolean) : ModifierAdapter, Modifier by ComposeMiscCalls.columnWeight(weight, fill)

/** ColumnScope.align's element for a horizontal alignment. */
class ColumnAlignElement(alignment: HorizontalAlignmentRef) : ModifierAdapter, Modifier by ComposeMiscCalls.columnAlign(alignment.real)

/** AlertDialog's paddings. */
object AlertDialogPaddings {
    @JvmField val b: PaddingValues = ComposeMiscCalls.dialogTitlePadding()
    @JvmField val c: PaddingValues = ComposeMiscCalls.dialogTextPadding()
}

/** material3's list icon sizes (dp). */
object ListIconSizes {
    @JvmField val i: Float = ComposeMiscCalls.listIconSize("ItemLeadingIconSize")
    @JvmField val k: Float = ComposeMiscCalls.listIconSize("ItemTrailingIconSize")
}

/** A MutableInteractionSource as the project types it. */
class ContextHolder : MutableInteractionSource by MutableInteractionSource()

/** A semantics Role as the project types it (SemanticRole is one). */
interface ResourceSet {
    val real: Role
}

/** The composer's empty slot, as rememberedValue gives it. */
object SlotMarkers {
    @JvmField val EMPTY: Any = AppDefaults.DEFAULT_ENTRY
}

/** UiComposer under another name (ComposerAdapter.wrap makes a Composer, which is one). */
open class GroupComposer(real: androidx.compose.runtime.Composer) : ComposeScope(real)

/** ComposerImpl under the name ContentLayout gives it (ComposerAdapter.wrap makes a Composer, which is one). */
open class ComposeScope(real: androidx.compose.runtime.Composer) : UiComposer(real) {
    fun updateRemembered(value: Any?) = updateRememberedValue(value)
}

/** A TextStyle as ContentLayout types it (TextStyleAdapter is one); merge = TextStyle.merge. */
interface TypographyStyle {
    fun merge(other: TypographyStyle?): TypographyStyle
}

/** A ProvidedValue (local provides value). */
class LocalBinding(@JvmField val real: androidx.compose.runtime.ProvidedValue<*>) {
    companion object {
        /** The real value behind a project wrapper: a boxed Color, a TextStyle. */
        @JvmStatic
        fun unwrap(value: Any?): Any? = when (value) {
            is ColorValues -> androidx.compose.ui.graphics.Color(value.value.toULong())
            is TextStyleAdapter -> value.real
            else -> value
        }
    }
}

/** LocalTextStyle. */
object TextStyleLocal {
    @JvmField val LOCAL = CompositionKey(androidx.compose.material3.LocalTextStyle)
}

/** LocalContentColor. */
object ContentColorLocal {
    @JvmField val LOCAL = CompositionKey(androidx.compose.material3.LocalContentColor)
}

/** CompositionLocalProvider(values, content): the content gets the composer wrapped as a ComposerAdapter. */
object LocalProvider {
    @JvmStatic
    fun provide(bindings: Array<LocalBinding>, content: Any, composer: ComposeScope, changed: Int) = emit(composer) {
        androidx.compose.runtime.CompositionLocalProvider(*bindings.map { it.real }.toTypedArray()) {
            (content as Function2<Any?, Any?, Any?>)(ComposerAdapter.wrap(androidx.compose.runtime.currentComposer), 0)
        }
    }
}

/** ContentLayout.Layout's restart lambda: calls it again with the same arguments. */
class ContentLayoutRestart(
    @JvmField val color: Long, @JvmField val style: TypographyStyle, @JvmField val content: BiAction,
    @JvmField val changed: Int, @JvmField val kind: Byte,
) : TwoArgFunction {
    override fun apply2(obj: Any?, obj2: Any?): Any? {
        ContentLayout.Layout(color, style, content, obj as ComposeScope, ChangedFlags.update(changed or 1))
        return sx3.a
    }
}

/** Modifier.indication(interactionSource, indication): build; wrap = then. */
object ModifierFactory {
    @JvmStatic
    fun build(modifier: Modifier, source: ContextHolder, indication: Indication?): Built =
        Built(ModifierRef.unwrap(modifier).indication(source, indication))

    class Built(real: Modifier) : UiModifierRef(real) {
        fun wrap(other: Modifier): UiModifier = then(other)
    }
}

/** ClickableElement(interactionSource, indicationNodeFactory, useLocalIndication, enabled, onClickLabel, role, onClick). */
class DelegateNode(
    source: ContextHolder?, indicationFactory: Any?, useLocalIndication: Boolean, enabled: Boolean, onClickLabel: String?,
    role: ResourceSet?, onClick: AnimationJob,
) : UiModifierRef(Modifier.clickable(source, indicationFactory as Indication?, enabled, onClickLabel, role?.real) { onClick.a() })

/** A State as ScaffoldContent's constructor types it (the placeholder's alpha). */
interface MutableClickListener : ClickListener

/**
 * A merged Function1 class; kind 3, the only one any file makes, is the placeholder's
 * graphics-layer block: alpha = the state's value.
 */
class EventSinkHolder(@JvmField val state: ClickListener, @JvmField val kind: Byte) : EventSink {
    override fun invoke(p1: Any?): Any? {
        (p1 as androidx.compose.ui.graphics.GraphicsLayerScope).alpha = state.value as Float
        return Unit
    }
}

/** Modifier.graphicsLayer(block). */
object ModifierBlocks {
    @JvmStatic
    fun attach(modifier: Modifier, block: EventSink): UiModifier =
        UiModifierRef.of(ModifierRef.unwrap(modifier).graphicsLayer { block.invoke(this) })
}

/** Box's measure policy (maybeCachedBoxMeasurePolicy). */
object BoxPolicies {
    @JvmStatic
    fun measurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        MeasurePolicy(ComposeInternals.boxMeasurePolicy(alignment, propagateMinConstraints))
}

/** The composite key hash of the current group. */
object CompositeKeyHash {
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun of(composer: ComposerAdapter): Int = composer.real.compositeKeyHashCode.hashCode()
}

/** materializeModifier (MaterializeModifier.e). */
object ModifierSupport {
    @JvmStatic
    fun materialize(composer: ComposerAdapter, modifier: Modifier): UiModifier = UiModifierRef.of(MaterializeModifier.e(composer, ModifierRef.of(modifier)))
}

/** The layout node factory (LayoutNodeAdapter.T). */
object ComposerRequest {
    @JvmField val CONSTRUCTOR = LayoutNodeAdapter.T
}

/** The layout node setters (p20). */
object ComposerFields {
    @JvmField val SET_MEASURE_POLICY: Function2Adapter = p20.k
    @JvmField val SET_LOCALS: Function2Adapter = p20.j
    @JvmField val SET_KEY_HASH: NodeSetter = p20.l as NodeSetter
    @JvmField val SET_MODIFIER: Function2Adapter = p20.i
}

/** Updater.set (NodeUpdates.set). */
object Composition {
    @JvmStatic
    fun update(setter: Any, composer: ComposerAdapter, value: Any?) = NodeUpdates.set(setter, composer, value)
}

/** The placeholder's content: ContentLayout.Layout (ProvideContentColorTextStyle) under another name. */
object ScaffoldBody {
    @JvmStatic
    fun render(color: Long, style: TypographyStyle, content: TwoArgFunction, composer: ComposeScope, changed: Int) =
        ContentLayout.Layout(color, style, object : BiAction {
            override fun apply(first: Any?, second: Any?): Any? = content.apply2(first, second)
        }, composer, changed)
}
