package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.garveno.baic2.R

/**
 * The chat side's navigation: the conversation list (startRoute), a conversation
 * ("chat/{conversationId}") and the starred messages ("starred"); the dock hides on the last two.
 * The list shows its empty state; the starred page needs the conversation repository and is joined
 * by the chat issues.
 */
@Composable
fun ConversationNavHost(navController: NavHostController, startRoute: String) {
    NavHost(navController, startDestination = startRoute) {
        composable(startRoute) {
            Column(Modifier.fillMaxSize().padding(start = 16.dp, top = 72.dp, end = 16.dp)) {
                Text(stringResource(R.string.zone_chat), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(R.string.conversations_empty), style = MaterialTheme.typography.bodyMedium)
            }
        }
        // The conversation's chat screen (test tag "chat/<id>"), driven by a ChatController kept in
        // the route's back-stack entry; a new conversation (id 0) is made by its first message.
        composable("chat/{conversationId}") { entry ->
            val id = entry.arguments?.getString("conversationId")
            val services = ChatServices.of(LocalContext.current)
            val controller: ChatController = viewModel(factory = services.controllerFactory(id?.toLongOrNull() ?: 0L))
            ChatScreen(controller, services.questions, { navController.popBackStack() }, Modifier.testTag("chat/" + id))
        }
        composable("starred") { Box(Modifier.fillMaxSize()) }
    }
}
