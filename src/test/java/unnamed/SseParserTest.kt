package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SSE framing that the three provider streams read their events through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SseParserTest {
    private fun feed(parser: SseParser, vararg lines: String) = lines.mapNotNull { parser.feedLine(it) }

    @Test
    fun dataLinesJoinIntoOneEventAtTheBlankLine() {
        val parser = SseParser()
        val events = feed(
            parser,
            ": keep-alive comment",
            "event: content_block_delta",
            "data: {\"a\":1,",
            "data:\"b\":2}\r",
            "retry: 10",
            "",
            "",
        )
        assertEquals(listOf(SseEvent("{\"a\":1,\n\"b\":2}", "content_block_delta", null)), events)
        // The event's state is cleared: the next event has no type unless it names one.
        assertEquals(listOf(SseEvent("[DONE]", null, null)), feed(parser, "data: [DONE]", ""))
    }

    @Test
    fun anEventOverTheSizeLimitIsDropped() {
        val parser = SseParser()
        val big = "x".repeat(600_000)
        assertNull(parser.feedLine("data: $big"))
        assertNull(parser.feedLine("data: $big"))
        // The oversized event was discarded, so the blank line completes nothing.
        assertNull(parser.feedLine(""))
        assertEquals(SseEvent("ok", null, null), feed(parser, "data: ok", "").single())
    }
}
