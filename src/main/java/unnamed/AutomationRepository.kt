package unnamed

import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.Automation
import com.garveno.baic2.core.model.AutomationAction
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Repository wrapping the [CoreMemoryDao] automation methods.
 */
class AutomationRepository(
    val database: Baic2Database,
    val mapper: EntityMapper,
) {

    /**
     * Fetches all automations from the database asynchronously.
     */
    suspend fun getAllAutomations(): List<Automation> {
        // An empty table yields an empty list; each row is mapped separately.
        return database.coreMemoryDao().allAutomations().map { mapper.toAutomation(it) }
    }

    /**
     * Fetches a specific automation by its ID asynchronously.
     */
    suspend fun getAutomationById(id: Long): Automation? {
        // Returns null without calling the mapper when no row has this id.
        return database.coreMemoryDao().automationById(id)?.let { mapper.toAutomation(it) }
    }

    /**
     * Saves an automation.
     * If [Automation.id] is 0, inserts a new record and returns the id the DAO reports for it;
     * otherwise, updates the existing record and returns [Automation.id].
     */
    suspend fun saveAutomation(automation: Automation): Long {
        // The mapper's own Json instance encodes the list fields, and a null daysOfWeek is written
        // as an empty list.
        val json = mapper.json
        // List fields are stored as JSON strings.
        val entity = AutomationEntity(
            automation.id,
            automation.name,
            automation.trigger.name,
            automation.timeOfDay,
            json.encodeToString(ListSerializer(Int.serializer()), automation.daysOfWeek ?: emptyList()),
            automation.batteryBelow,
            json.encodeToString(ListSerializer(String.serializer()), automation.notificationPackages),
            automation.notificationKeyword,
            json.encodeToString(ListSerializer(AutomationAction.serializer()), automation.actions),
            automation.enabled,
            automation.createdAt,
        )
        // A new record still has id 0, so the id reported by the insert is the only useful return
        // value.
        if (automation.id == 0L) {
            return database.coreMemoryDao().insertAutomation(entity)
        } else {
            database.coreMemoryDao().updateAutomation(entity)
        }
        // A non-zero id is returned as given, whatever the update call did.
        return automation.id
    }

    /**
     * Deletes an automation by its ID asynchronously.
     */
    suspend fun deleteAutomation(id: Long) {
        database.coreMemoryDao().deleteAutomation(id)
    }

    /**
     * Updates the enabled state of an automation asynchronously.
     */
    suspend fun setAutomationEnabled(id: Long, enabled: Boolean) {
        database.coreMemoryDao().setAutomationEnabled(id, enabled)
    }
}
