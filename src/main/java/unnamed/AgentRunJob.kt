package unnamed

import com.garveno.baic2.core.model.Agent

/**
 * Stores a new agent record and returns its id, making it the default when required.
 */
class AgentRunJob(
  val service: ServiceHolder,
  val agent: Agent,
  val input: String,
) : suspend () -> Long {

  override suspend fun invoke(): Long = run()

  suspend fun run(): Long {
    val service = this.service
    val record =
      service.recordFactory.create(this.agent, service.normalizer.normalize(this.input), System.currentTimeMillis())
    val dao = service.database.agentRecordDao()
    val result: Long =
      wi5.e(InsertAgentRecordBlock(dao, record, 0), dao.db, false, true)
    // A non-default record becomes default only when the count query returns 1.
    if (!record.isDefault) {
      val countDao = service.database.agentRecordDao()
      val count: Int = wi5.e(DaoQueryBlock(7), countDao.db, true, false)
      if (count != 1) {
        return result
      }
    }
    // Clearing first leaves exactly one default.
    service.database.agentRecordDao().clearDefault()
    service.database.agentRecordDao().setDefault(result)
    return result
  }
}
