// Stand-ins and adapters: the names of PackageSignatureChecker, a class R8 merged from several
// libraries (Compose's arrangements and alignments, the snap animation spec, play-services'
// GoogleSignatureVerifier and ConnectionTracker, ML Kit's reference cleaner, firebase components,
// Room's cursor reads, the lifecycle's CreationExtras key). Nothing in the app drives these copies;
// where a real class fits (BiasAlignment, ComponentContainer, ServiceConnection, Cursor), the name
// hands on to it, otherwise each stand-in has exactly the members the class calls.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import android.database.Cursor
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

// ---- Compose: alignments and arrangements --------------------------------------------------------

/** BiasAlignment(horizontalBias, verticalBias). */
class BiasPoint(horizontalBias: Float, verticalBias: Float) : Alignment by BiasAlignment(horizontalBias, verticalBias)

/** BiasAlignment.Vertical(bias). */
class VerticalBias(bias: Float) : Alignment.Vertical by BiasAlignment.Vertical(bias)

/** LayoutDirection as the arrangements take it. */
enum class LayoutDir { Ltr, Rtl }

/** Arrangement.Horizontal: spacing (getDefaultFloat, in dp) and arrange. */
interface HorizontalArranger {
    fun getDefaultFloat(): Float
    fun arrangeHorizontal(density: ScreenDensity, totalSize: Int, sizes: IntArray, layoutDirection: LayoutDir, outPositions: IntArray)
}

/** Arrangement.Vertical's arrange. */
interface VerticalArranger {
    fun arrangeWithoutDirection(density: ScreenDensity, totalSize: Int, sizes: IntArray, outPositions: IntArray)
}

// ---- play-services: signatures and service connections -------------------------------------------

/** A certificate read from a package's signature (its first 25 bytes are its key; see CertificateData). */
class RawCertificate(private val bytes: ByteArray) : CertificateData(java.util.Arrays.copyOfRange(bytes, 0, 25)) {
    override fun getCertificateBytes(): ByteArray = bytes
}

/**
 * The certificates GoogleSignatureVerifier trusts. Google's release certificates can't be had here:
 * the one entry is all zeros, which no package's signature matches, so every check refuses.
 */
object TrustedCertificates {
    @JvmField val certificates: Array<CertificateData> = arrayOf(RawCertificate(ByteArray(25)))
}

/** A connection that ConnectionTracker binds and unbinds. */
abstract class TrackedConnection : BoundServiceConnection()

/** Wrappers.packageManager: the context whose package manager is asked. */
class ContextWrapperRef(@JvmField val context: android.content.Context)

object ContextWrappers {
    @JvmStatic fun wrap(context: android.content.Context) = ContextWrapperRef(context)
}

/** A view's layout target (onLayoutChanged ignores it). */
class LayoutTarget

// ---- firebase components -------------------------------------------------------------------------

/** ComponentContainer. */
interface ComponentLookup : com.google.firebase.components.ComponentContainer

/** ComponentFactory: create(container). */
interface ComponentProvider {
    fun create(lookup: ComponentLookup): Any?
}

/** A component's dependency, looked up before the service is built. */
class ServiceDependency

/** The registered service (kind 0) and its shared default. */
class RegisteredService(kind: Byte) {
    companion object {
        @JvmField val DEFAULT = RegisteredService(1)
    }
}

// ---- ML Kit: the reference cleaner ---------------------------------------------------------------

/** The cleaner: the queue its references are enqueued on, and the set that keeps them reachable. */
class ReferenceCleaner {
    @JvmField val queue = ReferenceQueue<Any?>()
    @JvmField val references: MutableSet<Any?> = java.util.Collections.synchronizedSet(HashSet())
}

/** The cleaner's own cleanup action (kind 3): nothing to release. */
class CleanupTask(kind: Byte) : Runnable {
    override fun run() {}
}

/** A phantom reference with its cleanup action. */
class TrackedReference(referent: Any?, queue: ReferenceQueue<Any?>, @JvmField val references: MutableSet<Any?>, @JvmField val action: Runnable) :
    PhantomReference<Any?>(referent, queue)

/** The daemon that runs each enqueued reference's cleanup action once and drops it from the set. */
class QueueDrainer(private val queue: ReferenceQueue<Any?>, private val references: MutableSet<Any?>, kind: Byte) : Runnable {
    override fun run() {
        while (references.isNotEmpty()) {
            val reference = queue.remove() as TrackedReference
            if (references.remove(reference)) reference.action.run()
        }
    }
}

// ---- small callbacks -----------------------------------------------------------------------------

/** A function whose result is handed on as given (kind 8: byte[]); RequestHandler's apply3 is it. */
interface ValueTransform : RequestHandler {
    fun apply(o: Any?): Any?
    override fun apply3(request: HandlerRequest): Any? = apply(request)
}

/** A cancellable handle. */
interface CancelHandle {
    fun cancel()
    fun release()
}

/** Reads an item's text. */
interface TextSelector {
    fun extractText(obj: Any?): Any?
}

/** A query's cursor. */
class QueryResult(@JvmField val cursor: Cursor)

/** Reads a long column of a query's row. */
interface ColumnReader {
    fun lookupLong(result: QueryResult, i: Int): Long
}

/** An item with a label. */
class LabeledItem(@JvmField val label: String?)

/** Reads an item's label. */
interface LabelSource {
    fun getLabel(o: Any?): String?
}

/** KClass.qualifiedName of a Java class. */
object ClassNames {
    @JvmStatic fun of(type: Class<*>): ClassKey = ClassUtils.keyOf(type)
}

/** Integer.toString's radix check. */
object Radixes {
    @JvmStatic fun check(radix: Int) {
        require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range" }
    }
}
