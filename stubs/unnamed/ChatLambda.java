package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

/**
 * Adapter: library-internal lambdas under this merged name: kind 1 is the alignment lambda of
 * Arrangement.spacedBy(space, Alignment.Start) ((size, layoutDirection) -> offset, always 0 at
 * the start); illegalArgument is kotlin's require failure.
 */
public final class ChatLambda implements Function2<Object, Object, Object> {
    public final byte kind;

    public ChatLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size, Object layoutDirection) {
        return androidx.compose.ui.Alignment.Companion.getStart().align(0, (Integer) size, (LayoutDirection) layoutDirection);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
