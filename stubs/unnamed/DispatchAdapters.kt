// Adapters and stand-ins: the R8 names that DispatchFunction (a merged lambda class: list keys,
// slide transitions, a Room delete, and lambdas of renamed Compose text-field and scroll copies)
// uses. The Room connection and the slide transitions hand on to the real libraries through the
// adapters the build already has (RoomAdapters, AnimatedContentTransitions); the library cases that
// no job drives (kinds 1, 2, 4, 5 and 16 to 28) get compile-only stand-ins with just the members
// they call, none a working copy of the library.
@file:Suppress("ClassName", "FunctionName", "unused", "UNUSED_PARAMETER", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec

// ---------- kind 0: the Room delete of all message snapshots ----------

/** A connection as kind 0 takes it: T = prepare. */
interface SqliteConnectionAdapter : SqliteDatabase {
    fun T(sql: String): SqliteStatementAdapter = prepare(sql).let { prepared -> object : SqliteStatementAdapter { override val statement = prepared.statement } }
}

/** A statement as kind 0 runs it: K = step. */
interface SqliteStatementAdapter : SqliteStatement {
    fun K(): Boolean = step()
}

// ---------- kinds 9 to 12: the vertical slides by a fifth of the height, with a fade ----------

/** The AnimatedContent scope a transition is built in (AnimationTarget). */
interface lg : AnimationTarget

/** slideIn/OutVertically and fadeIn/Out (EasingFunctions) under their R8 names. */
object SlideFadeTransitions {
    @JvmStatic fun m(spec: FiniteAnimationSpec<*>, initialOffsetY: (Any?) -> Any?): EnterPlus = EnterPlus(EasingFunctions.chainSpring(spec, initialOffsetY).transition)

    @JvmStatic fun n(spec: FiniteAnimationSpec<*>, targetOffsetY: (Any?) -> Any?): ExitPlus = ExitPlus(EasingFunctions.chain(spec, targetOffsetY).transition)

    @JvmStatic fun f(spec: FiniteAnimationSpec<*>, mask: Int): EnterTransition = EasingFunctions.snap(spec, mask)

    @JvmStatic fun g(spec: FiniteAnimationSpec<*>, mask: Int): ExitTransition = EasingFunctions.hold(spec, mask)
}

/** EnterTransition.plus, as a. */
class EnterPlus(@JvmField val transition: EnterTransition) {
    fun a(other: EnterTransition): EnterTransition = transition + other
}

/** ExitTransition.plus, as a. */
class ExitPlus(@JvmField val transition: ExitTransition) {
    fun a(other: ExitTransition): ExitTransition = transition + other
}

// ---------- compile-only: the library cases no job drives ----------

/** Kind 4: a semantics receiver; a = set(key, value). */
interface SemanticsReceiverAdapter {
    fun a(key: SemanticsPropertyKeyValue, value: Any?)
}

/** The delegated semantics properties' references. */
object SemanticsDelegates {
    @JvmField val a: Array<kotlin.reflect.KProperty<*>?> = arrayOfNulls(6)
}

/** Kinds 17 to 22: a text field's prepared selection (g its text, f its packed selection). */
abstract class TextPreparedSelection(@JvmField val g: PreparedText, @JvmField val f: Long) {
    abstract fun b(): Int?
    abstract fun c(): Int?
    abstract fun d(): Int?
    abstract fun e(): Int?
}

/** The text a prepared selection works on (f). */
class PreparedText(@JvmField val f: String)

/** A break lookup: b = the break before an index. */
interface tq0 {
    fun b(text: String, index: Int): Int
}

/** d = the break lookup if one is loaded; b = the break after an index. */
object ph5 {
    @JvmStatic fun d(): tq0? = null

    @JvmStatic fun b(index: Int, text: String): Int = -1
}

/** Kind 23: a text field's scroll position, restored by orientation and offset. */
class TextFieldScrollerPosition(@JvmField val orientation: Orientation2, @JvmField val offset: Float) {
    companion object {
        @JvmField val g: Any? = null
    }
}

/** Kind 16's answer. */
class il3 private constructor() {
    companion object {
        @JvmField val a = il3()
    }
}

interface qb3

interface ej2

interface fh

interface rm3

interface cb1
