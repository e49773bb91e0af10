package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.garveno.baic2.core.data.db.Baic2Database

/** The curator passes' DAO under the name DatabaseMaintenanceCoroutine uses (Baic2Database.getMessageDao). */
fun Baic2Database.getCuratorRunDao(): MessageDao = getMessageDao()

/** Runs a purge step on the database's connection (Room's performSuspending). */
suspend fun performOnDatabase(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, step: EventSink): Any? =
    performSuspending(db, isReadOnly, inTransaction) { connection -> step.invoke(ConnectionRef(connection)) }

/** Runs one DELETE with the values bound in order; returns how many rows went. */
private fun deleteRows(connection: ConnectionRef, sql: String, vararg values: Long): Int {
    val statement = connection.prepare(sql)
    try {
        values.forEachIndexed { i, value -> statement.bindLong(value, i + 1) }
        statement.step()
    } finally {
        statement.close()
    }
    return RowChanges.count(connection)
}

/**
 * A purge of the curator passes that ran before [cutoff]; kind 4 also deletes the notes whose
 * expiry date lies before [now].
 */
class PurgeStep(@JvmField val kind: Int, @JvmField val now: Long, @JvmField val cutoff: Long) : EventSink {
    override fun invoke(arg: Any?): Any? {
        val connection = arg as ConnectionRef
        var count = deleteRows(connection, "DELETE FROM curator_runs WHERE ranAt < ?", cutoff)
        if (kind == 4) count += deleteRows(connection, "DELETE FROM notes WHERE expiresAt IS NOT NULL AND expiresAt < ?", now)
        return count
    }
}

/** A purge of one table's rows older than [cutoff]: kind 22 the curator passes, 27 the note revisions. */
class RowStep(@JvmField val cutoff: Long, @JvmField val kind: Int) : EventSink {
    override fun invoke(arg: Any?): Any? = deleteRows(
        arg as ConnectionRef,
        if (kind == 27) "DELETE FROM note_revisions WHERE replacedAt < ?" else "DELETE FROM curator_runs WHERE ranAt < ?",
        cutoff,
    )
}

/** The curator passes as the DAO's bodies read them (MultiModeMapper mode 2). */
typealias CuratorRunEntity = CuratorRun

/** The memory screen's counts and the database's size (bytes in use, bytes free). */
data class MemoryStats(
    @JvmField val notes: Int,
    @JvmField val embedded: Int,
    @JvmField val messages: Int,
    @JvmField val indexed: Int,
    @JvmField val databaseBytes: Long,
    @JvmField val freeBytes: Long,
)

/**
 * The counts MemoryStatsCollector reads besides the notes: the messages (Baic2Database.getNoteDao),
 * and the embedded notes and indexed messages, of which there are none, the version-21 schema
 * holding no embeddings table and no message index (README, The database).
 */
class MessageCounts(private val database: Baic2Database?) {
    suspend fun count(): Int = database?.getNoteDao()?.countTotal() ?: 0

    suspend fun countIndexed(): Int = 0
}

fun Baic2Database.messageDao(): MessageCounts = MessageCounts(this)

fun Baic2Database.embeddingDao(): MessageCounts = MessageCounts(null)
