// Adapters (stubs/, GUIDE step 2): the renamed kotlin, kotlinx.coroutines and androidx.core names
// that RunEventHandler uses, handing on to the real libraries: kotlin's Ref.IntRef/ObjectRef/
// BooleanRef (`IntRefAdapter`/`ObjectRefAdapter`/`BooleanRefAdapter`, field `e`), FlowCollector (`CollectorAdapter`, body `o`), MutableStateFlow with
// its set and compare-and-set under R8 names (`StateCell`: `j`, `h`), and androidx.core's
// NotificationCompat.Builder (`NotificationBuilderAdapter`), BigTextStyle (`BigTextStyleAdapter`), NotificationManagerCompat (`NotificationManagerAdapter`).
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** kotlin.jvm.internal.Ref.IntRef. */
class IntRefAdapter {
    @JvmField var e: Int = 0
}

/** kotlin.jvm.internal.Ref.ObjectRef. */
class ObjectRefAdapter<T> {
    @Suppress("UNCHECKED_CAST")
    @JvmField var e: T = null as T
}

/** kotlin.jvm.internal.Ref.BooleanRef. */
class BooleanRefAdapter {
    @JvmField var e: Boolean = false
}

/**
 * kotlinx.coroutines.flow.FlowCollector whose body is `o`: the suspend o (Kotlin collectors), or the
 * decompiled o(value, continuation) that a Java collector (ConversionCallback) writes; each hands on
 * to the other.
 */
interface CollectorAdapter<T> : FlowCollector<T> {
    suspend fun o(value: T) {
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { o(value, unnamed.Continuation.of(it)) }
    }

    fun o(value: T, continuation: ContinuationAdapter): Any? = throw UnsupportedOperationException("o(value) has not been overridden")

    override suspend fun emit(value: T) = o(value)
}

/** MutableStateFlow; `j(null, v)` sets, `j(e, v)` and `h(e, v)` compare and set. */
class StateCell<T>(initial: T, private val real: MutableStateFlow<T> = MutableStateFlow(initial)) : MutableStateFlow<T> by real {
    fun j(expect: T?, update: T): Boolean = if (expect == null) { real.value = update; true } else real.compareAndSet(expect, update)

    fun h(expect: T, update: T): Boolean = real.compareAndSet(expect, update)
}

/** NotificationCompat.Builder: `o` the notification (icon), `e` title, `f` text, `g` content intent. */
class NotificationBuilderAdapter(private val context: Context, private val channelId: String) {
    @JvmField val o: Notification = Notification()
    @JvmField var e: CharSequence? = null
    @JvmField var f: CharSequence? = null
    @JvmField var g: PendingIntent? = null
    private var style: BigTextStyleAdapter? = null
    private var autoCancel = false

    /** setStyle. */
    fun d(style: BigTextStyleAdapter) {
        this.style = style
    }

    /** setAutoCancel(true). */
    fun c() {
        autoCancel = true
    }

    /** build(). */
    fun a(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(o.icon)
            .setContentTitle(e)
            .setContentText(f)
            .setContentIntent(g)
            .setAutoCancel(autoCancel)
        style?.let { builder.setStyle(NotificationCompat.BigTextStyle().bigText(it.g)) }
        return builder.build()
    }

    companion object {
        /** limitCharSequenceLength: at most 5120 characters. */
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? = if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}

/** NotificationCompat.BigTextStyle (kind 1 of the merged styles); `g` is the big text. */
class BigTextStyleAdapter(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var g: CharSequence? = null

    /** R8 merged ML Kit's log event (over its builder) into this class. */
    @JvmField var event: ThreeFieldHolder? = null

    constructor(event: ThreeFieldHolder) : this(0, false) {
        this.event = event
    }
}

/** NotificationManagerCompat; `a` is notify. */
class NotificationManagerAdapter(context: Context) {
    private val real = NotificationManagerCompat.from(context)

    @android.annotation.SuppressLint("MissingPermission")
    fun a(id: Int, notification: Notification) = real.notify(id, notification)
}

/**
 * kotlinx's FlowCollector under the name ModeBindings implements: emit is apply(value, continuation)
 * in Java's form, mapAll in Kotlin's (ItemListMapper); a collector writes one of them.
 */
interface CompletionContinuation : kotlinx.coroutines.flow.FlowCollector<Any?> {
    fun apply(obj: Any?, continuation: ContinuationAdapter): Any? =
        (this::mapAll as suspend (Any?) -> Any?).startCoroutineUninterceptedOrReturn(obj, continuation)

    suspend fun mapAll(o: Any?): Any? =
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { apply(o, unnamed.Continuation.of(it)) }

    override suspend fun emit(value: Any?) {
        mapAll(value)
    }
}
