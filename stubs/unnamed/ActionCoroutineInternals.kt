// ActionCoroutine's names (the merged coroutine bodies: wizard load, attachment delete, bitmap
// decode, job slot, Room's database holder, DataStore's version check, runBlocking, theme and
// accent writes, skill YAML write). The kotlin, kotlinx and snakeyaml ones are adapters handing on
// to the real libraries; those of library cases that the app never drives (Room's holder, the
// DataStore version, runBlocking's internals: cases 5, 6 and 8) are stand-ins with exactly the
// members those cases use, none a working copy.
package unnamed

import androidx.lifecycle.viewModelScope
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** androidx.lifecycle's viewModelScope. */
object ViewModelScopeKt {
    @JvmStatic
    fun getViewModelScope(model: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = model.viewModelScope
}

/** A launched job (kotlinx's StandaloneCoroutine). */
class StandaloneJob(job: Job) : Job by job

/** The slot that keeps one running job (case 4). */
class JobSlot(@JvmField val reference: AtomicReference<Any?> = AtomicReference(null))

/** The JSON the skill writer parses with, and a JSON value as plain maps, lists and scalars. */
object JsonCodecs {
    @JvmField val JSON = JsonCodec.INSTANCE

    @JvmStatic
    fun toPlainValue(element: JsonElement): java.io.Serializable? = when (element) {
        is JsonNull -> null
        is JsonObject -> LinkedHashMap(element.mapValues { toPlainValue(it.value) })
        is JsonArray -> ArrayList(element.map { toPlainValue(it) })
        is JsonPrimitive -> if (element.isString) element.content else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
    }
}

/** kotlin.collections' mapCapacity and putAll(pairs). */
object MapsJVM {
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = if (expectedSize < 3) expectedSize + 1 else expectedSize + expectedSize / 3

    @JvmStatic
    fun putAll(map: MutableMap<Any?, Any?>, pairs: Array<Pair<*, *>>) {
        for ((key, value) in pairs) map[key] = value
    }
}

/** kotlin's string template of an id: prefix then value. */
object Ids {
    @JvmStatic
    fun mix(value: Long, prefix: String): String = prefix + value
}

object Encodings {
    @JvmField val UTF8: Charset = Charsets.UTF_8
}


/** Case 9's host of the settings card. */
interface ShadowHost

/** Case 5: Room's database holder (stand-in). */
interface DatabaseHolder

abstract class SqliteDatabaseImpl : DatabaseHolder {
    abstract fun getHolder(): SqliteDatabase
}

/** Case 6: DataStore's versioned data (stand-in). */
interface Versioned

class VersionedValue(@JvmField val version: Int) : Versioned

/** Case 8: runBlocking's internals (stand-ins). */
interface CoroutineContextElement : CoroutineContext.Element

object InterceptorKeys {
    @JvmField val Interceptor = object : CoroutineContext.Key<CoroutineContextElement> {}
}

interface Incomplete

class CompletedExceptionally(@JvmField val cause: Throwable)

class CompletableJob {
    fun getState(): Any? = throw IllegalStateException(NOT_REBUILT)
}

const val NOT_REBUILT = "runBlocking's internals are not rebuilt (ActionCoroutine case 8 is a library case the app never runs)"

class BlockingCoroutine(@JvmField val job: CompletableJob, @JvmField val block: TwoArgFunction?, completion: Any?, @JvmField val kind: Byte)

class JobCoroutine(@JvmField val job: CompletableJob, completion: Any?, @JvmField val kind: Byte)

object DetachedScope

object BlockingRunner {
    @JvmStatic
    fun runBlocking(dispatcher: CoroutineDispatcher, block: JobCoroutine): Any? = throw IllegalStateException(NOT_REBUILT)
}

object ResultUnwrap {
    @JvmStatic
    fun unbox(state: Any?): Any? = state
}
