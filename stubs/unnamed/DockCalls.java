/*
 * Forwards Java calls to Compose, Navigation and Activity composables and to the Box and Row scope
 * modifiers. Each composable gets the caller's composer with a changed mask of 0, and the
 * modifiers go through the library's BoxScopeInstance and RowScopeInstance objects.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Adapter: calls of real composables that return a value (rememberSaveable, animateFloatAsState,
 * rememberNavController, currentBackStackEntryAsState, WindowInsets.systemBars, LaunchedEffect
 * with two keys, BackHandler), of AnimatedVisibility, AnimatedContent, Icon and MaterialTheme, and of
 * the scope helpers that are internal to Kotlin (BoxScope.align,
 * RowScope.weight), with the composer and changed mask that the Compose compiler adds. Used by
 * DockAdapters.kt.
 */
public final class DockCalls {
    private DockCalls() {
    }

    /** rememberSaveable of a snapshot MutableState (Parcelable on Android, so its value is what is saved). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static MutableState<Object> rememberSaveableState(Object[] inputs, Function0 init, Composer composer) {
        return (MutableState<Object>) androidx.compose.runtime.saveable.RememberSaveableKt.rememberSaveable(inputs, (Function0) init, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static State<Float> animateFloat(float target, androidx.compose.animation.core.AnimationSpec spec, String label, Composer composer) {
        // The visibility threshold is fixed at 0.01f, the library default, and the finished
        // listener is left null, so callers cannot set either.
        return androidx.compose.animation.core.AnimateAsStateKt.animateFloatAsState(target, spec, 0.01f, label, null, composer, 0, 16);
    }

    public static androidx.navigation.NavHostController rememberNavController(androidx.navigation.Navigator<?>[] navigators, Composer composer) {
        return androidx.navigation.compose.NavHostControllerKt.rememberNavController(navigators, composer, 0);
    }

    public static State<androidx.navigation.NavBackStackEntry> currentBackStackEntry(androidx.navigation.NavController navController, Composer composer) {
        return androidx.navigation.compose.NavHostControllerKt.currentBackStackEntryAsState(navController, composer, 0);
    }

    public static androidx.compose.foundation.layout.WindowInsets systemBars(Composer composer) {
        return androidx.compose.foundation.layout.WindowInsets_androidKt.getSystemBars(androidx.compose.foundation.layout.WindowInsets.Companion, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void backHandler(boolean enabled, Function0 onBack, Composer composer) {
        androidx.activity.compose.BackHandlerKt.BackHandler(enabled, onBack, composer, 0, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void animatedVisibility(boolean visible, Modifier modifier, androidx.compose.animation.EnterTransition enter, androidx.compose.animation.ExitTransition exit, String label, Object content, Composer composer) {
        androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, (kotlin.jvm.functions.Function3) content, composer, 0, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void animatedContent(Object targetState, Modifier modifier, kotlin.jvm.functions.Function1 transitionSpec, Alignment contentAlignment, String label, kotlin.jvm.functions.Function1 contentKey, Object content, Composer composer) {
        androidx.compose.animation.AnimatedContentKt.AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, (kotlin.jvm.functions.Function4) content, composer, 0, 0);
    }

    public static void icon(androidx.compose.ui.graphics.vector.ImageVector icon, String contentDescription, Modifier modifier, Long tint, Composer composer) {
        ComposeAdaptersKt.IconOrDefaults(icon, contentDescription, modifier, tint, composer, 0);
    }

    /** MaterialTheme(colorScheme, content); shapes and typography are the defaults. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Modifier align(Modifier modifier, Alignment alignment) {
        return androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }

    public static Modifier weight(Modifier modifier, float weight, boolean fill) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }
}
