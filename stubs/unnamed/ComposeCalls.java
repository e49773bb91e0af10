package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Adapter: calls of real composables (Spacer, Box, LaunchedEffect, rememberComposableLambda) with the composer and changed
 * mask that the Compose compiler adds, for the Kotlin adapters that are not composables
 * themselves (ComposeAdapters.kt, ComposeLayoutAdapters.kt).
 */
public final class ComposeCalls {
    private ComposeCalls() {
    }

    public static void spacer(Modifier modifier, Composer composer) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, 0);
    }

    public static void box(Modifier modifier, Composer composer) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, composer, 0);
    }

    public static androidx.compose.material3.SliderColors sliderColors(Composer composer) {
        return androidx.compose.material3.SliderDefaults.INSTANCE.colors(composer, 6);
    }

    public static androidx.compose.runtime.internal.ComposableLambda rememberComposableLambda(int key, Object block, Composer composer) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launchedEffect(Object key, Function2 block, Composer composer) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
