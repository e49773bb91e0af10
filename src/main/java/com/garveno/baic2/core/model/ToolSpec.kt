package com.garveno.baic2.core.model

/**
 * What the model is told about a tool, and how the run loop treats it. [safeInAutoMode] is the
 * sixth value every tool gives (true for the read-only queries, false for tools that change the
 * device or wait for the user); [enabledByDefault] decides whether a mode offers the tool.
 */
data class ToolSpec(
    val name: String,
    val description: String,
    val inputSchemaJson: String,
    val readOnly: Boolean = false,
    val dangerLevel: DangerLevel = DangerLevel.LOW,
    val safeInAutoMode: Boolean = false,
    val requiresConfirmation: Boolean = false,
    val isMcp: Boolean = false,
    val untrustedOutput: Boolean = false,
    val longRunning: Boolean = false,
    val enabledByDefault: Boolean = true,
) {
    /** The Java form of the defaults: a set bit of [mask] (64, 128, 256) takes that default. */
    constructor(
        name: String,
        description: String,
        inputSchemaJson: String,
        readOnly: Boolean,
        dangerLevel: DangerLevel,
        safeInAutoMode: Boolean,
        requiresConfirmation: Boolean,
        isMcp: Boolean,
        untrustedOutput: Boolean,
        mask: Int,
        marker: Any?,
    ) : this(
        name,
        description,
        inputSchemaJson,
        readOnly,
        dangerLevel,
        safeInAutoMode,
        mask and 64 == 0 && requiresConfirmation,
        mask and 128 == 0 && isMcp,
        mask and 256 == 0 && untrustedOutput,
    )

    val parametersJson: String get() = inputSchemaJson
}
