/*
 * Flow collector that appends the text of each text delta to a shared StringBuilder and stores the
 * error of a failure event in a shared reference, so the caller can read both once collection
 * ends.
 */
package unnamed;

import com.garveno.baic2.core.model.ProviderError;
import com.garveno.baic2.core.model.StreamEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextStreamCollector implements FlowCollector {
    public final StringBuilder $text;
    public final ObjectRef $terminalError;

    public TextStreamCollector(StringBuilder text, ObjectRef terminalError) {
        this.$text = text;
        this.$terminalError = terminalError;
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        // Every event is cast to StreamEvent, so other types throw ClassCastException; event kinds
        // other than TextDelta and Failed are ignored.
        StreamEvent it = (StreamEvent) event;
        if (it instanceof StreamEvent.TextDelta) {
            String text = ((StreamEvent.TextDelta) it).getText();
            this.$text.append(text);
        } else if (it instanceof StreamEvent.Failed) {
            ProviderError error = ((StreamEvent.Failed) it).getError();
            // A later failure overwrites an earlier one, so only the last error is kept.
            this.$terminalError.element = error;
        }
        // Returns Unit directly, so emit never suspends.
        return Unit.INSTANCE;
    }
}
