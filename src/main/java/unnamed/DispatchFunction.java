/*
 * Maps one input object to a result, with the byte `kind` fixed at construction choosing one of 29
 * branches. Most branches cast the input and either return the shared value held in `sx3.a` or
 * read an id. The other branches clear a database table, set a semantics flag, build enter and
 * exit transitions, scale integer offsets, compute text-deletion commands around a cursor, or
 * rebuild a scroller position from a saved list. Transition branches create further instances of
 * this class with kinds 13, 14 and 15 and use them as offset functions. A failing cast or call
 * propagates unchanged to the caller.
 */
package unnamed;

import kotlin.reflect.KProperty;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import com.garveno.baic2.core.model.ChatMessage;
import com.garveno.baic2.core.model.RunSummary;
import com.garveno.baic2.core.model.ScheduledTask;

import java.util.List;

public final class DispatchFunction implements Mapper {
    /**
     * Fixed per instance. Values 0 to 28 pick a named branch; any other value falls through to the
     * default branch.
     */
    public final byte kind;

    public DispatchFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        try {
            byte kind = this.kind;
            DeleteSurroundingTextCommand result = null;
            sx3 unit = sx3.a;
            switch (kind) {
                // Prepares a statement through `database.T` and steps it with `K`. The `finally`
                // closes the statement even if `K` throws. The caller gets the shared unit value
                // and no row count.
                case 0: {
                    SqliteConnectionAdapter database = (SqliteConnectionAdapter) value;
                    database.getClass();
                    SqliteStatementAdapter statement = database.T("DELETE FROM message_snapshots");
                    try {
                        statement.K();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                case 1: {
                    qb3 bitSetOwner = (qb3) value;
                    return unit;
                }
                case 2: {
                    ej2 ej = (ej2) value;
                    return unit;
                }
                case 3: {
                    ChatMessage message = (ChatMessage) value;
                    // `getClass()` throws NullPointerException on a null message before the id is
                    // read.
                    message.getClass();
                    return message.getId();
                }
                case 4: {
                    SemanticsReceiverAdapter frameEvent = (SemanticsReceiverAdapter) value;
                    // Sets the key held in `SemanticsPropertiesR8.m` to TRUE on the receiver. The
                    // array reads here do not change the result.
                    KProperty[] holders = SemanticsDelegates.a;
                    SemanticsPropertyKeyValue accessibilityKey = SemanticsPropertiesR8.m;
                    KProperty hi = SemanticsDelegates.a[5];
                    Boolean enabled = Boolean.TRUE;
                    accessibilityKey.getClass();
                    frameEvent.a(accessibilityKey, enabled);
                    return unit;
                }
                case 5: {
                    fh fh1 = (fh) value;
                    return unit;
                }
                case 6: {
                    ScheduledTask task = (ScheduledTask) value;
                    task.getClass();
                    // Returns the value `y41.j` builds from the task id and the "schedule-"
                    // string.
                    return y41.j(task.getId(), "schedule-");
                }
                case 7: {
                    ChatMessage message = (ChatMessage) value;
                    message.getClass();
                    return message.getId();
                }
                case 8: {
                    RunSummary summary = (RunSummary) value;
                    summary.getClass();
                    return summary.getId();
                }
                case 9: {
                    ((lg) value).getClass();
                    // Combines the transition from `SlideFadeTransitions.m` with a
                    // `SlideFadeTransitions.f` transition. Kind 14 supplies the offset, so a full
                    // size of 100 yields 20.
                    return SlideFadeTransitions.m(AnimationSpecAdapter.b(0.0F, 380.0F, null, 5), new DispatchFunction((byte) 14)).a(SlideFadeTransitions.f(AnimationSpecAdapter.c(220, 0, null, 6), 2));
                }
                case 10: {
                    ((lg) value).getClass();
                    // Returns only a `SlideFadeTransitions.g` transition, with no slide part.
                    return SlideFadeTransitions.g(AnimationSpecAdapter.c(120, 0, null, 6), 2);
                }
                case 11: {
                    ((lg) value).getClass();
                    // Same as kind 9, but offsets come from kind 13, so a size of 100 yields -20.
                    return SlideFadeTransitions.m(AnimationSpecAdapter.b(0.0F, 380.0F, null, 5), new DispatchFunction((byte) 13)).a(SlideFadeTransitions.f(AnimationSpecAdapter.c(220, 0, null, 6), 2));
                }
                case 12: {
                    ((lg) value).getClass();
                    // Uses `SlideFadeTransitions.n` with offsets from kind 15 and combines it with
                    // the same `g` transition as kind 10.
                    return SlideFadeTransitions.n(AnimationSpecAdapter.c(200, 0, null, 6), new DispatchFunction((byte) 15)).a(SlideFadeTransitions.g(AnimationSpecAdapter.c(120, 0, null, 6), 2));
                }
                case 13: {
                    // Integer division truncates toward zero, so 12 gives -12 / 5 = -2 and 3 gives
                    // 0.
                    return -((Integer) value).intValue() / 5;
                }
                case 14: {
                    // For example, 12 gives 2 and 4 gives 0. A null input throws on unboxing.
                    return ((Integer) value).intValue() / 5;
                }
                case 15: {
                    return ((Integer) value).intValue() / 5;
                }
                case 16: {
                    ((Integer) value).intValue();
                    // Unboxes the input, so a null input throws, then returns the value in `il3.a`
                    // whatever the number is.
                    return il3.a;
                }
                case 17: {
                    TextPreparedSelection tl = (TextPreparedSelection) value;
                    String text = tl.g.f;
                    long packed = tl.f;
                    int codes = rn3.c;
                    // The low 32 bits of `tl.f` are used as the cursor index in every text branch
                    // below.
                    int index = (int) (packed & 0xFFFFFFFFL);
                    int offset;
                    // At index 0 nothing lies before the cursor, so the offset stays -1 and no
                    // command is made.
                    if (index > 0) {
                        tq0 lookup = ph5.d();
                        // With no `lookup`, or when `lookup.b` returns a negative value, the code
                        // steps back one code point. For example, index 5 with a surrogate pair at
                        // 3 and 4 gives offset 3.
                        if (lookup == null) {
                            if (index > 0) {
                                offset = Character.offsetByCodePoints(text, index, -1);
                            } else {
                                offset = -1;
                            }
                        } else {
                            offset = lookup.b(text, index - 1);
                            if (offset < 0) {
                                if (index > 0) {
                                    offset = Character.offsetByCodePoints(text, index, -1);
                                } else {
                                    offset = -1;
                                }
                            }
                        }
                    } else {
                        offset = -1;
                    }

                    if (offset != -1) {
                        // Deletes the characters between the found offset and the cursor. Offset 3
                        // at index 5 gives `DeleteSurroundingTextCommand(2, 0)`.
                        int start = (int) (tl.f & 0xFFFFFFFFL) - offset;
                        result = new DeleteSurroundingTextCommand(start, 0);
                    }
                    // Returns null when no earlier position was found.
                    return result;
                }
                case 18: {
                    TextPreparedSelection tl = (TextPreparedSelection) value;
                    String text = tl.g.f;
                    long packed = tl.f;
                    int codes = rn3.c;
                    // `ph5.b` returns -1 when it finds nothing, and then null is returned.
                    int found = ph5.b((int) (packed & 0xFFFFFFFFL), text);
                    if (found != -1) {
                        // Deletes forward from the cursor to the found position. A cursor at 4 and
                        // a found position of 7 give `(0, 3)`.
                        int end = found - (int) (tl.f & 0xFFFFFFFFL);
                        result = new DeleteSurroundingTextCommand(0, end);
                    }
                    return result;
                }
                case 19: {
                    TextPreparedSelection tl = (TextPreparedSelection) value;
                    // A null from `tl.e()` means no target, so null is returned. Otherwise the
                    // characters from the target up to the cursor are deleted.
                    Number number = tl.e();
                    if (number != null) {
                        int intValue = number.intValue();
                        long packed = tl.f;
                        int codes = rn3.c;
                        result = new DeleteSurroundingTextCommand((int) (packed & 0xFFFFFFFFL) - intValue, 0);
                    }
                    return result;
                }
                case 20: {
                    TextPreparedSelection tl = (TextPreparedSelection) value;
                    // Deletes forward from the cursor to the position from `tl.d()`. A null
                    // position yields null.
                    Number number = tl.d();
                    if (number != null) {
                        int intValue = number.intValue();
                        long packed = tl.f;
                        int codes = rn3.c;
                        result = new DeleteSurroundingTextCommand(0, intValue - (int) (packed & 0xFFFFFFFFL));
                    }
                    return result;
                }
                case 21: {
                    TextPreparedSelection tl = (TextPreparedSelection) value;
                    // Same backward form as kind 19, but the target comes from `tl.c()`.
                    Number number = tl.c();
                    if (number != null) {
                        int intValue = number.intValue();
                        long packed = tl.f;
                        int codes = rn3.c;
                        result = new DeleteSurroundingTextCommand((int) (packed & 0xFFFFFFFFL) - intValue, 0);
                    }
                    return result;
                }
                case 22: {
                    TextPreparedSelection tl = (TextPreparedSelection) value;
                    // Same forward form as kind 20, but the target comes from `tl.b()`.
                    Number number = tl.b();
                    if (number != null) {
                        int intValue = number.intValue();
                        long packed = tl.f;
                        int codes = rn3.c;
                        result = new DeleteSurroundingTextCommand(0, intValue - (int) (packed & 0xFFFFFFFFL));
                    }
                    return result;
                }
                case 23: {
                    // Expects a list with a Float size at index 0 and a Boolean at index 1. True
                    // picks vertical orientation and false horizontal. A missing element throws on
                    // the index, and a null element throws on `getClass()`.
                    List list = (List) value;
                    Object defaults = TextFieldScrollerPosition.g;
                    Object flagValue = list.get(1);
                    flagValue.getClass();
                    Orientation2 orientation = ((Boolean) flagValue).booleanValue() ? Orientation2.Vertical : Orientation2.Horizontal;
                    Object sizeValue = list.get(0);
                    sizeValue.getClass();
                    float size = (Float) sizeValue;
                    return new TextFieldScrollerPosition(orientation, size);
                }
                case 24: {
                    rm3 rm = (rm3) value;
                    return unit;
                }
                case 25: {
                    List list = (List) value;
                    return unit;
                }
                case 26: {
                    cb1 cb = (cb1) value;
                    return unit;
                }
                case 27: {
                    List list = (List) value;
                    return unit;
                }
                case 28: {
                    cb1 cb = (cb1) value;
                    return unit;
                }
                default: {
                    // Kinds outside 0 to 28 reach here, so a non-`TextLayoutInternals` input
                    // throws ClassCastException.
                    TextLayoutInternals fn = (TextLayoutInternals) value;
                    return unit;
                }
            }
        } catch (Throwable undeclared) {
            // Passes the caught throwable on as is, without wrapping it.
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, because the cast to `T`
     * is erased. The RuntimeException return type lets callers write `throw rethrow(...)`.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
