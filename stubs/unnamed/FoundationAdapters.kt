// Adapters: real library classes (kotlin strings, Compose animation and foundation,
// activity's back callback, navigation's NavType) under the names or shapes that the first
// commit's renamed copies of Compose foundation, material3, animation, navigation, activity and
// lifecycle use; each hands on to the
// real library.
@file:Suppress("ClassName", "unused")

package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** kotlin.text: a string template of three parts. */
object StringUtil {
    /** A string resource read in its own replace group (LambdaWrapper kind 3). */
    @JvmStatic fun groupedStringResource(composer: ComposerAdapter, key: Int, id: Int, same: ComposerAdapter, isNode: Boolean): String =
        StringBuilderUtil.resolve(composer, key, id, same, isNode)

    @JvmStatic fun concat(a: String?, b: String?, c: String?): String = a + b + c
}

/** kotlin.collections: joinToString(separator, prefix, ...) in R8's default-mask form. */
object ListFormatter {
    @JvmStatic fun join(items: List<*>, separator: String?, prefix: String?, mask: Int): String =
        CollectionJoining.joinToString(items, separator, prefix, null, null, mask)
}

/** Compose animation's FiniteAnimationSpec (a Fade's animationSpec). */
interface AnimSpec : FiniteAnimationSpec<Float>

/** Compose foundation's PaddingValues(start, top, end, bottom) in dp. */
class DpPaddingValues(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/**
 * activity's OnBackPressedCallback; onBack is handleOnBackPressed under the name BackHandler's
 * callback overrides. enabled, cancellables and enabledChangedCallback are its private fields as the
 * dispatcher's copy reads them.
 */
abstract class BackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    @JvmField var enabled: Boolean = enabled
    @JvmField val cancellables: MutableList<Any?> = java.util.concurrent.CopyOnWriteArrayList()
    @JvmField var enabledChangedCallback: Any? = null

    abstract fun onBack()

    override fun handleOnBackPressed() = onBack()
}

/** navigation's NavType: an argument's type. */
abstract class TypeModel(nullableAllowed: Boolean) : androidx.navigation.NavType<Any?>(nullableAllowed)

/** A border's Brush (the real Brush can't be extended outside its library). */
class StrokeBrush(@JvmField val brush: androidx.compose.ui.graphics.Brush)

// --- appcompat, emoji2 -------------------------------------------------------------------------

/** customview's AbsSavedState (SearchView.SavedState extends it). */
abstract class k : androidx.customview.view.AbsSavedState {
    constructor(parcel: android.os.Parcel, loader: ClassLoader?) : super(parcel, loader)
    constructor(superState: android.os.Parcelable) : super(superState)
}

/** The Parcelable creator of SearchView's saved state (kind 1). */
class SearchSavedStateCreator(@JvmField val kind: Byte) : android.os.Parcelable.ClassLoaderCreator<SearchSavedState> {
    override fun createFromParcel(source: android.os.Parcel, loader: ClassLoader?) = SearchSavedState(source, loader)
    override fun createFromParcel(source: android.os.Parcel) = SearchSavedState(source, null)
    override fun newArray(size: Int): Array<SearchSavedState?> = arrayOfNulls(size)
}

/** The EditText that an emoji input connection edits. */
abstract class InputTextView(context: android.content.Context) : android.widget.EditText(context)

/** emoji2's EmojiCompat: isConfigured and get. */
object InputCompat {
    @JvmStatic fun isConfigured(): Boolean = androidx.emoji2.text.EmojiCompat.isConfigured()
    @JvmStatic fun get(): androidx.emoji2.text.EmojiCompat = androidx.emoji2.text.EmojiCompat.get()
}

/** emoji2's EmojiCompat.handleDeleteSurroundingText. */
object DeleteHelper {
    @JvmStatic
    fun handleDelete(connection: android.view.inputmethod.InputConnection, editable: android.text.Editable?, before: Int, after: Int, inCodePoints: Boolean): Boolean =
        editable != null && androidx.emoji2.text.EmojiCompat.handleDeleteSurroundingText(connection, editable, before, after, inCodePoints)
}

// --- compose runtime ------------------------------------------------------------------------------

/** Compose's DerivedState. */
class DerivedValue(real: androidx.compose.runtime.State<Any?>) : androidx.compose.runtime.State<Any?> by real

/** derivedStateOf. */
object DerivedValues {
    @JvmStatic fun create(calculation: Function0<Any?>): DerivedValue = DerivedValue(androidx.compose.runtime.derivedStateOf(calculation))
}

// --- compose ui ---------------------------------------------------------------------------------

/** Compose's Modifier under the name the material3 restart lambdas give it. */
interface Modifier : androidx.compose.ui.Modifier {
    /** then with a project modifier element (LambdaWrapper kind 0's prefetch element), which adds no real node. */
    fun then(element: ModifierNodeElement): Modifier = this
}

/** Compose's Shape under the name the material3 restart lambdas give it. */
interface Shape : androidx.compose.ui.graphics.Shape

// --- lifecycle, navigation ----------------------------------------------------------------------------

/** lifecycle's ViewModel; d is onCleared under its R8 name. */
abstract class ViewModelAdapter : androidx.lifecycle.ViewModel() {
    open fun d() {}

    override fun onCleared() = d()
}

/** Compose's TextStyle. */
class StyleSpec(@JvmField val style: androidx.compose.ui.text.TextStyle)

/** resolveDefaults(style, layoutDirection). */
object Lookup {
    @JvmStatic fun resolve(spec: StyleSpec, direction: androidx.compose.ui.unit.LayoutDirection): StyleSpec =
        StyleSpec(androidx.compose.ui.text.resolveDefaults(spec.style, direction))
}

/** activity's Api33Impl: (un)registers an OnBackInvokedCallback at the default priority. */
object DispatcherCompat {
    @JvmStatic fun register(dispatcher: android.window.OnBackInvokedDispatcher, callback: android.window.OnBackInvokedCallback) =
        dispatcher.registerOnBackInvokedCallback(android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)

    @JvmStatic fun unregister(dispatcher: android.window.OnBackInvokedDispatcher, callback: android.window.OnBackInvokedCallback) =
        dispatcher.unregisterOnBackInvokedCallback(callback)
}

/** kotlin's ArrayDeque of the dispatcher's callbacks. */
class ArrayDequeList(private val real: ArrayDeque<Any?> = ArrayDeque()) : MutableList<Any?> by real

/** kotlinx's Mutex as the press-gesture scope signals with it: d = isLocked, b = unlock, g = lock. */
class MutexAdapter(private val real: kotlinx.coroutines.sync.Mutex = kotlinx.coroutines.sync.Mutex()) : kotlinx.coroutines.sync.Mutex by real {
    fun d(): Boolean = real.isLocked

    fun b(owner: Any?) = real.unlock(owner)

    suspend fun g() = real.lock(null)
}
