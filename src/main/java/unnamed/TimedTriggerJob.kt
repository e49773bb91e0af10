/*
 * Performs one action on the session's channel, chosen by mode, with triggerTime as the id; any
 * mode other than 0, 1 or 2 takes the false branch.
 */
package unnamed

/**
 * 按 [mode] 执行一次触发：0 交给 [ElapsedTimer.scrollBy] 并返回其结果，
 * 1 以用户输入更新通道，2 和 3 分别以 true 和 false 更新通道。
 */
class TimedTriggerJob(
    val mode: Byte,
    val service: Session,
    val triggerTime: Long,
) {
    suspend fun invokeSuspend(): Any? {
        val id = this.triggerTime
        val cm = this.service.channel
        return when (this.mode.toInt()) {
            // Only mode 0 returns a computed value; every other mode returns Unit.
            0 -> ElapsedTimer.scrollBy(cm, id)
            1 -> {
                cm.update(EventSource.UserInput, RequestParams(id, null))
                Unit
            }
            2 -> {
                cm.update(id, true)
                Unit
            }
            else -> {
                cm.update(id, false)
                Unit
            }
        }
    }
}
