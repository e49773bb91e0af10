package unnamed

import kotlinx.serialization.json.JsonElement

/** The component's entry for JSON posts to outside endpoints. */
class ApiGateway(private val apiCall: ApiCallLambda) {
    fun post(url: String, body: String, headers: Map<String, String> = emptyMap()): JsonElement =
        apiCall.invoke(url, body, headers)
}
