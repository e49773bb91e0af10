// Adapters for ChatExportTask (the chat screen's export, capture, edit, send and diagnostics
// actions): the library classes it names under other names, each handing on to the real library.
package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** launch(scope, context, block) in R8's default-mask form (Coroutines.launch under this name). */
object CoroutineLaunch {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        Coroutines.launch(scope, context, block, mask)
}

/** viewModelScope. */
object ViewModelScopes {
    @JvmStatic
    fun of(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** [of], as UriOrListHandler calls it. */
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/** launch(scope, context, block) in R8's default-mask form, as UriOrListHandler calls it. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        Coroutines.launch(scope, context, block, mask)

    /** launch as ActionCoroutine's cases 0 and 4 type its job. */
    @JvmStatic
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): StandaloneJob =
        StandaloneJob(Coroutines.launch(scope, context, block, mask))

    /** runBlocking's undispatched start of its block (ActionCoroutine case 8, a stand-in: never run). */
    @JvmStatic
    fun launch(scope: Any?, dispatcher: CoroutineDispatcher, start: kotlinx.coroutines.CoroutineStart, block: BlockingCoroutine): Nothing =
        throw IllegalStateException(NOT_REBUILT)
}

/** An ActivityResultLauncher<Intent> (the MediaProjection permission request), handing on to the real one. */
class ResultLauncher(@JvmField val real: ActivityResultLauncher<Intent>) : ActivityResultLauncher<Intent>() {
    override val contract: ActivityResultContract<Intent, *> get() = real.contract

    override fun launch(input: Intent, options: ActivityOptionsCompat?) = real.launch(input, options)

    override fun unregister() = real.unregister()
}

/** A sink of the chat screen under the name MicClickJob gives it (EventSink). */
interface InputHolder : EventSink

/** The clipboard the developer page hands to its diagnostics action (Compose's ClipboardManager). */
interface SettingsState

/**
 * Compose's ClipboardManager under the name ChatExportTask casts it to; outside a composition
 * (where the Compose one is not handed out) it writes the text to the system clipboard as Compose's
 * own does.
 */
class PlatformClipboard private constructor(private val write: (androidx.compose.ui.text.AnnotatedString) -> Unit) : SettingsState {
    constructor(real: androidx.compose.ui.platform.ClipboardManager) : this({ real.setText(it) })

    constructor(context: android.content.Context) : this({
        val manager = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        manager.setPrimaryClip(android.content.ClipData.newPlainText("plain text", it.text))
    })

    fun setText(text: ClipText) = write(text.real)
}

/** Compose's AnnotatedString of a plain text. */
class ClipText(text: String) {
    @JvmField val real = androidx.compose.ui.text.AnnotatedString(text)
}

/**
 * ChatExportTask case 0's dialog host: shows [content] with [options] under [tag] at [anchor]. Its
 * library class is not named by the first commit; the screen that builds case 0 is still out.
 */
interface DialogHost {
    fun show(content: AnimationJob, options: DialogOptions, tag: String, anchor: DialogAnchor)
}

/** The options handed to DialogHost.show (case 0). */
interface DialogOptions

/** The anchor handed to DialogHost.show (case 0). */
interface DialogAnchor
