/*
 * Exposes an ask_user tool that checks a question and up to four options from JSON input. It then
 * either replies on the user's behalf with a continue-anyway message, or hands a UserQuestion to
 * PendingRequests and waits for the reply. Every outcome except a missing question is a Success,
 * so the caller always gets text it can act on.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class AskUserTool(
    private val questioner: PendingRequests
) : ToolHandler {

    override val spec: ToolSpec = ToolSpec(
        name = "ask_user",
        description = (
            "Pause and ask the user one question when the decision is genuinely theirs: " +
                "an ambiguous target, a destructive choice, or a detail only they know. One " +
                "question, not an interview - prefer acting when you can proceed sensibly. " +
                "Returns their answer, or 'no answer' when they are away; then continue with " +
                "your best judgment and say what you assumed."
            ),
        inputSchemaJson = (
            "{\"type\":\"object\",\"properties\":" +
                "{\"question\":{\"type\":\"string\"}," +
                "\"options\":{\"type\":\"array\",\"items\":{\"type\":\"string\"}," +
                "\"description\":\"optional quick choices, up to 4\"}}," +
                "\"required\":[\"question\"]}"
            ),
        readOnly = true,
        DangerLevel.LOW,
        false
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // A missing key, a non-primitive value and a JSON null all become an empty string here, so
        // the single check below covers each of them.
        val question = (input["question"] as? JsonPrimitive)?.contentOrNull?.trim().orEmpty()
        if (question.isEmpty()) {
            return ToolResult.Failure("Missing 'question' argument")
        }
        // Non-primitive items are dropped, primitives of any JSON type keep their text, items
        // blank after trimming are removed, and only the first four remain: [" A ", "", 3, "B",
        // "C", "D"] becomes [A, 3, B, C].
        val choices = ((input["options"] as? JsonArray) ?: emptyList())
            .mapNotNull { element -> (element as? JsonPrimitive)?.contentOrNull?.trim() }
            .filter { it.isNotEmpty() }
            .take(4)

        // No one can answer in an unattended run: say so instead of asking.
        if (context.run.unattended) {
            return ToolResult.Success(
                "No answer is possible right now (this run is unattended). Continue with your " +
                    "best judgment and state the assumption you made."
            )
        }

        // Each request gets a fresh random id and is tied to the run id; the question, already
        // trimmed, is cut to 500 characters.
        val request = UserQuestion(
            id = UUID.randomUUID().toString(),
            question = question.take(500),
            options = choices,
            runId = context.run.id
        )
        val answer = questioner.requestWithTimeout(request)
        // Null and whitespace-only replies both end here as a no-answer Success rather than a
        // failure; a real answer is trimmed and cut to 1000 characters below.
        if (answer.isNullOrBlank()) {
            return ToolResult.Success(
                "No answer was given (the user is away or busy). Continue with your best " +
                    "judgment and state the assumption you made."
            )
        }
        return ToolResult.Success("User answered: ${answer.trim().take(1000)}")
    }
}
