/*
 * Lists the provider presets the wizard offers, each with a display name, base URL, default model
 * and the ProviderId that picks the protocol; OPENAI is the default.
 */
package unnamed

import com.garveno.baic2.core.model.ProviderId

/** The endpoints the agent wizard offers, with the name, base URL and model it fills in. */
enum class ProviderPreset(
    @JvmField val displayName: String,
    @JvmField val baseUrl: String,
    @JvmField val defaultModel: String,
    @JvmField val type: ProviderId,
) {
    OPENAI("OpenAI", "https://api.openai.com/v1", "gpt-4o-mini", ProviderId.OPENAI_COMPATIBLE),
    ANTHROPIC("Anthropic", "https://api.anthropic.com", "claude-sonnet-4-5", ProviderId.ANTHROPIC),
    GEMINI("Gemini", "https://generativelanguage.googleapis.com/v1beta", "gemini-2.5-flash", ProviderId.GEMINI),
    DEEPSEEK("DeepSeek", "https://api.deepseek.com", "deepseek-chat", ProviderId.OPENAI_COMPATIBLE),
    /**
     * Three presets share OPENAI_COMPATIBLE, so the type alone does not tell which preset was
     * picked.
     */
    CUSTOM("Custom (OpenAI-compatible)", "", "", ProviderId.OPENAI_COMPATIBLE),
    ;

    companion object {
        @JvmField val DEFAULT = OPENAI
    }
}
