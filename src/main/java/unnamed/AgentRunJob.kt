/*
 * Stores an agent as a new record, with its input encoded by secretCodec and the current time,
 * through a wi5.e write, and returns the new row id. That row then becomes the default when the
 * record is marked default, or when a second wi5.e query returns exactly 1.
 */
package unnamed

import com.garveno.baic2.core.model.Agent

class AgentRunJob(
  val service: AgentRepository,
  val agent: Agent,
  val input: String,
) : suspend () -> Long {
  /** As SuspendBlock case 0 makes it, with the continuation of a decompiled suspend lambda (unused). */
  constructor(service: AgentRepository, agent: Agent, input: String, completion: Any?) : this(service, agent, input)

  override suspend fun invoke(): Long = run()

  suspend fun run(): Long {
    val service = this.service
    val record =
      service.entityMapper.toAgentRecord(this.agent, service.secretCodec.encode(this.input), System.currentTimeMillis())
    val dao = service.database.agentRecordDao()
    val result: Long =
      wi5.e(AgentDaoWrite(dao, record, 0), dao.db, false, true)
    if (!record.isDefault) {
      val countDao = service.database.agentRecordDao()
      val count: Int = wi5.e(TaskVisitor(7), countDao.db, true, false)
      // Any other count, such as 0 or 2, returns the id without touching defaults.
      if (count != 1) {
        return result
      }
    }
    service.database.agentRecordDao().clearDefault()
    service.database.agentRecordDao().setDefault(result)
    return result
  }
}
