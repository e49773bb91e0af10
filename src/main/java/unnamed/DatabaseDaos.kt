package unnamed

import com.garveno.baic2.core.data.db.Baic2Database

// The DAO getters under the names the repositories call them by: Room's own `xxxDao()` style,
// where Baic2Database declares `getXxxDao()`.

/** The DAO of `automations`, which AutomationRepository calls coreMemoryDao. */
fun Baic2Database.coreMemoryDao(): AutomationDao = getAutomationDao()

fun Baic2Database.scheduledTaskDao(): ScheduledTaskDao = getScheduledTaskDao()

/** The DAO of `messages` (Baic2Database.getNoteDao), as SaveChatHistory calls it. */
fun Baic2Database.noteDao(): NoteDao = getNoteDao()

/** The DAO of `message_snapshots`, which SaveChatHistory calls automationDao. */
fun Baic2Database.automationDao(): MessageSnapshotDao = getMessageSnapshotDao()

/** The DAO of `plans` (Baic2Database declares no getter for it). */
fun Baic2Database.planDao(): PlanDao = PlanDao(this)
fun Baic2Database.agentDao(): AgentDao = getAgentDao()

/** The DAO of `agents` as AgentRunJob calls it. */
fun Baic2Database.agentRecordDao(): AgentDao = getAgentDao()

/** The DAO of `conversations` as SuspendBlock case 3 calls it. */
fun Baic2Database.conversationDao(): ConversationDao = getConversationDao()
