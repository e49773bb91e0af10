/*
 * Drives the activity's Compose UI under Robolectric while seeding rows straight through the chat
 * service, then checks both what the screen shows and what the service reports afterwards.
 * Conversations and messages are created with blocking calls, and each UI step that depends on
 * them waits up to five seconds for a tagged node to appear or vanish, because the lists update
 * from the database asynchronously. Tags embed the ids the inserts return, so each check points at
 * the exact row just made.
 */
package unnamed

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.garveno.baic2.MainActivity
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat side's conversations screen and starred page in MainActivity, over the app's database:
 * search, open, delete and new conversation; a starred message opened and unstarred.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter rather than a stored value, so the service is resolved from the rule's activity on
     * each use instead of at construction, before the rule has launched the activity.
     */
    private val chat get() = ChatServices.of(rule.activity).chat

    /**
     * Passes null as the first argument and CHAT mode; whatever createConversation returns is used
     * as the id in tags and in later service lookups.
     */
    private fun conversation(title: String) = runBlocking { chat.createConversation(null, AppMode.CHAT, title) }

    /**
     * Polls the semantics tree until at least one node carries the tag, failing after 5,000 ms; a
     * plain assertion could run before recomposition reflects a database write.
     */
    private fun shows(tag: String) = rule.waitUntil(5_000) { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(tag: String) = rule.waitUntil(5_000) { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isEmpty() }

    @Test
    fun searchOpensAndDeletesConversationsAndNewOpensAnEmptyChat() {
        rule.onNodeWithText("No conversations yet").assertExists()
        val holiday = conversation("Holiday plans")
        val work = conversation("Work notes")
        // The empty-state text going away proves the list has picked up both inserts before the
        // search narrows it.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("No conversations yet").fetchSemanticsNodes().isEmpty() }

        // The lowercase query still matches "Holiday plans", so the search ignores case, while
        // "Work notes" must drop out.
        rule.onNodeWithTag("conversations_search").performTextInput("holiday")
        shows("conversation/$holiday")
        rule.onNodeWithTag("conversation/$work").assertDoesNotExist()
        rule.onNodeWithText("Holiday plans").performClick()
        shows("chat/$holiday")

        rule.onNodeWithContentDescription("Back").performClick()
        shows("conversation/$holiday") // the query is kept
        // Deletion is checked twice: the row leaves the list and the service then returns null for
        // the id.
        rule.onNodeWithTag("conversation_delete/$holiday").performClick()
        gone("conversation/$holiday")
        assertNull(runBlocking { chat.getConversation(holiday) })

        rule.onNodeWithText("New conversation").performClick()
        // A new conversation opens the chat route with id 0 rather than any row's id.
        shows("chat/0")
    }

    @Test
    fun aStarredMessageOpensItsConversationAndIsUnstarredOnItsPage() {
        val id = conversation("Recipes")
        // The insert returns the id used in the starred page's tags; setting the flag to true is
        // what puts the message on that page.
        val message = runBlocking { chat.insert(ChatMessage(conversationId = id, role = ChatRole.USER, content = "Bake at 180 degrees")) }
        runBlocking { chat.setMessageFlag(message, true) }

        rule.onNodeWithText("Starred messages").performClick()
        shows("starred/$message")
        rule.onNodeWithText("Bake at 180 degrees").performClick()
        shows("chat/$id")
        // Back from the chat returns to the starred page, where the unstar control for this
        // message is then waited for.
        rule.onNodeWithContentDescription("Back").performClick()

        shows("starred_unstar/$message")
        rule.onNodeWithTag("starred_unstar/$message").performClick()
        gone("starred/$message")
        // Besides the row leaving the page, the service's own starred list must no longer hold the
        // id.
        assertFalse(runBlocking { chat.getStarredMessages() }.any { it.id == message })
        rule.onNodeWithTag("starred_back").performClick()
        shows("conversations_search")
    }
}
