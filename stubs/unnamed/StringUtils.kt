// Adapter: kotlin.text's String helpers as static calls under the name the Java files use.
package unnamed

object StringUtils {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}

