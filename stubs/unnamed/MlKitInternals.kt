// Stand-ins (stubs/): ML Kit's private internals under the R8 names of the first commit's renamed copies
// (TransactionCallable, BarcodeDetectorImpl, TypedCallable, LongRadixUtil): the task a detector runs
// with its processor, the profiling sections it runs in, and the barcode library's event logger with
// what it reads (module versions through DynamiteModule, the certificate hash through AndroidUtilsLight). ML Kit keeps these private, so each holds only what the copies call. The app's OCR runs
// through MlKitAdapters.kt: nothing drives these.
@file:Suppress("unused")

package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.util.AndroidUtilsLight
import com.google.android.gms.common.util.Hex
import com.google.android.gms.dynamite.DynamiteModule
import com.google.mlkit.common.MlKitException
import java.util.concurrent.Callable

/** What a detector's processor is given. */
interface TaskInput

/** What a detector's processor gives back. */
interface TaskResult

/** MlKitException as a detection task throws it. */
class TaskException(message: String, code: Int) : MlKitException(message, code)

/** A detector's processor: runs the detection on one input. */
interface TaskProcessor {
    @Throws(TaskException::class)
    fun process(input: TaskInput): TaskResult
}

/** A detector: its processor. */
open class DetectorBase(@JvmField val processor: TaskProcessor)

open class DetectorTask(processor: TaskProcessor) : DetectorBase(processor)

/** A named profiling section of a detection, and the sections by name. */
open class ProfileSection(@JvmField val name: String) {
    open fun start() {}

    open fun close() {}

    companion object {
        @JvmField val SECTIONS = HashMap<String, ProfileSection>()
    }
}

/** The section used while profiling is off. */
object DefaultSections {
    @JvmField val NONE = ProfileSection("")
}

/** Profiling's one-time set-up (nothing to set up here). */
object Profiling {
    @JvmStatic fun ensureInitialized() {}
}

/** The profiling mode (0: off). */
object ProfilingConfig {
    @JvmField val MODE = 0
}

// ---------- the ML Kit event logger (BarcodeDetectorImpl; vision-common's is VisionEventLogger in MlKitAdapters.kt) ----------

/** The logging session (no member is called). */
class SessionTracker

/** The optional modules by model name (an immutable map built from key, value pairs). */
class ModuleOptions(entries: Array<Any?>, kind: Byte) : HashMap<Any?, Any?>() {
    init {
        for (i in entries.indices step 2) put(entries[i], entries[i + 1])
    }
}

/** SharedPrefManager as the logger reads it: this installation's ML Kit id. */
interface ReportListener {
    fun instanceId(): String
}

/** The callable that reads the installation's id for the logger. */
class FactoryCallable(private val listener: ReportListener, private val kind: Byte) : Callable<Any?> {
    override fun call(): Any? = listener.instanceId()
}

/** The app's signing certificate as a hex SHA-1 (AndroidUtilsLight), or null when it can't be read. */
object CertificateUtils {
    @JvmStatic
    fun getCertificateHash(context: Context): String? = try {
        AndroidUtilsLight.getPackageCertificateHashBytes(context, context.packageName)?.let { Hex.bytesToStringUppercase(it, false) }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/** The logger's one-time set-up (nothing to set up here). */
object ModuleInit {
    @JvmStatic fun initialize() {}
}

/** DynamiteModule's version of an optional module: the remote one, or the local one. */
object ModuleLoader {
    @JvmStatic
    fun getVersion(context: Context, module: String, local: Boolean): Int =
        if (local) DynamiteModule.getLocalVersion(context, module) else DynamiteModule.getRemoteVersion(context, module)
}

/** An event to log: builds its record. */
interface ModelEvent {
    fun build(): EventBuilder
}

/** A log record under construction. */
class EventBuilder

/**
 * Sends an event through Google's logging transport (datatransport); that server is not rebuilt here,
 * so the event is dropped, as vision-common's logger (VisionEventLogger) drops it.
 */
class ReportTask(
    private val logger: BarcodeDetectorImpl,
    private val builder: EventBuilder,
    private val key: ModelKey,
    private val version: String,
    private val kind: Byte,
) : Runnable {
    override fun run() {}
}

/** Other ML Kit libraries' loggers, as TypedCallable reads their model name. */
class ModelSnapshot(@JvmField val modelName: String)

class ModelConfig(@JvmField val modelName: String)

/** Hilt's generated component (a marker). */
interface Component

// ---------- ConfigKey ----------

/** The builder of a ConfigKey (R8 merged it with EncodingChain, whose fields name other things). */
class ConfigKeyBuilder {
    @JvmField var key: KeySpec? = null
    @JvmField var flag: Boolean? = null
    @JvmField var value: ValueSpec? = null
}

/** A ConfigKey's key and value kinds (no member is called). */
interface KeySpec

interface ValueSpec

/** gms Objects.equal. */
object ObjectEquality {
    @JvmStatic fun equal(a: Any?, b: Any?): Boolean = com.google.android.gms.common.internal.Objects.equal(a, b)
}

// ---------- ComponentDiscovery's Dagger graph (datatransport's TransportRuntime component) ----------
// Dagger's generated factories are private to datatransport; each here holds what it is built from.
// The app sends no usage logs, so nothing asks them for an object.

/** The component: its providers. */
class ComponentRuntime {
    @JvmField var executor: ScopedProvider? = null
    @JvmField var contextProvider: ContextFactory? = null
    @JvmField var componentsProvider: ScopedProvider? = null
    @JvmField var lazyProvider: ScopedProvider? = null
    @JvmField var containerProvider: ScopedProvider? = null
}

/** DoubleCheck: a provider made once. */
class ScopedProvider(@JvmField val source: Any?)

object ScopedProviders {
    @JvmStatic fun of(source: Any?) = ScopedProvider(source)
}

/** The executor module's provider. */
object ExecutorProvider

/** The context's instance factory (kind 1) and the factories made from it (kinds 0, 2, 3). */
class ContextFactory(@JvmField val source: Any?, @JvmField val kind: Byte)

class ProviderWrapper(@JvmField val context: Any?, @JvmField val creationContext: Any?)

class SimpleFactory(@JvmField val kind: Byte)

class CombinedFactory(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Byte)

class ComponentContainerFactory(vararg @JvmField val sources: Any?)

class ComponentRegistryFactory(vararg @JvmField val sources: Any?)

class ComponentLookupFactory(vararg @JvmField val sources: Any?)

/** A component registrar found in the discovery service's metadata, by class name. */
class RegistrarProvider(@JvmField val className: String, @JvmField val kind: Byte)
