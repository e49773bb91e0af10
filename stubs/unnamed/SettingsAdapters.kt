// Adapters: the renamed kotlin and Compose names that the Settings, skills and MCP files use,
// handing on to the real libraries (GUIDE.md, "Joining a missing name", step 2).
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

package unnamed

import java.io.BufferedReader
import java.io.Closeable
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** kotlin's NoWhenBranchMatchedException thrown where a when over an enum matched nothing. */
object Branches {
    @JvmStatic fun noMatch(): Unit = throw NoWhenBranchMatchedException()
}

/** kotlin.io's readText of a reader. */
object ReaderText {
    @JvmStatic fun readAll(reader: BufferedReader): String = reader.readText()
}

/** kotlin.io.closeFinally for a Closeable. */
object CloseableSupport {
    @JvmStatic fun closeFinally(resource: Closeable?, cause: Throwable?) = ResourceClosing.closeFinally(resource, cause)
}

/**
 * The Composer under the name the Settings cards and rows cast it to (a UiComposer, ComposerImpl
 * and ComposerAdapter too: ComposerAdapter.wrap makes this class, so a lambda may cast its composer to any of them).
 */
open class Composer(real: androidx.compose.runtime.Composer) : GroupComposer(real) {
    fun startReplaceableGroup(key: Int) = Z(key)

    fun changedFlag(value: Boolean) = changed(value)

    fun currentLocalMap() = LocalMap(real.currentCompositionLocalMap)
}

/** Runs a composable from a project lambda's body, with the composer it was given (a ComposerAdapter). */
fun emit(composer: Any?, content: @androidx.compose.runtime.Composable () -> Unit) {
    (content as Function2<androidx.compose.runtime.Composer, Int, Unit>)(ComposerAdapter.unwrap(composer) as androidx.compose.runtime.Composer, 0)
}

/** LazyItemScope under the names the list items cast their scope to; a = Modifier.animateItem(). */
interface qk1 {
    companion object {
        @JvmStatic fun a(scope: qk1): ModifierAdapter = with((scope as ItemScope).real) { ModifierRef.of(androidx.compose.ui.Modifier.animateItem()) }
    }
}

interface ColumnScope

interface SectionScope

/** The real LazyItemScope handed to a list item, under the project's names. */
class ItemScope(@JvmField val real: androidx.compose.foundation.lazy.LazyItemScope) : qk1, ColumnScope, SectionScope

/**
 * LazyListScope under the name the list builders give it: item (addSection/addItem) and items
 * (addItems, items). Each item's content is a project lambda (a ComposableLambdaHolder or one of
 * its other names), called with the item scope and the composer wrapped in ComposerAdapter.
 */
class Settings2(@JvmField val real: androidx.compose.foundation.lazy.LazyListScope) {
    /** items(count, key(index), contentType(index), content(scope, index)). */
    fun items(count: Int, key: Any?, contentType: Any?, content: Any) = real.items(
        count,
        key?.let { k -> { i: Int -> (k as Function1<Any?, Any?>)(i)!! } },
        { i: Int -> (contentType as? Function1<Any?, Any?>)?.invoke(i) },
    ) { i -> itemContent(this, content, i) }

    /** items(count, key(index), content(scope, index)) in the builder's argument order. */
    fun addItems(count: Int, contentType: Any?, key: Any?, content: Any) = items(count, key, null, content)

    companion object {
        @JvmStatic fun addSection(list: Settings2, key: Any?, content: Any, mask: Int) =
            list.real.item(key) { itemContent(this, content, null) }

        @JvmStatic fun addItem(list: Settings2, key: Any?, content: Any, mask: Int) = addSection(list, key, content, mask)

        @JvmStatic fun addItems(list: Settings2, count: Int, key: Any?, content: Any) = list.items(count, key, null, content)

        @androidx.compose.runtime.Composable
        private fun itemContent(scope: androidx.compose.foundation.lazy.LazyItemScope, content: Any, index: Int?) {
            val composer = ComposerAdapter.wrap(androidx.compose.runtime.currentComposer)
            if (index == null) (content as ThreeArgFunction)(ItemScope(scope), composer, 0)
            else (content as ComposableBlock3)(ItemScope(scope), index, composer, 0)
        }
    }
}

