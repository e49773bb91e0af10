package com.garveno.baic2.core.model

/**
 * Why a provider call failed: the HTTP status (null for a network failure), the server's message
 * and, when the server sent Retry-After, how many seconds it asked to wait.
 */
data class ProviderError(
    val kind: Kind,
    val message: String,
    val httpCode: Int? = null,
    val retryAfterSeconds: Long? = null,
) {
    enum class Kind { AUTH, RATE_LIMITED, BAD_REQUEST, SERVER, NETWORK }

    /** Rate limits, server errors and network failures may pass when tried again. */
    val retryable: Boolean get() = kind == Kind.RATE_LIMITED || kind == Kind.SERVER || kind == Kind.NETWORK
}
