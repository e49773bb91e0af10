/*
 * Converts stored records into core model objects, and agents and messages back into records. Enum
 * fields are stored as constant names and matched back by name, with a fallback constant when
 * nothing matches. List and map fields are stored as text and decoded through the shared
 * JsonCodec. In most decodes, runCatching turns unreadable text into an empty collection instead
 * of an exception. The codec is the only state the mapper holds.
 */
package unnamed

import com.garveno.baic2.core.model.Agent
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.Attachment
import com.garveno.baic2.core.model.Automation
import com.garveno.baic2.core.model.AutomationAction
import com.garveno.baic2.core.model.AutomationTrigger
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.Conversation
import com.garveno.baic2.core.model.CoreMemory
import com.garveno.baic2.core.model.McpServer
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.MessageSnapshot
import com.garveno.baic2.core.model.Note
import com.garveno.baic2.core.model.NoteKind
import com.garveno.baic2.core.model.NoteSource
import com.garveno.baic2.core.model.Plan
import com.garveno.baic2.core.model.PlanStep
import com.garveno.baic2.core.model.ProviderId
import com.garveno.baic2.core.model.ScheduledTask
import com.garveno.baic2.core.model.ToolCall
import kotlinx.serialization.builtins.ListSerializer

/**
 * Holds the codec used for the tool call, attachment, snapshot, plan, automation and server JSON
 * columns.
 */
class EntityMapper(val json: JsonCodec) {
    /**
     * A provider name that matches no ProviderId constant maps to OPENAI_COMPATIBLE, instead of
     * throwing as valueOf would.
     */
    fun toAgent(w: AgentRecord): Agent = Agent(
        id = w.id,
        name = w.name,
        provider = ProviderId.values().firstOrNull { it.name == w.provider } ?: ProviderId.OPENAI_COMPATIBLE,
        baseUrl = w.baseUrl,
        model = w.model,
        temperature = w.temperature,
        maxTokens = w.maxTokens,
        reasoning = w.reasoning,
        systemPrompt = w.systemPrompt,
        isDefault = w.isDefault
    )

    /**
     * An unknown stored mode falls back to AppMode.CHAT.
     */
    fun toConversation(kb: ConversationRecord): Conversation = Conversation(
        id = kb.id,
        title = kb.title,
        agentId = kb.agentId,
        mode = AppMode.values().firstOrNull { it.name == kb.mode } ?: AppMode.CHAT,
        createdAt = kb.createdAt,
        updatedAt = kb.updatedAt
    )

    /**
     * Role is stored by enum name so that toChatMessage can match it back. Attachment data is
     * dropped on write, so attachments that are read back carry null data.
     */
    fun toMessageRecord(m: ChatMessage): MessageRecord = MessageRecord(
        id = m.id,
        conversationId = m.conversationId,
        role = m.role.name,
        content = m.content,
        thinking = m.thinking,
        thinkingSignature = m.thinkingSignature,
        thinkingMs = m.thinkingMs,
        toolCallsJson = json.encode(
            ListSerializer(ToolCall.serializer()),
            m.toolCalls
        ),
        // Store attachments without the binary payload (data).
        attachmentsJson = json.encode(
            ListSerializer(Attachment.serializer()),
            m.attachments.map { it.copy(data = null) }
        ),
        toolCallId = m.toolCallId,
        toolName = m.toolName,
        model = m.model,
        createdAt = m.createdAt,
        starred = m.starred,
        usageInput = m.usageInput,
        usageOutput = m.usageOutput
    )

    /**
     * Rebuilds a message from its record, reversing toMessageRecord.
     */
    fun toChatMessage(e: MessageRecord): ChatMessage {
        // Blank text means no tool calls. Text that cannot be decoded also yields an empty list,
        // so one corrupt column does not make the read throw.
        val toolCalls = if (e.toolCallsJson.isBlank()) emptyList() else runCatching {
            json.decode(e.toolCallsJson, ListSerializer(ToolCall.serializer()))
        }.getOrDefault(emptyList())

        // Attachments follow the same rule for blank or undecodable text, and an unknown role
        // below becomes USER.
        val attachments = if (e.attachmentsJson.isBlank()) emptyList() else runCatching {
            json.decode(e.attachmentsJson, ListSerializer(Attachment.serializer()))
        }.getOrNull() ?: emptyList()

        return ChatMessage(
            id = e.id,
            conversationId = e.conversationId,
            role = ChatRole.values().firstOrNull { it.name == e.role } ?: ChatRole.USER,
            content = e.content,
            thinking = e.thinking,
            thinkingSignature = e.thinkingSignature,
            thinkingMs = e.thinkingMs,
            toolCalls = toolCalls,
            attachments = attachments,
            toolCallId = e.toolCallId,
            toolName = e.toolName,
            model = e.model,
            createdAt = e.createdAt,
            starred = e.starred,
            usageInput = e.usageInput,
            usageOutput = e.usageOutput
        )
    }

