package com.garveno.baic2.core.model

/**
 * The tuning the wizard fills in for a known model (this project's choice: the default models of
 * the wizard's presets; the first commit names only the lookup).
 */
object ModelCatalog {
    private val entries = mapOf(
        ProviderId.OPENAI_COMPATIBLE to listOf(
            ModelEntry("gpt-4o-mini", 0.7, 16384, false),
            ModelEntry("deepseek-chat", 0.7, 8192, false),
        ),
        ProviderId.ANTHROPIC to listOf(ModelEntry("claude-sonnet-4-5", 1.0, 64000, true)),
        ProviderId.GEMINI to listOf(ModelEntry("gemini-2.5-flash", 1.0, 65536, true)),
    )

    /** The catalog's entry for [model] of [provider], or null when it has none. */
    fun entryFor(provider: ProviderId, model: String): ModelEntry? = entries[provider]?.firstOrNull { it.id == model }
}
