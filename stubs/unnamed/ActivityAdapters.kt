// Adapters: androidx.activity, androidx.lifecycle (view models, creation extras, view-tree
// owners), Compose's mutableStateOf and composable lambda, and the edge-to-edge styling of the
// system bars, under the names MainActivity and its Hilt-style helpers use (StoreOwner =
// ComponentActivity, ContextAwareHelper, CreationExtras/SavedExtras/ExtrasBundle, ActivityKt,
// ViewModelInstance, ViewModelProviderFactory, ViewModelProviderAdapter = ViewModelProvider, ViewModelStoreRef/gv3/KClassWrapper/ReflectionAdapter/
// GeneratedComponentManager/ActivityRetainedComponent = the same under the R8 names of RetainedComponentHolder, ViewTreeViewModelStores,
// ViewTreeSavedStates, StateFactory, ColorResolver, ScreenDefaults,
// SystemBarStyle and SystemBarColor (its auto), oq4 and InsetsControllerImpl20/InsetsControllerImpl30/InsetsControllerImpl35 = WindowInsetsControllerCompat,
// LayoutParamsCompat, SystemBarStylerApi29/30 = EdgeToEdgeApi29/30). Each hands on
// to the real library.
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.background
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import java.util.concurrent.CopyOnWriteArraySet

// ---- activity ------------------------------------------------------------------------------

/**
 * ComponentActivity as the Hilt-style activity extends it: the context-available helper as a
 * field, the default view-model factory as a lazy of the project's factory type, the default
 * creation extras (as SavedExtras) and the factory hook that the activity overrides.
 */
abstract class StoreOwner : ComponentActivity() {
    @JvmField val contextAwareHelper = ContextAwareHelper()

    /** The library's default factory (a SavedStateViewModelFactory) in the project's type. */
    @JvmField val defaultViewModelFactory: kotlin.Lazy<ViewModelProviderFactory> =
        lazy { FactoryRef(libraryDefaultFactory()) }

    init {
        addOnContextAvailableListener { contextAwareHelper.dispatch(this) }
    }

    private fun libraryDefaultFactory(): ViewModelProvider.Factory = super.defaultViewModelProviderFactory

    /** The factory that view models of this activity are made by; the activity overrides it. */
    open fun getViewModelFactory(): ViewModelProviderFactory = defaultViewModelFactory.value

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = getViewModelFactory()

    fun defaultCreationExtras(): CreationExtras = SavedExtras(defaultViewModelCreationExtras)

    /** viewModelStore, under its R8 name. */
    fun f(): ViewModelStoreRef = ViewModelStoreRef(viewModelStore)
}

/** ContextAwareHelper with the owner (null until the context is there) and listeners in view. */
class ContextAwareHelper {
    @JvmField @Volatile var owner: StoreOwner? = null
    @JvmField val listeners: MutableSet<ContextAwareListener> = CopyOnWriteArraySet()

    fun dispatch(owner: StoreOwner) {
        this.owner = owner
        for (listener in listeners) listener.onContextAvailable(owner)
    }
}

/** The activity's default creation extras (ViewModelStoreOwner.defaultViewModelCreationExtras). */
object ActivityKt {
    @JvmStatic fun creationExtrasOf(owner: ViewModelStoreOwner): CreationExtras = CreationExtras(
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else androidx.lifecycle.viewmodel.CreationExtras.Empty,
    )
}

// ---- view models ---------------------------------------------------------------------------

/** CreationExtras as the project hands them on; real is the library's, values reads it by key. */
open class CreationExtras(@JvmField val real: androidx.lifecycle.viewmodel.CreationExtras) {
    @JvmField val values: Map<Any?, Any?> = ExtrasValues(real)
}

/** The activity's default creation extras, as a Hilt-style saved-state holder keeps them. */
class SavedExtras(real: androidx.lifecycle.viewmodel.CreationExtras) : CreationExtras(real)

/** The creation extras a factory's create gets (with the view model's key). */
class ExtrasBundle(real: androidx.lifecycle.viewmodel.CreationExtras) : CreationExtras(real)

/**
 * ViewModel under the name of the project's view models, with its closeables as the first commit
 * reads them (CloseableRegistry, lifecycle's ViewModelImpl): they are closed when the library
 * clears the view model.
 */
abstract class ViewModelInstance : ViewModel() {
    @JvmField val closeables = CloseableRegistry()

    init {
        addCloseable(AutoCloseable { closeables.closeAll() })
    }
}

/** ViewModelProvider.Factory whose create gets the extras as an ExtrasBundle. */
interface ViewModelProviderFactory : ViewModelProvider.Factory {
    fun create(modelClass: Class<*>, creationExtras: ExtrasBundle): ViewModel

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
        create(modelClass, ExtrasBundle(extras)) as T
}

/** A library factory as a ViewModelProviderFactory. */
class FactoryRef(@JvmField val real: ViewModelProvider.Factory) : ViewModelProviderFactory {
    override fun create(modelClass: Class<*>, creationExtras: ExtrasBundle): ViewModel =
        real.create(modelClass as Class<ViewModel>, creationExtras.real)
}

/**
 * ViewModelProvider(store, factory, extras): getOrCreateEntry(class, key) is its get(key, class):
 * the store's model under key when it is of that class, else a new one from the factory (given
 * the key as VIEW_MODEL_KEY), kept in the store.
 */
