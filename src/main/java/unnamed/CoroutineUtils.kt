/*
 * Groups independent helpers: two that drive a PointerSession until no item in its results is
 * flagged packed, two that reduce kotlinx serialization descriptors to a CollectionKind for JSON
 * handling, and one that finds or starts a named loader thread and caches its context class
 * loader. The session helpers read only the session and batch passed in. The descriptor helpers
 * recurse through the codec's serializers module. The class-loader lookup keeps its result in two
 * shared fields guarded by the object's monitor.
 */
package unnamed

import android.os.Looper
import android.util.Log
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.getContextualDescriptor

object CoroutineUtils {

    /**
     * Also true when the last result's list is empty, since none holds for an empty list.
     */
    fun hasNoPendingItems(session: PointerSession): Boolean {
        val itemList = session.state.lastResult.list
        return itemList.none { it.packed }
    }

    /**
     * Returns at once if nothing is pending; otherwise keeps awaiting results
     * until one arrives with no pending items.
     */
    suspend fun runUntilSettled(
        session: PointerSession,
        batch: FrameBatch
    ) {
        if (hasNoPendingItems(session)) {
            return
        }
        // At least one result is awaited here, and the condition tests each freshly awaited result
        // rather than session.state, so the loop ends on the first result whose list has no packed
        // item.
        do {
            val result = session.awaitNext(batch)
        } while (result.list.any { it.packed })
    }

    /**
     * Reruns block inside a single session for as long as the caller stays active; the captured
     * scope is the caller's context, so cancellation ends the loop only once the running block
     * returns or throws.
     */
    suspend fun GestureFrame.invokeSuspendBlock(block: suspend PointerSession.() -> Unit) {
        val scope = coroutineContext
        awaitSession {
            while (scope.isActive) {
                block()
            }
        }
    }

    fun unwrapInline(descriptor: SerialDescriptor, codec: SerializerRegistry): SerialDescriptor {
        // A contextual descriptor is replaced by its serializer's in the codec's module, unwrapped in
        // turn; it is returned unchanged when the module has none.
        if (descriptor.kind == SerialKind.CONTEXTUAL) {
            return codec.serializersModule.getContextualDescriptor(descriptor)?.let { unwrapInline(it, codec) } ?: descriptor
        }
        // Inline (value-class) descriptors collapse to their single element, so a value class
        // wrapping Long is classified by the Long's primitive kind.
        return if (descriptor.isInline) unwrapInline(descriptor.getElementDescriptor(0), codec) else descriptor
    }

    /**
     * Polymorphic kinds are tested first, then LIST, then MAP; any other kind, including
     * primitives and enums, yields OBJ.
     */
    fun kindOf(codec: JsonCodec, descriptor: SerialDescriptor): CollectionKind {
        val kind = descriptor.kind
        if (kind is PolymorphicKind) {
            return CollectionKind.POLY_OBJ
        }
        if (kind == StructureKind.LIST) {
            return CollectionKind.LIST
        }
        return if (kind == StructureKind.MAP) {
            // A map key must resolve to a primitive or enum after unwrapping: Map<Int, String>
            // gives MAP, while a key with a class kind reaches the throw below.
            val keyDescriptor = unwrapInline(descriptor.getElementDescriptor(0), codec.json)
            val keyKind = keyDescriptor.kind
            if (keyKind is PrimitiveKind || keyKind == SerialKind.ENUM) {
                return CollectionKind.MAP
            }
            throw invalidKeyKindError(keyDescriptor)
        } else {
            CollectionKind.OBJ
        }
    }

    @JvmField
    var moduleClassLoader: ClassLoader? = null
    var loaderThread: Thread? = null

    /**
     * The first non-null loader is cached and returned on later calls; a null result is not
     * cached, so each later call reads the thread's context loader again.
     */
    @Synchronized
    fun getModuleClassLoader(): ClassLoader? {
        if (moduleClassLoader != null) {
            return moduleClassLoader
        }
        if (loaderThread == null) {
            val mainThreadGroup = Looper.getMainLooper().getThread().threadGroup
            if (mainThreadGroup == null) {
                loaderThread = null
                return null
            }

            var gmsThread: Thread? = null
            // Guards lookup and creation of the loader thread.
            synchronized(Void::class.java) {
                try {
                    val groups = mainThreadGroup
                    val groupCount = groups.activeGroupCount()
                    val groupArray = arrayOfNulls<ThreadGroup>(groupCount)
                    groups.enumerate(groupArray)
                    var dynamiteGroup: ThreadGroup? = null
                    for (i in 0 until groupCount) {
                        val group = groupArray[i]!!
                        if ("dynamiteLoader" == group.name) {
                            dynamiteGroup = group
                            break
                        }
                    }

                    if (dynamiteGroup == null) {
                        dynamiteGroup = ThreadGroup(groups, "dynamiteLoader")
                    }

                    val threadCount = dynamiteGroup.activeCount()
                    val threads = arrayOfNulls<Thread>(threadCount)
                    dynamiteGroup.enumerate(threads)
                    for (i in 0 until threadCount) {
                        val thread = threads[i]!!
                        if ("GmsDynamite" == thread.name) {
                            gmsThread = thread
                            break
                        }
                    }

                    if (gmsThread == null) {
                        val newThread = LoaderThread(dynamiteGroup, "GmsDynamite")
                        gmsThread = newThread
                        // The started thread has its context loader cleared, so the value read
                        // further down stays null until a loader is set on that thread.
                        newThread.contextClassLoader = null
                        newThread.start()
                    }
                } catch (e: SecurityException) {
                    // After a security failure, loaderThread takes whatever thread was found
                    // before it, possibly null, in which case the next call repeats the whole
                    // lookup.
                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                }
            }
            loaderThread = gmsThread
        }
        if (loaderThread != null) {
            synchronized(loaderThread!!) {
                try {
                    val contextClassLoader = loaderThread?.contextClassLoader
                    moduleClassLoader = contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
                    moduleClassLoader = null
                }
            }
        }

        return moduleClassLoader
    }
}
