// Adapters and stand-ins (stubs/): datatransport's (runtime, backend-cct) and firebase-encoders' classes
// under the R8 names of the first commit's renamed copies (NetworkConnectionInfo, LogRequest,
// SchedulerConfig, EncodingChain, EncoderContext, ErrorCodeEncoder). The AutoValue bases are the real
// cct classes, their getters reading the copy's fields; the clock is the real Clock. Where the library
// keeps the class private (TransportImpl, TransportInternal, SchedulerConfig.ConfigValue's getters,
// the proto encoder context, FieldDescriptor's constructor) or final (Encoding, EncodingException),
// the class here holds what the copies call. ML Kit's usage logging is not sent anywhere in this
// build: nothing drives these.
@file:Suppress("unused")

package unnamed

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.cct.internal.ClientInfo
import com.google.android.datatransport.cct.internal.LogEvent
import com.google.android.datatransport.cct.internal.QosTier
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.time.Clock
import java.io.IOException

/** cct's NetworkConnectionInfo (AutoValue). */
abstract class ConnectionInfoBase : com.google.android.datatransport.cct.internal.NetworkConnectionInfo() {
    override fun getNetworkType() = (this as unnamed.NetworkConnectionInfo).networkType

    override fun getMobileSubtype() = (this as unnamed.NetworkConnectionInfo).mobileSubtype
}

/** cct's LogRequest (AutoValue); its QoS tier is always the default. */
abstract class LogRecordBase : com.google.android.datatransport.cct.internal.LogRequest() {
    private val request get() = this as unnamed.LogRequest

    override fun getRequestTimeMs() = request.requestTimeMs

    override fun getRequestUptimeMs() = request.requestUptimeMs

    override fun getClientInfo(): ClientInfo = request.clientInfo

    override fun getLogSource(): Int? = request.logSource

    override fun getLogSourceName(): String? = request.logSourceName

    @Suppress("UNCHECKED_CAST")
    override fun getLogEvents() = request.logEvents as List<LogEvent>

    override fun getQosTier(): QosTier = QosTier.DEFAULT
}

/** cct's QosTier, as LogRequest names its default (the only tier it uses). */
enum class Protocol { DEFAULT }

/** The scheduler's clock. */
interface TimeSource : Clock

/** SchedulerConfig.ConfigValue: the base delay (delta) and the longest delay of a priority. */
class SchedulerConfigValue(@JvmField val baseDelay: Long, @JvmField val maxDelay: Long)

/** Where a transport factory's encodings come from, with its settings (the transport internals). */
class EncodingSource(@JvmField val settings: EncodingConfig)

/** Encoding: a payload encoding's name. */
data class LogTag(@JvmField val name: String)

/** Transformer: turns an event's payload into bytes. */
interface ReadOptions : Transformer<Any?, ByteArray>

/** TransportInternal: sends an event. */
interface EncodingConfig

/** TransportImpl: a transport for one encoding. */
class EncodingResult(
    @JvmField val context: TransportContext,
    @JvmField val encoding: LogTag,
    @JvmField val transformer: ReadOptions,
    @JvmField val internal: EncodingConfig,
)

/** A log payload as the event wrappers hold it (no member is called). */
interface Payload

// ---------- firebase-encoders ----------

/** ValueEncoderContext (merged by R8 with ObjectEncoderContext, whose field add a value context lacks). */
interface ValueSink {
    @Throws(IOException::class)
    fun add(value: String?): ValueSink

    @Throws(IOException::class)
    fun add(value: Boolean): ValueSink

    fun add(field: FieldSpec, value: Int): ValueSink = throw EncodeFailure("A value context has no fields")
}

/** The proto encoder behind a value context. */
interface EncoderBase

interface FieldStreamEncoder : EncoderBase {
    fun writeString(field: FieldInfo?, value: String?, skipDefault: Boolean)

    fun writeInt(field: FieldInfo?, value: Int, skipDefault: Boolean)
}

interface TaggedStreamEncoder : EncoderBase {
    fun writeString(field: FieldInfo?, value: String?, skipDefault: Boolean)

    fun writeInt(field: FieldInfo?, value: Int, skipDefault: Boolean)
}

/** FieldDescriptor as a value context writes it. */
class FieldInfo

/** FieldDescriptor: a field's name and properties. */
class FieldSpec(@JvmField val name: String, @JvmField val properties: Map<Class<*>, Any>)

/** EncodingException. */
class EncodeFailure(message: String) : RuntimeException(message)

/** ML Kit's error info: its code. */
class ErrorInfo(@JvmField val errorCode: Int)
