/*
 * Single Mapper that runs one of many unrelated one-argument functions, chosen by the kind byte.
 * The functions include status and holder predicates, context and resource lookups, frame-event
 * markers and NamedEntry field getters. Others are SQLite reads over the agents and automations
 * tables that turn cursor rows into AgentRecord or AutomationRecord objects. Each branch casts its
 * argument to the type it expects, so a non-null argument of the wrong type fails with
 * ClassCastException. Every branch runs inside one try, any throwable is rethrown unchanged
 * through sneakyThrow, and each database branch closes its cursor on both normal and failing
 * paths.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.garveno.baic2.core.model.Automation;
import com.garveno.baic2.core.model.AutomationAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/* Groups several small functions; the constructor argument selects which one apply runs. */
public final class TaskVisitor implements Mapper {
    /**
     * Fixed at construction. Values 0 to 28 pick a branch; any other value, including a negative
     * one, falls through to the AutomationAction branch.
     */
    public final byte kind;

    public TaskVisitor(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    Status status = (Status) obj;
                    // True unless a non-null status has code 2: null gives true, code 2 gives
                    // false, code 5 gives true.
                    return Boolean.valueOf(!(status != null && status.code == 2));
                case 1:
                    FrameEvent frameEvent = (FrameEvent) obj;
                    // Kinds 1 and 2 ignore the event and only return VoidResult; SlideTransitions
                    // constructs both.
                    return VoidResult.INSTANCE;
                case 2:
                    FrameEvent frameEvent2 = (FrameEvent) obj;
                    return VoidResult.INSTANCE;
                case 3:
                    Context context2 = (Context) obj;
                    // Calling getClass on the argument makes a null input fail with
                    // NullPointerException; the later branches that call it use the same guard.
                    context2.getClass();
                    // Unwraps one level only: a plain Context gives null, and a ContextWrapper
                    // gives its base context, which may itself be a wrapper.
                    if (!(context2 instanceof ContextWrapper)) {
                        return null;
                    }
                    ContextWrapper contextWrapper = (ContextWrapper) context2;
                    return contextWrapper.getBaseContext();
                case 4:
                    SqliteDatabase sqliteDatabase = (SqliteDatabase) obj;
                    sqliteDatabase.getClass();
                    // Rows come back oldest first by createdAt, and an empty table gives an empty
                    // list.
                    RowCursor query = sqliteDatabase.prepare("SELECT * FROM agents ORDER BY createdAt ASC");
                    try {
                        RowCursor rowCursor = query;
                        // Column positions are looked up by name once, before the loop, so each
                        // row is read by index.
                        int indexOf = CursorColumns.indexOf(rowCursor, "id");
                        int indexOf2 = CursorColumns.indexOf(rowCursor, "name");
                        int indexOf3 = CursorColumns.indexOf(rowCursor, "provider");
                        int indexOf4 = CursorColumns.indexOf(rowCursor, "baseUrl");
                        int indexOf5 = CursorColumns.indexOf(rowCursor, "model");
                        int indexOf6 = CursorColumns.indexOf(rowCursor, "temperature");
                        int indexOf7 = CursorColumns.indexOf(rowCursor, "maxTokens");
                        int indexOf8 = CursorColumns.indexOf(rowCursor, "reasoning");
                        int indexOf9 = CursorColumns.indexOf(rowCursor, "systemPrompt");
                        int indexOf10 = CursorColumns.indexOf(rowCursor, "encryptedApiKey");
                        int indexOf11 = CursorColumns.indexOf(rowCursor, "isDefault");
                        int indexOf12 = CursorColumns.indexOf(rowCursor, "createdAt");
                        ArrayList arrayList = new ArrayList();
                        // Each moveToNext advances one row, so the list keeps the query's order,
                        // and the loop ends after the last row.
                        while (rowCursor.moveToNext()) {
                            // maxTokens becomes null when the column is SQL NULL. reasoning and
                            // isDefault are stored as integers, narrowed to int, and any nonzero
                            // value maps to true, so 1 and 2 both give true.
                            arrayList.add(new AgentRecord(rowCursor.getLong(indexOf), rowCursor.getString(indexOf2), rowCursor.getString(indexOf3), rowCursor.getString(indexOf4), rowCursor.getString(indexOf5), rowCursor.getDouble(indexOf6), rowCursor.isNull(indexOf7) ? null : Integer.valueOf((int) rowCursor.getLong(indexOf7)), ((int) rowCursor.getLong(indexOf8)) != 0, rowCursor.getString(indexOf9), rowCursor.getString(indexOf10), ((int) rowCursor.getLong(indexOf11)) != 0, rowCursor.getLong(indexOf12)));
                        }
                        return arrayList;
                    } finally {
                        // The finally block closes the cursor whether the mapping finishes or a
                        // read throws.
                        query.close();
                    }
                // Runs the same query and mapping as kind 4 and returns its own new list.
                case 5:
                    SqliteDatabase sqliteDatabase2 = (SqliteDatabase) obj;
                    sqliteDatabase2.getClass();
                    RowCursor query2 = sqliteDatabase2.prepare("SELECT * FROM agents ORDER BY createdAt ASC");
                    try {
                        RowCursor rowCursor2 = query2;
                        int indexOf13 = CursorColumns.indexOf(rowCursor2, "id");
                        int indexOf14 = CursorColumns.indexOf(rowCursor2, "name");
                        int indexOf15 = CursorColumns.indexOf(rowCursor2, "provider");
                        int indexOf16 = CursorColumns.indexOf(rowCursor2, "baseUrl");
                        int indexOf17 = CursorColumns.indexOf(rowCursor2, "model");
                        int indexOf18 = CursorColumns.indexOf(rowCursor2, "temperature");
                        int indexOf19 = CursorColumns.indexOf(rowCursor2, "maxTokens");
                        int indexOf20 = CursorColumns.indexOf(rowCursor2, "reasoning");
                        int indexOf21 = CursorColumns.indexOf(rowCursor2, "systemPrompt");
                        int indexOf22 = CursorColumns.indexOf(rowCursor2, "encryptedApiKey");
                        int indexOf23 = CursorColumns.indexOf(rowCursor2, "isDefault");
                        int indexOf24 = CursorColumns.indexOf(rowCursor2, "createdAt");
                        ArrayList arrayList2 = new ArrayList();
                        while (rowCursor2.moveToNext()) {
                            arrayList2.add(new AgentRecord(rowCursor2.getLong(indexOf13), rowCursor2.getString(indexOf14), rowCursor2.getString(indexOf15), rowCursor2.getString(indexOf16), rowCursor2.getString(indexOf17), rowCursor2.getDouble(indexOf18), rowCursor2.isNull(indexOf19) ? null : Integer.valueOf((int) rowCursor2.getLong(indexOf19)), ((int) rowCursor2.getLong(indexOf20)) != 0, rowCursor2.getString(indexOf21), rowCursor2.getString(indexOf22), ((int) rowCursor2.getLong(indexOf23)) != 0, rowCursor2.getLong(indexOf24)));
                        }
                        return arrayList2;
                    } finally {
                        query2.close();
                    }
                case 6:
                    SqliteDatabase sqliteDatabase3 = (SqliteDatabase) obj;
                    sqliteDatabase3.getClass();
                    // Clears the default flag on every agent row.
                    RowCursor query3 = sqliteDatabase3.prepare("UPDATE agents SET isDefault = 0");
                    try {
                        // The statement is stepped once, and the boolean result is ignored.
                        query3.moveToNext();
                    } finally {
                        query3.close();
                    }
                    // Returns VoidResult however many rows the update changed.
                    return VoidResult.INSTANCE;
                case 7:
                    SqliteDatabase sqliteDatabase4 = (SqliteDatabase) obj;
                    sqliteDatabase4.getClass();
                    RowCursor query4 = sqliteDatabase4.prepare("SELECT COUNT(*) FROM agents");
                    try {
                        // A result with no row counts as 0, and the long count is narrowed to int.
                        int longValue4 = query4.moveToNext() ? (int) query4.getLong(0) : 0;
                        // The cursor is closed before the return and again in the catch before
                        // rethrowing, so both paths release it.
                        query4.close();
                        return Integer.valueOf(longValue4);
                    } catch (Throwable th2) {
                        query4.close();
                        throw th2;
                    }
                case 8:
                    SqliteDatabase sqliteDatabase5 = (SqliteDatabase) obj;
                    sqliteDatabase5.getClass();
                    // Because of LIMIT 1, at most one default agent is read even when several rows
                    // have isDefault = 1.
                    RowCursor query5 = sqliteDatabase5.prepare("SELECT * FROM agents WHERE isDefault = 1 LIMIT 1");
                    try {
                        RowCursor rowCursor3 = query5;
                        int indexOf25 = CursorColumns.indexOf(rowCursor3, "id");
                        int indexOf26 = CursorColumns.indexOf(rowCursor3, "name");
                        int indexOf27 = CursorColumns.indexOf(rowCursor3, "provider");
                        int indexOf28 = CursorColumns.indexOf(rowCursor3, "baseUrl");
                        int indexOf29 = CursorColumns.indexOf(rowCursor3, "model");
                        int indexOf30 = CursorColumns.indexOf(rowCursor3, "temperature");
                        int indexOf31 = CursorColumns.indexOf(rowCursor3, "maxTokens");
                        int indexOf32 = CursorColumns.indexOf(rowCursor3, "reasoning");
                        int indexOf33 = CursorColumns.indexOf(rowCursor3, "systemPrompt");
                        int indexOf34 = CursorColumns.indexOf(rowCursor3, "encryptedApiKey");
                        int indexOf35 = CursorColumns.indexOf(rowCursor3, "isDefault");
                        int indexOf36 = CursorColumns.indexOf(rowCursor3, "createdAt");
                        // Stays null when moveToNext finds no row, so callers get null when no
                        // agent is marked default.
                        AgentRecord agentRecord = null;
                        if (rowCursor3.moveToNext()) {
                            long j = rowCursor3.getLong(indexOf25);
                            String string = rowCursor3.getString(indexOf26);
                            String string2 = rowCursor3.getString(indexOf27);
                            String string3 = rowCursor3.getString(indexOf28);
                            String string4 = rowCursor3.getString(indexOf29);
                            double d = rowCursor3.getDouble(indexOf30);
                            // Nullable maxTokens and the nonzero flag tests follow the same rules
                            // as kind 4.
                            Integer valueOf = rowCursor3.isNull(indexOf31) ? null : Integer.valueOf((int) rowCursor3.getLong(indexOf31));
                            boolean z = ((int) rowCursor3.getLong(indexOf32)) != 0;
                            String string5 = rowCursor3.getString(indexOf33);
                            String string6 = rowCursor3.getString(indexOf34);
                            boolean z2 = ((int) rowCursor3.getLong(indexOf35)) != 0;
                            long j2 = j;
                            agentRecord = new AgentRecord(j2, string, string2, string3, string4, d, valueOf, z, string5, string6, z2, rowCursor3.getLong(indexOf36));
                        }
                        return agentRecord;
                    } finally {
                        query5.close();
                    }
                case 9:
                    SqliteDatabase sqliteDatabase6 = (SqliteDatabase) obj;
                    sqliteDatabase6.getClass();
                    // Same query and mapping as kind 8.
                    RowCursor query6 = sqliteDatabase6.prepare("SELECT * FROM agents WHERE isDefault = 1 LIMIT 1");
                    try {
                        RowCursor rowCursor4 = query6;
                        int indexOf37 = CursorColumns.indexOf(rowCursor4, "id");
                        int indexOf38 = CursorColumns.indexOf(rowCursor4, "name");
                        int indexOf39 = CursorColumns.indexOf(rowCursor4, "provider");
                        int indexOf40 = CursorColumns.indexOf(rowCursor4, "baseUrl");
                        int indexOf41 = CursorColumns.indexOf(rowCursor4, "model");
                        int indexOf42 = CursorColumns.indexOf(rowCursor4, "temperature");
                        int indexOf43 = CursorColumns.indexOf(rowCursor4, "maxTokens");
                        int indexOf44 = CursorColumns.indexOf(rowCursor4, "reasoning");
                        int indexOf45 = CursorColumns.indexOf(rowCursor4, "systemPrompt");
                        int indexOf46 = CursorColumns.indexOf(rowCursor4, "encryptedApiKey");
                        int indexOf47 = CursorColumns.indexOf(rowCursor4, "isDefault");
                        int indexOf48 = CursorColumns.indexOf(rowCursor4, "createdAt");
                        AgentRecord agentRecord2 = null;
                        if (rowCursor4.moveToNext()) {
                            long j3 = rowCursor4.getLong(indexOf37);
                            String string7 = rowCursor4.getString(indexOf38);
                            String string8 = rowCursor4.getString(indexOf39);
                            String string9 = rowCursor4.getString(indexOf40);
                            String string10 = rowCursor4.getString(indexOf41);
                            double d2 = rowCursor4.getDouble(indexOf42);
                            Integer valueOf2 = rowCursor4.isNull(indexOf43) ? null : Integer.valueOf((int) rowCursor4.getLong(indexOf43));
                            boolean z3 = ((int) rowCursor4.getLong(indexOf44)) != 0;
                            String string11 = rowCursor4.getString(indexOf45);
                            String string12 = rowCursor4.getString(indexOf46);
                            boolean z4 = ((int) rowCursor4.getLong(indexOf47)) != 0;
                            long j4 = j3;
                            agentRecord2 = new AgentRecord(j4, string7, string8, string9, string10, d2, valueOf2, z3, string11, string12, z4, rowCursor4.getLong(indexOf48));
                        }
                        return agentRecord2;
                    } finally {
                        query6.close();
                    }
                case 10:
                    StepBounds stepBounds = (StepRange) obj;
                    stepBounds.getClass();
                    // isAfter is true when the last step's ordinal is greater than the first's.
                    // For example, ordinals 1 and 3 give true, while equal ordinals give false.
                    boolean isAfter = ((WizardStep) stepBounds.last()).ordinal() > ((WizardStep) stepBounds.getFirst()).ordinal();
                    // Both branches share the float range 0 to 380 and the isAfter flag. They
                    // differ in MultiModeMapper mode, 0 or 1, and in what follows: delayed with
                    // 200 or delayedOther with 140. Merger combines the two.
                    return Merger.merge(Flows.map(Ranges.floatRange(0.0f, 380.0f, null, 5), new MultiModeMapper((byte) 0, isAfter)).then(Flows.delayed(Ranges.intRange(200, 0, null, 6), 2)), Flows.mapOther(Ranges.floatRange(0.0f, 380.0f, null, 5), new MultiModeMapper((byte) 1, isAfter)).then(Flows.delayedOther(Ranges.intRange(140, 0, null, 6), 2)));
                case 11:
                    Marker marker = (Marker) obj;
                    // The cast only checks the type, and null passes it; the result is true for
                    // any Marker.
                    return true;
                case 12:
                    // Kinds 12 and 15 both hand the Source to Converters.convert.
                    return Converters.convert((Source) obj);
                case 13:
                    // Identity function after a cast to Handle.
                    return (Handle) obj;
                case 14:
                    Owner owner = (Owner) obj;
                    LocalKey resourcesKey = ResourceKeys.resources;
                    owner.getClass();
                    // The value read for the resources key is not used; the returned Resources
                    // come from the context local.
                    LocalReader.read(owner, resourcesKey);
                    return ((Context) LocalReader.read(owner, ResourceKeys.context)).getResources();
                case 15:
                    return Converters.convert((Source) obj);
                case 16:
                    FrameEvent frameEvent3 = (FrameEvent) obj;
                    PropertyRef[] descriptors = FrameProperties.DESCRIPTORS;
                    // Sets the event's secondMarker to VoidResult; kind 18 does the same for
                    // firstMarker.
                    frameEvent3.set(FrameKeys.secondMarker, VoidResult.INSTANCE);
                    return VoidResult.INSTANCE;
                case 17:
                    Long l = (Long) obj;
                    // Kinds 17 and 19 only reject null and return VoidResult.
                    l.getClass();
                    return VoidResult.INSTANCE;
                case 18:
                    FrameEvent frameEvent4 = (FrameEvent) obj;
                    PropertyRef[] descriptors2 = FrameProperties.DESCRIPTORS;
                    frameEvent4.set(FrameKeys.firstMarker, VoidResult.INSTANCE);
                    return VoidResult.INSTANCE;
                case 19:
                    Long l2 = (Long) obj;
                    l2.getClass();
                    return VoidResult.INSTANCE;
                case 20:
                    Signal signal = (Signal) obj;
                    // Returns VoidResult without touching the signal, and a null argument is
                    // accepted here.
                    return VoidResult.INSTANCE;
                case 21:
                    // False only for a Sentinel; null is not an instance of any type, so it gives
                    // true.
                    return Boolean.valueOf(!(((Holder) obj) instanceof Sentinel));
                case 22:
                    NamedEntry entry = (NamedEntry) obj;
                    entry.getClass();
                    // Kinds 22 to 24 each return one NamedEntry field: value, lowercased name and
                    // key.
                    return entry.value;
                case 23:
                    NamedEntry entry2 = (NamedEntry) obj;
                    entry2.getClass();
                    String lowerCase = entry2.name.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    return lowerCase;
                case 24:
                    NamedEntry entry3 = (NamedEntry) obj;
                    entry3.getClass();
                    return entry3.key;
                case 25:
                    File file = (File) obj;
                    file.getClass();
                    // True only for an existing regular file; directories and missing paths give
                    // false.
                    return Boolean.valueOf(file.isFile());
                case 26:
                    // Hands the boxed Integer, which may be null, to Automation.label as given.
                    return Automation.label((Integer) obj);
                case 27:
                    SqliteDatabase sqliteDatabase7 = (SqliteDatabase) obj;
                    sqliteDatabase7.getClass();
                    // Automations come back newest id first, and an empty table gives an empty
                    // list.
                    RowCursor query7 = sqliteDatabase7.prepare("SELECT * FROM automations ORDER BY id DESC");
                    try {
                        RowCursor rowCursor5 = query7;
                        int indexOf49 = CursorColumns.indexOf(rowCursor5, "id");
                        int indexOf50 = CursorColumns.indexOf(rowCursor5, "name");
                        int indexOf51 = CursorColumns.indexOf(rowCursor5, "trigger");
                        int indexOf52 = CursorColumns.indexOf(rowCursor5, "timeOfDay");
                        int indexOf53 = CursorColumns.indexOf(rowCursor5, "daysOfWeekJson");
                        int indexOf54 = CursorColumns.indexOf(rowCursor5, "batteryBelow");
                        int indexOf55 = CursorColumns.indexOf(rowCursor5, "notificationPackagesJson");
                        int indexOf56 = CursorColumns.indexOf(rowCursor5, "notificationKeyword");
                        int indexOf57 = CursorColumns.indexOf(rowCursor5, "actionsJson");
                        int indexOf58 = CursorColumns.indexOf(rowCursor5, "enabled");
                        int indexOf59 = CursorColumns.indexOf(rowCursor5, "createdAt");
                        ArrayList arrayList3 = new ArrayList();
                        while (rowCursor5.moveToNext()) {
                            long j5 = rowCursor5.getLong(indexOf49);
                            String string13 = rowCursor5.getString(indexOf50);
                            String string14 = rowCursor5.getString(indexOf51);
                            // timeOfDay, batteryBelow and notificationKeyword may be SQL NULL and
                            // then map to null; the other string columns are read directly.
                            String string15 = rowCursor5.isNull(indexOf52) ? null : rowCursor5.getString(indexOf52);
                            String string16 = rowCursor5.getString(indexOf53);
                            Integer valueOf3 = rowCursor5.isNull(indexOf54) ? null : Integer.valueOf((int) rowCursor5.getLong(indexOf54));
                            String string17 = rowCursor5.getString(indexOf55);
                            String string18 = rowCursor5.isNull(indexOf56) ? null : rowCursor5.getString(indexOf56);
                            String string19 = rowCursor5.getString(indexOf57);
                            // enabled follows the same narrow-then-nonzero rule as the agent
                            // flags.
                            boolean z5 = ((int) rowCursor5.getLong(indexOf58)) != 0;
                            long j6 = rowCursor5.getLong(indexOf59);
                            long j7 = j5;
                            arrayList3.add(new AutomationRecord(j7, string13, string14, string15, string16, valueOf3, string17, string18, string19, z5, j6));
                        }
                        return arrayList3;
                    } finally {
                        query7.close();
                    }
                case 28:
                    SqliteDatabase sqliteDatabase8 = (SqliteDatabase) obj;
                    sqliteDatabase8.getClass();
                    // Same query and mapping as kind 27.
                    RowCursor query8 = sqliteDatabase8.prepare("SELECT * FROM automations ORDER BY id DESC");
                    try {
                        RowCursor rowCursor6 = query8;
                        int indexOf60 = CursorColumns.indexOf(rowCursor6, "id");
                        int indexOf61 = CursorColumns.indexOf(rowCursor6, "name");
                        int indexOf62 = CursorColumns.indexOf(rowCursor6, "trigger");
                        int indexOf63 = CursorColumns.indexOf(rowCursor6, "timeOfDay");
                        int indexOf64 = CursorColumns.indexOf(rowCursor6, "daysOfWeekJson");
                        int indexOf65 = CursorColumns.indexOf(rowCursor6, "batteryBelow");
                        int indexOf66 = CursorColumns.indexOf(rowCursor6, "notificationPackagesJson");
                        int indexOf67 = CursorColumns.indexOf(rowCursor6, "notificationKeyword");
                        int indexOf68 = CursorColumns.indexOf(rowCursor6, "actionsJson");
                        int indexOf69 = CursorColumns.indexOf(rowCursor6, "enabled");
                        int indexOf70 = CursorColumns.indexOf(rowCursor6, "createdAt");
                        ArrayList arrayList4 = new ArrayList();
                        while (rowCursor6.moveToNext()) {
                            long j8 = rowCursor6.getLong(indexOf60);
                            String string20 = rowCursor6.getString(indexOf61);
                            String string21 = rowCursor6.getString(indexOf62);
                            String string22 = rowCursor6.isNull(indexOf63) ? null : rowCursor6.getString(indexOf63);
                            String string23 = rowCursor6.getString(indexOf64);
                            Integer valueOf4 = rowCursor6.isNull(indexOf65) ? null : Integer.valueOf((int) rowCursor6.getLong(indexOf65));
                            String string24 = rowCursor6.getString(indexOf66);
                            String string25 = rowCursor6.isNull(indexOf67) ? null : rowCursor6.getString(indexOf67);
                            String string26 = rowCursor6.getString(indexOf68);
                            boolean z6 = ((int) rowCursor6.getLong(indexOf69)) != 0;
                            long j9 = rowCursor6.getLong(indexOf70);
                            long j10 = j8;
                            arrayList4.add(new AutomationRecord(j10, string20, string21, string22, string23, valueOf4, string24, string25, string26, z6, j9));
                        }
                        return arrayList4;
                    } finally {
                        query8.close();
                    }
                default:
                    // Any unlisted kind lands here, so a non-null argument that is not an
                    // AutomationAction fails with ClassCastException.
                    AutomationAction automationAction = (AutomationAction) obj;
                    automationAction.getClass();
                    return automationAction.getTool();
            }
        } catch (Throwable thrown) {
            // Any throwable leaves apply unwrapped, including a ClassCastException from a
            // mismatched argument.
            throw sneakyThrow(thrown);
        }
    }

    /* Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
