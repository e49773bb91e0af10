package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.data.db.Baic2DatabaseBuilder
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * What the chat screen's controllers share, one set per application: the database with the chat
 * and run repositories, the questions ask_user puts to the user, the tools the assistant may call,
 * the HTTP client and the JSON codec. Under the app's component the database and the tool registry
 * are its bindings (ServiceFactory cases 2 and 8); without it (a host that provides none), the
 * database is built here and the registry holds the tools that need nothing else: ask_user (over
 * [questions]), get_time, compute and set_volume.
 */
class ChatServices(
    @JvmField val context: Context,
    @JvmField val db: Baic2Database,
    @JvmField val json: Json = Json { ignoreUnknownKeys = true; explicitNulls = false },
    @JvmField val questions: PendingRequests = PendingRequests.shared,
    @JvmField val httpClient: OkHttpClient = OkHttpClient(),
    @JvmField val tools: ToolRegistryImpl =
        ToolRegistryImpl(linkedSetOf(AskUserTool(questions), GetTimeTool(), ComputeTool(), VolumeTool())),
) {
    @JvmField val mapper = EntityMapper(JsonCodec(json))
    @JvmField val chat = ChatRepository(db, mapper)
    @JvmField val runs = RunRepository(db, mapper)

    /** A controller for the conversation [conversationId] (0: a new one, made by the first message). */
    fun newController(conversationId: Long): ChatController =
        ChatController(context, chat, runs, tools, httpClient, json, conversationId)

    /** Makes the chat route's controller in its back-stack entry's view-model store. */
    fun controllerFactory(conversationId: Long): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = newController(conversationId) as T
    }

    companion object {
        private var current: ChatServices? = null

        /** The application's services, made on first use. */
        @JvmStatic
        @Synchronized
        fun of(context: Context): ChatServices {
            val app = context.applicationContext
            current?.let { if (it.context === app) return it }
            val component = (app as? ComponentManager)?.component as? AppComponent
            val services = if (component != null) {
                ChatServices(app, component.database.get() as Baic2Database, tools = component.toolRegistry.get() as ToolRegistryImpl)
            } else {
                ChatServices(app, Baic2DatabaseBuilder.build(app))
            }
            return services.also { current = it }
        }
    }
}
