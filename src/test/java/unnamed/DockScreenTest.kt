package unnamed

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertCountEquals
import com.garveno.baic2.MainActivity
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The dock over the zones, in MainActivity's Compose root (ComposeContent): the activity's pending
 * run and conversation states are what its open_run_id and open_conversation_id extras set.
 */
@RunWith(RobolectricTestRunner::class)
class DockScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val host get() = rule.activity

    private fun show() = rule.waitForIdle()

    @Test
    fun dockListsTheZonesAndSwitchesBetweenThem() {
        show()
        rule.onNodeWithText("No conversations yet").assertExists()
        rule.onNodeWithText("Tasks").assertDoesNotExist()

        rule.onNodeWithContentDescription("Zones").performClick()
        for (zone in listOf("Tasks", "Library", "Settings")) rule.onNodeWithText(zone).assertExists()
        rule.onAllNodesWithText("Chat").assertCountEquals(2) // the chat side's title and its dock item

        rule.onNodeWithText("Library").performClick()
        rule.onNodeWithText("No conversations yet").assertDoesNotExist()
        rule.onNodeWithText("Tasks").assertDoesNotExist() // the list closed
        rule.onNodeWithText("Library").assertExists() // the zone's title

        rule.onNodeWithContentDescription("Zones").performClick()
        rule.onAllNodesWithText("Chat").assertCountEquals(1)
        rule.onAllNodesWithText("Chat")[0].performClick()
        rule.onNodeWithText("No conversations yet").assertExists()
    }

    @Test
    fun backPressAndATapOutsideCloseTheZoneList() {
        show()
        rule.onNodeWithContentDescription("Zones").performClick()
        rule.onNodeWithText("Settings").assertExists()
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("Settings").assertDoesNotExist()
        rule.onNodeWithText("No conversations yet").assertExists() // still the chat side

        rule.onNodeWithContentDescription("Zones").performClick()
        rule.onNodeWithText("Settings").assertExists()
        rule.onNodeWithText("No conversations yet").performClick() // lands on the scrim over the zone
        rule.onNodeWithText("Settings").assertDoesNotExist()
    }

    @Test
    fun runRequestOpensTasksAndConversationRequestOpensTheChatWithoutTheDock() {
        show()
        host.pendingRunId.value = 7L
        rule.onNodeWithTag("run").assertExists() // the run's screen, without the dock
        rule.onNodeWithContentDescription("Zones").assertDoesNotExist()

        host.pendingConversationId.value = 5L
        rule.waitForIdle()
        assertNull(host.pendingConversationId.value) // handled
        rule.onNodeWithText("Tasks").assertDoesNotExist()
        rule.onNodeWithText("No conversations yet").assertDoesNotExist() // on chat/5 now
        rule.onNodeWithContentDescription("Zones").assertDoesNotExist() // the dock hides on chat/{conversationId}
        assertNull(host.pendingRunId.value) // handled: the Tasks zone opened the run's screen
    }
}
