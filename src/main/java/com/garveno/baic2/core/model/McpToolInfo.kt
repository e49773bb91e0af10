package com.garveno.baic2.core.model

/** A tool an MCP server lists (tools/list): its name, description, input schema and read-only hint. */
data class McpToolInfo(
    val name: String,
    val description: String,
    val inputSchemaJson: String,
    val readOnly: Boolean,
)
