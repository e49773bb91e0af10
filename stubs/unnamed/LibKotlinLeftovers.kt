// Adapters and stand-ins: the names that a few leftover Kotlin copies of Compose foundation
// internals use (CallbackDispatcher = the bring-into-view requester, ...), under their R8 names.
// The real libraries do the work where they expose it; the app never drives these copies, and each
// name here has exactly the members those copies call.
@file:Suppress("ClassName", "unused")

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.relocation.bringIntoView

// --- CallbackDispatcher (BringIntoViewRequesterImpl) ---------------------------------------------

/** The node a bring-into-view requester keeps for each modifier that uses it (the library's own is private). */
typealias iu = Modifier.Node

/** A node vector made from a typed array (k52 holds an Array<Any?>). */
fun k52(a: Array<out Any?>): k52 = k52(arrayOf<Any?>(*a))

/** MutableVector's content and size under the names CallbackDispatcher reads. */
val k52.e: Array<Any?> get() = a
val k52.g: Int get() = c

/** bringIntoView on a node: the real one, from compose ui. */
object vf5 {
    @JvmStatic suspend fun c(node: DelegatableNode, bounds: () -> Rect?) = node.bringIntoView(bounds)
}

/** Merged lambda; kind 7 gives back the rect it holds. */
class uc(@JvmField val a: Any?, @JvmField val kind: Byte) : () -> Rect? {
    override fun invoke(): Rect? = (a as mr2?)?.let { Rect(it.a, it.b, it.c, it.d) }
}
