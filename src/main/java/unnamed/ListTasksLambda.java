/*
 * A single Mapper whose kind byte, fixed at construction, selects one of many unrelated
 * conversions each time apply runs. Most kinds unbox, wrap or unwrap a value. Two kinds read the
 * scheduled_tasks table into lists of ScheduledTaskRecord. Others rebuild saved state from
 * positional lists, pack two floats into a long and unpack them, or build animation specs. Kinds
 * 21, 25 and 27 create new instances of kinds 22 to 24 to use as value functions, so those
 * branches depend on each other.
 */
package unnamed;

import com.garveno.baic2.core.model.AppLanguage;
import com.garveno.baic2.core.model.ToolCall;

import java.util.ArrayList;
import java.util.List;

public final class ListTasksLambda implements Mapper {
    /**
     * Selects the branch of apply. Any value without its own case, including negative values and
     * values above 28, falls to the default ToolCall branch.
     */
    public final byte kind;

    public ListTasksLambda(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                ((Integer) obj).getClass();
                // Kinds 0, 1, 3 and 9 wrap an Integer input in different value types. The cast
                // throws ClassCastException for any other input.
                return new IntValue(((Integer) obj).intValue());
            case 1:
                ((Integer) obj).getClass();
                return new IntCount(((Integer) obj).intValue());
            case 2:
                // Restores a pair from a two-element list: index 0 holds the item's saved form,
                // where null or Boolean.FALSE means absent, and index 1 holds the Boolean flag. An
                // absent item or a null flag makes the getClass checks throw NullPointerException.
                List parts = (List) obj;
                Object rawItem = parts.get(0);
                ItemInfo itemInfo = (NullSafeEquals.areEqual(rawItem, Boolean.FALSE) || rawItem == null) ? null : (ItemInfo) ((Mapper) ItemHolders.ITEM.converter).apply(rawItem);
                itemInfo.getClass();
                int itemValue = itemInfo.value;
                Object rawFlag = parts.get(1);
                Boolean flag = rawFlag != null ? (Boolean) rawFlag : null;
                flag.getClass();
                return new PairInfo(itemValue, flag.booleanValue());
            case 3:
                ((Integer) obj).getClass();
                return new ItemInfo(((Integer) obj).intValue());
            case 4: {
                SqlConnection connection = (SqlConnection) obj;
                connection.getClass();
                // Returns only rows whose enabled column is 1, in the order the query yields them.
                SqlCursor cursor = connection.rawQuery("SELECT * FROM scheduled_tasks WHERE enabled = 1");
                try {
                    // Column positions are looked up by name once, so the loop reads by index. The
                    // values are passed to the record constructor in this same order.
                    int idColumn = ColumnUtil.getColumnIndex(cursor, "id");
                    int nameColumn = ColumnUtil.getColumnIndex(cursor, "name");
                    int promptColumn = ColumnUtil.getColumnIndex(cursor, "prompt");
                    int modeColumn = ColumnUtil.getColumnIndex(cursor, "mode");
                    int agentIdColumn = ColumnUtil.getColumnIndex(cursor, "agentId");
                    int timeOfDayColumn = ColumnUtil.getColumnIndex(cursor, "timeOfDay");
                    int daysOfWeekJsonColumn = ColumnUtil.getColumnIndex(cursor, "daysOfWeekJson");
                    int enabledColumn = ColumnUtil.getColumnIndex(cursor, "enabled");
                    int conversationIdColumn = ColumnUtil.getColumnIndex(cursor, "conversationId");
                    int lastRunAtColumn = ColumnUtil.getColumnIndex(cursor, "lastRunAt");
                    int nextRunAtColumn = ColumnUtil.getColumnIndex(cursor, "nextRunAt");
                    int lastResultColumn = ColumnUtil.getColumnIndex(cursor, "lastResult");
                    int createdAtColumn = ColumnUtil.getColumnIndex(cursor, "createdAt");
                    ArrayList tasks = new ArrayList();
                    // Each row becomes one record. agentId, conversationId and lastResult are
                    // checked with isNull first, so SQL NULL becomes a Java null.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String name = cursor.getString(nameColumn);
                        String prompt = cursor.getString(promptColumn);
                        String mode = cursor.getString(modeColumn);
                        Long agentId = cursor.isNull(agentIdColumn) ? null : Long.valueOf(cursor.getLong(agentIdColumn));
                        String timeOfDay = cursor.getString(timeOfDayColumn);
                        String daysOfWeekJson = cursor.getString(daysOfWeekJsonColumn);
                        // enabled is stored as an integer, and any non-zero value reads as true.
                        boolean enabled = ((int) cursor.getLong(enabledColumn)) != 0;
                        Long conversationId = cursor.isNull(conversationIdColumn) ? null : Long.valueOf(cursor.getLong(conversationIdColumn));
                        long lastRunAt = cursor.getLong(lastRunAtColumn);
                        long nextRunAt = cursor.getLong(nextRunAtColumn);
                        String lastResult = cursor.isNull(lastResultColumn) ? null : cursor.getString(lastResultColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        tasks.add(new ScheduledTaskRecord(id, name, prompt, mode, agentId, timeOfDay, daysOfWeekJson, enabled, conversationId, lastRunAt, nextRunAt, lastResult, createdAt));
                    }
                    return tasks;
                } finally {
                    // Closes the cursor both on normal return and when a read throws.
                    cursor.close();
                }
            }
            case 5: {
                SqlConnection connection = (SqlConnection) obj;
                connection.getClass();
                // Uses the same mapping as kind 4, but over every row, disabled ones included,
                // sorted by id ascending. The column lists of the two branches must stay in step.
                SqlCursor cursor = connection.rawQuery("SELECT * FROM scheduled_tasks ORDER BY id ASC");
                try {
                    int idColumn = ColumnUtil.getColumnIndex(cursor, "id");
                    int nameColumn = ColumnUtil.getColumnIndex(cursor, "name");
                    int promptColumn = ColumnUtil.getColumnIndex(cursor, "prompt");
                    int modeColumn = ColumnUtil.getColumnIndex(cursor, "mode");
                    int agentIdColumn = ColumnUtil.getColumnIndex(cursor, "agentId");
                    int timeOfDayColumn = ColumnUtil.getColumnIndex(cursor, "timeOfDay");
                    int daysOfWeekJsonColumn = ColumnUtil.getColumnIndex(cursor, "daysOfWeekJson");
                    int enabledColumn = ColumnUtil.getColumnIndex(cursor, "enabled");
                    int conversationIdColumn = ColumnUtil.getColumnIndex(cursor, "conversationId");
                    int lastRunAtColumn = ColumnUtil.getColumnIndex(cursor, "lastRunAt");
                    int nextRunAtColumn = ColumnUtil.getColumnIndex(cursor, "nextRunAt");
                    int lastResultColumn = ColumnUtil.getColumnIndex(cursor, "lastResult");
                    int createdAtColumn = ColumnUtil.getColumnIndex(cursor, "createdAt");
                    ArrayList tasks = new ArrayList();
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String name = cursor.getString(nameColumn);
                        String prompt = cursor.getString(promptColumn);
                        String mode = cursor.getString(modeColumn);
                        Long agentId = cursor.isNull(agentIdColumn) ? null : Long.valueOf(cursor.getLong(agentIdColumn));
                        String timeOfDay = cursor.getString(timeOfDayColumn);
                        String daysOfWeekJson = cursor.getString(daysOfWeekJsonColumn);
                        boolean enabled = ((int) cursor.getLong(enabledColumn)) != 0;
                        Long conversationId = cursor.isNull(conversationIdColumn) ? null : Long.valueOf(cursor.getLong(conversationIdColumn));
                        long lastRunAt = cursor.getLong(lastRunAtColumn);
                        long nextRunAt = cursor.getLong(nextRunAtColumn);
                        String lastResult = cursor.isNull(lastResultColumn) ? null : cursor.getString(lastResultColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        tasks.add(new ScheduledTaskRecord(id, name, prompt, mode, agentId, timeOfDay, daysOfWeekJson, enabled, conversationId, lastRunAt, nextRunAt, lastResult, createdAt));
                    }
                    return tasks;
                } finally {
                    cursor.close();
                }
            }
            case 6:
                Holder holder = (Holder) obj;
                holder.getClass();
                return holder.value;
            case 7:
                return ((Wrapper) obj).item;
            case 8:
                // Calls the wrapper's source on every apply, so the result is not cached here.
                return ((Wrapper) obj).source.get();
            case 9:
                return new IntIndex(((Integer) obj).intValue());
            case 10:
                ((String) obj).getClass();
                // Formats a bullet line: "milk" becomes "- milk".
                return "- " + ((String) obj);
            case 11:
                long packed = ((OffsetOps) obj).packedValue;
                // The high 32 bits hold x and the low 32 bits hold y as raw float bits. When the
                // masked value equals the fixed pattern, OffsetConstants.UnspecifiedPacked is
                // returned instead of a split pair.
                if ((9223372034707292159L & packed) != 9205357640488583168L) {
                    float packedX = Float.intBitsToFloat((int) (packed >> 32));
                    float packedY = Float.intBitsToFloat((int) (packed & 4294967295L));
                    return new FloatPair(packedX, packedY);
                }
                return OffsetConstants.UnspecifiedPacked;
            case 12:
                FloatPair point = (FloatPair) obj;
                // Reverses kind 11. first goes in the high half, and the low half is masked to 32
                // bits so that sign extension of a negative int cannot overwrite first.
                long packedPoint = (((long) Float.floatToRawIntBits(point.first)) << 32) | (Float.floatToRawIntBits(point.second) & 4294967295L);
                return new OffsetOps(packedPoint);
            case 13:
                return ((BoxedValue) obj).x;
            case 14:
                return new LongBox(((Long) obj).longValue());
            case 15:
                List saved = (List) obj;
                // Rebuilds a StateBundle from a positional list. Index 0 is the saved item list.
                // Index 1 is an Integer start index, and any other value means no transition.
                // Indexes 2 to 7 hold the start time, start phase name, end index, end time, end
                // phase name and a Boolean flag.
                StateBundle stateBundle = new StateBundle();
                Object savedItems = saved.get(0);
                savedItems.getClass();
                List rawItems = (List) savedItems;
                ConverterHolder itemConverter = Item.CONVERTER;
                itemConverter.getClass();
                ArrayList items = new ArrayList(rawItems.size());
                int itemCount = rawItems.size();
                for (int index = 0; index < itemCount; index++) {
                    // Items whose conversion returns null are dropped, so the restored list can be
                    // shorter than the saved one.
                    Item item = (Item) ((Mapper) itemConverter.converter).apply(rawItems.get(index));
                    if (item != null) {
                        items.add(item);
                    }
                }
                stateBundle.listState.setValue(items);
                Object savedIndex = saved.get(1);
                Integer startIndex = savedIndex instanceof Integer ? (Integer) savedIndex : null;
                // The transition is rebuilt only when a start index was saved, and then indexes 2
                // to 7 must all be present and non-null.
                if (startIndex != null) {
                    Object savedStartTime = saved.get(2);
                    savedStartTime.getClass();
                    long startTime = ((Long) savedStartTime).longValue();
                    Object savedStartPhase = saved.get(3);
                    savedStartPhase.getClass();
                    String startPhase = (String) savedStartPhase;
                    Object savedEndIndex = saved.get(4);
                    savedEndIndex.getClass();
                    int endIndex = ((Integer) savedEndIndex).intValue();
                    Object savedEndTime = saved.get(5);
                    savedEndTime.getClass();
                    long endTime = ((Long) savedEndTime).longValue();
                    Object savedEndPhase = saved.get(6);
                    savedEndPhase.getClass();
                    String endPhase = (String) savedEndPhase;
                    Object savedTransitionFlag = saved.get(7);
                    savedTransitionFlag.getClass();
                    boolean transitionFlag = ((Boolean) savedTransitionFlag).booleanValue();
                    stateBundle.configState.setValue(new PhaseTransition(new Step(Phase.valueOf(startPhase), startIndex.intValue(), startTime), new Step(Phase.valueOf(endPhase), endIndex, endTime), transitionFlag));
                }
                return stateBundle;
            case 16:
                LazyIterable lazyIterable = (LazyIterable) obj;
                lazyIterable.getClass();
                return lazyIterable.iterator();
            case 17:
                // Identity: returns the input unchanged.
                return obj;
            case 18:
                obj.getClass();
                // Adds 65536 to the platform code, so code 3 gives 65539. The input only has to be
                // non-null.
                return 65536 + PlatformInfo.INSTANCE.getCode();
            case 19:
                // True only for a null input.
                return Boolean.valueOf(obj == null);
            case 20:
                // Maps an index to the name of that AppLanguage entry; 0 gives the first entry's
                // name.
                return AppLanguage.getEntries().get(((Integer) obj).intValue()).name();
            case 21:
                ((AnimationTarget) obj).getClass();
                // Chains a 200-length tween with a kind 24 offset function and evaluates it
                // against EasingFunctions.hold applied to a 120-length tween.
                return EasingFunctions.chain(SimulationsKt.tween(200, 0, null, 6), new ListTasksLambda((byte) 24)).evaluate(EasingFunctions.hold(SimulationsKt.tween(120, 0, null, 6), 2));
            case 22:
                // Integer division truncates toward zero: 12 gives -2 and -12 gives 2.
                return Integer.valueOf((-((Integer) obj).intValue()) / 5);
            case 23:
                // 12 gives 2 and -7 gives -1. Kinds 23 and 24 compute the same value.
                return Integer.valueOf(((Integer) obj).intValue() / 5);
            case 24:
                return Integer.valueOf(((Integer) obj).intValue() / 5);
            case 25:
                ((AnimationTarget) obj).getClass();
                // Pairs a float tween from 0 to 380 with the kind 23 offset and evaluates it
                // against a snapped 220-length tween. Kind 27 does the same with the negating kind
                // 22 offset.
                return EasingFunctions.chainSpring(SimulationsKt.floatTween(0.0f, 380.0f, null, 5), (Mapper) new ListTasksLambda((byte) 23)).evaluate(EasingFunctions.snap(SimulationsKt.tween(220, 0, null, 6), 2));
            case 26:
                ((AnimationTarget) obj).getClass();
                // The same held 120-length tween that kind 21 evaluates against.
                return EasingFunctions.hold(SimulationsKt.tween(120, 0, null, 6), 2);
            case 27:
                ((AnimationTarget) obj).getClass();
                return EasingFunctions.chainSpring(SimulationsKt.floatTween(0.0f, 380.0f, null, 5), (Mapper) new ListTasksLambda((byte) 22)).evaluate(EasingFunctions.snap(SimulationsKt.tween(220, 0, null, 6), 2));
            case 28:
                ((Toggle) obj).getClass();
                ((Toggle) obj).enabled = false;
                // Kind 28 turns off the toggle's enabled flag as a side effect and returns the
                // shared VoidResult.
                return VoidResult.INSTANCE;
            default:
                // Default branch: returns the tool call's name. A null tool call throws
                // NullPointerException.
                ToolCall toolCall = (ToolCall) obj;
                toolCall.getClass();
                return toolCall.getName();
        }
    }
}
