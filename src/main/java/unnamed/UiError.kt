package unnamed

/** An error the wizard shows: a known key (the subclasses below) or the provider's message. */
open class UiError(@JvmField val message: String) {
    override fun equals(other: Any?): Boolean = other is UiError && other.javaClass == javaClass && other.message == message

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "UiError(message=$message)"
}

/** Next on the provider page with a blank agent name (ActionLambda kind 3). */
class MissingProviderError private constructor() : UiError("missing_provider") {
    companion object { @JvmField val INSTANCE = MissingProviderError() }
}

/** Next on the provider page with no key, when no stored key can stand in (ActionLambda kind 3). */
class MissingApiKeyError private constructor() : UiError("missing_api_key") {
    companion object { @JvmField val INSTANCE = MissingApiKeyError() }
}

/** Next or save with a blank base URL (ActionLambda kind 3). */
class MissingEndpointError private constructor() : UiError("missing_endpoint") {
    companion object { @JvmField val INSTANCE = MissingEndpointError() }
}

/** The agent could not be stored (SuspendBlock case 0). */
class SaveError private constructor() : UiError("save_failed") {
    companion object { @JvmField val INSTANCE = SaveError() }
}
