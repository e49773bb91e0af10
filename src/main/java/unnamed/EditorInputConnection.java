package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Input connection for an {@link InputTextView}. Surrounding-text deletions are
 * handled by {@link DeleteHelper} first and go to the wrapped connection otherwise.
 */
public final class EditorInputConnection extends InputConnectionWrapper {
    public final InputTextView view;

    /**
     * Initialize a new input connection for the text view.
     *
     * @param view the text view associated with this input session.
     * @param delegate the wrapped input connection.
     */
    public EditorInputConnection(InputTextView view, InputConnection delegate,
                          EditorInfo outInfo) {
        // With mutable set to false, the wrapped connection stays fixed for this session and
        // setTarget cannot swap it.
        super(delegate, false);
        this.view = view;
        // outInfo is only adjusted when InputCompat is configured; otherwise it is left as the
        // caller filled it.
        if (InputCompat.isConfigured()) {
            InputCompat.get().updateEditorInfo(outInfo);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // DeleteHelper handles the delete first; the wrapped connection runs only when it returns
        // false.
        return DeleteHelper.handleDelete(this, view.getEditableText(), beforeLength,
                afterLength, /* inCodePoints */ false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength,
                                                     int afterLength) {
        // Same order as above, with lengths counted in code points instead of UTF-16 units.
        return DeleteHelper.handleDelete(this, view.getEditableText(), beforeLength,
                afterLength, /* inCodePoints */ true)
                || super.deleteSurroundingTextInCodePoints(
                beforeLength, afterLength);
    }
}
