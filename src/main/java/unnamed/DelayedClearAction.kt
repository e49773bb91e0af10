package unnamed

import kotlinx.coroutines.delay

/**
 * Returns at once when nothing is shown; otherwise clears after three seconds.
 */
private suspend fun DelayedClearAction(k: Store, l: ClickListener<String?>) {
    if (l.value == null) return
    delay(3000)
    k.message.value = null
}

private suspend fun DelayedClearNotice(k: Store, l: ClickListener<Notice?>) {
    if (l.value == null) return
    delay(3000)
    k.notice.value = null
}
