package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.ActionMode
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.os.BundleCompat
import java.util.concurrent.CopyOnWriteArrayList

// Stand-ins for the targets of CallbackRunnable's disposers (R8-merged copies of activity-result,
// dialog, popup, text-toolbar and other library internals) that nothing in the app creates: only
// the members the disposers read, over the real Android and Compose types where they fit; what a
// body would do that no file tells is left abstract.

/** activity's ActivityResultRegistry, with the maps that unregistering a launcher clears. */
class ResultRegistry {
    @JvmField val pendingResults = Bundle()
    @JvmField val parsedResults = LinkedHashMap<String, Any?>()
    @JvmField val launchedKeys = ArrayList<String>()
    @JvmField val keyToCode = LinkedHashMap<String, Int>()
    @JvmField val codeToKey = LinkedHashMap<Int, String>()
    @JvmField val keyToCallback = LinkedHashMap<String, Any>()
    @JvmField val keyToContainer = LinkedHashMap<String, Any>()
}

/** A launcher registered under a key with its registry, and the holder that unregisters it. */
class RegisteredLauncher(@JvmField val registry: ResultRegistry, @JvmField val key: String)

class LauncherHolder {
    @JvmField var launcher: RegisteredLauncher? = null
}

/** activity's ActivityResult, as a pending result is kept. */
abstract class ResultData : Parcelable

object ParcelableCompat {
    /** The typed lookup of a pending result (SDK 34 and later), by core's BundleCompat. */
    @JvmStatic fun getResult(key: String, bundle: Bundle): ResultData? = BundleCompat.getParcelable(bundle, key, ResultData::class.java)
}

/** A Compose dialog (and material3's sheet dialog): the real Dialog with the ComposeView it shows. */
open class ComposeDialog(context: Context, @JvmField val layout: AbstractComposeView) : Dialog(context)

class SheetDialog(context: Context, layout: AbstractComposeView) : ComposeDialog(context, layout)

/** A Compose popup: the real AbstractComposeView, added to its window manager. */
abstract class PopupLayout(context: Context, @JvmField val windowManager: WindowManager) : AbstractComposeView(context)

/** The text toolbar: its floating action mode and the state of its menu. */
class TextToolbar(@JvmField val menuState: ToolbarMenuState) {
    @JvmField var actionMode: ActionMode? = null
}

abstract class ToolbarMenuState {
    @JvmField var pendingAction: ToolbarAction? = null
    abstract fun reset()
}

interface ToolbarAction {
    fun cancel()
}

/** Owners of a list of cancellable tasks, cancelled together. */
class TaskGroup {
    @JvmField val tasks = CopyOnWriteArrayList<Cancellable>()
}

class TaskList {
    @JvmField val tasks = CopyOnWriteArrayList<Cancellable>()
}

/** A lazily made resource that is closed when its holder goes. */
class ClosableResourceHolder(@JvmField val resource: kotlin.Lazy<ClosableResource?>)

interface ClosableResource {
    fun close()
}

class JobOwner {
    @JvmField var job: CancellableJob? = null
}

interface CancellableJob {
    fun cancel(cause: java.util.concurrent.CancellationException?)
}

interface ReleasableState {
    fun release()
}

class NodeHolder {
    @JvmField var current: Any? = null
}

class ActiveHolder {
    @JvmField var active: ActiveFlag? = null
}

class ActiveFlag {
    @JvmField var enabled = false
}

/** A listener node in its owner's list, linked to the node it attached. */
abstract class ListenerNode(@JvmField val owner: Owner) {
    @JvmField var disposed = false
    @JvmField var count = 0
    @JvmField var linked: ListenerNode? = null
    abstract fun detach()

    class Owner {
        @JvmField val nodes = ArrayList<ListenerNode>()
    }
}

/** A visibility animation: stopped, then shown as not visible. */
abstract class VisibilityState(@JvmField val visible: MutableState<Boolean>) {
    abstract fun stop()
}

/** Every other kind: a scope cancelled with no cause. */
interface CancelScope

abstract class ScopeJob : CancelScope {
    abstract fun cancelWith(cause: Throwable?)
}
