// Names of the Tasks and agents label lambdas (LabelComposables): the run-now icon (`PlayArrowIcon`), and
// stand-ins for the Compose ui internals of its layout-node setter kinds (25-28), which the app
// never drives (the real Compose sets its own nodes): the node and locals types, the composition
// locals that kind 26 reads (`PlatformLocals`: h density, n layout direction, t view configuration, each a
// `CompositionLocalAdapter` over the real local), the owner and the modifier chain. `AgentUi` stands in for the
// composables of `Placeholder` (still out) under the name these lambdas call them by.
@file:Suppress("ClassName", "unused", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

/** The run-now icon. */
object PlayArrowIcon {
    @JvmStatic
    fun a(): ImageVectorAdapter = ImageVectorAdapter(Icons.Filled.PlayArrow)
}

/** A composition local under its R8 name (uh5.a reads it from a locals map). */
class CompositionLocalAdapter(@JvmField val real: CompositionLocal<*>)

object PlatformLocals {
    @JvmField val h = CompositionLocalAdapter(LocalDensity)
    @JvmField val n = CompositionLocalAdapter(LocalLayoutDirection)
    @JvmField val t = CompositionLocalAdapter(LocalViewConfiguration)
}

/** A layout node, its composition locals, density, layout direction, view configuration, owner. */
interface ComposeUiNodeAdapter {
    companion object {
        /** ComposeUiNode's companion (its node factory and setters). */
        @JvmField val c_2: Any = AuroraCalls.UI_NODE
    }
}
interface LayoutNodeLocals
interface ViewConfigurationAdapter
interface LayoutNodeOwner
interface p9 {
    fun invalidate()
}

/** A delegating modifier node. */
interface DelegatingNodeMarker

/** The modifier chain: f = its head. */
open class NodeChainAdapter {
    @JvmField var f: ModifierNodeR8? = null
}

/** Placeholder's composables under the name the label lambdas call them by. */
object AgentUi {
    /** The skeleton card (Placeholder.showListSpacer), as LabelComposables' restart block runs it. */
    @JvmStatic
    fun content(changed: Int, composer: ComposerAdapter): Unit =
        throw IllegalStateException("Placeholder (the skeleton card) is not in the build")
}
