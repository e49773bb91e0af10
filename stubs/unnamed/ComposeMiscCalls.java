package unnamed;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AlertDialogDefaults;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Adapter: Compose members that are public in the class files but internal or private to Kotlin,
 * for the renamed slot wrappers in ComposeMiscAdapters.kt (ColumnScope's weight and align, and
 * material3's AlertDialog paddings and list icon sizes).
 */
public final class ComposeMiscCalls {
    private ComposeMiscCalls() {
    }

    public static Modifier columnWeight(float weight, boolean fill) {
        return ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }

    public static Modifier columnAlign(Alignment.Horizontal alignment) {
        return ColumnScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }

    /** AlertDialog's padding below the text. */
    public static PaddingValues dialogTextPadding() {
        return AlertDialogDefaults.INSTANCE.getTextPadding$androidx_compose_material3_material3();
    }

    /** AlertDialog's padding below the title (private in AlertDialogKt). */
    public static PaddingValues dialogTitlePadding() {
        return (PaddingValues) read("androidx.compose.material3.AlertDialogKt", "TitlePadding");
    }

    /** A list item's icon size in dp (ListTokens.ItemLeadingIconSize / ItemTrailingIconSize). */
    public static float listIconSize(String name) {
        try {
            Class<?> tokens = Class.forName("androidx.compose.material3.tokens.ListTokens");
            return (Float) tokens.getMethod("get" + name + "-D9Ej5fM").invoke(tokens.getField("INSTANCE").get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
