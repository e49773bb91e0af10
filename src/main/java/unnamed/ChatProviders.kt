package unnamed

import com.garveno.baic2.core.model.ChatProvider
import com.garveno.baic2.core.model.ProviderConfig
import com.garveno.baic2.core.model.ProviderError
import com.garveno.baic2.core.model.ProviderId
import com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder
import com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder
import com.garveno.baic2.core.network.provider.openai.OpenAiProvider
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * The provider of each kind of endpoint, over one HTTP client and JSON codec (the wizard's
 * `providers`), as the wizard calls it: its model list.
 */
class ChatProviders(@JvmField val httpClient: OkHttpClient, @JvmField val json: Json) {
    fun providerFor(type: ProviderId): ModelSource {
        val provider: ChatProvider = when (type) {
            ProviderId.OPENAI_COMPATIBLE -> OpenAiProvider(httpClient, json)
            ProviderId.ANTHROPIC -> AnthropicRequestBuilder(httpClient, JsonCodec(json))
            ProviderId.GEMINI -> GeminiRequestBuilder(httpClient, JsonCodec(json))
        }
        // ChatProvider is Java, so Kotlin reads its listModels as returning Any?.
        @Suppress("UNCHECKED_CAST")
        return ModelSource { config -> provider.listModels(config) as List<String> }
    }
}

fun interface ModelSource {
    suspend fun listModels(config: ProviderConfig): List<String>
}

/** A provider call that failed with [error] (ModelRefreshCoroutine shows its message). */
class ProviderException(@JvmField val error: ProviderError) : Exception(error.message)
