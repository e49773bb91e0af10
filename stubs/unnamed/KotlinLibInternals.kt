// Stand-ins and adapters for the renamed kotlin, coroutines, kotlinx.serialization, okio, OkHttp,
// jsoup, Hilt and androidx internals that the first commit's library copies (files A..L of the
// lib-kotlin-rest section) are written against. The app never drives these copies: it runs the
// real libraries. Where the library keeps a name private, the class here has exactly the members
// the copies use and is no working copy of it; where the name is a real class under another name
// or shape, it extends or hands on to the real one.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import java.io.File

// --- empty bases of empty subclasses ----------------------------------------------------------

abstract class eb5

abstract class AbstractDelegate

abstract class AbstractFeature

/** A one-byte-kind option (EmptyOption is its kind-2 singleton). */
abstract class BaseOption(@JvmField val kind: Byte)

/** okio's writable half (BufferedSink) of a readable and writable pair. */
interface WritableSource

// --- kotlin stdlib ----------------------------------------------------------------------------

/** kotlin.io's FileTreeWalk.WalkState (private there). */
abstract class FileEntry(@JvmField val file: File) {
    abstract fun nextFile(): File?
}

/** kotlin's String.toIntOrNull. */
object StringParsing {
    @JvmStatic fun parseIntOrNull(value: String): Int? = value.toIntOrNull()
}

/** kotlin.collections.IntIterator. */
abstract class PrimitiveIntIterator : IntIterator()

/** The int collection an IntIterator walks (get and size only). */
interface IntCollection {
    fun get(index: Int): Int
    fun getSize(): Int
}

// --- kotlinx.coroutines -----------------------------------------------------------------------

/** kotlinx.coroutines' DisposableHandle. */
interface Releasable : kotlinx.coroutines.DisposableHandle

/** The parent Job a ChildHandle points at. */
interface ParentHandle : kotlinx.coroutines.Job

// --- Hilt / Dagger ----------------------------------------------------------------------------

/** javax.inject's Provider. */
interface ValueSource : InstanceProvider

/** Dagger's internal Provider (a javax.inject Provider). */
interface Provider : ValueSource

// --- kotlinx.serialization --------------------------------------------------------------------

/** kotlinx.serialization's PrimitiveArrayBuilder (its constructor is internal there). */
abstract class PrimitiveArrayBuilder {
    abstract fun toArray(): Any?
    abstract fun ensureCapacity(capacity: Int)
    abstract fun size(): Int
}

// --- owners of suspend functions whose continuations stand in the first commit -----------------

interface LongProcessor {
    fun process(value: Long, continuation: ContinuationBase): Any?
}

interface SuspendRunner {
    fun run(first: Any?, second: Any?, continuation: Continuation2): Any?
}

interface JobRunner {
    fun run(first: Any?, offset: Long, second: Any?, continuation: Continuation2): Any?
}

class JobSupervisor

interface v54 {
    fun i(index: Int)
}

/** Posts (code, payload) events to its target. */
class DispatchOwner(@JvmField val target: Any?)

interface EventReceiver {
    fun onEvent(code: Byte, payload: Any?)
}

// --- unknown owners ---------------------------------------------------------------------------

class SampleQueue(@JvmField val size: Int = 0) {
    constructor() : this(0)
}

abstract class BaseClock

class SimpleClock : BaseClock()

abstract class ClockSource {
    abstract fun time(): Long
    abstract fun clock(): BaseClock
}
