package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of `plans`, one row a conversation. Its query bodies stand in the merged lambda classes
 * (DatabaseTask: the default kind reads, kind 28 deletes; EntityInsertAdapter kind 12 writes).
 */
class PlanDao(private val db: RoomDatabase) {
    private val insertAdapter = EntityInsertAdapter(12.toByte())

    fun observe(conversationId: Long): Flow<PlanEntity?> =
        createFlow(db, false, arrayOf("plans")) { connection ->
            DatabaseTask(conversationId, 29.toByte()).invoke(ConnectionRef(connection)) as PlanEntity?
        }

    suspend fun get(conversationId: Long): PlanEntity? =
        performSuspending(db, true, false) { connection ->
            DatabaseTask(conversationId, 29.toByte()).invoke(ConnectionRef(connection)) as PlanEntity?
        }

    /** Stores the conversation's plan in place of the one it had. */
    suspend fun upsert(plan: PlanEntity) {
        performSuspending(db, false, true) { connection -> insertAdapter.insert(ConnectionRef(connection), plan) }
    }

    suspend fun delete(conversationId: Long) {
        performSuspending(db, false, true) { connection ->
            DatabaseTask(conversationId, 28.toByte()).invoke(ConnectionRef(connection))
        }
    }
}
