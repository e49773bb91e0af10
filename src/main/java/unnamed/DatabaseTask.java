/*
 * Runs one unit of work chosen by a one-byte kind code and driven by a single long argument,
 * performed when invoke receives its input. Most kinds cast the input to a database connection and
 * prepare one SQL statement over agents, automations, conversations, messages, notes, note links,
 * note revisions, plans, mcp_servers or memory_holds. They bind the argument and then either
 * return sx3.a after a write or map the rows into record objects. A few kinds instead use the
 * argument for handle drawing, for running a callback, or for building a memory prompt. Any
 * throwable escapes invoke unchecked through sneakyThrow.
 */
package unnamed;

import com.garveno.baic2.core.model.MemoryPrompt;
import com.garveno.baic2.core.model.Note;
import com.garveno.baic2.core.model.ReviewCandidate;

import java.util.ArrayList;

/**
 * Single-argument task selected by {@link #kind}. Most kinds run one statement against the
 * database connection handed to {@link #invoke(Object)}, bound to {@link #argument}.
 */
public final class DatabaseTask implements EventSink {
    /**
     * Selects the branch of invoke. Values 0 to 28 have their own cases, and any other byte value,
     * including negatives, falls to the default plans lookup. It also fixes which cast invoke
     * applies to its input, so a task must be handed the input type its kind expects or the cast
     * throws ClassCastException.
     */
    public final byte kind;
    /**
     * The single long parameter. It is a row, conversation or note id for most database kinds, a
     * timestamp compared with createdAt for kinds 15 and 23, and a value passed to os for kind 3.
     * It is a handle position for kind 10, and the value given to the callback or MemoryPrompt
     * factory for kinds 6, 13 and 14.
     */
    public final long argument;

