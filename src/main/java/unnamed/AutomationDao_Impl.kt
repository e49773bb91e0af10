/*
 * Implements AutomationDao over a RoomDatabase, running every call through Room's
 * performSuspending. Reads open the connection read-only without a transaction, and writes run
 * inside one. Listing, lookup by id and delete hand the connection, wrapped in ConnectionRef, to
 * task objects picked by a kind byte. Insert goes through the insert adapter, which returns the
 * new row id. Update and the enabled toggle prepare their own SQL, bind it and step it once.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

class AutomationDao_Impl(
    __db: RoomDatabase,
) : AutomationDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfAutomationRecord: EntityInsertAdapter

    init {
        this.__db = __db
        // Created once per DAO and reused by every insertAutomation call.
        this.__insertAdapterOfAutomationRecord = EntityInsertAdapter(1.toByte())
    }

    /**
     * The task returns Any?, so the cast to List<AutomationRecord> is unchecked under erasure: a
     * wrong element type would only fail where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun allAutomations(): List<AutomationRecord> =
        performSuspending(__db, true, false) { _connection ->
            TaskVisitor(27.toByte()).invoke(ConnectionRef(_connection)) as List<AutomationRecord>
        }

    /**
     * The cast admits null for a task that finds no row; any non-record value fails the cast.
     */
    override suspend fun automationById(id: Long): AutomationRecord? =
        performSuspending(__db, true, false) { _connection ->
            DatabaseTask(id, 4.toByte()).invoke(ConnectionRef(_connection)) as AutomationRecord?
        }

    override suspend fun insertAutomation(record: AutomationRecord): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfAutomationRecord.insertAndGetRowId(ConnectionRef(_connection), record)
        }

    override suspend fun updateAutomation(record: AutomationRecord) {
        // Every column is set, the id included; binding the same id to the SET and the WHERE keeps
        // the key unchanged. With OR ABORT, a constraint failure undoes this statement and throws.
        // An id with no row updates nothing and raises no error.
        val _sql = "UPDATE OR ABORT `automations` SET `id` = ?,`name` = ?,`trigger` = ?,`timeOfDay` = ?," +
            "`daysOfWeekJson` = ?,`batteryBelow` = ?,`notificationPackagesJson` = ?,`notificationKeyword` = ?," +
            "`actionsJson` = ?,`enabled` = ?,`createdAt` = ? WHERE `id` = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindLong(record.id, 1)
                _stmt.bindText(2, record.name)
                _stmt.bindText(3, record.trigger)
                // Each nullable column (timeOfDay, batteryBelow, notificationKeyword) binds SQL
                // NULL when its field is null.
                if (record.timeOfDay == null) _stmt.bindNull(4) else _stmt.bindText(4, record.timeOfDay)
                _stmt.bindText(5, record.daysOfWeekJson)
                if (record.batteryBelow == null) _stmt.bindNull(6) else _stmt.bindLong(record.batteryBelow.toLong(), 6)
                _stmt.bindText(7, record.notificationPackagesJson)
                if (record.notificationKeyword == null) _stmt.bindNull(8) else _stmt.bindText(8, record.notificationKeyword)
                _stmt.bindText(9, record.actionsJson)
                // The Boolean is stored as 1 or 0.
                _stmt.bindLong(if (record.enabled) 1L else 0L, 10)
                _stmt.bindLong(record.createdAt, 11)
                // Index 12 is the WHERE placeholder.
                _stmt.bindLong(record.id, 12)
                _stmt.step()
            } finally {
                // Closed in finally, so the statement is released even when binding or step
                // throws.
                _stmt.close()
            }
        }
    }

    override suspend fun deleteAutomation(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            DatabaseTask(id, 5.toByte()).invoke(ConnectionRef(_connection))
        }
    }

    override suspend fun setAutomationEnabled(id: Long, enabled: Boolean) {
        // Touches only the enabled column, so the other fields keep their values; an unknown id
        // changes no row.
        val _sql = "UPDATE automations SET enabled = ? WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = ConnectionRef(_connection).prepare(_sql)
            try {
                _stmt.bindLong(if (enabled) 1L else 0L, 1)
                _stmt.bindLong(id, 2)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * No TypeConverter is needed, since every field binds as text, integer or NULL.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
