// Adapters for the agent files: the kotlinx and Compose names that the wizard, the agents list and
// the agent runs call under other shapes; each hands on to the real library.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive

/**
 * kotlinx's MutableStateFlow with StateFlowImpl's updateState(expected, new), which its setValue
 * inlines as updateState(null, value): ActionCoroutine case 0 sets the wizard's state that way.
 */
class UpdatableStateFlow<T>(private val real: MutableStateFlow<T>) : MutableStateFlow<T> by real {
    @Suppress("UNCHECKED_CAST")
    fun updateState(expected: Any?, value: Any?): Boolean {
        if (expected == null) {
            real.value = value as T
            return true
        }
        return real.compareAndSet(expected as T, value as T)
    }
}


/** kotlin's COROUTINE_SUSPENDED marker. */
object SuspendMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlin.Unit as the Kotlin files reach it through UnitValue (Java reads the object's own INSTANCE). */
val UnitValue.INSTANCE: Unit get() = Unit

/** kotlin's KotlinNothingValueException: a call of type Nothing returned. */
class NothingValueException : RuntimeException()

/** A CoroutineScope as the merged lambdas read its context: coroutineContext(). */
interface CoroutineScope : kotlinx.coroutines.CoroutineScope {
    fun coroutineContext(): CoroutineContext = coroutineContext
}

/** Starts [block] on [completion]: a suspend call in the decompiled form (its result or COROUTINE_SUSPENDED). */
@Suppress("UNCHECKED_CAST")
internal fun suspendCall(completion: kotlin.coroutines.Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Any?>)

/** Room's withTransaction(db, block) in the decompiled form (SuspendBlock cases 0 and 2). */
object DbTransactions {
    @JvmStatic fun withTransaction(db: RoomDatabase, block: suspend () -> Any?, completion: Continuation): Any? =
        suspendCall(completion) { db.withTransaction { block() } }
}

/** DatabaseCalls.perform in the decompiled form, the continuation first (SuspendBlock case 3). */
object DbCalls {
    @JvmStatic fun perform(completion: Continuation, block: Mapper, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? =
        suspendCall(completion) { DatabaseCalls.perform(block, db, isReadOnly, inTransaction) }
}

/** kotlinx's delay and awaitCancellation in the decompiled form. */
object Delays {
    @JvmStatic fun delay(millis: Long, completion: Continuation): Any? = suspendCall(completion) { kotlinx.coroutines.delay(millis) }

    @JvmStatic fun awaitCancellation(completion: Continuation): Any? = suspendCall(completion) { kotlinx.coroutines.awaitCancellation() }
}

/** kotlinx's isActive and ensureActive of a context. */
fun Coroutines.isActive(context: CoroutineContext): Boolean = context.isActive

fun Coroutines.ensureActive(context: CoroutineContext) = context.ensureActive()

/** kotlin.text's isBlank, trim and trimEnd(char) as static calls. */
fun Strings.isBlank(text: CharSequence): Boolean = text.isBlank()

fun Strings.trim(text: String): CharSequence = text.trim()

fun Strings.trimEnd(text: String, vararg chars: Char): String = text.trimEnd(*chars)

/** ChatRepository's reads in the decompiled form (SuspendBlock cases 2 and 3), and its database. */
fun ChatRepository.messages(conversationId: Long, completion: Continuation): Any? = suspendCall(completion) { getMessages(conversationId) }

fun ChatRepository.conversation(id: Long, completion: Continuation): Any? = suspendCall(completion) { getConversation(id) }

/** ChatController.sendMessage$default in the decompiled form (SuspendBlock case 2 resends a message). */
@Suppress("UNCHECKED_CAST")
fun ChatController.Companion.sendMessage(controller: ChatController, text: String, attachments: Any?, completion: Continuation, mask: Int): Any? =
    suspendCall(completion) { controller.sendMessage(text, attachments as List<com.garveno.baic2.core.model.Attachment>?) }

/** Compose's content-capture shims (ActionLambda kind 4): a view takes part in content capture, and its session. */
object ContentCaptureViews {
    @JvmStatic fun enableCapture(view: android.view.View) {
        view.importantForContentCapture = android.view.View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
    }
}

object ContentCaptureSessions {
    @JvmStatic fun of(view: android.view.View): android.view.contentcapture.ContentCaptureSession? = view.contentCaptureSession
}
