package unnamed

import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ToolCall

/**
 * What one run of the chat loop reports while it goes, folded by RunEventHandler. The Java events
 * (ToolCallFinished, TokenUsage) implement it under the name UsageInfo.
 */
interface UsageInfo

typealias RunEvent = UsageInfo

/** Round [attempt] of the run starts (1 for the first call of the provider). */
data class RunAttempt(val attempt: Int) : RunEvent

/** A piece of the reply's text as it streams in. */
data class TextDelta(val text: String) : RunEvent

/** A piece of the model's reasoning as it streams in. */
data class ReasoningDelta(val text: String) : RunEvent

/** The finished assistant message of a round, with its tool calls (PENDING). */
data class AssistantMessage(val message: ChatMessage) : RunEvent

/** A tool call starts running. */
data class ToolCallStarted(val call: ToolCall) : RunEvent

/** The run is still alive (a long tool call, a wait for confirmation). */
object Heartbeat : RunEvent

/** The run ended with a final answer. */
object RunCompleted : RunEvent

/** The run ended in failure. */
data class RunFailed(val failure: AgentFailure) : RunEvent
