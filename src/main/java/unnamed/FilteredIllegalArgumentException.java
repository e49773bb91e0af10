/*
 * IllegalArgumentException whose captured stack trace leaves out every frame belonging to
 * ViewTreeUtils, so the trace points past that class to the code that called it.
 */
package unnamed;

import java.util.ArrayList;

public final class FilteredIllegalArgumentException extends IllegalArgumentException {
    /**
     * Frames are dropped when their class name equals ViewTreeUtils; frames of this exception
     * class itself are kept.
     */
    public static final String ownClassName = ViewTreeUtils.class.getName();

    /** Removes the frames of the helper class from the captured stack trace. */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        // The trace must be captured first, because getStackTrace below reads what
        // super.fillInStackTrace recorded.
        super.fillInStackTrace();
        StackTraceElement[] stackTrace = getStackTrace();
        ArrayList kept = new ArrayList();
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (!stackTraceElement.getClassName().equals(ownClassName)) {
                kept.add(stackTraceElement);
            }
        }
        setStackTrace((StackTraceElement[]) kept.toArray(new StackTraceElement[0]));
        return this;
    }

    public FilteredIllegalArgumentException(String str) {
        super(str);
    }
}
