package unnamed

import kotlinx.serialization.json.JsonElement

/**
 * The API client's post as a function value, handed to the gateway (kind 0), the server client
 * (kind 1) and the delegation tool (kind 2).
 */
class ApiCallLambda(private val apiClient: ApiClient, private val kind: Byte) {
    fun invoke(url: String, body: String, headers: Map<String, String>): JsonElement =
        apiClient.postJson(url, body, headers)
}
