package com.garveno.baic2.core.model

/** What the model is told about a tool, and how the run loop treats it. */
data class ToolSpec(
    val name: String,
    val description: String,
    val inputSchemaJson: String,
    val readOnly: Boolean = false,
    val dangerLevel: DangerLevel = DangerLevel.LOW,
    val enabledByDefault: Boolean = true,
    val requiresConfirmation: Boolean = false,
    val isMcp: Boolean = false,
    val untrustedOutput: Boolean = false,
    val longRunning: Boolean = false,
) {
    /** The Java form of the defaults: a set bit of [mask] (64, 128, 256) takes that default. */
    constructor(
        name: String,
        description: String,
        inputSchemaJson: String,
        readOnly: Boolean,
        dangerLevel: DangerLevel,
        enabledByDefault: Boolean,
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
        enabledByDefault,
        mask and 64 == 0 && requiresConfirmation,
        mask and 128 == 0 && isMcp,
        mask and 256 == 0 && untrustedOutput,
    )

    val parametersJson: String get() = inputSchemaJson
}
