/*
 * Implements MessageSnapshotDao over Room by running one query object per call on a ConnectionRef
 * through performSuspending: insert and both deletes in a write transaction, the two lookups
 * read-only. Each DatabaseTaskExecutor takes the snapshot id or the conversation id as its Long
 * argument, plus a kind byte: 10 reads one snapshot, 11 lists a conversation's snapshots, 9
 * deletes one, 8 deletes a conversation's.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class MessageSnapshotDao_Impl(
    __db: RoomDatabase,
) : MessageSnapshotDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfMessageSnapshotRecord: EntityInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfMessageSnapshotRecord = EntityInsertAdapter(15.toByte())
    }

    override suspend fun insert(record: MessageSnapshotRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMessageSnapshotRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    /**
     * The nullable cast lets an id with no row come back as null.
     */
    override suspend fun getById(id: Long): MessageSnapshotRecord? =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTaskExecutor(id, 10.toByte()).invoke(ConnectionRef(_connection)) as MessageSnapshotRecord?
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getByConversation(conversationId: Long): List<MessageSnapshotRecord> =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTaskExecutor(conversationId, 11.toByte()).invoke(ConnectionRef(_connection)) as List<MessageSnapshotRecord>
        }

    override suspend fun delete(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTaskExecutor(id, 9.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    /**
     * Deletes all of the conversation's snapshots in one transaction, so a failure leaves none of
     * them half removed.
     */
    override suspend fun deleteByConversation(conversationId: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTaskExecutor(conversationId, 8.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
