/*
 * Turns a plan_update call into the conversation's stored plan. execute reads the steps array and
 * keeps each object with a non-blank title. It maps each status onto PlanStepStatus, encodes the
 * list as JSON through the codec and upserts it as the plans row of the run's conversation. It
 * then reports how many steps are done.
 */
package unnamed

import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.PlanStep
import com.garveno.baic2.core.model.PlanStepStatus
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * plan_update, the tool the system prompt tells MAX and CHAT+ runs to keep their plan with
 * (ProtocolPrompts): the steps given, each a title and a status, become the conversation's plan
 * (the plans table), which the chat screen shows and the next prompt carries.
 */
class PlanUpdateTool(private val db: Baic2Database, private val json: JsonCodec) : ToolHandler {
    override val spec = ToolSpec(
        name = "plan_update",
        description = "Create or replace the visible plan of this conversation: every step in order, each with a title " +
            "and a status (PENDING, DOING, DONE or FAILED; exactly one DOING while you work).",
        inputSchemaJson = """{"type":"object","properties":{"steps":{"type":"array","items":{"type":"object","properties":""" +
            """{"title":{"type":"string"},"status":{"type":"string","enum":["PENDING","DOING","DONE","FAILED"]}},"required":["title"]}}},"required":["steps"]}""",
        readOnly = true,
        safeInAutoMode = true,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        val conversationId = context.run.conversationId
        // A conversation id of 0 means the run has none, so there is no row to key a plan on.
        if (conversationId == 0L) return ToolResult.Failure("No conversation to keep a plan for")
        val items = input["steps"] as? JsonArray ?: return ToolResult.Failure("Missing 'steps' array")
        // Non-object items and items with a missing or blank title are dropped silently, so the
        // stored list can be shorter than the one sent.
        val steps = items.mapNotNull { item ->
            val step = item as? JsonObject ?: return@mapNotNull null
            val title = (step["title"] as? JsonPrimitive)?.contentOrNull?.trim().orEmpty()
            if (title.isEmpty()) return@mapNotNull null
            // The status is upper-cased before matching, so "doing" counts as DOING; a missing or
            // unknown status becomes PENDING.
            val status = (step["status"] as? JsonPrimitive)?.contentOrNull?.uppercase()
            PlanStep(title, PlanStepStatus.entries.firstOrNull { it.name == status } ?: PlanStepStatus.PENDING)
        }
        // Each call replaces the whole plan, even with an empty list when every item was dropped.
        db.planDao().upsert(PlanEntity(conversationId, System.currentTimeMillis(), json.encode(ListSerializer(PlanStep.serializer()), steps)))
        // Counts come from the kept steps: three kept with one DONE gives "Plan updated: 1 of 3
        // steps done".
        return ToolResult.Success("Plan updated: " + steps.count { it.status == PlanStepStatus.DONE } + " of " + steps.size + " steps done")
    }
}
