/*
 * Exposes voice transcription as a tool: execute reads an optional seconds argument, records
 * through VoiceRecorder on the main dispatcher, and maps each outcome to a success or failure
 * result.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

class TranscribeAudioTool(val recorder: VoiceRecorder) : ToolHandler {
    /**
     * The schema's 3-30 range and default of 8 match the clamping in execute; the tool requires
     * confirmation and is not allowed in auto mode.
     */
    override val spec = ToolSpec(
        name = "transcribe_audio",
        description = "Listen for a spoken utterance (up to 30s) and return its transcription. " +
            "Use for voice notes and quick dictation; ask the user to speak first.",
        inputSchemaJson = """{"type":"object","properties":{"seconds":{"type":"integer","description":"3-30, default 8"}}}""",
        requiresConfirmation = true,
        dangerLevel = DangerLevel.LOW,
        safeInAutoMode = false,
        longRunning = true,
    )

    override suspend fun execute(arguments: JsonObject, context: ToolContext): ToolResult {
        // A missing or non-integer value falls back to 8; other values are clamped, e.g. 50
        // becomes 30 and 1 becomes 3.
        val seconds = ((arguments["seconds"] as? JsonPrimitive)?.intOrNull ?: 8).coerceIn(3, 30)
        // The duration is passed in milliseconds, e.g. 8 becomes 8000.
        return when (val r = withContext(Dispatchers.Main.immediate) { recorder.transcribe(seconds * 1000L) }) {
            is TranscriptionText -> ToolResult.Success(r.text)
            NoSpeech -> ToolResult.Failure("no speech detected within ${seconds}s")
            is TranscriptionError -> ToolResult.Failure(r.message)
        }
    }
}
