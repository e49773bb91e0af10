// Minimal app classes that the merged click lambdas of DispatchTask/DispatchTask3 hand work to
// (chat send, agents and settings view model jobs, conversation list, permission request), with
// only the members those lambdas use. The jobs' bodies (the chat send, the agents and settings
// writes) need the chat controller, the database and the settings store, which these lambdas
// don't reach; a launched job completes without doing anything.
package unnamed

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** What the composer sends (DispatchTask3 case 11). */
class SendPayload

/** The launched chat send (DispatchTask3 case 11). */
class SendCoroutine(@JvmField val payload: SendPayload?, completion: Continuation<*>?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** The agents list's job for one agent (select, set default) in the view model's scope. */
class AgentJob(@JvmField val owner: ShadowStyle, @JvmField val agentId: Long, completion: Continuation<*>?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** The settings job storing an accent colour (kind 19) or a theme mode (kind 20), launched in the view model's scope. */
class SettingsJob(@JvmField val owner: ShadowStyle, @JvmField val value: Any?, completion: Continuation<*>?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = {
            if (kind == 19.toByte()) owner.setAccent(value as com.garveno.baic2.core.model.AccentColor)
            else owner.setTheme(value as com.garveno.baic2.core.model.ThemeMode)
        }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

/** A job handing a value to a Mapper in a scope (DispatchTask case 15). */
class MapperJob(completion: Continuation<*>?, @JvmField val mapper: Mapper) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** The conversations pane's actions: its host's controller opens a conversation. */
class ConversationActions(@JvmField val host: ConversationHost)

class ConversationHost(@JvmField val controller: ConversationController)

interface ConversationController {
    fun handleConversation(conversationId: Long)
}

/** One row of the conversations list. */
class ConversationRow(@JvmField val item: ConversationItem)

interface ConversationItem {
    val conversationId: Long
}

/** Asks the user for a runtime permission. */
fun interface PermissionRequester {
    fun request(permission: String)
}