/** ComposableLambdaHolder (Compose's ComposableLambdaImpl) under the name the Settings lists build it with. */
class Lambda private constructor(holder: ComposableLambdaHolder) :
    ComposableFunction2 by holder, ThreeArgFunction by holder, ComposableBlock3 by holder {
    constructor(key: Int, tracked: Boolean, block: Any) : this(ComposableLambdaHolder(key, tracked, block))
}

/** ComposableLambdaHolder under the name the permission and skill lists build it with. */
class ComposableBlock private constructor(holder: ComposableLambdaHolder) :
    ComposableFunction2 by holder, ThreeArgFunction by holder, ComposableBlock3 by holder {
    constructor(key: Int, tracked: Boolean, block: Any) : this(ComposableLambdaHolder(key, tracked, block))
}

/** A read-only state the Settings screens hand to the first commit's lists (a real State). */
interface Diagnostics : ClickListener

class DiagnosticsState(@JvmField val real: androidx.compose.runtime.State<*>) : Diagnostics, ReadableState {
    override val value: Any? get() = real.value
}

/** ImageVector under the name the Settings cards type their icons with. */
class ImageVector(@JvmField val real: androidx.compose.ui.graphics.vector.ImageVector) : Painter2

/** SolidColor (a Brush) of a packed Color long. */
open class SolidColor(@JvmField val color: Long)

object VectorDefaults {
    /** PathFillType.NonZero */
    @JvmField val fillType: Int = 0
}

/**
 * ImageVector.Builder(name, width, height, viewport width, viewport height, tint, blend mode,
 * auto-mirror) with the defaults its mask names (96: tint and blend mode).
 */
class ImageVectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int) {
    private val real = androidx.compose.ui.graphics.vector.ImageVector.Builder(
        name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror,
    )

    fun build(): ImageVector = ImageVector(real.build())

    companion object {
        /** addPath(pathData, fill = the brush) with the other defaults. */
        @JvmStatic fun addPath(builder: ImageVectorBuilder, nodes: List<*>, fill: SolidColor) {
            val path = nodes.map { if (it is PathSegment) PathNode.RelativeMoveTo(it.dx, it.dy) else if (it is PathPart) it.node else it as PathNode }
            builder.real.addPath(path, fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(fill.color.toULong())))
        }
    }
}

/** A relative move (PathNode.RelativeMoveTo) that the icons add to a path builder's node list. */
class PathSegment(@JvmField val dx: Float, @JvmField val dy: Float)

/**
 * The icons' PathBuilder (kind 2) under the names the Settings cards call its commands by; each
 * name stands for the SVG command the icon's path data has in that place (the nodes are material's
 * PathNodes, or PathSegments added directly).
 */
class HeaderBuilder(kind: Byte) {
    @JvmField val nodes: java.util.ArrayList<Any> = java.util.ArrayList()

    private fun add(node: PathNode) { nodes.add(node) }

    fun moveTo(x: Float, y: Float) = add(PathNode.MoveTo(x, y))
    fun lineTo(x: Float, y: Float) = add(PathNode.LineTo(x, y))
    fun curveTo(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) = add(PathNode.RelativeCurveTo(a, b, c, d, e, f))
    fun arcTo(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) = add(PathNode.CurveTo(a, b, c, d, e, f))
    fun relativeQuadTo(a: Float, b: Float, c: Float, d: Float) = add(PathNode.RelativeReflectiveCurveTo(a, b, c, d))
    fun quadTo(a: Float, b: Float, c: Float, d: Float) = add(PathNode.ReflectiveCurveTo(a, b, c, d))
    fun relativeHorizontalLineTo(dy: Float) = add(PathNode.RelativeVerticalTo(dy))
    fun horizontalLineTo(dx: Float) = add(PathNode.RelativeHorizontalTo(dx))
    fun close() = add(PathNode.Close)
}

/** Material's outlined icons as the Settings cards cache them (the icon's backing field). */
object IconCache {
    @JvmField var cachedIcon: ImageVector? = null
}

object LanguageIconCache {
    @JvmField var cachedIcon: ImageVector? = null
}

/** Placeholder icons (one solid shape each) for the icons the core material set lacks. */
private fun placeholderIcon(name: String, square: Boolean): ImageVector {
    val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
    val path = androidx.compose.ui.graphics.vector.PathBuilder().apply {
        if (square) { moveTo(5f, 5f); lineTo(19f, 5f); lineTo(19f, 19f); lineTo(5f, 19f); close() }
        else { moveTo(12f, 3f); arcTo(9f, 9f, 0f, true, true, 11.99f, 3f); close() }
    }.nodes
    return ImageVector(builder.addPath(path, fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)).build())
}

