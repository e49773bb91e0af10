/*
 * Room implementation of AgentDao. Each method runs one SQL body on a connection from the
 * database, wrapped in a ConnectionRef. Reads go through performSuspending as read-only calls
 * without a transaction; writes run as writable calls inside a transaction. observeAll uses
 * createFlow, which runs its query again each time the agents table is invalidated. The casts are
 * needed because those bodies return Any?.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

class AgentDao_Impl(
    __db: RoomDatabase,
) : AgentDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfAgentRecord: EntityInsertAdapter

    init {
        this.__db = __db
        // A single adapter is built here and reused by every insert.
        this.__insertAdapterOfAgentRecord = EntityInsertAdapter(0.toByte())
    }

    override val db: RoomDatabase get() = __db

    /**
     * The result is the rowid that the adapter's insert returns for the new row.
     */
    override suspend fun insert(record: AgentRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAgentRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    override suspend fun update(record: AgentRecord) {
        performSuspending(__db, false, true) { _connection ->
            AgentDaoWrite(this, record, 1).invoke(ConnectionRef(_connection))
        }
    }

    /**
     * createFlow reruns the query after every write to agents, including the inserts, updates and
     * deletes made by this DAO.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeAll(): Flow<List<AgentRecord>> =
        createFlow(__db, false, arrayOf("agents")) { _connection ->
            TaskVisitor(4.toByte()).invoke(ConnectionRef(_connection)) as List<AgentRecord>
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getAll(): List<AgentRecord> =
        performSuspending(__db, true, false) { _connection ->
            TaskVisitor(4.toByte()).invoke(ConnectionRef(_connection)) as List<AgentRecord>
        }

    override suspend fun findById(id: Long): AgentRecord? =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTask(id, 2.toByte()).invoke(ConnectionRef(_connection)) as AgentRecord?
        }

    override suspend fun getDefault(): AgentRecord? =
        performSuspending(__db, true, false) { _connection ->
            TaskVisitor(8.toByte()).invoke(ConnectionRef(_connection)) as AgentRecord?
        }

    override suspend fun count(): Int =
        performSuspending(__db, true, false) { _connection ->
            TaskVisitor(7.toByte()).invoke(ConnectionRef(_connection)) as Int
        }

    /**
     * clearDefault and setDefault each get their own transaction. Calling setDefault alone leaves
     * other agents flagged, which is why AgentRepository.setDefault wraps both in withTransaction.
     */
    override suspend fun clearDefault() {
        performSuspending(__db, false, true) { _connection ->
            TaskVisitor(6.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    override suspend fun setDefault(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTask(id, 0.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    override suspend fun delete(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTask(id, 1.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    companion object {
        /**
         * AgentRecord's columns need no type converters, so the list is empty.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
