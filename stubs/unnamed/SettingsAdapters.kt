// Adapters: the renamed kotlin and Compose names that the Settings, skills and MCP files use,
// handing on to the real libraries (GUIDE.md, "Joining a missing name", step 2).
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

package unnamed

import java.io.BufferedReader
import java.io.Closeable

/** kotlin's NoWhenBranchMatchedException thrown where a when over an enum matched nothing. */
object Branches {
    @JvmStatic fun noMatch(): Unit = throw NoWhenBranchMatchedException()
}

/** kotlin.io's readText of a reader. */
object ReaderText {
    @JvmStatic fun readAll(reader: BufferedReader): String = reader.readText()
}

/** kotlin.io.closeFinally for a Closeable. */
object CloseableSupport {
    @JvmStatic fun closeFinally(resource: Closeable?, cause: Throwable?) = ResourceClosing.closeFinally(resource, cause)
}

/**
 * The Composer under the name the Settings cards and rows cast it to (a ComposerImpl and a u21
 * too: u21.wrap makes this class).
 */
open class Composer(real: androidx.compose.runtime.Composer) : ComposerImpl(real) {
    fun startReplaceableGroup(key: Int) = Z(key)

    /** end: of the current node (true) or replace group (false). */
    fun endGroup(isNode: Boolean) = p(isNode)
}
