/*
 * Feeds hand-built row records through EntityMapper, backed by a JsonCodec that ignores unknown
 * keys, and checks the models it produces and the row it writes back. JSON text columns are given
 * malformed values on purpose: the mapper is expected to fall back to empty lists or maps, and an
 * unknown enum name to a default, while the plain columns still map through. Records are built
 * positionally, so the asserted values tie each position to a model field.
 */
package unnamed

import com.garveno.baic2.core.model.Attachment
import com.garveno.baic2.core.model.AttachmentKind
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.NoteKind
import com.garveno.baic2.core.model.NoteSource
import com.garveno.baic2.core.model.ToolCall
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** EntityMapper between the SQL rows and the models, on the real kotlinx.serialization Json. */
class EntityMapperTest {
    private val mapper = EntityMapper(JsonCodec(Json { ignoreUnknownKeys = true }))

    /**
     * Only the two JSON columns vary; the assertions below read role ASSISTANT, thinking time 40
     * and starred true from the fixed positions.
     */
    private fun row(toolCallsJson: String, attachmentsJson: String) =
        MessageRecord(3, 1, "ASSISTANT", "hi", null, null, 40, toolCallsJson, attachmentsJson, null, null, "m", 1000, true, 5, 6)

    @Test
    fun badJsonColumnsOfAMessageLoadAsEmptyLists() {
        // Two different malformed inputs: an unclosed object and an array cut off mid-field.
        val message = mapper.toChatMessage(row("{not json", "[{\"kind\":"))
        assertEquals(emptyList<ToolCall>(), message.toolCalls)
        assertEquals(emptyList<Attachment>(), message.attachments)
        assertEquals("hi", message.content)
        assertEquals(ChatRole.ASSISTANT, message.role)
        assertEquals(40L, message.thinkingMs)
        assertTrue(message.starred)
    }

    @Test
    fun aMessageGoesToItsRowAndBackWithoutTheAttachmentPayload() {
        val message = ChatMessage(
            id = 9,
            conversationId = 2,
            role = ChatRole.ASSISTANT,
            content = "done",
            toolCalls = listOf(ToolCall("c1", "get_time", "{}")),
            attachments = listOf(Attachment(AttachmentKind.values()[0], fileName = "a.png", mimeType = "image/png", data = "AAAA")),
            createdAt = 77,
        )
        val record = mapper.toMessageRecord(message)
        assertEquals("ASSISTANT", record.role)
        assertTrue(record.toolCallsJson.contains("get_time"))
        val back = mapper.toChatMessage(record)
        // The round trip keeps everything except the attachment data, which comes back null, so
        // attachment bytes do not survive the row.
        assertEquals(message.copy(attachments = message.attachments.map { it.copy(data = null) }), back)
        assertNull(back.attachments.single().data)
    }

    @Test
    fun rowsOfTheOtherTablesReadTheirColumnsAndSurviveBadJson() {
        // Kind "NOPE" falls back to FACT, while conversation id 8 and archived true come from
        // their positions.
        val note = mapper.toNote(NoteEntity(4, "NOPE", "likes tea", 3, true, 8, 9, null, null, 10, 11, 12, 2, 0.5, "ASSISTANT", "[\"tea\"]", false, null, true))
        assertEquals(NoteKind.FACT, note.kind)
        assertEquals(NoteSource.ASSISTANT, note.source)
        assertEquals(listOf("tea"), note.entities)
        assertEquals(8L, note.conversationId)
        assertTrue(note.archived)
        // Entities text "oops" loads as an empty list rather than failing.
        assertEquals(emptyList<String>(), mapper.toNote(NoteEntity(4, "FACT", "x", 1, false, null, null, null, null, 1, 1, 1, 0, 1.0, "USER", "oops", false, null, false)).entities)
        assertEquals(emptyList<Any>(), mapper.toPlan(PlanEntity(5, 20, "[garbage")).steps)
        assertEquals(5L, mapper.toPlan(PlanEntity(5, 20, "[]")).conversationId)
        assertEquals(emptyMap<String, String>(), mapper.toMcpServer(McpServerRecord(1, "s", "http://x", "{bad", true, 3)).headers)
        // Days "1, 3,x,9" keep only 1 and 3: the space is tolerated, while x and 9 are dropped.
        val task = mapper.toScheduledTask(ScheduledTaskRecord(1, "daily", "p", "??", 7, "08:00", "1, 3,x,9", true, null, 0, 0, "ok", 5))
        assertEquals(setOf(1, 3), task.daysOfWeek)
        assertEquals("08:00", task.timeOfDay)
        // A null days column and unparsable package JSON still let the automation map, and its
        // actions are read.
        val automation = mapper.toAutomation(AutomationRecord(1, "a", "BATTERY", null, "[]", 20, "not json", null, "[{\"tool\":\"get_time\"}]", true, 9))
        assertNull(automation.daysOfWeek)
        assertEquals(emptyList<String>(), automation.notificationPackages)
        assertEquals("get_time", automation.actions.single().tool)
        assertEquals(20, automation.batteryBelow)
        // Facts are matched by key, and updatedAt comes out as 8, the context fact's time.
        val core = mapper.toCoreMemory(listOf(MemoryFactRecord("user", "Ann", 3), MemoryFactRecord("context", "trip", 8)))
        assertEquals("Ann", core.user)
        assertEquals("trip", core.context)
        assertEquals(8L, core.updatedAt)
    }
}