    /**
     * Parameters come as (argument, kind), the reverse of the field declarations. Both are stored
     * unchanged with no range check, so a kind above 28 only shows up at invoke time as the
     * default branch.
     */
    public DatabaseTask(long argument, byte kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Kind 21: removes every message row whose conversationId equals the argument. Deleting zero
     * rows is not an error and still returns sx3.a.
     */
    private final Object deleteMessagesByConversation(Object input) throws Exception {
        long conversationId = this.argument;
        DbConnection connection = (DbConnection) input;
        // The id goes in as a bound parameter, not as part of the SQL text.
        DbStatement statement = connection.prepare("DELETE FROM messages WHERE conversationId = ?");
        try {
            // bindLong takes the value first and the one-based placeholder index second, the
            // reverse of bindText in kind 15.
            statement.bindLong(conversationId, 1);
            // Stepping executes the DELETE; its boolean is ignored because a write produces no
            // result rows.
            statement.step();
        } finally {
            // Closing in finally releases the prepared statement whether binding and stepping
            // succeed or throw; every branch below follows the same pattern.
            statement.close();
        }
        return sx3.a;
    }

    /**
     * Kind 22: deletes the single note with this id. Only the notes table is touched; note_links
     * and note_revisions rows for the same id are removed by kinds 25 and 27.
     */
    private final Object deleteNoteById(Object input) throws Exception {
        long noteId = this.argument;
        DbConnection connection = (DbConnection) input;
        DbStatement statement = connection.prepare("DELETE FROM notes WHERE id = ?");
        try {
            statement.bindLong(noteId, 1);
            statement.step();
        } finally {
            statement.close();
        }
        return sx3.a;
    }

    /**
     * Kind 23: loads up to 500 notes visible at the given time. A note qualifies when it was
     * created at or before the time, is not suppressed, and is either not archived or was updated
     * after the time. With time 1000, an archived note updated at 1200 is kept, while an archived
     * note updated at 900 is dropped.
     */
    private final Object queryNotesForRetrieval(Object input) throws Exception {
        long time = this.argument;
        DbConnection connection = (DbConnection) input;
        // ORDER BY pinned DESC puts pinned rows (1) ahead of unpinned ones (0), and updatedAt DESC
        // orders each group newest first. The LIMIT therefore cuts the least recently updated
        // unpinned notes first.
        DbStatement statement = connection.prepare("SELECT * FROM notes WHERE createdAt <= ? AND suppressed = 0 AND (archived = 0 OR updatedAt > ?) ORDER BY pinned DESC, updatedAt DESC LIMIT ?");
        ArrayList<NoteEntity> list;
        try {
            // The same timestamp fills both the createdAt and the updatedAt placeholder.
            statement.bindLong(time, 1);
            statement.bindLong(time, 2);
            // Placeholder 3 is the row cap; rows past 500 in the ordering are never read.
            statement.bindLong(500L, 3);
            // Column positions are looked up by name once, before stepping, so the loop reads each
            // row by index without relying on the column order that SELECT * happens to return.
            int idIndex = Columns.indexOf(statement, "id");
            int kindIndex = Columns.indexOf(statement, "kind");
            int contentIndex = Columns.indexOf(statement, "content");
            int importanceIndex = Columns.indexOf(statement, "importance");
            int pinnedIndex = Columns.indexOf(statement, "pinned");
            int conversationIdIndex = Columns.indexOf(statement, "conversationId");
            int messageIdIndex = Columns.indexOf(statement, "messageId");
            int whenAtIndex = Columns.indexOf(statement, "whenAt");
            int expiresAtIndex = Columns.indexOf(statement, "expiresAt");
            int createdAtIndex = Columns.indexOf(statement, "createdAt");
            int updatedAtIndex = Columns.indexOf(statement, "updatedAt");
            int lastAccessedAtIndex = Columns.indexOf(statement, "lastAccessedAt");
            int accessCountIndex = Columns.indexOf(statement, "accessCount");
            int strengthIndex = Columns.indexOf(statement, "strength");
            int sourceIndex = Columns.indexOf(statement, "source");
            int entitiesIndex = Columns.indexOf(statement, "entities");
            int suppressedIndex = Columns.indexOf(statement, "suppressed");
            int supersededByIndex = Columns.indexOf(statement, "supersededBy");
            int archivedIndex = Columns.indexOf(statement, "archived");
            // The list is created only after all column lookups succeed, and stays empty rather
            // than null when no note matches.
            list = new ArrayList<>();
            // Each step advances to the next row until it returns false.
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                String noteKind = statement.getText(kindIndex);
                String content = statement.getText(contentIndex);
                // Integer columns are read as long and narrowed to int. Flag columns such as
                // pinned, suppressed and archived become true for any nonzero value after that
                // narrowing.
                int importance = (int) statement.getLong(importanceIndex);
                boolean pinned = (int) statement.getLong(pinnedIndex) != 0;
                // Nullable columns are checked with isNull first, so a SQL NULL becomes a Java
                // null rather than 0. Columns read without that check are treated as always
                // present.
                Long conversationId = statement.isNull(conversationIdIndex) ? null : Long.valueOf(statement.getLong(conversationIdIndex));
                Long messageId = statement.isNull(messageIdIndex) ? null : Long.valueOf(statement.getLong(messageIdIndex));
                Long whenAt = statement.isNull(whenAtIndex) ? null : Long.valueOf(statement.getLong(whenAtIndex));
                Long expiresAt = statement.isNull(expiresAtIndex) ? null : Long.valueOf(statement.getLong(expiresAtIndex));
                long createdAt = statement.getLong(createdAtIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                long lastAccessedAt = statement.getLong(lastAccessedAtIndex);
                int accessCount = (int) statement.getLong(accessCountIndex);
                double strength = statement.getDouble(strengthIndex);
                String source = statement.getText(sourceIndex);
                String entities = statement.getText(entitiesIndex);
                boolean suppressed = (int) statement.getLong(suppressedIndex) != 0;
                Long supersededBy = statement.isNull(supersededByIndex) ? null : Long.valueOf(statement.getLong(supersededByIndex));
                boolean archived = (int) statement.getLong(archivedIndex) != 0;
                // Constructor arguments follow the same order as the column lookups above.
                list.add(new NoteEntity(id, noteKind, content, importance, pinned, conversationId, messageId, whenAt, expiresAt, createdAt, updatedAt, lastAccessedAt, accessCount, strength, source, entities, suppressed, supersededBy, archived));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Kind 24: reads one note by id and returns a NoteEntity, or null when no row matches. Unlike
     * kind 23 it applies no suppressed, archived or time filter, so hidden notes are returned too.
     */
    private final Object queryNoteById(Object input) throws Exception {
        long noteId = this.argument;
        DbConnection connection = (DbConnection) input;
        DbStatement statement = connection.prepare("SELECT * FROM notes WHERE id = ?");
        Object result;
        try {
            statement.bindLong(noteId, 1);
            int idIndex = Columns.indexOf(statement, "id");
            int kindIndex = Columns.indexOf(statement, "kind");
            int contentIndex = Columns.indexOf(statement, "content");
            int importanceIndex = Columns.indexOf(statement, "importance");
            int pinnedIndex = Columns.indexOf(statement, "pinned");
            int conversationIdIndex = Columns.indexOf(statement, "conversationId");
            int messageIdIndex = Columns.indexOf(statement, "messageId");
            int whenAtIndex = Columns.indexOf(statement, "whenAt");
            int expiresAtIndex = Columns.indexOf(statement, "expiresAt");
            int createdAtIndex = Columns.indexOf(statement, "createdAt");
            int updatedAtIndex = Columns.indexOf(statement, "updatedAt");
            int lastAccessedAtIndex = Columns.indexOf(statement, "lastAccessedAt");
            int accessCountIndex = Columns.indexOf(statement, "accessCount");
            int strengthIndex = Columns.indexOf(statement, "strength");
            int sourceIndex = Columns.indexOf(statement, "source");
            int entitiesIndex = Columns.indexOf(statement, "entities");
            int suppressedIndex = Columns.indexOf(statement, "suppressed");
            int supersededByIndex = Columns.indexOf(statement, "supersededBy");
            int archivedIndex = Columns.indexOf(statement, "archived");
            // result starts as null so that a missing id falls through to a null return.
            result = null;
            // Only the first row is mapped; id is used as a unique key here.
            if (statement.step()) {
                long id = statement.getLong(idIndex);
                String noteKind = statement.getText(kindIndex);
                String content = statement.getText(contentIndex);
                int importance = (int) statement.getLong(importanceIndex);
                boolean pinned = (int) statement.getLong(pinnedIndex) != 0;
                Long conversationId = statement.isNull(conversationIdIndex) ? null : Long.valueOf(statement.getLong(conversationIdIndex));
                Long messageId = statement.isNull(messageIdIndex) ? null : Long.valueOf(statement.getLong(messageIdIndex));
                Long whenAt = statement.isNull(whenAtIndex) ? null : Long.valueOf(statement.getLong(whenAtIndex));
                Long expiresAt = statement.isNull(expiresAtIndex) ? null : Long.valueOf(statement.getLong(expiresAtIndex));
                long createdAt = statement.getLong(createdAtIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                long lastAccessedAt = statement.getLong(lastAccessedAtIndex);
                int accessCount = (int) statement.getLong(accessCountIndex);
                double strength = statement.getDouble(strengthIndex);
                String source = statement.getText(sourceIndex);
                String entities = statement.getText(entitiesIndex);
                boolean suppressed = (int) statement.getLong(suppressedIndex) != 0;
                Long supersededBy = statement.isNull(supersededByIndex) ? null : Long.valueOf(statement.getLong(supersededByIndex));
                boolean archived = (int) statement.getLong(archivedIndex) != 0;
                result = new NoteEntity(id, noteKind, content, importance, pinned, conversationId, messageId, whenAt, expiresAt, createdAt, updatedAt, lastAccessedAt, accessCount, strength, source, entities, suppressed, supersededBy, archived);
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Kind 25: removes every link that touches the note, whether the id sits in column a or column
     * b. The same id is bound to both placeholders for that reason.
     */
    private final Object deleteNoteLinks(Object input) throws Exception {
        long noteId = this.argument;
        DbConnection connection = (DbConnection) input;
        DbStatement statement = connection.prepare("DELETE FROM note_links WHERE a = ? OR b = ?");
        try {
            statement.bindLong(noteId, 1);
            statement.bindLong(noteId, 2);
            statement.step();
        } finally {
            statement.close();
        }
        return sx3.a;
    }

    /**
     * Kind 26: keeps only the 8 highest revision ids for the note and deletes the rest. For a note
     * with revisions 1 through 10, the subquery selects 10 down to 3, so revisions 1 and 2 are
     * deleted. A note with 8 or fewer revisions loses nothing.
     */
    private final Object pruneNoteRevisions(Object input) throws Exception {
        long noteId = this.argument;
        DbConnection connection = (DbConnection) input;
        // The subquery repeats the noteId filter so the keep-list is built per note; otherwise
        // revisions of other notes could fill the 8 kept slots.
        DbStatement statement = connection.prepare("DELETE FROM note_revisions WHERE noteId = ? AND id NOT IN (SELECT id FROM note_revisions WHERE noteId = ? ORDER BY id DESC LIMIT ?)");
        try {
            statement.bindLong(noteId, 1);
            statement.bindLong(noteId, 2);
            // Placeholder 3 is the number of newest revisions kept.
            statement.bindLong(8L, 3);
            statement.step();
        } finally {
            statement.close();
        }
        return sx3.a;
    }

    /**
     * Kind 27: removes all revisions for the note with no keep-list, as opposed to the pruning in
     * kind 26.
     */
    private final Object deleteNoteRevisions(Object input) throws Exception {
        long noteId = this.argument;
        DbConnection connection = (DbConnection) input;
        DbStatement statement = connection.prepare("DELETE FROM note_revisions WHERE noteId = ?");
        try {
            statement.bindLong(noteId, 1);
            statement.step();
        } finally {
            statement.close();
        }
        return sx3.a;
    }

    /**
     * Kind 28: deletes the plan rows for a conversation; the default branch reads the same table
     * by the same key.
     */
    private final Object deletePlanByConversation(Object input) throws Exception {
        long conversationId = this.argument;
        DbConnection connection = (DbConnection) input;
        DbStatement statement = connection.prepare("DELETE FROM plans WHERE conversationId = ?");
        try {
            statement.bindLong(conversationId, 1);
            statement.step();
        } finally {
            statement.close();
        }
        return sx3.a;
    }

    /**
     * Runs the branch chosen by kind, casting input to the type that branch needs. Write branches
     * return sx3.a, single-row reads return a record or null, and multi-row reads return an
     * ArrayList that may be empty. Every throwable, checked or not, is rethrown through
     * sneakyThrow, so the EventSink signature needs no throws clause.
     */
    @Override
    public final Object invoke(Object input) {
        try {
            // The value returned by the write branches and by kinds 6 and 10.
            sx3 unit = sx3.a;
            // Read into a local once for the branches that bind it.
            long argument = this.argument;
            switch (kind) {
                // Kind 0: marks the given agent as default. Only that row is updated; other agents
                // keep whatever isDefault value they had.
                case 0:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("UPDATE agents SET isDefault = 1 WHERE id = ?");
                        try {
                            statement.bindLong(argument, 1);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kind 1: deletes the agent with this id; this statement touches no other table.
                case 1:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("DELETE FROM agents WHERE id = ?");
                        try {
                            statement.bindLong(argument, 1);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kind 2: reads one agent and returns an AgentRecord, or null when the id has no
                // row.
                case 2:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("SELECT * FROM agents WHERE id = ?");
                        Object result = null;
                        try {
                            statement.bindLong(argument, 1);
                            int idIndex = Columns.indexOf(statement, "id");
                            int nameIndex = Columns.indexOf(statement, "name");
                            int providerIndex = Columns.indexOf(statement, "provider");
                            int baseUrlIndex = Columns.indexOf(statement, "baseUrl");
                            int modelIndex = Columns.indexOf(statement, "model");
                            int temperatureIndex = Columns.indexOf(statement, "temperature");
                            int maxTokensIndex = Columns.indexOf(statement, "maxTokens");
                            int reasoningIndex = Columns.indexOf(statement, "reasoning");
                            int systemPromptIndex = Columns.indexOf(statement, "systemPrompt");
                            int encryptedApiKeyIndex = Columns.indexOf(statement, "encryptedApiKey");
                            int isDefaultIndex = Columns.indexOf(statement, "isDefault");
                            int createdAtIndex = Columns.indexOf(statement, "createdAt");
                            // Only the first matching row is mapped into the record.
                            if (statement.step()) {
                                long id = statement.getLong(idIndex);
                                String name = statement.getText(nameIndex);
                                String provider = statement.getText(providerIndex);
                                String baseUrl = statement.getText(baseUrlIndex);
                                String model = statement.getText(modelIndex);
                                double temperature = statement.getDouble(temperatureIndex);
                                // maxTokens is the one nullable agent column here, kept as a boxed
                                // Integer so NULL stays distinct from 0.
                                Integer maxTokens = statement.isNull(maxTokensIndex) ? null : Integer.valueOf((int) statement.getLong(maxTokensIndex));
                                boolean reasoning = (int) statement.getLong(reasoningIndex) != 0;
                                String systemPrompt = statement.getText(systemPromptIndex);
                                // The stored key text is passed through as read; nothing in this
                                // branch decrypts it.
                                String encryptedApiKey = statement.getText(encryptedApiKeyIndex);
                                boolean isDefault = (int) statement.getLong(isDefaultIndex) != 0;
                                long createdAt = statement.getLong(createdAtIndex);
                                result = new AgentRecord(id, name, provider, baseUrl, model, temperature, maxTokens, reasoning, systemPrompt, encryptedApiKey, isDefault, createdAt);
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
                // Kind 3: a drawing step rather than a database call. Input must be a Scope2, and
                // the argument goes to the os painter together with the constant 5.
                case 3:
                    {
                        Scope2 scope = (Scope2) input;
                        // The upper 32 bits of packedSize are the raw bits of a float, restored
                        // with intBitsToFloat and then halved. If those bits encode 48.0, radius
                        // is 24.0.
                        float radius = Float.intBitsToFloat((int) (scope.params.packedSize() >> 32)) / 2.0F;
                        // HandleShapes.create receives the same radius that is later stored in the
                        // AnimationStep.
                        HandleShape shape = HandleShapes.create(scope, radius);
                        os painter = new os(argument, 5);
                        // Radius, shape and painter are bundled into an AnimationStep with flag
                        // byte 0 and handed to drawBehind, whose return value becomes the task
                        // result.
                        return scope.drawBehind(new AnimationStep(radius, shape, painter, (byte) 0));
                    }
                // Kind 4: reads one automation and returns an AutomationRecord, or null when the
                // id is missing.
                case 4:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("SELECT * FROM automations WHERE id = ?");
                        Object result = null;
                        try {
                            statement.bindLong(argument, 1);
                            int idIndex = Columns.indexOf(statement, "id");
                            int nameIndex = Columns.indexOf(statement, "name");
                            int triggerIndex = Columns.indexOf(statement, "trigger");
                            int timeOfDayIndex = Columns.indexOf(statement, "timeOfDay");
                            int daysOfWeekJsonIndex = Columns.indexOf(statement, "daysOfWeekJson");
                            int batteryBelowIndex = Columns.indexOf(statement, "batteryBelow");
                            int notificationPackagesJsonIndex = Columns.indexOf(statement, "notificationPackagesJson");
                            int notificationKeywordIndex = Columns.indexOf(statement, "notificationKeyword");
                            int actionsJsonIndex = Columns.indexOf(statement, "actionsJson");
                            int enabledIndex = Columns.indexOf(statement, "enabled");
                            int createdAtIndex = Columns.indexOf(statement, "createdAt");
                            if (statement.step()) {
                                long id = statement.getLong(idIndex);
                                String name = statement.getText(nameIndex);
                                String trigger = statement.getText(triggerIndex);
                                // timeOfDay, batteryBelow and notificationKeyword are the nullable
                                // automation fields; the JSON text columns are read directly.
                                String timeOfDay = statement.isNull(timeOfDayIndex) ? null : statement.getText(timeOfDayIndex);
                                String daysOfWeekJson = statement.getText(daysOfWeekJsonIndex);
                                Integer batteryBelow = statement.isNull(batteryBelowIndex) ? null : Integer.valueOf((int) statement.getLong(batteryBelowIndex));
                                String notificationPackagesJson = statement.getText(notificationPackagesJsonIndex);
                                String notificationKeyword = statement.isNull(notificationKeywordIndex) ? null : statement.getText(notificationKeywordIndex);
                                String actionsJson = statement.getText(actionsJsonIndex);
                                boolean enabled = (int) statement.getLong(enabledIndex) != 0;
                                long createdAt = statement.getLong(createdAtIndex);
                                result = new AutomationRecord(id, name, trigger, timeOfDay, daysOfWeekJson, batteryBelow, notificationPackagesJson, notificationKeyword, actionsJson, enabled, createdAt);
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
                // Kind 5: deletes one automation by id.
                case 5:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("DELETE FROM automations WHERE id = ?");
                        try {
                            statement.bindLong(argument, 1);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kind 6: runs the invocation's callback with the argument and hands the outcome
                // to its completion. If either the callback or the completion is null, nothing
                // runs and the task still returns sx3.a.
                case 6:
                    {
                        Invocation invocation = (Invocation) input;
                        EventSink callback = invocation.callback;
                        if (callback != null) {
                            Completion completion = invocation.completion;
                            if (completion != null) {
                                Object outcome;
                                // The callback runs inside its own try, so a failure reaches the
                                // completion as a FailureResult instead of escaping invoke. The
                                // outer catch is therefore not reached by callback errors.
                                try {
                                    // The long argument is autoboxed to fit the callback's Object
                                    // parameter.
                                    outcome = callback.invoke(argument);
                                } catch (Throwable error) {
                                    outcome = new FailureResult(error);
                                }
                                // complete is called once per run, with either the callback's
                                // return value or the wrapped error.
                                completion.complete(outcome);
                            }
                        }
                        return unit;
                    }
                // Kind 7: reads one conversation and returns a ConversationRecord, or null when
                // the id has no row.
                case 7:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("SELECT * FROM conversations WHERE id = ?");
                        Object result = null;
                        try {
                            statement.bindLong(argument, 1);
                            int idIndex = Columns.indexOf(statement, "id");
                            int titleIndex = Columns.indexOf(statement, "title");
                            int agentIdIndex = Columns.indexOf(statement, "agentId");
                            int modeIndex = Columns.indexOf(statement, "mode");
                            int createdAtIndex = Columns.indexOf(statement, "createdAt");
                            int updatedAtIndex = Columns.indexOf(statement, "updatedAt");
                            if (statement.step()) {
                                long id = statement.getLong(idIndex);
                                String title = statement.getText(titleIndex);
                                // agentId may be NULL, so it is read as a boxed Long.
                                Long agentId = statement.isNull(agentIdIndex) ? null : Long.valueOf(statement.getLong(agentIdIndex));
                                String mode = statement.getText(modeIndex);
                                long createdAt = statement.getLong(createdAtIndex);
                                long updatedAt = statement.getLong(updatedAtIndex);
                                result = new ConversationRecord(id, title, agentId, mode, createdAt, updatedAt);
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
                // Kind 8: deletes one conversation row. The conversation's messages and plan are
                // deleted by kinds 21 and 28, which this statement does not run.
                case 8:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("DELETE FROM conversations WHERE id = ?");
                        try {
                            statement.bindLong(argument, 1);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kind 9: same query and row mapping as kind 7, returning a ConversationRecord or
                // null.
                case 9:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("SELECT * FROM conversations WHERE id = ?");
                        Object result = null;
                        try {
                            statement.bindLong(argument, 1);
                            int idIndex = Columns.indexOf(statement, "id");
                            int titleIndex = Columns.indexOf(statement, "title");
                            int agentIdIndex = Columns.indexOf(statement, "agentId");
                            int modeIndex = Columns.indexOf(statement, "mode");
                            int createdAtIndex = Columns.indexOf(statement, "createdAt");
                            int updatedAtIndex = Columns.indexOf(statement, "updatedAt");
                            if (statement.step()) {
                                long id = statement.getLong(idIndex);
                                String title = statement.getText(titleIndex);
                                Long agentId = statement.isNull(agentIdIndex) ? null : Long.valueOf(statement.getLong(agentIdIndex));
                                String mode = statement.getText(modeIndex);
                                long createdAt = statement.getLong(createdAtIndex);
                                long updatedAt = statement.getLong(updatedAtIndex);
                                result = new ConversationRecord(id, title, agentId, mode, createdAt, updatedAt);
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
                // Kind 10: publishes a cursor handle at the position given by the argument,
                // anchored in the middle. It does this by setting HandleKeys.info on the receiving
                // FrameEvent, and the last HandleInfo flag is fixed at true.
                case 10:
                    {
                        FrameEvent receiver = (FrameEvent) input;
                        PropertyKey key = HandleKeys.info;
                        HandleAnchor anchor = HandleAnchor.Middle;
                        HandleType type = HandleType.Cursor;
                        // Read from the field again rather than from the local; both hold the same
                        // value.
                        long position = this.argument;
                        receiver.set(key, new HandleInfo(type, position, anchor, true));
                        return unit;
                    }
                // Kind 11: deletes one row of mcp_servers by id.
                case 11:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("DELETE FROM mcp_servers WHERE id = ?");
                        try {
                            statement.bindLong(argument, 1);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kind 12: deletes one row of memory_holds by id.
                case 12:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("DELETE FROM memory_holds WHERE id = ?");
                        try {
                            statement.bindLong(argument, 1);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kinds 13 and 14 run no SQL. They cast input to a Note or a ReviewCandidate and
                // pass it with the argument to the matching MemoryPrompt factory, returning
                // whatever it builds.
                case 13:
                    return MemoryPrompt.fromNote(argument, (Note) input);
                case 14:
                    return MemoryPrompt.fromReviewCandidate(argument, (ReviewCandidate) input);
                // Kind 15: finds the latest createdAt of a USER message strictly before the
                // argument, across all conversations. For messages at 100, 250 and 400 with
                // argument 300, the result is 250; with argument 100 it is null.
                case 15:
                    {
                        DbConnection connection = (DbConnection) input;
                        // MAX yields one row even when nothing matches, holding NULL in that case.
                        // That is why the result also checks isNull on column 0 rather than
                        // relying on step alone.
                        DbStatement statement = connection.prepare("SELECT MAX(createdAt) FROM messages WHERE role = ? AND createdAt < ?");
                        try {
                            // bindText takes the index first, the reverse of bindLong, and matches
                            // the stored role text.
                            statement.bindText(1, "USER");
                            statement.bindLong(argument, 2);
                            // The return sits inside the try, so finally still closes the
                            // statement after the value is computed.
                            return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                        } finally {
                            statement.close();
                        }
                    }
                // Kind 16: loads every message of a conversation in ascending id order and returns
                // them as a list, empty when the conversation has none.
                case 16:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("SELECT * FROM messages WHERE conversationId = ? ORDER BY id ASC");
                        ArrayList<MessageRecord> list;
                        try {
                            statement.bindLong(argument, 1);
                            int idIndex = Columns.indexOf(statement, "id");
                            int conversationIdIndex = Columns.indexOf(statement, "conversationId");
                            int roleIndex = Columns.indexOf(statement, "role");
                            int contentIndex = Columns.indexOf(statement, "content");
                            int thinkingIndex = Columns.indexOf(statement, "thinking");
                            int thinkingSignatureIndex = Columns.indexOf(statement, "thinkingSignature");
                            int thinkingMsIndex = Columns.indexOf(statement, "thinkingMs");
                            int toolCallsJsonIndex = Columns.indexOf(statement, "toolCallsJson");
                            int attachmentsJsonIndex = Columns.indexOf(statement, "attachmentsJson");
                            int toolCallIdIndex = Columns.indexOf(statement, "toolCallId");
                            int toolNameIndex = Columns.indexOf(statement, "toolName");
                            int modelIndex = Columns.indexOf(statement, "model");
                            int createdAtIndex = Columns.indexOf(statement, "createdAt");
                            int starredIndex = Columns.indexOf(statement, "starred");
                            int usageInputIndex = Columns.indexOf(statement, "usageInput");
                            int usageOutputIndex = Columns.indexOf(statement, "usageOutput");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                long id = statement.getLong(idIndex);
                                long conversationId = statement.getLong(conversationIdIndex);
                                String role = statement.getText(roleIndex);
                                String content = statement.getText(contentIndex);
                                // thinking, thinkingSignature, thinkingMs, toolCallId, toolName,
                                // model and both usage columns may be NULL. role, content and the
                                // two JSON columns are read without a null check.
                                String thinking = statement.isNull(thinkingIndex) ? null : statement.getText(thinkingIndex);
                                String thinkingSignature = statement.isNull(thinkingSignatureIndex) ? null : statement.getText(thinkingSignatureIndex);
                                Long thinkingMs = statement.isNull(thinkingMsIndex) ? null : Long.valueOf(statement.getLong(thinkingMsIndex));
                                String toolCallsJson = statement.getText(toolCallsJsonIndex);
                                String attachmentsJson = statement.getText(attachmentsJsonIndex);
                                String toolCallId = statement.isNull(toolCallIdIndex) ? null : statement.getText(toolCallIdIndex);
                                String toolName = statement.isNull(toolNameIndex) ? null : statement.getText(toolNameIndex);
                                String model = statement.isNull(modelIndex) ? null : statement.getText(modelIndex);
                                long createdAt = statement.getLong(createdAtIndex);
                                // starred is narrowed to int and treated as true for any nonzero
                                // value.
                                boolean starred = (int) statement.getLong(starredIndex) != 0;
                                Long usageInput = statement.isNull(usageInputIndex) ? null : Long.valueOf(statement.getLong(usageInputIndex));
                                Long usageOutput = statement.isNull(usageOutputIndex) ? null : Long.valueOf(statement.getLong(usageOutputIndex));
                                // One MessageRecord is added per row, keeping the id order from
                                // the query.
                                list.add(new MessageRecord(id, conversationId, role, content, thinking, thinkingSignature, thinkingMs, toolCallsJson, attachmentsJson, toolCallId, toolName, model, createdAt, starred, usageInput, usageOutput));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                // Kind 17: clears the token usage counts on every message of the conversation and
                // keeps the messages. Afterwards kinds 16, 18 and 20 return null usageInput and
                // usageOutput for them.
                case 17:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("UPDATE messages SET usageInput = NULL, usageOutput = NULL WHERE conversationId = ?");
                        try {
                            statement.bindLong(argument, 1);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kind 18: identical query and row mapping to kind 16.
                case 18:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("SELECT * FROM messages WHERE conversationId = ? ORDER BY id ASC");
                        ArrayList<MessageRecord> list;
                        try {
                            statement.bindLong(argument, 1);
                            int idIndex = Columns.indexOf(statement, "id");
                            int conversationIdIndex = Columns.indexOf(statement, "conversationId");
                            int roleIndex = Columns.indexOf(statement, "role");
                            int contentIndex = Columns.indexOf(statement, "content");
                            int thinkingIndex = Columns.indexOf(statement, "thinking");
                            int thinkingSignatureIndex = Columns.indexOf(statement, "thinkingSignature");
                            int thinkingMsIndex = Columns.indexOf(statement, "thinkingMs");
                            int toolCallsJsonIndex = Columns.indexOf(statement, "toolCallsJson");
                            int attachmentsJsonIndex = Columns.indexOf(statement, "attachmentsJson");
                            int toolCallIdIndex = Columns.indexOf(statement, "toolCallId");
                            int toolNameIndex = Columns.indexOf(statement, "toolName");
                            int modelIndex = Columns.indexOf(statement, "model");
                            int createdAtIndex = Columns.indexOf(statement, "createdAt");
                            int starredIndex = Columns.indexOf(statement, "starred");
                            int usageInputIndex = Columns.indexOf(statement, "usageInput");
                            int usageOutputIndex = Columns.indexOf(statement, "usageOutput");
                            list = new ArrayList<>();
                            while (statement.step()) {
                                long id = statement.getLong(idIndex);
                                long conversationId = statement.getLong(conversationIdIndex);
                                String role = statement.getText(roleIndex);
                                String content = statement.getText(contentIndex);
                                String thinking = statement.isNull(thinkingIndex) ? null : statement.getText(thinkingIndex);
                                String thinkingSignature = statement.isNull(thinkingSignatureIndex) ? null : statement.getText(thinkingSignatureIndex);
                                Long thinkingMs = statement.isNull(thinkingMsIndex) ? null : Long.valueOf(statement.getLong(thinkingMsIndex));
                                String toolCallsJson = statement.getText(toolCallsJsonIndex);
                                String attachmentsJson = statement.getText(attachmentsJsonIndex);
                                String toolCallId = statement.isNull(toolCallIdIndex) ? null : statement.getText(toolCallIdIndex);
                                String toolName = statement.isNull(toolNameIndex) ? null : statement.getText(toolNameIndex);
                                String model = statement.isNull(modelIndex) ? null : statement.getText(modelIndex);
                                long createdAt = statement.getLong(createdAtIndex);
                                boolean starred = (int) statement.getLong(starredIndex) != 0;
                                Long usageInput = statement.isNull(usageInputIndex) ? null : Long.valueOf(statement.getLong(usageInputIndex));
                                Long usageOutput = statement.isNull(usageOutputIndex) ? null : Long.valueOf(statement.getLong(usageOutputIndex));
                                list.add(new MessageRecord(id, conversationId, role, content, thinking, thinkingSignature, thinkingMs, toolCallsJson, attachmentsJson, toolCallId, toolName, model, createdAt, starred, usageInput, usageOutput));
                            }
                        } finally {
                            statement.close();
                        }
                        return list;
                    }
                // Kind 19: deletes one message by its own id, unlike kind 21, which deletes by
                // conversation.
                case 19:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("DELETE FROM messages WHERE id = ?");
                        try {
                            statement.bindLong(argument, 1);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                // Kind 20: reads one message by id and returns a MessageRecord, or null when no
                // row matches.
                case 20:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("SELECT * FROM messages WHERE id = ?");
                        Object result = null;
                        try {
                            statement.bindLong(argument, 1);
                            int idIndex = Columns.indexOf(statement, "id");
                            int conversationIdIndex = Columns.indexOf(statement, "conversationId");
                            int roleIndex = Columns.indexOf(statement, "role");
                            int contentIndex = Columns.indexOf(statement, "content");
                            int thinkingIndex = Columns.indexOf(statement, "thinking");
                            int thinkingSignatureIndex = Columns.indexOf(statement, "thinkingSignature");
                            int thinkingMsIndex = Columns.indexOf(statement, "thinkingMs");
                            int toolCallsJsonIndex = Columns.indexOf(statement, "toolCallsJson");
                            int attachmentsJsonIndex = Columns.indexOf(statement, "attachmentsJson");
                            int toolCallIdIndex = Columns.indexOf(statement, "toolCallId");
                            int toolNameIndex = Columns.indexOf(statement, "toolName");
                            int modelIndex = Columns.indexOf(statement, "model");
                            int createdAtIndex = Columns.indexOf(statement, "createdAt");
                            int starredIndex = Columns.indexOf(statement, "starred");
                            int usageInputIndex = Columns.indexOf(statement, "usageInput");
                            int usageOutputIndex = Columns.indexOf(statement, "usageOutput");
                            if (statement.step()) {
                                long id = statement.getLong(idIndex);
                                long conversationId = statement.getLong(conversationIdIndex);
                                String role = statement.getText(roleIndex);
                                String content = statement.getText(contentIndex);
                                String thinking = statement.isNull(thinkingIndex) ? null : statement.getText(thinkingIndex);
                                String thinkingSignature = statement.isNull(thinkingSignatureIndex) ? null : statement.getText(thinkingSignatureIndex);
                                Long thinkingMs = statement.isNull(thinkingMsIndex) ? null : Long.valueOf(statement.getLong(thinkingMsIndex));
                                String toolCallsJson = statement.getText(toolCallsJsonIndex);
                                String attachmentsJson = statement.getText(attachmentsJsonIndex);
                                String toolCallId = statement.isNull(toolCallIdIndex) ? null : statement.getText(toolCallIdIndex);
                                String toolName = statement.isNull(toolNameIndex) ? null : statement.getText(toolNameIndex);
                                String model = statement.isNull(modelIndex) ? null : statement.getText(modelIndex);
                                long createdAt = statement.getLong(createdAtIndex);
                                boolean starred = (int) statement.getLong(starredIndex) != 0;
                                Long usageInput = statement.isNull(usageInputIndex) ? null : Long.valueOf(statement.getLong(usageInputIndex));
                                Long usageOutput = statement.isNull(usageOutputIndex) ? null : Long.valueOf(statement.getLong(usageOutputIndex));
                                result = new MessageRecord(id, conversationId, role, content, thinking, thinkingSignature, thinkingMs, toolCallsJson, attachmentsJson, toolCallId, toolName, model, createdAt, starred, usageInput, usageOutput);
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
                // Kinds 21 to 28 delegate to the private helpers above, and each helper reads
                // this.argument itself.
                case 21:
                    return deleteMessagesByConversation(input);
                case 22:
                    return deleteNoteById(input);
                case 23:
                    return queryNotesForRetrieval(input);
                case 24:
                    return queryNoteById(input);
                case 25:
                    return deleteNoteLinks(input);
                case 26:
                    return pruneNoteRevisions(input);
                case 27:
                    return deleteNoteRevisions(input);
                case 28:
                    return deletePlanByConversation(input);
                // Every kind not matched above reads the plan for the conversation in the
                // argument, returning a PlanEntity or null.
                default:
                    {
                        DbConnection connection = (DbConnection) input;
                        DbStatement statement = connection.prepare("SELECT * FROM plans WHERE conversationId = ?");
                        Object result = null;
                        try {
                            statement.bindLong(argument, 1);
                            int conversationIdIndex = Columns.indexOf(statement, "conversationId");
                            int stepsJsonIndex = Columns.indexOf(statement, "stepsJson");
                            int updatedAtIndex = Columns.indexOf(statement, "updatedAt");
                            if (statement.step()) {
                                long conversationId = statement.getLong(conversationIdIndex);
                                String stepsJson = statement.getText(stepsJsonIndex);
                                long updatedAt = statement.getLong(updatedAtIndex);
                                // PlanEntity takes updatedAt before stepsJson, unlike the order in
                                // which the columns are read.
                                result = new PlanEntity(conversationId, updatedAt, stepsJson);
                            }
                        } finally {
                            statement.close();
                        }
                        return result;
                    }
            }
        } catch (Throwable thrown) {
            // Throwables of any kind leave through here unwrapped, including a ClassCastException
            // from a wrong input type and exceptions from the statement calls. sneakyThrow never
            // returns normally; the throw keyword only satisfies the compiler's flow check.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it on invoke().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the same throwable object is thrown
        // as is.
        throw (T) thrown;
    }
}
