package com.garveno.baic2.core.model

/** An MCP server: an `mcp_servers` row with its headers decoded. */
data class McpServer(
    val id: Long = 0,
    val name: String,
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val enabled: Boolean = true,
    val createdAt: Long,
)
