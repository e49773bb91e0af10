/*
 * Composes one lazy-list row for index p1 of the captured list; kind chooses which row composable
 * to call and which callback to bind. Each branch takes the same steps. It derives dirty flags
 * from changed and calls U when R returns false. Otherwise it reads the element and reuses the
 * BoundCallback held through O, or builds a new one and passes it to j0. Then it calls the row
 * composable between Z and p(false).
 */
package unnamed;

import androidx.compose.runtime.State;
import com.garveno.baic2.core.model.Attachment;
import com.garveno.baic2.core.model.ChatMessage;
import com.garveno.baic2.core.model.RunSummary;

import java.util.ArrayList;
import java.util.List;

// kind: 0 — вложения, 1 — сводки запусков, иначе — сообщения чата.
public final class ItemContentLambda implements e21 {
    public final byte kind;
    public final List items;
    /**
     * captured is a Function1Adapter click handler for kinds 0 and 1. For any other kind it is a
     * MutableStateAdapter holding the selected message id.
     */
    public final Object captured;

    public ItemContentLambda(List items, Object captured, byte kind) {
        this.kind = kind;
        this.items = items;
        this.captured = captured;
    }

    @Override
    public final Object p(Object p0, Object p1, Object p2, Object p3) {
        byte kind = this.kind;
        sx3 unit = sx3.a;
        l32 empty = ComposerEmpty.a;
        List list = this.items;
        Object captured = this.captured;

        switch (kind) {
            case 0: {
                qk1 scope = (qk1) p0;
                int index = ((Number) p1).intValue();
                ComposerAdapter composer = (ComposerAdapter) p2;
                int changed = ((Number) p3).intValue();
                Function1Adapter onClick = (Function1Adapter) captured;
                int dirty;
                // Bit 4 or bit 2 is chosen from composer.f(scope), and bit 32 or bit 16 from
                // composer.d(index), each only when changed leaves that field zero. For example,
                // changed 0 with both calls false gives dirty 2 | 16 = 18.
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // 0x93 is 147. The second argument is false only when bits 2, 16 and 128 are set
                // and bit 1 is clear. With dirty 18, 18 & 147 = 18, which is not 146, so the row
                // is composed.
                if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
                    Attachment attachment = (Attachment) list.get(index);
                    composer.Z(-1218359455);
                    // The non-short-circuit | makes both f and h run on every pass, even when the
                    // first already returns true.
                    boolean invalid = composer.f(onClick) | composer.h(attachment);
                    Object next = composer.O();
                    // A new callback is built when either check reports a change or nothing has
                    // been stored yet, which O signals with ComposerEmpty.a.
                    if (invalid || next == empty) {
                        next = new BoundCallback(onClick, attachment, (byte) 2);
                        composer.j0(next);
                    }
                    ChatScreenKt.AttachmentItem(attachment, (Function0Adapter) next, composer, 0);
                    composer.p(false);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 1: {
                qk1 scope = (qk1) p0;
                int index = ((Number) p1).intValue();
                ComposerAdapter composer = (ComposerAdapter) p2;
                int changed = ((Number) p3).intValue();
                Function1Adapter onClick = (Function1Adapter) captured;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
                    RunSummary summary = (RunSummary) list.get(index);
                    composer.Z(-590119123);
                    boolean invalid = composer.f(onClick) | composer.h(summary);
                    Object next = composer.O();
                    if (invalid || next == empty) {
                        next = new BoundCallback(onClick, summary, (byte) 13);
                        composer.j0(next);
                    }
                    // Unlike the attachment row, this row also receives qk1.a(scope).
                    ChatListItems.RunSummaryItem(summary, (Function0Adapter) next, qk1.a(scope), composer, 0);
                    composer.p(false);
                } else {
                    composer.U();
                }
                return unit;
            }
            default: {
                qk1 scope = (qk1) p0;
                int index = ((Number) p1).intValue();
                ComposerAdapter composer = (ComposerAdapter) p2;
                int changed = ((Number) p3).intValue();
                State selectedId = (MutableStateAdapter) captured;
                boolean selected = true;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (composer.f(scope) ? 4 : 2);
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
                    // The list is cast to ArrayList here, so this kind needs an ArrayList rather
                    // than any List.
                    ChatMessage message = (ChatMessage) ((ArrayList) list).get(index);
                    composer.Z(433022553);
                    Long value = (Long) selectedId.getValue();
                    long id = message.getId();
                    // A row is selected only when the state holds a non-null id equal to the
                    // message id. For example, state 5 and id 5 select it, while state null
                    // selects no row.
                    if (value == null || value.longValue() != id) {
                        selected = false;
                    }
                    boolean invalid = composer.f(selectedId) | composer.h(message);
                    Object next = composer.O();
                    if (invalid || next == empty) {
                        // Here the callback binds the message and the selection state rather than
                        // a click handler, with byte 12.
                        next = new BoundCallback(message, selectedId, (byte) 12);
                        composer.j0(next);
                    }
                    ChatListItems.MessageItem(message, selected, (Function0Adapter) next, composer, 0);
                    composer.p(false);
                } else {
                    composer.U();
                }
                return unit;
            }
        }
    }
}
