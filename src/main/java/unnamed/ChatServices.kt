package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.garveno.baic2.core.data.db.Baic2Database
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * What the chat screen's controllers share, one set per application, from the app's component:
 * the database (ServiceFactory case 2) with the chat and run repositories, the questions ask_user
 * puts to the user, the tools the assistant may call (case 8), the HTTP client (case 10), the
 * screen capture (case 14) and the JSON codec.
 */
class ChatServices(
    @JvmField val context: Context,
    @JvmField val db: Baic2Database,
    @JvmField val tools: ToolRegistryImpl,
    @JvmField val httpClient: OkHttpClient,
    @JvmField val screenCapture: ScreenCapture,
    @JvmField val json: Json = Json { ignoreUnknownKeys = true; explicitNulls = false },
    @JvmField val questions: PendingRequests = PendingRequests.shared,
) {
    @JvmField val mapper = EntityMapper(JsonCodec(json))
    @JvmField val chat = ChatRepository(db, mapper)
    @JvmField val runs = RunRepository(db, mapper)

    /**
     * The chat view model (ModelComponent's third slot) for the conversation that its saved state's
     * "conversationId" (the chat route's argument) names: 0 or none is a new one, made by the first
     * message.
     */
    fun newController(savedState: SavedStateHandle): ChatController = ChatController(
        context, chat, runs, tools, httpClient, json,
        savedState.get<String>("conversationId")?.toLongOrNull() ?: 0L, screenCapture,
    )

    companion object {
        private var current: ChatServices? = null

        /** The services of the application's component, made on first use. */
        @JvmStatic
        @Synchronized
        fun of(context: Context): ChatServices {
            val app = context.applicationContext
            current?.let { if (it.context === app) return it }
            val component = (app as ComponentManager).component as AppComponent
            return ChatServices(
                app,
                component.database.get() as Baic2Database,
                component.toolRegistry.get() as ToolRegistryImpl,
                (component.httpClient.get() as HttpClient).okHttp,
                component.screenCapture.get() as ScreenCapture,
            ).also { current = it }
        }
    }
}
