package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garveno.baic2.R
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.ToolCall

/**
 * The chat screen of one conversation: its stored messages, the reply while it streams (the
 * draft), the run's error, the tool call waiting for the user's yes or no, the question ask_user
 * puts to the user, and the input with its send button. Typing while a confirmation waits denies
 * the pending call (PermissionListBuilder case 3: typing cancels the pending confirmation).
 */
@Composable
fun ChatScreen(controller: ChatController, questions: PendingRequests, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val state by controller.uiState.collectAsState()
    val open by questions.pending.collectAsState()
    var input by rememberSaveable { mutableStateOf("") }
    val list = rememberLazyListState()
    val rows = state.messages.size + (if (state.isGenerating && state.draft.text.isNotEmpty()) 1 else 0)
    // Auto-scroll to the newest row.
    LaunchedEffect(rows) { if (rows > 0) list.scrollToItem(rows - 1) }

    Column(modifier.fillMaxSize().systemBarsPadding()) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.chat_back)) }
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp), state = list) {
            items(state.messages, key = { it.id }) { message -> MessageItem(message) }
            if (state.isGenerating && state.draft.text.isNotEmpty()) {
                item(key = "streaming") {
                    Text(
                        state.draft.text,
                        Modifier.testTag("chat_draft").padding(vertical = 6.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
        state.error?.let { error ->
            Text(
                error.message,
                Modifier.testTag("chat_error").padding(horizontal = 12.dp),
                color = MaterialTheme.colorScheme.error,
            )
        }
        state.confirmation?.let { call -> ConfirmCard(call, controller::confirmTool) }
        open.firstOrNull()?.let { question -> QuestionCard(question, questions) }
        Row(
            Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            OutlinedTextField(
                value = input,
                onValueChange = { text ->
                    if (controller.confirmationRequest.value != null) controller.confirmTool(false)
                    input = text
                },
                modifier = Modifier.weight(1f).testTag("chat_input"),
                placeholder = { Text(stringResource(R.string.chat_input_hint)) },
            )
            Button(
                onClick = {
                    controller.send(input)
                    input = ""
                },
                modifier = Modifier.testTag("chat_send"),
                enabled = input.isNotBlank() && !state.isGenerating,
            ) { Text(stringResource(R.string.chat_send)) }
        }
    }
}

/** One stored message: the user's text, the assistant's reply with its tool calls, or a tool result. */
@Composable
private fun MessageItem(message: ChatMessage) {
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        when (message.role) {
            ChatRole.USER -> Text(message.content, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.primary)
            ChatRole.TOOL -> Text(
                (message.toolName ?: "") + ": " + message.content,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            else -> {
                if (message.content.isNotEmpty()) Text(message.content, style = MaterialTheme.typography.bodyLarge)
                for (call in message.toolCalls) {
                    Text(call.name + " · " + (call.status?.name?.lowercase() ?: ""), style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

/** The tool call waiting for the user's yes or no. */
@Composable
private fun ConfirmCard(call: ToolCall, onAnswer: (Boolean) -> Unit) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp).testTag("chat_confirm")) {
        Column(Modifier.padding(12.dp)) {
            Text(stringResource(R.string.chat_confirm_title), style = MaterialTheme.typography.titleMedium)
            Text(call.name + " " + call.argumentsJson, style = MaterialTheme.typography.bodySmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = { onAnswer(false) }) { Text(stringResource(R.string.chat_confirm_reject)) }
                Button(onClick = { onAnswer(true) }) { Text(stringResource(R.string.chat_confirm_allow)) }
            }
        }
    }
}

/** ask_user's question: its quick choices, each a button, and a field for a typed answer. */
@Composable
private fun QuestionCard(question: UserQuestion, questions: PendingRequests) {
    var answer by remember(question.id) { mutableStateOf("") }
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp).testTag("chat_question")) {
        Column(Modifier.padding(12.dp)) {
            Text(stringResource(R.string.chat_question_title), style = MaterialTheme.typography.titleMedium)
            Text(question.question, style = MaterialTheme.typography.bodyLarge)
            if (question.options.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                for (option in question.options) {
                    OutlinedButton(
                        onClick = { questions.answer(question.id, option) },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                    ) { Text(option) }
                }
            }
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = answer,
                onValueChange = { answer = it },
                modifier = Modifier.fillMaxWidth().testTag("chat_question_answer"),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { questions.answer(question.id, null) }) { Text(stringResource(R.string.chat_question_skip)) }
                Button(onClick = { questions.answer(question.id, answer) }, enabled = answer.isNotBlank()) {
                    Text(stringResource(R.string.chat_question_send))
                }
            }
        }
    }
}
