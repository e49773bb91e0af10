package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigLoader(private val context: Context) {

    /**
     * Always the default format; callers cannot choose another.
     */
    private val format: ConfigFormat = ConfigFormats.DEFAULT

    // Runs off the main thread and hands back the block's result.
    suspend fun loadConfig(): Result<Unit> = withContext(Dispatchers.IO) { runCatching { } }

    /** loadConfig as its decompiled continuation (ResultWrapperContinuation2) calls it from Java: the result of a run. */
    fun loadConfig(continuation: ContinuationBase): Any? = kotlinx.coroutines.runBlocking { loadConfig() }
}