class ViewModelProviderAdapter(
    @JvmField val store: ViewModelStore,
    @JvmField val factory: ViewModelProviderFactory,
    @JvmField val extras: CreationExtras,
) {
    constructor(store: ViewModelStoreRef, factory: ViewModelProviderFactory, extras: CreationExtras) : this(store.real, factory, extras)

    fun getOrCreateEntry(modelClass: ClassKey, key: String): Any = get(modelClass.kotlinClass.java, key)

    /** The same, as RetainedComponentHolder calls it. */
    fun j(modelClass: KClassWrapper, key: String): Any = get(modelClass.kotlinClass.java, key)

    private fun get(javaClass: Class<*>, key: String): Any {
        val existing = store[key]
        if (javaClass.isInstance(existing)) return existing!!
        val extras = MutableCreationExtras(extras.real)
        extras[ViewModelProvider.VIEW_MODEL_KEY] = key
        val created = factory.create(javaClass, ExtrasBundle(extras))
        store.put(key, created)
        return created
    }
}

/** ViewModelStore under its R8 name (RetainedComponentHolder's owner.f()). */
class ViewModelStoreRef(@JvmField val real: ViewModelStore) {
    /** clear. */
    fun a() = real.clear()
}

/** The owner's default creation extras (ActivityKt.creationExtrasOf) under its R8 name. */
object gv3 {
    /** background(brush, shape): b(modifier, brush, shape). */
    @JvmStatic fun b(modifier: ModifierAdapter, brush: androidx.compose.ui.graphics.Brush, shape: androidx.compose.ui.graphics.Shape): ModifierAdapter =
        ModifierRef.of(ModifierRef.unwrap(modifier).background(brush, shape))

    @JvmStatic fun f(owner: ViewModelStoreOwner): CreationExtras = ActivityKt.creationExtrasOf(owner)

    /** TypeIntrinsics.beforeCheckcastToFunctionOfArity (merged here by R8): Utf8Codec's writeTo. */
    @JvmStatic fun d(arity: Int, block: Any?): Any? = kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, arity)

    /** background(modifier, colour, shape), as ScreenComposable's divider calls it. */
    @JvmStatic fun b(modifier: ModifierAdapter, color: Long, shape: androidx.compose.ui.graphics.Shape): ModifierAdapter = backgroundOf(modifier, color, shape)
}

/** A view model's KClass under its R8 name; b() = its canonical name (null if local or anonymous). */
class KClassWrapper(@JvmField val kotlinClass: kotlin.reflect.KClass<*>) {
    fun b(): String? = kotlinClass.qualifiedName
}

/** Reflection.getOrCreateKotlinClass under its R8 name. */
object ReflectionAdapter {
    @JvmStatic fun a(javaClass: Class<*>): KClassWrapper = KClassWrapper(javaClass.kotlin)
}

/** GeneratedComponentManager under its R8 name: a() = the component, made once. */
interface GeneratedComponentManager {
    fun a(): Any?
}

/** The retained component's type under its R8 name (RetainedComponent is one). */
interface ActivityRetainedComponent

object ViewTreeViewModelStores {
    @JvmStatic fun find(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
}

object ViewTreeSavedStates {
    @JvmStatic fun findSavedStateRegistryOwner(view: View) = view.findViewTreeSavedStateRegistryOwner()
}

// ---- compose -------------------------------------------------------------------------------

/** mutableStateOf(value), as the project's MutableState (LogSource). */
object StateFactory {
    @JvmStatic fun create(value: Any?): LogSource = StateRef(mutableStateOf(value))
}

// ---- edge to edge --------------------------------------------------------------------------

/** SystemBarStyle.auto's dark-mode detector: whether the resources are in night mode. */
object ColorResolver {
    fun resolve(resources: Resources): Any =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/** EdgeToEdge's default scrims (misnamed WIDTH and HEIGHT by the caller): light, then dark. */
object ScreenDefaults {
    @JvmField val WIDTH: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    @JvmField val HEIGHT: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}

/** SystemBarStyle: a = the scrim in light mode, b = in dark mode. */
open class SystemBarStyle(@JvmField val a: Int, @JvmField val b: Int, @JvmField val detectDarkMode: ColorResolver)

/** SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode). */
class SystemBarColor(lightScrim: Int, darkScrim: Int, detectDarkMode: ColorResolver) : SystemBarStyle(lightScrim, darkScrim, detectDarkMode)

/** WindowInsetsControllerCompat: k = light status bars, j = light navigation bars. */
abstract class oq4(window: Window) {
    @JvmField val real = WindowInsetsControllerCompat(window, window.decorView)
    fun k(light: Boolean) { real.isAppearanceLightStatusBars = light }
    fun j(light: Boolean) { real.isAppearanceLightNavigationBars = light }
}

/** The compat controller below API 30, on 30 to 34, and on 35 and up (one library class). */
class InsetsControllerImpl20(window: Window) : oq4(window)
class InsetsControllerImpl30(window: Window) : oq4(window)
class InsetsControllerImpl35(window: Window) : oq4(window)

object LayoutParamsCompat {
    /** EdgeToEdgeApi28: content may go under a short-edge display cutout. */
    @JvmStatic fun adjustAttributes(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** EdgeToEdgeApi29: the system draws no contrast scrim of its own behind the bars. */
open class SystemBarStylerApi29 : WindowAttributesHandler() {
    override fun applySystemBarColors(
        statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View,
        isDarkTheme: Boolean, isNavigationBarDark: Boolean,
    ) {
        super.applySystemBarColors(statusBarStyle, navigationBarStyle, window, view, isDarkTheme, isNavigationBarDark)
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }
}

/** EdgeToEdgeApi30: content may go under any display cutout. */
open class SystemBarStylerApi30 : SystemBarStylerApi29() {
    override fun onAttach(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
