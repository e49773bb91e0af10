// Stand-ins: R8-merged library internals that the app never drives. The merged lambda classes that
// hold the DAO query bodies (DatabaseTask, DatabaseTaskExecutor, ...) hold other cases too, bodies
// of Compose internals that the real libraries keep private (text-selection handles, the semantics
// of a handle, a draw scope mirrored for right-to-left, a callback run into a completion). Each
// class here has exactly the members those cases use, so that the files compile; no caller in the
// app builds these objects, so the cases that take them never run.
@file:Suppress("ClassName", "unused")

package unnamed

import androidx.compose.ui.unit.LayoutDirection

// ---------- DatabaseTask kind 3: a selection handle drawn behind its anchor ----------

/** The draw-modifier scope that kind 3 receives. */
abstract class Scope2 {
    @JvmField
    var params: ScopeParams = ScopeParams(0L)

    abstract fun drawBehind(step: AnimationStep): Any?
}

/** The scope's size, a float pair packed in a long (width in the high bits). */
class ScopeParams(private val packed: Long) {
    fun packedSize(): Long = packed
}

/** The outline of a selection handle. */
class HandleShape(@JvmField val radius: Float)

object HandleShapes {
    @JvmStatic
    fun create(scope: Scope2, radius: Float): HandleShape = HandleShape(radius)
}

/** The colour lambda of a handle, capturing a packed colour. */
class os(@JvmField val color: Long, @JvmField val flags: Int)

/** The draw step of a handle: its radius, shape and colour. */
class AnimationStep(
    @JvmField val radius: Float,
    @JvmField val shape: HandleShape,
    @JvmField val painter: os,
    @JvmField val kind: Byte,
)

// ---------- DatabaseTask kind 6: a callback run into a completion ----------

/** A pending call: the callback to run and the completion that takes its outcome. */
class Invocation(
    @JvmField val callback: EventSink?,
    @JvmField val completion: Completion?,
)

interface Completion {
    fun complete(outcome: Any?)
}

// ---------- DatabaseTask kind 10: the semantics of a cursor handle ----------

/** A semantics receiver: kind 10 sets the handle's info on it. */
interface FrameEvent {
    operator fun set(key: PropertyKey, value: Any?)
}

class PropertyKey(@JvmField val name: String)

object HandleKeys {
    @JvmField
    val info: PropertyKey = PropertyKey("SelectionHandleInfo")
}

enum class HandleAnchor { Middle }

enum class HandleType { Cursor }

class HandleInfo(
    @JvmField val type: HandleType,
    @JvmField val position: Long,
    @JvmField val anchor: HandleAnchor,
    @JvmField val visible: Boolean,
)

// ---------- DatabaseTaskExecutor opcode 1: a corner drawn, mirrored for right-to-left ----------

/** The draw scope that opcode 1 receives. Sizes and offsets are packed float pairs. */
interface DrawingScope {
    fun toPx(dp: Float): Float

    fun getSize(): Long

    fun getLayoutDirection(): LayoutDirection

    fun getCenter(): Long

    fun getDrawContext(): DrawContextState
}

/**
 * The draw scope's context: its size, canvas and transform. DatabaseTaskExecutor names it
 * DrawingContext, which in the first commit is another interface (density, layout direction and
 * size of a node), so that caller points here.
 */
abstract class DrawContextState {
    @JvmField
    var transform: Any? = null

    abstract fun getSize(): Long

    abstract fun getCanvas(): SaveableCanvas
}

interface SaveableCanvas {
    fun save()

    fun restore()
}

interface CanvasTransform {
    fun scale(scaleX: Float, scaleY: Float, pivot: Long)
}

object CornerDrawer {
    @JvmStatic
    fun draw(scope: DrawingScope, color: Long, size: Float, inset: Float) {
    }
}

object DrawingContexts {
    @JvmStatic
    fun restore(context: DrawContextState, previousSize: Long) {
        context.getCanvas().restore()
    }
}
