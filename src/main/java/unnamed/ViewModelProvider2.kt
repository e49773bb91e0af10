/*
 * Packs several unrelated roles into one class with four untyped slots: codepointChars,
 * sparseCodepoints, holder and source. The constructor used decides what each slot holds, and each
 * instance method casts the slots to the types its role needs, so calling it on an instance built
 * for another role fails at the cast. One constructor parses a metadata buffer into a char array
 * of codepoints and a sparse array of codepoint sequences. Another wraps a view-model store,
 * factory and extras behind a lock for getOrCreateEntry. The animation methods treat source as a
 * per-dimension spec list and reuse cached result vectors, others coordinate suspending
 * evaluators, a locked job completion and in-flight calls, and the companion's findElbowIndex is a
 * stateless histogram search.
 */
package unnamed

import android.graphics.Typeface
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ViewModelProvider2 : VectorAnimationSpec {
    /**
     * Depending on the role, this holds the parsed char array, the view-model factory, a deque,
     * the value vector of computeValue, the handle used by collectAndResume or the fallback
     * evaluator of resumeOnSuspend.
     */
    @JvmField
    var codepointChars: Any? = null

    /**
     * Depending on the role, this holds the CodepointSparseArray, the creation extras, a
     * ScopeLookup or deque, the shared velocity vector, the AnimationJob read by currentScope or
     * the pending list checked by runPending.
     */
    @JvmField
    var sparseCodepoints: Any? = null

    /**
     * Depending on the role, this holds the typeface, the MonitorLock for getOrCreateEntry, the
     * running-calls deque of finishCall, the end-velocity vector or the AutomationHost.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Depending on the role, this holds the metadata buffer, the ViewModelStore, the SpecList, the
     * SpeedConfig, an evaluator or the JobSupervisor.
     */
    @JvmField
    var source: Any? = null

    /**
     * The raw source is wrapped in a RawSourceAdapter and stored as source through the
     * single-argument constructor.
     */
    constructor(nw: RawSource) : this(RawSourceAdapter(nw, 1.toByte()) as Any?)
    constructor(b: Byte) {
        // Tag 5 stores only a ScopeLookup bound to this instance. Any other tag creates the three
        // deques that finishCall reads from codepointChars, sparseCodepoints and holder.
        when (b) {
            5.toByte() -> {
                this.sparseCodepoints = ScopeLookup(this, 2.toByte())
            }
            else -> {
                this.codepointChars = ArrayDeque<Any?>()
                this.sparseCodepoints = ArrayDeque<Any?>()
                this.holder = ArrayDeque<Any?>()
            }
        }
    }
    constructor(
        typeface: Typeface,
        buffer: MetadataBuffer
    ) {
        this.holder = typeface
        this.source = buffer
        this.sparseCodepoints = CodepointSparseArray(1024)
        var offset: Int
        val listOffset: Int = (3 shl 1)
        var listStart: Int = 0
        // Slot 6 is followed in two steps: the slot offset plus buffer.offset gives a position,
        // and the int stored there, added to that position, gives the list start. The int at the
        // list start is the entry count, which stays 0 when the slot is absent.
        val listField: Int = buffer.offsetOf(listOffset)
        if (listField != 0) {
            offset = listField + buffer.offset
            listStart = (buffer.data as ByteBuffer)
                .getInt(offset) + offset
            listStart = (buffer.data as ByteBuffer)
                .getInt(listStart)
        }
        // Two chars are reserved per entry because Character.toChars writes a codepoint outside
        // the Basic Multilingual Plane as a surrogate pair; entry i starts at index i*2.
        this.codepointChars = CharArray(listStart * 2)
        val metadataList: Int = (3 shl 1)
        var listLength: Int = 0
        // The same slot is read the same way, so the loop visits one entry for each char pair
        // allocated above.
        val lengthField: Int = buffer.offsetOf(metadataList)
        if (lengthField != 0) {
            offset = lengthField + buffer.offset
            listLength = (buffer.data as ByteBuffer)
                .getInt(offset) + offset
            listLength = (buffer.data as ByteBuffer)
                .getInt(listLength)
        }
        for (i in 0 until listLength) {
            val sequence: CodepointSequence = CodepointSequence(this, i)
            val codepointField: Int = 4
            // Field 4 of each sequence's table is written as a codepoint into the char array; when
            // the field is absent, codepoint 0 is written.
            val item = sequence.metadataTable()
            val codepointOffset: Int = item.offsetOf(codepointField)
            Character.toChars(
                (if (codepointOffset != 0) (item.data as ByteBuffer)
                    .getInt(codepointOffset + item.offset) else 0),
                this.codepointChars as CharArray, i * 2
            )
            val codepointsField: Int = 16
            val lengthItem = sequence.metadataTable()
            // Field 16 leads to the sequence's codepoint list, read through the same
            // offset-plus-stored-offset step. An absent field or a length of zero logs an argument
            // error and aborts construction with an exception.
            val lengthOffset: Int = lengthItem.offsetOf(codepointsField)
            if ((if (lengthOffset != 0) {
                    val index: Int = lengthOffset + lengthItem.offset
                    (lengthItem.data as ByteBuffer).getInt(
                        (lengthItem.data as ByteBuffer)
                            .getInt(index) + index
                    )
                } else 0) <= 0) {
                ErrorLog.argumentError("invalid metadata codepoint length")
                throw NullPointerException()
            }
            // The length is read again so the put gets length minus one; a three-codepoint
            // sequence registers the range 0 to 2.
            val endItem = sequence.metadataTable()
            val endOffset: Int = endItem.offsetOf(codepointsField)
            // Registers the sequence under its codepoints, ending at the last index.
            (this.sparseCodepoints as CodepointSparseArray).put(
                sequence,
                0,
                ((if (endOffset != 0) {
                    val index: Int = endOffset + endItem.offset
                    (endItem.data as ByteBuffer).getInt(
                        (endItem.data as ByteBuffer)
                            .getInt(index) + index
                    )
                } else 0) - 1)
            )
        }
    }

    /**
     * All four slots are assigned directly, for callers that supply each role's objects
     * themselves.
     */
    constructor(
        source: Any?,
        codepointChars: Any?,
        sparseCodepoints: Any?,
        holder: Any?
    ) {
        this.source = source
        this.codepointChars = codepointChars
        this.sparseCodepoints = sparseCodepoints
        this.holder = holder
    }

    /**
     * The store goes in source, the factory in codepointChars and the extras in sparseCodepoints.
     * A fresh MonitorLock in holder serializes getOrCreateEntry on this instance.
     */
    constructor(
        store: ViewModelStore,
        factory: ViewModelProviderFactory?,
        extras: CreationExtras2
    ) {
        this.source = store
        this.codepointChars = factory
        this.sparseCodepoints = extras
        this.holder = MonitorLock(17.toByte())
    }

    /**
     * Only source is set; the animation methods fill the null vector slots lazily on their first
     * call.
     */
    constructor(source: Any?) {
        this.source = source
    }

    constructor()

    /**
     * Returns 0 when source is null or has no parent; otherwise evaluates l on the parent and
     * unwraps the LongResult.
     */
    suspend fun awaitValue(l: Long): LongResult {
        var parent: SuspendingEvaluator? = null
        val evaluator: SuspendingEvaluator? =
            this.source as SuspendingEvaluator?
        if (evaluator != null) parent = evaluator.parent()
        return LongResult(if (parent == null) 0L else (parent.evaluateSingle(l) as LongResult).value)
    }

    /**
     * Takes the longest duration that any single dimension's spec needs, so a vector runs until
     * its slowest component finishes; with zero dimensions the result is 0.
     */
    override fun computeMaxDuration(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long {
        var maxDuration: Long = 0
        for (i in 0 until initialValue.size()) {
            maxDuration =
                maxOf<Long>(
                    maxDuration,
                    (this.source as SpecList).get(i)
                        .computeMaxDuration(
                            initialValue.get(i),
                            targetValue.get(i),
                            initialVelocity.get(i)
                        )
                )
        }
        return maxDuration
    }

    /**
     * The whole lookup-or-create runs under the MonitorLock, so two callers with the same key s
     * can't both build an instance.
     */
    fun getOrCreateEntry(
        w: ClassKey,
        s: String
    ): ViewModelInstance {
        var instance: ViewModelInstance? = null
        synchronized(this.holder as MonitorLock) {
            // An entry stored under s is reused only when it is an instance of the requested
            // class; otherwise a new one is created and stored.
            instance =
                (this.source as ViewModelStore)
                    .map.get(s) as ViewModelInstance?
            if (w.isInstance(instance)) {
                // When the factory is a SavedStateFactory with a lifecycle, the reused instance
                // gets the saved-state handle attached before it is returned.
                val factory: ViewModelProviderFactory? =
                    this.codepointChars as ViewModelProviderFactory?
                if (factory is SavedStateFactory) {
                    val lifecycle = factory.lifecycle
                    if (lifecycle != null) {
                        val e: SavedStateRegistry =
                            factory.registry!!
                        SavedStateHandles.attachIfNeeded(
                            instance!!,
                            e, lifecycle
                        )
                    }
                }
            } else {
                // A new CreationExtras copies the stored extras and adds s under VIEW_MODEL_KEY,
                // so the factory can see which entry it is building.
                val c1: CreationExtras =
                    CreationExtras(
                        (sparseCodepoints as CreationExtras2)
                    )
                c1.map.put(androidx.lifecycle.ViewModelProvider.VIEW_MODEL_KEY, s)
                val f: ViewModelProviderFactory =
                    this.codepointChars as ViewModelProviderFactory
                // A factory without the key-based create throws AbstractMethodError. The code then
                // tries the Class-with-extras variant, and after that plain create(Class).
                try {
                    instance = f.createFromKey(w, c1)
                } catch (error: AbstractMethodError) {
                    try {
                        instance = f.createWithExtras(
                            ClassKeys.javaClassOf(w),
                            c1
                        )
                    } catch (fallbackError: AbstractMethodError) {
                        instance = f.create(
                            ClassKeys.javaClassOf(w)
                        )
                    }
                }
                // put returns whatever the key held before, and that displaced instance is
                // cleared, which happens when the old entry was of another class.
                val e: ViewModelStore = this.source as ViewModelStore
                val k: ViewModelInstance?
                k = e.map.put(
                    s,
                    instance!!
                ) as ViewModelInstance?
                k?.clear()
            }
        }
        return instance!!
    }

    /**
     * Removing the call under the instance lock means each call can finish only once; a call not
     * in the running deque raises AssertionError.
     */
    fun finishCall(call: PendingCall) {
        val running: ArrayDeque<Any?> = this.holder as ArrayDeque<Any?>
        synchronized(this) {
            if (!running.remove(call)) {
                throw AssertionError(
                    "Call wasn't in-flight!"
                )
            }
        }
        val emptyBytes: ByteArray = HttpUtil.EMPTY_BYTES
        val list: ArrayList<Any?> = ArrayList<Any?>()
        synchronized(this) {
            val iterator: Iterator<*> =
                (this.codepointChars as ArrayDeque<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if ((this.sparseCodepoints as ArrayDeque<*>).size < 64) {
                    throw NullPointerException()
                }
            }
            synchronized(this) {
                (this.sparseCodepoints as ArrayDeque<*>).size
                (this.holder as ArrayDeque<*>).size
            }
        }
        if (list.size > 0) {
            if (list[0] == null) {
                synchronized(this) {
                    if ((this.source as ThreadPoolExecutor?) == null) {
                        this.source = ThreadPoolExecutor(
                            0,
                            Int.MAX_VALUE,
                            60L,
                            TimeUnit.SECONDS,
                            SynchronousQueue<Runnable>(),
                            NamedThreadFactory(
                                HttpUtil.clientName + " Dispatcher",
                                false
                            )
                        )
                    }
                }
                throw NullPointerException()
            }
            ErrorLog.fail()
        }
    }

    /**
     * Each dimension's spec computes its own velocity at time l, written into the velocity vector
     * in sparseCodepoints, which is created as a zero vector shaped like mh3 on the first call.
     * The same vector object comes back every time, so a caller that keeps it sees the next call
     * overwrite it.
     */
    override fun updateVelocityWithAccel(
        l: Long,
        mh1: AnimationVector,
        mh2: AnimationVector,
        mh3: AnimationVector
    ): AnimationVector {
        var b: AnimationVector? =
            sparseCodepoints as AnimationVector?
        var nextValue: AnimationVector?
        if (b == null) {
            b = mh3.newZeroVector()
            sparseCodepoints = b
        }
        for (i in 0 until b.size()) {
            nextValue = sparseCodepoints as AnimationVector?
            if (nextValue == null) {
                throw UninitializedPropertyAccessException("velocityVector")
            }
            nextValue.set(
                (this.source as SpecList).get(i)
                    .updateVelocityWithAccel(
                        l, mh1.get(i), mh2.get(i),
                        mh3.get(i)
                    ),
                i
            )
        }
        nextValue = sparseCodepoints as AnimationVector?
        if (nextValue == null) {
            throw UninitializedPropertyAccessException("velocityVector")
        }
        return nextValue
    }

    /**
     * Returns the scope held by the AnimationJob; when none is set, it reports a state error and
     * returns null.
     */
    fun currentScope(): CoroutineScope? {
        val scope: CoroutineScope? =
            (sparseCodepoints as AnimationJob).get() as CoroutineScope?
        if (scope != null) return scope
        ErrorLog.stateError(
            "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
        )
        return null
    }

    /**
     * Shares the velocity vector with updateVelocityWithAccel, but takes each component from the
     * decay calculator in source instead of a spec list.
     */
    fun updateVelocity(
        l: Long,
        mh1: AnimationVector,
        mh2: AnimationVector
    ): AnimationVector {
        var b: AnimationVector? =
            sparseCodepoints as AnimationVector?
        var nextValue: AnimationVector?
        if (b == null) {
            b = mh1.newZeroVector()
            sparseCodepoints = b
        }
        for (i in 0 until b.size()) {
            nextValue = sparseCodepoints as AnimationVector?
            if (nextValue == null) {
                throw UninitializedPropertyAccessException("velocityVector")
            }
            val config: SpeedConfig = this.source as SpeedConfig
            val velocity: Float = mh2.get(i)
            // l is divided by 1,000,000 and set against the decay duration. For l = 50,000,000 and
            // a duration of 200, the fraction is 0.25 before FloatFraction turns it into a scale;
            // a duration of 0 or less uses fraction 1.
            val millis: Long = l / 1000000L
            val info = (config.calculator as DecayCalculator)
                .decayInfo(velocity)
            val b2: Long = info.duration
            val scale: Float =
                FloatFraction.of(if (b2 > 0L) millis.toFloat() / b2 else 1.0f).scale
            // Each component is the sign of the initial velocity times scale times distance,
            // divided by the duration and multiplied by 1000. With a duration of 0 the float
            // division gives an infinite or NaN value instead of throwing.
            nextValue.set(
                Math.signum(info.initialVelocity) * scale * info.distance / b2 * 1000.0f,
                i
            )
        }
        nextValue = sparseCodepoints as AnimationVector?
        if (nextValue == null) {
            throw UninitializedPropertyAccessException("velocityVector")
        }
        return nextValue
    }

    /**
     * End velocities go into their own vector in holder, created from mh3, so they never overwrite
     * the velocity vector.
     */
    override fun computeEndVelocity(
        mh1: AnimationVector,
        mh2: AnimationVector,
        mh3: AnimationVector
    ): AnimationVector {
        var b: AnimationVector? =
            holder as AnimationVector?
        var nextValue: AnimationVector?
        if (b == null) {
            b = mh3.newZeroVector()
            holder = b
        }
        for (i in 0 until b.size()) {
            nextValue = holder as AnimationVector?
            if (nextValue == null) {
                throw UninitializedPropertyAccessException("endVelocityVector")
            }
            nextValue.set(
                (this.source as SpecList).get(i)
                    .computeEndVelocity(
                        mh1.get(i), mh2.get(i), mh3.get(i)
                    ),
                i
            )
        }
        nextValue = holder as AnimationVector?
        if (nextValue == null) {
            throw UninitializedPropertyAccessException("endVelocityVector")
        }
        return nextValue
    }

    /**
     * Values at time l go into the value vector in codepointChars, which is shaped like mh1 on the
     * first call and reused after that.
     */
    override fun computeValue(
        l: Long,
        mh1: AnimationVector,
        mh2: AnimationVector,
        mh3: AnimationVector
    ): AnimationVector {
        var b: AnimationVector? =
            codepointChars as AnimationVector?
        var nextValue: AnimationVector?
        if (b == null) {
            b = mh1.newZeroVector()
            codepointChars = b
        }
        for (i in 0 until b.size()) {
            nextValue = codepointChars as AnimationVector?
            if (nextValue == null) {
                throw UninitializedPropertyAccessException("valueVector")
            }
            nextValue.set(
                (this.source as SpecList).get(i)
                    .computeValue(
                        l, mh1.get(i), mh2.get(i), mh3.get(i)
                    ),
                i
            )
        }
        nextValue = codepointChars as AnimationVector?
        if (nextValue == null) {
            throw UninitializedPropertyAccessException("valueVector")
        }
        return nextValue
    }

    suspend fun collectAndResume() {
        val c: WorkHandle =
            this.codepointChars as WorkDispatcher
        // The state is checked once before locking and again under the lock, because another
        // caller may have completed the handle in between; only a caller that still sees an active
        // state runs the pending work. The finally block releases the lock even if runPending
        // throws.
        if (c.state() is ActiveState) {
            val lock: JobSupervisor =
                this.source as JobSupervisor
            lock.lock()
            try {
                if (c.state() is ActiveState) {
                    runPending()
                    c.complete(Unit)
                }
            } finally {
                lock.unlock(null)
            }
        }
    }

    /**
     * Prefers the parent of source, and falls back to the evaluator in codepointChars only when
     * source or its parent is null. The result is 0 when neither exists.
     */
    suspend fun resumeOnSuspend(l: Long, l2: Long): LongResult {
        var result: Long = 0L
        val parent: SuspendingEvaluator? =
            (this.source as SuspendingEvaluator?)?.parent()
        if (parent == null) {
            val fallback: SuspendingEvaluator? =
                this.codepointChars as SuspendingEvaluator?
            if (fallback != null) {
                result = (fallback.evaluatePair(l, l2) as LongResult).value
            }
        } else {
            val current: SuspendingEvaluator? =
                (this.source as SuspendingEvaluator?)?.parent()
            if (current != null) {
                result = (current.evaluatePair(l, l2) as LongResult).value
            }
        }
        return LongResult(result)
    }

    /**
     * A non-empty pending list in sparseCodepoints runs a JobGroup of host and this through the
     * host's runner; otherwise host.load(false) supplies the state. Either state is then pushed
     * into host.cache.
     */
    suspend fun runPending() {
        val host: AutomationHost =
            this.holder as AutomationHost
        val state: HostState =
            if (((sparseCodepoints as List<*>?)?.isEmpty() == false))
                host.runner()
                    .run(
                        JobGroup(
                            host,
                            this,
                            null
                        )
                    ) as HostState
            else
                host.load(false) as HostState
        host.cache.update(state)
    }

    companion object {
        @JvmField
        val EMPTY_BYTES: ByteArray = ByteArray(0)

        // Picks the deepest valley between the two highest histogram peaks,
        // returned as a bucket index shifted left by three.
        @JvmStatic
        @Throws(IndexSearchException::class)
        fun findElbowIndex(buckets: IntArray): Int {
            var v: Int
            val length: Int = buckets.size
            var maxBucketCount: Int = 0
            var maxCount: Int = 0
            var firstPeak: Int = 0
            v = 0
            // The first pass finds the highest bucket, keeping the lowest index on ties;
            // maxBucketCount and maxCount both end as its height.
            while (v < length) {
                val count: Int = buckets[v]
                if (count > maxBucketCount) {
                    firstPeak = v
                    maxBucketCount = count
                }
                if (count > maxCount) {
                    maxCount = count
                }
                v += 1
            }
            var secondPeak: Int = 0
            var secondPeakScore: Int = 0
            v = 0
            // The second pass weights each bucket by its squared distance from the first peak, so
            // a tall bucket far away beats a taller one right next to it.
            while (v < length) {
                val distance: Int = v - firstPeak
                val score: Int = buckets[v] * distance * distance
                if (score > secondPeakScore) {
                    secondPeak = v
                    secondPeakScore = score
                }
                v += 1
            }
            // Order the peaks so firstPeak holds the higher index.
            if (firstPeak <= secondPeak) {
                val temp: Int = firstPeak
                firstPeak = secondPeak
                secondPeak = temp
            }
            // Peaks no more than length/16 buckets apart raise IndexSearchException. An empty or
            // all-zero histogram always raises it, because both peaks stay at 0.
            if (firstPeak - secondPeak <= length / 16) {
                throw IndexSearchException.create()
            }
            var candidate: Int = firstPeak - 1
            var bestScore: Int = -1
            var best: Int = candidate
            // Each bucket strictly between the peaks is scored by its depth below maxCount, times
            // its distance from the upper peak, times the squared distance from the lower peak.
            // For [0,10,2,1,0,8,0,0] the peaks are 1 and 5, and bucket 4 scores 10*1*9=90, beating
            // 72 and 24; the result is 4 shl 3 = 32.
            while (candidate > secondPeak) {
                val fromLow: Int = candidate - secondPeak
                val score: Int =
                    (maxCount - buckets[candidate]) * ((firstPeak - candidate) * (fromLow * fromLow))
                if (score > bestScore) {
                    best = candidate
                    bestScore = score
                }
                candidate -= 1
            }
            return best shl 3
        }
    }
}
