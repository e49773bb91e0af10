package unnamed

import com.garveno.baic2.core.model.ToolCall

/** One tool call after it ran: its status (DONE or FAILED) and result, and whether that result is untrusted. */
data class ToolCallResult(val call: ToolCall, val untrusted: Boolean)
