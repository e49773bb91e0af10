package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.room.RoomDatabase
import com.garveno.baic2.MainActivity
import com.garveno.baic2.R
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.Conversation
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The chat side's navigation: the conversations screen (startRoute), a conversation
 * ("chat/{conversationId}") and the starred messages ("starred"); the dock hides on the last two.
 */
@Composable
fun ConversationNavHost(navController: NavHostController, startRoute: String) {
    NavHost(navController, startDestination = startRoute) {
        composable(startRoute) { ConversationsScreen(navController) }
        // The conversation's chat screen (test tag "chat/<id>"), driven by a ChatController kept in
        // the route's back-stack entry; a new conversation (id 0) is made by its first message.
        composable("chat/{conversationId}") { entry ->
            val id = entry.arguments?.getString("conversationId")
            val controller = componentViewModel(ChatController::class.java)
            ChatScreen(controller, ChatServices.of(LocalContext.current).questions, { navController.popBackStack() }, { navController.navigate("starred") }, Modifier.testTag("chat/" + id))
        }
        composable("starred") { StarredScreen(navController) }
    }
}

/**
 * The view model [modelClass] of the current back-stack entry, made as Hilt's hiltViewModel makes
 * it: by MainActivity's view-model factory (ViewModelKeys: ViewModelFactory kind 1 for the
 * component's view models) with the entry's extras, so that its saved state holds the route's
 * arguments.
 */
@Composable
internal fun <T : ViewModel> componentViewModel(modelClass: Class<T>): T {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    val activity = LocalContext.current as MainActivity
    return viewModel(modelClass, owner, null, activity.getViewModelFactory(), (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras)
}

/**
 * Runs [block] in the controller's scope, where the chat route's database reads run too, and waits
 * for its result.
 */
private suspend fun <T> ChatController.inScope(block: suspend ChatController.() -> T): T = viewModelScope.async { block() }.await()

/**
 * The conversations screen: "new conversation" (route "chat/0"), the starred messages, a search
 * over the conversations (ChatController.searchConversations: a number is an id, other text is
 * matched in the titles), each result opening its chat or deleted in place, and the empty state
 * while there is no conversation (ConversationDao.count, read again on each change of the table).
 * It does not list all conversations through ChatRepository.observeConversations/getConversations:
 * their query (RoomQueryDispatcher case 2) reads a hidden column name and throws.
 */
@Composable
private fun ConversationsScreen(navController: NavHostController) {
    val services = ChatServices.of(LocalContext.current)
    val controller = componentViewModel(ChatController::class.java)
    // The count is read in the controller's scope, as the chat route's messages are.
    val count by remember(controller) {
        // Room's own tracker (the database's public field of that name only records the binding's copy).
        val room: RoomDatabase = services.db
        room.invalidationTracker.createFlow("conversations").map { controller.inScope { services.db.getConversationDao().count() } }
    }.collectAsState(null)
    var query by rememberSaveable { mutableStateOf("") }
    var results by remember { mutableStateOf(emptyList<Conversation>()) }
    LaunchedEffect(query) { results = controller.inScope { searchConversations(query) } }

    Column(Modifier.fillMaxSize().padding(start = 16.dp, top = 72.dp, end = 16.dp)) {
        Text(stringResource(R.string.zone_chat), style = MaterialTheme.typography.titleLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { navController.navigate("chat/0") }, Modifier.testTag("conversations_new")) { menuLabel(8)() }
            TextButton(onClick = { navController.navigate("starred") }, Modifier.testTag("conversations_starred")) {
                Text(stringResource(R.string.chat_menu_starred))
            }
        }
        // Shown until the count is read (the first frame comes before the database answers).
        if ((count ?: 0) == 0) {
            Text(stringResource(R.string.conversations_empty), style = MaterialTheme.typography.bodyMedium)
        }
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth().testTag("conversations_search"),
            placeholder = { Text(stringResource(R.string.chat_menu_search)) },
            singleLine = true,
        )
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            items(results, key = { it.id }) { conversation ->
                Row(
                    Modifier.fillMaxWidth().clickable { navController.navigate("chat/" + conversation.id) }
                        .padding(vertical = 8.dp).testTag("conversation/" + conversation.id),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        conversation.title.ifBlank { stringResource(R.string.conversations_untitled) },
                        Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    OutlinedButton(
                        onClick = {
                            controller.viewModelScope.launch {
                                controller.deleteConversation(conversation.id)
                                results = results.filter { it.id != conversation.id }
                            }
                        },
                        modifier = Modifier.testTag("conversation_delete/" + conversation.id),
                    ) { menuLabel(7)() }
                }
            }
        }
    }
}

/**
 * The starred messages page (route "starred"): every starred message, newest first; a tap opens
 * its conversation, the star button unstars it and drops it from the list.
 */
@Composable
private fun StarredScreen(navController: NavHostController) {
    val controller = componentViewModel(ChatController::class.java)
    var messages by remember { mutableStateOf(emptyList<ChatMessage>()) }
    LaunchedEffect(Unit) { messages = controller.inScope { starredMessages() } }

    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }, Modifier.testTag("starred_back")) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.starred_back))
            }
            Text(stringResource(R.string.chat_menu_starred), style = MaterialTheme.typography.titleLarge)
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp)) {
            items(messages, key = { DispatchFunction(7).apply(it)!! }) { message ->
                Row(
                    Modifier.fillMaxWidth().clickable { navController.navigate("chat/" + message.conversationId) }
                        .padding(vertical = 6.dp).testTag("starred/" + message.id),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(message.content, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge, maxLines = 4, overflow = TextOverflow.Ellipsis)
                    IconToggleButton(
                        checked = true,
                        onCheckedChange = {
                            controller.viewModelScope.launch {
                                controller.setStarred(message.id, false)
                                messages = messages.filter { it.id != message.id }
                            }
                        },
                        modifier = Modifier.testTag("starred_unstar/" + message.id),
                    ) { Icon(Icons.Filled.Star, stringResource(R.string.chat_menu_starred)) }
                }
            }
        }
    }
}