/** The palette icon of the appearance card (a placeholder disc). */
object AccentPainters {
    private val icon by lazy { placeholderIcon("Outlined.Palette", false) }
    @JvmStatic fun get(): ImageVector = icon
}

/** The storage icon of the storage card (a placeholder square). */
object StorageIcons {
    private val icon by lazy { placeholderIcon("Outlined.Storage", true) }
    @JvmStatic fun get(): ImageVector = icon
}

/** androidx.core's ContextCompat.checkSelfPermission under the name the permission check calls. */
object PermissionCompat {
    @JvmStatic fun checkSelfPermission(context: android.content.Context, permission: String): Int =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
}

/** AppOpsManager.unsafeCheckOpNoThrow of the usage-stats op (the only op the permission check asks about). */
object AppOpsCompat {
    @JvmStatic fun checkOp(manager: android.app.AppOpsManager, uid: Int, packageName: String): Int =
        manager.unsafeCheckOpNoThrow(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName)
}

/**
 * Stand-in: Compose foundation's TextFieldSelectionManager (internal there), with the members that
 * StartupEffect kind 1, its copy of the selection's copy, reads and sets.
 */
class TextFieldSelectionManager {
    var value = androidx.compose.ui.text.input.TextFieldValue()
    var visualTransformation: androidx.compose.ui.text.input.VisualTransformation = androidx.compose.ui.text.input.VisualTransformation.None
    var onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit = {}
    var clipboard: androidx.compose.ui.platform.Clipboard? = null
    var handleState = HandleState.None
        private set

    fun setHandleState(state: HandleState) { handleState = state }

    fun createTextFieldValue(text: androidx.compose.ui.text.AnnotatedString, selection: androidx.compose.ui.text.TextRange) =
        androidx.compose.ui.text.input.TextFieldValue(text, selection)
}

/** Stand-in: Compose foundation's HandleState (internal there). */
enum class HandleState { None, Selection, Cursor }

/** Compose foundation's AnnotatedString.toClipEntry (internal there): the text as a plain-text clip. */
fun androidx.compose.ui.text.AnnotatedString.toClipEntry() =
    androidx.compose.ui.platform.ClipEntry(android.content.ClipData.newPlainText("plain text", text))

/** DrawScope's Fill under the name CheckmarkPainter fills with. */
object FillStyle

/** Stroke(width, miter, cap, join) with the defaults its mask names (30: all but the width). */
class StrokeStyle(@JvmField val width: Float, miter: Float, cap: Int, join: Int, mask: Int) {
    @JvmField val real = androidx.compose.ui.graphics.drawscope.Stroke(
        width, cap = if (mask and 4 != 0) androidx.compose.ui.graphics.StrokeCap.Butt else strokeCap(cap),
    )
}

/** StrokeCap from its value (0 Butt, 1 Round, 2 Square). */
fun strokeCap(cap: Int) = when (cap) {
    0 -> androidx.compose.ui.graphics.StrokeCap.Butt
    1 -> androidx.compose.ui.graphics.StrokeCap.Round
    else -> androidx.compose.ui.graphics.StrokeCap.Square
}

/** Compose's Path() on Android: an AndroidPath (PathWrapper) over a new android.graphics.Path. */
object PathFactory {
    @JvmStatic fun newPath(): PathWrapper = PathWrapper(android.graphics.Path())
}

/** Stand-ins: material3's ShapeKeyTokens and ColorSchemeKeyTokens (internal there), with the tokens MaterialTokens names. */
enum class NodeShape { CornerExtraLargeTop }

enum class NodeColor { OnSurfaceVariant }

/** Compose ui's DelegatableNode under the name MaterialTokens searches from (a ModifierNode). */
interface NodeRef

/** material3's Typography (ThemeTypography) under the name the theme helpers (ComposeHelpers) cast it to. */
class AppTypography(real: androidx.compose.material3.Typography) : ThemeTypography(real)

/** The typography theme local: MaterialTheme's typography, read through the composer's consume. */
object LocalTypography {
    @JvmField val LOCAL = ThemePart { AppTypography(it.typography) }
}
