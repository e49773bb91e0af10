/*
 * Single callback that dispatches on the kind byte fixed at construction to one of many small
 * memory-store operations: reading SQLite tables into record lists, formatting entries, aliases,
 * notes and holds as text, and filtering strings, notes and scored candidates into Boolean
 * results. Each apply call casts its receiver to the type its kind expects, so a mismatched
 * receiver fails with ClassCastException. Statement-based kinds prepare, step and close a
 * statement within one call, and the finally block closes it even when reading fails. Any
 * Throwable raised is passed on unchanged through an unchecked helper, so checked exceptions
 * escape without being declared.
 */
package unnamed;

import com.garveno.baic2.core.model.MemoryAlias;
import com.garveno.baic2.core.model.MemoryBackupCodec;
import com.garveno.baic2.core.model.MemoryConsolidator;
import com.garveno.baic2.core.model.MemoryHold;
import com.garveno.baic2.core.model.MemoryPrompt;
import com.garveno.baic2.core.model.MemoryText;
import com.garveno.baic2.core.model.Note;
import com.garveno.baic2.core.model.NoteKind;

import java.util.ArrayList;
import java.util.Map;

// Database row mappers, formatters and filters for the memory store,
// kept as one class via a selector byte `kind`.
public final class MemoryDbQuery implements EventSink {

    /**
     * Selects the operation apply performs. Values 0 to 28 have explicit cases, and every other
     * value, including negatives, falls through to the message count query.
     */
    public final byte kind;

