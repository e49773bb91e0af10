// Adapter: kotlin.text's String helpers as static calls under the name the Java files use.
package unnamed

object StringUtils {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    /** split(*delimiters) of kotlin.text (AutomationAlarmScheduler splits "HH:mm"). */
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)
}