    /**
     * Kind falls back to FACT and source falls back to USER when their stored names match no
     * constant.
     */
    fun toNote(m: NoteEntity): Note = Note(
        id = m.id,
        kind = NoteKind.values().firstOrNull { it.name == m.kind } ?: NoteKind.FACT,
        content = m.content,
        importance = m.importance,
        pinned = m.pinned,
        conversationId = m.conversationId,
        messageId = m.messageId,
        whenAt = m.whenAt,
        expiresAt = m.expiresAt,
        createdAt = m.createdAt,
        updatedAt = m.updatedAt,
        lastAccessedAt = m.lastAccessedAt,
        accessCount = m.accessCount,
        strength = m.strength,
        source = NoteSource.values().firstOrNull { it.name == m.source } ?: NoteSource.USER,
        entities = MemoryText.decodeEntities(m.entities),
        suppressed = m.suppressed,
        supersededBy = m.supersededBy,
        archived = m.archived
    )

    /**
     * apiKeyRef goes into encryptedApiKey as given, with no encryption done here, and updatedAt
     * becomes the record's createdAt.
     */
    fun toAgentRecord(agent: Agent, apiKeyRef: String, updatedAt: Long): AgentRecord = AgentRecord(
        id = agent.id,
        name = agent.name,
        provider = agent.provider.name,
        baseUrl = agent.baseUrl,
        model = agent.model,
        temperature = agent.temperature,
        maxTokens = agent.maxTokens,
        reasoning = agent.reasoning,
        systemPrompt = agent.systemPrompt,
        encryptedApiKey = apiKeyRef,
        isDefault = agent.isDefault,
        createdAt = updatedAt
    )

    /**
     * Reads the first record with slot "user" and the first with slot "context"; a missing slot
     * gives an empty string.
     */
    fun toCoreMemory(list: List<MemoryFactRecord>): CoreMemory {
        val user = list.find { it.slot == "user" }?.content.orEmpty()
        val context = list.find { it.slot == "context" }?.content.orEmpty()
        // Takes the newest timestamp over all records, including other slots: updatedAt values 100
        // and 250 give 250, and an empty list gives 0.
        val updatedAt = list.maxOfOrNull { it.updatedAt } ?: 0L
        return CoreMemory(user, context, updatedAt)
    }

    /**
     * A payload that fails to decode yields an empty message list.
     */
    fun toMessageSnapshot(nb: MessageSnapshotRecord): MessageSnapshot = MessageSnapshot(
        id = nb.id,
        conversationId = nb.conversationId,
        carrierId = nb.carrierId,
        createdAt = nb.createdAt,
        messages = runCatching {
            json.decode(nb.payloadJson, ListSerializer(ChatMessage.serializer()))
        }.getOrDefault(emptyList()),
        keepFromMessageId = nb.keepFromMessageId
    )

    /**
     * Step JSON that cannot be decoded yields a plan with no steps.
     */
    fun toPlan(mj: PlanEntity): Plan = Plan(
        conversationId = mj.conversationId,
        steps = runCatching {
            json.decode(mj.stepsJson, ListSerializer(PlanStep.serializer()))
        }.getOrDefault(emptyList()),
        updatedAt = mj.updatedAt
    )

    /**
     * An unknown mode falls back to AppMode.MAX. Days are parsed as comma-separated numbers, not
     * as JSON. For " 1, 3,x,9,3", each part is trimmed, x is dropped as non-numeric, 9 is dropped
     * as outside 1..7, and the repeated 3 collapses, giving {1, 3}.
     */
    fun toScheduledTask(qy: ScheduledTaskRecord): ScheduledTask = ScheduledTask(
        id = qy.id,
        name = qy.name,
        prompt = qy.prompt,
        mode = AppMode.values().firstOrNull { it.name == qy.mode } ?: AppMode.MAX,
        agentId = qy.agentId,
        timeOfDay = qy.timeOfDay,
        daysOfWeek = qy.daysOfWeekJson
            .split(',')
            .mapNotNull { it.trim().toIntOrNull() }
            .filter { it in 1..7 }
            .toSet(),
        enabled = qy.enabled,
        lastRunAt = qy.lastRunAt,
        nextRunAt = qy.nextRunAt,
        createdAt = qy.createdAt,
        conversationId = qy.conversationId,
        lastResult = qy.lastResult
    )

    /**
     * The trigger falls back to TIME. Each JSON column decodes on its own, so a failure empties
     * only that field: packages and actions become empty lists, and days become null.
     */
    fun toAutomation(nn: AutomationRecord): Automation = Automation(
        id = nn.id,
        name = nn.name,
        trigger = AutomationTrigger.values().firstOrNull { it.name == nn.trigger } ?: AutomationTrigger.TIME,
        timeOfDay = nn.timeOfDay,
        // An empty day list is stored as null
        daysOfWeek = nn.daysOfWeekJson.runCatching { json.decode<List<Int>>(this) }.getOrDefault(emptyList()).takeIf { it.isNotEmpty() },
        batteryBelow = nn.batteryBelow,
        notificationPackages = nn.notificationPackagesJson.runCatching { json.decode<List<String>>(this) }.getOrDefault(emptyList()),
        notificationKeyword = nn.notificationKeyword,
        actions = nn.actionsJson.runCatching { json.decode<List<AutomationAction>>(this) }.getOrDefault(emptyList()),
        enabled = nn.enabled,
        createdAt = nn.createdAt
    )

    /**
     * Headers that fail to decode leave an empty map rather than failing the read.
     */
    fun toMcpServer(iv: McpServerRecord): McpServer = McpServer(
        id = iv.id,
        name = iv.name,
        url = iv.url,
        headers = iv.headersJson.runCatching {
            json.decode<Map<String, String>>(this)
        }.getOrDefault(emptyMap()),
        enabled = iv.enabled,
        createdAt = iv.createdAt
    )
}
