package unnamed

/**
 * The conversation's agent, mode and time written to its row (Room's DAO body of
 * ConversationDao.updateMode; SuspendBlock case 3 runs it through DbCalls).
 */
class UpdateModeBlock(
    private val agentId: Long?,
    private val mode: String,
    private val updatedAt: Long,
    private val id: Long,
) : Mapper {
    override fun execute(p1: Any?): Any? {
        val statement = (p1 as ConnectionRef).prepare("UPDATE conversations SET agentId = ?, mode = ?, updatedAt = ? WHERE id = ?")
        try {
            if (agentId == null) statement.bindNull(1) else statement.bindLong(agentId, 1)
            statement.bindText(2, mode)
            statement.bindLong(updatedAt, 3)
            statement.bindLong(id, 4)
            statement.step()
        } finally {
            statement.close()
        }
        return UnitValue
    }
}
