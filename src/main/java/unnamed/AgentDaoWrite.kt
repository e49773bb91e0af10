package unnamed

/**
 * The `agents` writes as Room's merged DAO-body lambdas (InsertAgentRecordBlock
 * is this class): kind 0 inserts [record] and gives its rowid, kind 1 rewrites the row of its id.
 * Both bind the columns as EntityInsertAdapter kind 0 does.
 */
class AgentDaoWrite(@JvmField val dao: AgentDao, @JvmField val record: AgentRecord, @JvmField val kind: Int) : Mapper {
    override fun execute(p1: Any?): Any? {
        val connection = p1 as ConnectionRef
        val adapter = EntityInsertAdapter(0.toByte())
        if (kind == 0) return adapter.insertAndGetRowId(connection, record)
        val statement = connection.prepare(
            "UPDATE OR ABORT `agents` SET `id` = ?,`name` = ?,`provider` = ?,`baseUrl` = ?,`model` = ?,`temperature` = ?," +
                "`maxTokens` = ?,`reasoning` = ?,`systemPrompt` = ?,`encryptedApiKey` = ?,`isDefault` = ?,`createdAt` = ? WHERE `id` = ?",
        )
        try {
            adapter.bind(statement, record)
            statement.bindLong(record.id, 13)
            statement.step()
        } finally {
            statement.close()
        }
        return UnitValue
    }
}
