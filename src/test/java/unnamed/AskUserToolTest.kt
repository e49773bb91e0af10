/*
 * Checks AskUserTool's rules against a PendingRequests queue: the question is cut, the options are
 * cleaned and capped, and the answer is trimmed and capped. It also checks that no question is
 * raised in an unattended run or without a question, and that an unanswered question times out.
 * Arguments are parsed from JSON text, so values that are not strings, such as numbers or objects,
 * reach the tool just as a model could send them.
 */
package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.ToolResult
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ask_user's rules: who can be asked, what is asked, and what comes back when no one answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AskUserToolTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * run blocks until execute returns, so it is used only where no one needs to answer.
     */
    private fun run(tool: AskUserTool, arguments: String, unattended: Boolean = false) = runBlocking {
        tool.execute(Json.parseToJsonElement(arguments).jsonObject, ToolContext(app, ToolRun(7L, unattended)))
    }

    @Test
    fun theQuestionIsCutOptionsCleanedAndTheAnswerTrimmedAndCapped() = runBlocking {
        val questions = PendingRequests()
        val tool = AskUserTool(questions)
        // async inside runBlocking shares its thread. While execute suspends waiting for an
        // answer, the test body goes on to read the pending list.
        val result = async {
            tool.execute(
                Json.parseToJsonElement("""{"question":"  ${"q".repeat(600)}  ","options":["a"," ",3,"b","c","d","e"]}""").jsonObject,
                ToolContext(app, ToolRun(7L, unattended = false)),
            )
        }
        // first suspends until the pending list is non-empty, which avoids polling.
        val asked = questions.pending.first { it.isNotEmpty() }.single()
        // The 600 "q"s, after trimming the surrounding spaces, are cut to 500 characters.
        assertEquals(500, asked.question.length)
        // Non-strings and blanks are dropped, then four are kept.
        assertEquals(listOf("a", "3", "b", "c"), asked.options)
        assertEquals(7L, asked.runId)
        // Two spaces plus 1200 "x"s are trimmed and then capped, so the result holds exactly 1000.
        assertTrue(questions.answer(asked.id, "  " + "x".repeat(1200)))
        assertEquals(ToolResult.Success("User answered: " + "x".repeat(1000)), result.await())
        // Answered questions leave the list, and a second answer finds nothing waiting.
        assertEquals(emptyList<UserQuestion>(), questions.pending.value)
        assertFalse(questions.answer(asked.id, "again"))
    }

    @Test
    fun noOneIsAskedInAnUnattendedRunOrWithoutAQuestion() {
        val questions = PendingRequests()
        val tool = AskUserTool(questions)
        val unattended = run(tool, """{"question":"Sure?"}""", unattended = true) as ToolResult.Success
        assertTrue(unattended.text, unattended.text.startsWith("No answer is possible right now"))
        assertEquals(ToolResult.Failure("Missing 'question' argument"), run(tool, """{"question":"   "}"""))
        // An object in place of a string counts as a missing question.
        assertEquals(ToolResult.Failure("Missing 'question' argument"), run(tool, """{"question":{}}"""))
        assertEquals(emptyList<UserQuestion>(), questions.pending.value)
    }

    @Test
    fun aQuestionLeftUnansweredTimesOutAsNoAnswer() {
        // With a 50 ms timeout, run returns soon without anyone answering.
        val tool = AskUserTool(PendingRequests(timeoutMs = 50))
        val result = run(tool, """{"question":"Still there?"}""") as ToolResult.Success
        assertTrue(result.text, result.text.startsWith("No answer was given"))
    }
}
