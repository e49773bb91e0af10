package unnamed

/** An error the wizard shows. */
data class UiError(val message: String)
