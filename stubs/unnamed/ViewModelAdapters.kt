// Adapters: the androidx.lifecycle and Hilt library names of ViewModelFactory's kinds 1 and 2
// (GUIDE.md, "Joining a missing name", step 2): Token = CreationExtras.Key, ExtrasValues (the extras
// read by key, CreationExtras.values), SavedStateFactory.create = createSavedStateHandle with its handle as
// SavedStateData, RetainedLifecycle = Hilt's RetainedLifecycleImpl, ModelProvider = Dagger's
// Provider, InitializerEntry = lifecycle's ViewModelInitializer, Utils.concat (kotlin's string
// plus), y41.w (ViewModelImpl's close of one closeable). Each hands on to the real library.
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle

/** CreationExtras.Key: a key of the creation extras (Hilt's creation-callback key is one). */
class Token : androidx.lifecycle.viewmodel.CreationExtras.Key<Any?> {
    companion object {
        /** Alignment.Start, a static field R8 moved here (PaddingDefaults: the column's default alignment). */
        @JvmField val BOTTOM: ColorToken = HorizontalBias(-1f)
    }
}

/** A read view of the library's extras: get(key) is extras[key] for a CreationExtras.Key. */
class ExtrasValues(private val real: androidx.lifecycle.viewmodel.CreationExtras) : AbstractMap<Any?, Any?>() {
    override val entries: Set<Map.Entry<Any?, Any?>>
        get() = emptySet()

    override fun get(key: Any?): Any? =
        if (key is androidx.lifecycle.viewmodel.CreationExtras.Key<*>) real[key as androidx.lifecycle.viewmodel.CreationExtras.Key<Any?>] else null

    override fun containsKey(key: Any?): Boolean = get(key) != null
}

/** A view model's SavedStateHandle, as the view-model component gets it. */
class SavedStateData(@JvmField val handle: SavedStateHandle)

/** createSavedStateHandle (SavedStateHandleSupport) under the name the factory calls. */
open class SavedStateFactory {
    companion object {
        /** The handle of the view model being made; the extras must carry its owners and key. */
        @JvmStatic
        fun create(extras: CreationExtras): SavedStateData = SavedStateData(extras.real.createSavedStateHandle())
    }
}

/** Dagger's Provider of one view model (the view-model component's bindings). */
interface ModelProvider : InstanceProvider

/** lifecycle's ViewModelInitializer: the class it makes and how (given the creation extras). */
class InitializerEntry(@JvmField val key: ClassKey, @JvmField val initializer: EventSink?)

/** kotlin's String.plus(Any?), as R8 outlined it. */
object Utils {
    @JvmStatic
    fun concat(prefix: String?, value: Any?): String = prefix + value

    /** A step of an ML Kit encoder field's property map (see EncoderStandIns). */
    @JvmStatic
    fun typed(type: Class<*>, value: Any?): Any = EncoderStandIns.property(type, value)
}

/** The close of one closeable that lifecycle's ViewModelImpl runs (a failure is thrown on). */
object y41 {
    @JvmStatic
    fun w(closeable: AutoCloseable) = closeable.close()

    /** A boolean field's step of a data class hashCode. */
    @JvmStatic
    fun d(acc: Int, prime: Int, value: Boolean): Int = (acc + value.hashCode()) * prime

    /** A long field's step of a data class hashCode. */
    @JvmStatic
    fun c(acc: Int, prime: Int, value: Long): Int = (acc + value.hashCode()) * prime

    /** check()'s failure: an IllegalStateException with the message. */
    @JvmStatic
    fun h(message: String): IllegalStateException = IllegalStateException(message)

    /** A string template of a prefix and a long: prefix + value (DispatchFunction kind 6's list key). */
    @JvmStatic
    fun j(value: Long, prefix: String): String = prefix + value
}

/**
 * Hilt's RetainedLifecycleImpl: listeners told once when the view model it belongs to is cleared
 * (clear is Hilt's dispatchOnCleared; a listener added after that is an error).
 */
class RetainedLifecycle {
    private val listeners = LinkedHashSet<Runnable>()
    @Volatile private var cleared = false

    fun addOnClearedListener(listener: Runnable) {
        check(!cleared) { "There was a race between the call to add/remove an OnClearedListener and onCleared(). This can happen when posting to the Main thread from a background thread, which is not supported." }
        listeners.add(listener)
    }

    fun clear() {
        cleared = true
        for (listener in listeners) listener.run()
    }
}