    public MemoryDbQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object receiver) {
        // The outer try only routes any Throwable through rethrow, so callers see the original
        // exception type.
        try {
            switch (kind) {
                // first regex group followed by a space.
                case 0: {
                    // getClass() forces a NullPointerException on a null receiver before the
                    // casts. Index 1 of the group values is taken, so a group that captured "foo"
                    // yields "foo " with one trailing space.
                    RegexMatch cursor = (RegexMatch) receiver;
                    cursor.getClass();
                    MatcherMatch probe = (MatcherMatch) cursor;
                    GroupValues values = (GroupValues) probe.groupValues();
                    return values.get(1) + " ";
                }
                // Yields the same group-plus-space string as kind 0.
                case 1: {
                    RegexMatch cursor = (RegexMatch) receiver;
                    cursor.getClass();
                    MatcherMatch probe = (MatcherMatch) cursor;
                    GroupValues values = (GroupValues) probe.groupValues();
                    return values.get(1) + " ";
                }
                // Yields the same group-plus-space string as kind 0.
                case 2: {
                    RegexMatch probe = (RegexMatch) receiver;
                    probe.getClass();
                    MatcherMatch typed = (MatcherMatch) probe;
                    GroupValues values = (GroupValues) typed.groupValues();
                    return values.get(1) + " ";
                }
                // all MCP servers, ordered by id.
                case 3: {
                    SqliteDatabase db = (SqliteDatabase) receiver;
                    String sql = "SELECT * FROM mcp_servers ORDER BY id ASC";
                    db.getClass();
                    SqliteStatement st = db.prepare(sql);
                    try {
                        // Column indexes are looked up once by name before stepping, so the
                        // mapping does not depend on the column order SELECT * returns.
                        int idCol = Statements.columnIndex(st, "id");
                        int nameCol = Statements.columnIndex(st, "name");
                        int urlCol = Statements.columnIndex(st, "url");
                        int headersCol = Statements.columnIndex(st, "headersJson");
                        int enabledCol = Statements.columnIndex(st, "enabled");
                        int createdCol = Statements.columnIndex(st, "createdAt");
                        ArrayList rows = new ArrayList();
                        while (st.step()) {
                            // enabled is stored as an integer flag, and any non-zero value reads
                            // as true: 1 and 2 both map to true, 0 to false.
                            rows.add(new McpServerRecord(
                                st.getLong(idCol),
                                st.getText(nameCol),
                                st.getText(urlCol),
                                st.getText(headersCol),
                                (int) st.getLong(enabledCol) != 0,
                                st.getLong(createdCol)));
                        }
                        // Returning from inside try still runs finally, so the statement is closed
                        // before the list reaches the caller.
                        return rows;
                    } finally {
                        st.close();
                    }
                }
                // Same query and row mapping as kind 3.
                case 4: {
                    SqliteDatabase db = (SqliteDatabase) receiver;
                    String sql = "SELECT * FROM mcp_servers ORDER BY id ASC";
                    db.getClass();
                    SqliteStatement st = db.prepare(sql);
                    try {
                        int idCol = Statements.columnIndex(st, "id");
                        int nameCol = Statements.columnIndex(st, "name");
                        int urlCol = Statements.columnIndex(st, "url");
                        int headersCol = Statements.columnIndex(st, "headersJson");
                        int enabledCol = Statements.columnIndex(st, "enabled");
                        int createdCol = Statements.columnIndex(st, "createdAt");
                        ArrayList rows = new ArrayList();
                        while (st.step()) {
                            rows.add(new McpServerRecord(
                                st.getLong(idCol),
                                st.getText(nameCol),
                                st.getText(urlCol),
                                st.getText(headersCol),
                                (int) st.getLong(enabledCol) != 0,
                                st.getLong(createdCol)));
                        }
                        return rows;
                    } finally {
                        st.close();
                    }
                }
                // all memory aliases, ordered by alias.
                case 5: {
                    // Each row becomes a MemoryAliasRecord of alias, entity and createdAt; the
                    // statement is closed in finally as in the other queries.
                    SqliteDatabase db = (SqliteDatabase) receiver;
                    String sql = "SELECT * FROM memory_aliases ORDER BY alias ASC";
                    db.getClass();
                    SqliteStatement st = db.prepare(sql);
                    try {
                        int aliasCol = Statements.columnIndex(st, "alias");
                        int entityCol = Statements.columnIndex(st, "entity");
                        int createdCol = Statements.columnIndex(st, "createdAt");
                        ArrayList rows = new ArrayList();
                        while (st.step()) {
                            rows.add(new MemoryAliasRecord(
                                st.getText(aliasCol),
                                st.getText(entityCol),
                                st.getLong(createdCol)));
                        }
                        return rows;
                    } finally {
                        st.close();
                    }
                }
                case 6: {
                    // Serialization of the backup source is handed entirely to
                    // MemoryBackupCodec.encode, and its result is returned as is.
                    BackupSource backup = (BackupSource) receiver;
                    return MemoryBackupCodec.encode(backup);
                }
                // all memory holds, newest first.
                case 7: {
                    // Rows come back with the highest id first.
                    SqliteDatabase db = (SqliteDatabase) receiver;
                    String sql = "SELECT * FROM memory_holds ORDER BY id DESC";
                    db.getClass();
                    SqliteStatement st = db.prepare(sql);
                    try {
                        int idCol = Statements.columnIndex(st, "id");
                        int contentCol = Statements.columnIndex(st, "content");
                        int reasonCol = Statements.columnIndex(st, "reason");
                        int createdCol = Statements.columnIndex(st, "createdAt");
                        ArrayList rows = new ArrayList();
                        while (st.step()) {
                            // reason is nullable, so isNull is checked first and a SQL NULL
                            // becomes Java null instead of being read as text.
                            rows.add(new MemoryHoldRecord(
                                st.getLong(idCol),
                                st.getText(contentCol),
                                st.isNull(reasonCol) ? null : st.getText(reasonCol),
                                st.getLong(createdCol)));
                        }
                        return rows;
                    } finally {
                        st.close();
                    }
                }
                // newest 200 memory holds, limit bound as a parameter.
                case 8: {
                    SqliteDatabase db = (SqliteDatabase) receiver;
                    String sql =
                        "SELECT * FROM memory_holds ORDER BY id DESC LIMIT ?";
                    db.getClass();
                    SqliteStatement st = db.prepare(sql);
                    try {
                        // Binds the value 200 to the first placeholder, since parameter indexes
                        // start at 1, so LIMIT receives 200.
                        st.bindLong(200L, 1);
                        int idCol = Statements.columnIndex(st, "id");
                        int contentCol = Statements.columnIndex(st, "content");
                        int reasonCol = Statements.columnIndex(st, "reason");
                        int createdCol = Statements.columnIndex(st, "createdAt");
                        ArrayList rows = new ArrayList();
                        while (st.step()) {
                            rows.add(new MemoryHoldRecord(
                                st.getLong(idCol),
                                st.getText(contentCol),
                                st.isNull(reasonCol) ? null : st.getText(reasonCol),
                                st.getLong(createdCol)));
                        }
                        return rows;
                    } finally {
                        st.close();
                    }
                }
                // newest 200 memory holds.
                case 9: {
                    SqliteDatabase db = (SqliteDatabase) receiver;
                    // Gives the same rows as kind 8, with the limit written into the SQL instead
                    // of bound.
                    String sql = "SELECT * FROM memory_holds ORDER BY id DESC LIMIT 200";
                    db.getClass();
                    SqliteStatement st = db.prepare(sql);
                    try {
                        int idCol = Statements.columnIndex(st, "id");
                        int contentCol = Statements.columnIndex(st, "content");
                        int reasonCol = Statements.columnIndex(st, "reason");
                        int createdCol = Statements.columnIndex(st, "createdAt");
                        ArrayList rows = new ArrayList();
                        while (st.step()) {
                            rows.add(new MemoryHoldRecord(
                                st.getLong(idCol),
                                st.getText(contentCol),
                                st.isNull(reasonCol) ? null : st.getText(reasonCol),
                                st.getLong(createdCol)));
                        }
                        return rows;
                    } finally {
                        st.close();
                    }
                }
                // "<kind> <value>" for a NoteKind entry.
                case 10: {
                    // The key must be a NoteKind, or the cast throws ClassCastException; its
                    // wire() name is joined to the value by one space.
                    Map.Entry entry = (Map.Entry) receiver;
                    entry.getClass();
                    NoteKind kind = (NoteKind) entry.getKey();
                    return kind.wire() + " " + entry.getValue();
                }
                case 11: {
                    // Formats any entry as @key(value): key "topic" and value 3 give "@topic(3)".
                    Map.Entry entry = (Map.Entry) receiver;
                    entry.getClass();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    return "@" + key + "(" + value + ")";
                }
                case 12: {
                    // Joins alias and entity with an arrow, so alias "x" and entity "y" give
                    // "x→y".
                    MemoryAlias alias = (MemoryAlias) receiver;
                    alias.getClass();
                    return alias.getAlias() + "→" + alias.getEntity();
                }
                case 13: {
                    MemoryHold hold = (MemoryHold) receiver;
                    hold.getClass();
                    return hold.getContent();
                }
                // Kinds 14 to 17 pass the receiver, cast to the type each helper takes, to a
                // MemoryPrompt line formatter.
                case 14: return MemoryPrompt.promptLine((String) receiver);
                case 15: return MemoryPrompt.noteLine((Note) receiver);
                case 16: return MemoryPrompt.idLine((Long) receiver);
                case 17: return MemoryPrompt.holdLine((MemoryHold) receiver);
                case 18: {
                    // HTML entities are decoded first, so TextUtil.convert only sees resolved
                    // characters.
                    String raw = (String) receiver;
                    raw.getClass();
                    String decoded = HtmlEntities.INSTANCE.decodeEntities(raw);
                    return TextUtil.convert(decoded);
                }
                case 19: {
                    // Returns only the alias key of a database alias record, whereas kind 12
                    // formats the model MemoryAlias together with its entity.
                    MemoryAliasRecord alias = (MemoryAliasRecord) receiver;
                    alias.getClass();
                    return alias.alias;
                }
                // trimmed text.
                case 20: {
                    String s = (String) receiver;
                    s.getClass();
                    return StringSearch.trimmed(s).toString();
                }
                // non-empty strings only.
                case 21: {
                    // Returns a Boolean: an empty id gives false and any other string true, while
                    // null throws through getClass.
                    String backupId = (String) receiver;
                    backupId.getClass();
                    return backupId.length() > 0 ? true : false;
                }
                // hides SUMMARY notes.
                case 22: {
                    // Every kind except SUMMARY passes, so a note with a null kind also yields
                    // true.
                    Note note = (Note) receiver;
                    note.getClass();
                    return note.getKind() != NoteKind.SUMMARY ? true : false;
                }
                // keeps candidates scoring at least 0.2.
                case 23: {
                    // The score is read through Number, so any numeric type works; 0.2 passes and
                    // 0.19 does not.
                    ScoredNote r = (ScoredNote) receiver;
                    r.getClass();
                    double score = ((Number) r.score).doubleValue();
                    return score >= 0.2d ? true : false;
                }
                // Kinds 24 to 26 hand formatting to MemoryText helpers, casting the receiver to
                // Integer or String first.
                case 24: return MemoryText.countText((Integer) receiver);
                case 25: return MemoryText.lineText((String) receiver);
                case 26: return MemoryText.termText((String) receiver);
                case 27: {
                    // Formats a conflict by its note id alone, through String.valueOf.
                    MemoryConsolidator.Conflict conflict = (MemoryConsolidator.Conflict) receiver;
                    conflict.getClass();
                    return String.valueOf(conflict.getNoteId());
                }
                // deletes all messages.
                case 28: {
                    // The DELETE finishes in a single step, and the method returns
                    // NoResult.INSTANCE rather than a row count.
                    SqliteDatabase db = (SqliteDatabase) receiver;
                    String sql = "DELETE FROM messages";
                    db.getClass();
                    SqliteStatement st = db.prepare(sql);
                    try {
                        st.step();
                    } finally {
                        st.close();
                    }
                    return NoResult.INSTANCE;
                }
                // number of stored messages.
                default: {
                    // COUNT(*) yields one row, read at column 0 and narrowed to int; the return 0
                    // branch covers a statement that produces no row.
                    SqliteDatabase db = (SqliteDatabase) receiver;
                    String sql = "SELECT COUNT(*) FROM messages";
                    db.getClass();
                    SqliteStatement st = db.prepare(sql);
                    try {
                        if (st.step()) {
                            return (int) st.getLong(0);
                        }
                        return 0;
                    } finally {
                        st.close();
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked Throwable can be thrown
     * without being declared. The cast is erased and the original exception propagates unchanged;
     * the RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
