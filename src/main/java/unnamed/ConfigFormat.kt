package unnamed

/** The format of the agent session's configuration. */
enum class ConfigFormat { JSON }

object ConfigFormats {
    @JvmField
    val DEFAULT: ConfigFormat = ConfigFormat.JSON
}
