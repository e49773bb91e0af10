/*
 * Renders ChatMenuItemAction labels under Robolectric with a Compose test rule. Each label is made
 * from a kind byte and cast to a composable lambda. It is then either passed as a
 * DropdownMenuItem's text or called directly, as the screens use it. The tests find the resulting
 * nodes by text or by content description and click through one menu item.
 */
package unnamed

import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The chat and library menu labels (ChatMenuItemAction), handed to material3 as the content
 * lambdas of menu items, the way the screens use them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMenuItemActionTest {
    @get:Rule
    val rule = createComposeRule()

    @Suppress("UNCHECKED_CAST")
    private fun label(kind: Int) = ChatMenuItemAction(kind.toByte()) as (@Composable () -> Unit)

    @Test
    fun messageMenuShowsItsFourActionsAndEachItemClicks() {
        val clicked = mutableStateOf("")
        rule.setContent {
            MaterialTheme {
                Column {
                    // Kinds 24 to 27 are paired here with the labels checked below: Copy, Read
                    // aloud, Edit and Delete.
                    for ((kind, name) in listOf(24 to "copy", 25 to "speak", 26 to "edit", 27 to "delete")) {
                        // The label only supplies the text, while the click handler belongs to the
                        // menu item around it.
                        DropdownMenuItem(text = label(kind), onClick = { clicked.value = name })
                    }
                }
            }
        }
        for (text in listOf("Copy", "Read aloud", "Edit", "Delete")) {
            rule.onNodeWithText(text).assertExists()
        }
        // Clicking the label's text reaches the item's onClick, which records "edit".
        rule.onNodeWithText("Edit").performClick()
        assertEquals("edit", clicked.value)
    }

    @Test
    fun libraryRowsShowIconsWithDescriptionsAndTheEmptyAgentsText() {
        rule.setContent {
            MaterialTheme(colorScheme = lightColorScheme()) {
                Column {
                    // Together these five kinds render the nodes checked below: two icon
                    // descriptions, a Back description, the "Search notes" text and the
                    // empty-agents text.
                    label(15)()
                    label(12)()
                    label(28)()
                    label(17)()
                    label(99)()
                }
            }
        }
        rule.onNodeWithContentDescription("Edit note").assertExists()
        rule.onNodeWithContentDescription("Delete").assertExists()
        rule.onNodeWithContentDescription("Back").assertExists()
        rule.onNodeWithText("Search notes").assertExists()
        rule.onNodeWithText("No agents yet").assertExists()
        // "Delete" appears only as a content description, so no node has it as text.
        rule.onAllNodesWithText("Delete").assertCountEquals(0)
    }
}
