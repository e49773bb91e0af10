/*
 * Waits three seconds then clears the controller's message or notice, checking the listener's
 * value only beforehand.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun DelayedClearAction(k: ChatController, l: ClickListener) {
    if (l.value == null) return
    delay(3000)
    k.message.value = null
}

internal suspend fun DelayedClearNotice(k: ChatController, l: ClickListener) {
    if (l.value == null) return
    delay(3000)
    k.notice.value = null
}
