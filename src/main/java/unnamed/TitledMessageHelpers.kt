/*
 * Unrelated helpers: a walk up the view tree for a saved-state owner, a centered icon, title and
 * subtitle message layout, a Flow catch wrapper that rethrows handler failures, and a reflective
 * builder of a protobuf ExtensionRegistryLite. None of them shares state with another. The
 * registry builder first tries one loader class by name and, only when that class is missing,
 * falls back to a list of loaders whose size decides the result.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.savedstate.SavedStateRegistryOwner
import com.google.protobuf.ExtensionRegistryLite
import com.garveno.baic2.R
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.InvocationTargetException
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Starting at this view, checks each view's owner tag and climbs through parents, including
 * disjoint view-tree parents, returning the first tagged SavedStateRegistryOwner, or null when the
 * walk ends.
 */
internal fun View.findSavedStateRegistryOwner(): SavedStateRegistryOwner? {
    var currentView: View? = this
    while (currentView != null) {
        val tagOwner = currentView.getTag(R.id.view_tree_saved_state_registry_owner)
        val found = tagOwner as? SavedStateRegistryOwner
        if (found != null) return found

        val parent = currentView.getParentOrViewTreeDisjointParent()
        // A parent that is not a View, such as the root ViewParent, becomes null and ends the
        // loop.
        currentView = parent as? View
    }
    return null
}

/**
 * Fills the available space with 24 dp padding and stacks the icon, title, subtitle and content,
 * centered both ways; each optional part brings its own spacer, so an omitted part leaves no gap.
 */
@Composable
internal fun showTitledMessage(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    painter: Painter? = null,
    content: (@Composable () -> Unit)? = null
) {
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (painter != null) {
            // One shape serves both the clip and the border, so the tinted fill and the outline
            // line up.
            val shape = RoundedCornerShape(18.dp)
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f))
                    .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter,
                    contentDescription = null,
                    Modifier.size(26.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
            Spacer(Modifier.height(16.dp))
        }
        Text(
            title,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        subtitle?.let {
            Spacer(Modifier.height(8.dp))
            Text(
                it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        content?.let {
            Spacer(Modifier.height(24.dp))
            it()
        }
    }
}

/**
 * Runs the handler with the upstream cause, which may be null; any exception from the handler is
 * rethrown, not swallowed.
 */
suspend fun <T> FlowCollector<T>.catchImpl(
    action: suspend FlowCollector<T>.(Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        action(cause)
    } catch (e: Throwable) {
        // Keep the original cause attached to the failure raised by the action.
        if (cause != null && cause !== e) {
            // addSuppressed rejects the throwable itself, which is why the identity check comes
            // first.
            e.addSuppressed(cause)
        }
        throw e
    }
}

internal object ExtensionRegistryLoading {
    /**
     * Returns a registry from the named loader class; if that class is absent, returns one from
     * the fallback list, or null when the list is empty.
     */
    fun create(): ExtensionRegistryLite? {
        val classLoader = ExtensionRegistryLoading::class.java.getClassLoader()
        val fullName: String
        if (ExtensionRegistryLite::class.java == ExtensionRegistryLite::class.java) {
            fullName = LITE_NAME
        } else {
            if (ExtensionRegistryLite::class.java.getPackage() != ExtensionRegistryLoading::class.java.getPackage()) {
                ErrorLog.o(ExtensionRegistryLite::class.java.name)
                return null
            }
            // For ExtensionRegistryLite in com.google.protobuf, this builds
            // com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader, the same name as
            // LITE_NAME.
            fullName =
                ExtensionRegistryLite::class.java.getPackage().getName() + "." + DEFAULT_SUFFIX +
                        ExtensionRegistryLite::class.java.getSimpleName() + SUFFIX
        }
        try {
            // Passing true initialises the class on load; only ClassNotFoundException leads to the
            // fallback below.
            val loaderClass = Class.forName(fullName, true, classLoader)
            try {
                // The loader needs a public no-arg constructor; each reflective failure is wrapped
                // in IllegalStateException rather than falling back.
                val loader = loaderClass.getConstructor().newInstance()
                Errors.B(loader)
                return loader as ExtensionRegistryLite
            } catch (e: NoSuchMethodException) {
                throw IllegalStateException(e)
            } catch (e: InstantiationException) {
                throw IllegalStateException(e)
            } catch (e: IllegalAccessException) {
                throw IllegalStateException(e)
            } catch (e: InvocationTargetException) {
                throw IllegalStateException(e)
            }
        } catch (e: ClassNotFoundException) {
            // No generated extension loaders are registered, so this source is always empty.
            val loaders: Iterator<Any?> = try {
                emptyList<Any?>().iterator()
            } catch (e1: Throwable) {
                throw ServiceConfigurationError(e1.message, e1)
            }
            val registryLoaders: MutableList<ExtensionRegistryLite> = ArrayList<ExtensionRegistryLite>()
            // An entry that throws ServiceConfigurationError is logged at SEVERE and skipped, so
            // one bad entry does not stop collection.
            while (loaders.hasNext()) {
                try {
                    registryLoaders.add(loaders.next() as ExtensionRegistryLite)
                } catch (e1: ServiceConfigurationError) {
                    Logger.getLogger(ServiceLoader::class.java.getName())
                        .logp(
                            Level.SEVERE,
                            "com.google.protobuf.GeneratedExtensionRegistryLoader",
                            "load",
                            "Unable to load " + ExtensionRegistryLite::class.java.getSimpleName(),
                            e1
                        )
                }
            }
            // One loader is returned as is, none gives null, and two or more are merged through
            // the static combine method.
            if (registryLoaders.size == 1) {
                return registryLoaders.get(0)
            } else if (registryLoaders.isEmpty()) {
                return null
            } else {
                try {
                    // Invoking with a null receiver calls the static method; an exception inside
                    // combine arrives as InvocationTargetException.
                    return ExtensionRegistryLite::class.java
                        .getMethod("combine", MutableCollection::class.java)
                        .invoke(null, registryLoaders) as ExtensionRegistryLite?
                } catch (e1: NoSuchMethodException) {
                    throw IllegalStateException(e1)
                } catch (e1: IllegalAccessException) {
                    throw IllegalStateException(e1)
                } catch (e1: InvocationTargetException) {
                    throw IllegalStateException(e1)
                }
            }
        }
        throw NullPointerException()
    }

    /**
     * Placed between the package name and the simple class name when a loader class name is built.
     */
    private const val DEFAULT_SUFFIX = "BlazeGenerated"

    private const val LITE_NAME = "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader"

    private const val SUFFIX = "Loader"
}
