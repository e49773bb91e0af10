package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** A posted notification as the automations see it: the posting package, its title and text. */
data class NotificationEvent(val packageName: String, val title: String, val text: String)

/**
 * Hands posted notifications from the notification listener (NotificationRelayService) to whoever
 * listens in the process: AutomationScheduler adds one listener at start.
 */
object NotificationRelay {
    val listeners = CopyOnWriteArrayList<(NotificationEvent) -> Unit>()

    fun post(event: NotificationEvent) {
        for (listener in listeners) {
            listener(event)
        }
    }
}
