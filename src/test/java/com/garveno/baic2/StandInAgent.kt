package com.garveno.baic2

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.AppMode
import kotlinx.coroutines.runBlocking
import standin.LlmServer
import unnamed.AgentRecord
import unnamed.AppComponent
import unnamed.ChatRepository
import unnamed.ChatServices
import unnamed.ComponentManager
import unnamed.EntityMapper

/** Makes the stand-in LLM [server] the default agent (OpenAI-compatible, model "stand-in"); returns its id. */
fun Baic2Database.addStandInAgent(server: LlmServer, systemPrompt: String = ""): Long = runBlocking {
    getAgentDao().insert(
        AgentRecord(
            name = "Stand-in", provider = "OPENAI_COMPATIBLE", baseUrl = server.baseUrl + "/v1", model = "stand-in",
            temperature = 0.7, reasoning = false, systemPrompt = systemPrompt, encryptedApiKey = "test-key",
            isDefault = true, createdAt = System.currentTimeMillis(),
        ),
    )
}

/** The results of the tool calls of a reply (MAX mode) to [text], run by the app's own chat controller. */
fun replyToolResults(app: Application, text: String): List<String?> {
    val component = (app as ComponentManager).component as AppComponent
    val controller = ChatServices.of(app).newController(SavedStateHandle(mapOf("conversationId" to "0")))
    controller.mode = AppMode.MAX
    runBlocking { controller.sendMessage(text) }
    return runBlocking {
        ChatRepository(component.database.get() as Baic2Database, component.entityMapper.get() as EntityMapper).getMessages(controller.conversationId)
    }.flatMap { it.toolCalls }.map { it.result }
}
