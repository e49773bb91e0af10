/*
 * Checks ProtocolPrompts from outside. buildSystemPrompt is called once per AppMode with
 * instructions, a plan and memory text, and the assertions fix where each part must appear in the
 * result. parseProtocol is checked against the two names it maps and a differently cased name it
 * must reject.
 */
package unnamed

import com.garveno.baic2.core.model.AppMode
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The system prompt of each chat mode, and the protocol names that share the class. */
class ProtocolPromptsTest {
    @Test
    fun eachModeGetsItsInstructionsThePlanOnlyWhereKeptAndMemoryUnlessDropped() {
        val max = ProtocolPrompts.buildSystemPrompt(AppMode.MAX, "Answer in French.", "1. DOING open app", "Core: likes tea", 0)
        // Non-blank instructions open the prompt and are separated from the "You are" text by a
        // blank line.
        assertTrue(max.startsWith("Answer in French.\n\nYou are "))
        assertTrue(max.contains("You are in autonomous mode"))
        assertTrue(max.contains("Current plan (keep it updated via plan_update):\n1. DOING open app"))
        assertTrue(max.endsWith("\n\nCore: likes tea"))
        // The date line depends on when the test runs, so it is matched by pattern: a four-digit
        // year, two-digit fields, a weekday name ending in "day", then an opening parenthesis.
        assertTrue(Regex("""Current date and time: \d{4}-\d\d-\d\d \d\d:\d\d \w+day \(""").containsMatchIn(max))

        // Instructions of a single space count as none, so the prompt must begin directly with
        // "You are".
        val act = ProtocolPrompts.buildSystemPrompt(AppMode.ACT, " ", "1. DOING open app", "Core: likes tea", 8)
        assertTrue(act.startsWith("You are "))
        assertTrue(act.contains("You are in action mode"))
        assertFalse(act.contains("Current plan"))
        assertFalse(act.contains("likes tea"))

        assertTrue(ProtocolPrompts.buildSystemPrompt(AppMode.CHAT, "", null, null, 0).endsWith("in your own voice."))
        assertTrue(ProtocolPrompts.buildSystemPrompt(AppMode.CHAT_PLUS, "", "step", null, 0).endsWith("plan_update):\nstep"))
    }

    @Test
    fun protocolNamesMapExactly() {
        assertEquals(Protocol.HTTP_2, ProtocolPrompts.parseProtocol("h2"))
        assertEquals(Protocol.HTTP_1_1, ProtocolPrompts.parseProtocol("http/1.1"))
        // Matching is case-sensitive. The upper-case spelling is rejected with
        // IllegalStateException instead of being mapped.
        assertThrows(IllegalStateException::class.java) { ProtocolPrompts.parseProtocol("HTTP/1.1") }
    }
}
