/*
 * Defines the whole schema of a local SQLite store of sixteen tables, in three lists that must
 * stay in step: the CREATE statements in createAllTables, the DROP statements in dropAllTables,
 * and the expected column and index descriptions in validateSchema. createAllTables builds every
 * table and index with IF NOT EXISTS, then writes a fixed identity hash into room_master_table.
 * validateSchema reads each table's real shape back from the database and compares it with the
 * expected one, stopping at the first difference. The lifecycle hooks only null-check their
 * argument, and onUpgrade and onDowngrade always throw, so any schema change means editing all
 * three lists together.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * No method keeps state between calls; each works only on the database passed in and on its own
 * locals. One instance can therefore serve any number of databases, and the three final fields
 * stay as the constructor set them.
 */
public abstract class SchemaDelegate {
    /**
     * Schema version number, stored exactly as passed; the constructor does no range or sign
     * check.
     */
    public final int version;
    /**
     * Stored as passed; the constructor does not compare it with the hash literal that
     * createAllTables writes into room_master_table.
     */
    public final String identityHash;
    /**
     * Second hash string, stored as passed; null is accepted because the constructor checks
     * nothing.
     */
    public final String legacyIdentityHash;

    /**
     * The parameter order differs from the field order: identityHash comes first, then version,
     * then legacyIdentityHash. A caller passing two strings and an int must put the int in the
     * middle, or the call will not compile.
     */
    public SchemaDelegate(String identityHash, int version, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /**
     * Runs one statement per table and per index, each through SqlExecutor.execute, in a fixed
     * order. Because every CREATE uses IF NOT EXISTS, calling this on a database that already
     * holds these tables keeps their rows. It also leaves alone any existing table whose columns
     * differ, so such a mismatch only shows up later in validateSchema. If a statement throws, the
     * remaining statements are not run.
     */
    public void createAllTables(SqliteDatabase db) {
        // Calling getClass on a null reference throws NullPointerException, so a null database
        // fails here, before any SQL is sent.
        db.getClass();
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. maxTokens is the only
        // column of this table without NOT NULL, which is why validateSchema expects it as the one
        // nullable agents column.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `agents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `provider` TEXT NOT NULL, `baseUrl` TEXT NOT NULL, `model` TEXT NOT NULL, `temperature` REAL NOT NULL, `maxTokens` INTEGER, `reasoning` INTEGER NOT NULL, `systemPrompt` TEXT NOT NULL, `encryptedApiKey` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        // agentId may be null and has no FOREIGN KEY clause, so SQLite does not check that it
        // names an existing agents row, and deleting an agent leaves its conversations untouched.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `conversations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `agentId` INTEGER, `mode` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        // Seven columns here may hold null: thinking, thinkingSignature, thinkingMs, toolCallId,
        // toolName, model, usageInput and usageOutput. The two JSON text columns are NOT NULL, so
        // an insert must supply a string for them even when there is nothing to store.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` INTEGER NOT NULL, `role` TEXT NOT NULL, `content` TEXT NOT NULL, `thinking` TEXT, `thinkingSignature` TEXT, `thinkingMs` INTEGER, `toolCallsJson` TEXT NOT NULL, `attachmentsJson` TEXT NOT NULL, `toolCallId` TEXT, `toolName` TEXT, `model` TEXT, `createdAt` INTEGER NOT NULL, `starred` INTEGER NOT NULL, `usageInput` INTEGER, `usageOutput` INTEGER)");
        // The three messages indexes must come after the CREATE TABLE for messages, because SQLite
        // rejects CREATE INDEX on a table that does not exist yet.
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_messages_conversationId` ON `messages` (`conversationId`)");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_messages_starred` ON `messages` (`starred`)");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_messages_createdAt` ON `messages` (`createdAt`)");
        // conversationId is NOT NULL but, as with the other tables, has no FOREIGN KEY clause; the
        // index created next serves lookups of runs by that column.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `runs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` INTEGER NOT NULL, `mode` TEXT NOT NULL, `state` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `roundsUsed` INTEGER NOT NULL, `toolCallsUsed` INTEGER NOT NULL)");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_runs_conversationId` ON `runs` (`conversationId`)");
        // The widest table, with nineteen columns. whenAt, expiresAt, conversationId, messageId
        // and supersededBy may be null, and every other column is NOT NULL. strength is REAL,
        // while all counters and timestamps are INTEGER.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `content` TEXT NOT NULL, `importance` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `conversationId` INTEGER, `messageId` INTEGER, `whenAt` INTEGER, `expiresAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `lastAccessedAt` INTEGER NOT NULL, `accessCount` INTEGER NOT NULL, `strength` REAL NOT NULL, `source` TEXT NOT NULL, `entities` TEXT NOT NULL, `suppressed` INTEGER NOT NULL, `supersededBy` INTEGER, `archived` INTEGER NOT NULL)");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_notes_kind` ON `notes` (`kind`)");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_notes_updatedAt` ON `notes` (`updatedAt`)");
        // There is no id column here: the composite key on (a, b) allows each ordered pair only
        // once. (1, 2) and (2, 1) are still two distinct rows, and a plain INSERT of an existing
        // pair fails on the key.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `note_links` (`a` INTEGER NOT NULL, `b` INTEGER NOT NULL, `weight` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`a`, `b`))");
        // The primary-key index of note_links leads with a, so it cannot serve a search on b
        // alone; this separate index covers lookups by b.
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_note_links_b` ON `note_links` (`b`)");
        // Each revision row points at a note through noteId without a FOREIGN KEY clause, so
        // deleting a note does not remove its revisions.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `note_revisions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` INTEGER NOT NULL, `content` TEXT NOT NULL, `importance` INTEGER NOT NULL, `entities` TEXT NOT NULL, `replacedAt` INTEGER NOT NULL)");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_note_revisions_noteId` ON `note_revisions` (`noteId`)");
        // reason is the only nullable column; content and createdAt must always be supplied.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `memory_holds` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `reason` TEXT, `createdAt` INTEGER NOT NULL)");
        // trigger is an SQLite keyword, so the column name must stay inside backticks. The counter
        // columns are NOT NULL, so an insert must give each a number, even zero. Only error may be
        // null.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `curator_runs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ranAt` INTEGER NOT NULL, `trigger` TEXT NOT NULL, `conversationId` INTEGER, `messages` INTEGER NOT NULL, `windowFrom` INTEGER NOT NULL, `windowTo` INTEGER NOT NULL, `notesScanned` INTEGER NOT NULL, `added` INTEGER NOT NULL, `revised` INTEGER NOT NULL, `forgotten` INTEGER NOT NULL, `rehearsed` INTEGER NOT NULL, `reviewed` INTEGER NOT NULL, `parsed` INTEGER NOT NULL, `error` TEXT)");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_curator_runs_ranAt` ON `curator_runs` (`ranAt`)");
        // alias is a TEXT primary key, so each alias can map to one entity only. A plain INSERT of
        // an alias that already exists fails rather than adding a second mapping.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `memory_aliases` (`alias` TEXT NOT NULL, `entity` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`alias`))");
        // Keyed by the slot text, so each slot holds at most one row of content.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `core_memory` (`slot` TEXT NOT NULL, `content` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`slot`))");
        // The key is conversationId, so a conversation can have at most one plan row, with its
        // steps stored as one JSON string.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `plans` (`conversationId` INTEGER NOT NULL, `stepsJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`conversationId`))");
        // timeOfDay, batteryBelow and notificationKeyword may be null. The three JSON columns and
        // the other fields are NOT NULL, so an empty list still needs a string value.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `automations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `trigger` TEXT NOT NULL, `timeOfDay` TEXT, `daysOfWeekJson` TEXT NOT NULL, `batteryBelow` INTEGER, `notificationPackagesJson` TEXT NOT NULL, `notificationKeyword` TEXT, `actionsJson` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        // headersJson is NOT NULL, so a server with no headers still needs a string stored.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `mcp_servers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `headersJson` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        // All six columns are NOT NULL; the index created next serves lookups by conversationId.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `message_snapshots` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` INTEGER NOT NULL, `carrierId` INTEGER NOT NULL, `keepFromMessageId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
        SqlExecutor.execute(db, "CREATE INDEX IF NOT EXISTS `index_message_snapshots_conversationId` ON `message_snapshots` (`conversationId`)");
        // Unlike automations, timeOfDay is NOT NULL here. lastRunAt and nextRunAt are NOT NULL as
        // well, so a new task must be given numeric values for both before it is inserted.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS `scheduled_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `prompt` TEXT NOT NULL, `mode` TEXT NOT NULL, `agentId` INTEGER, `timeOfDay` TEXT NOT NULL, `daysOfWeekJson` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `conversationId` INTEGER, `lastRunAt` INTEGER NOT NULL, `nextRunAt` INTEGER NOT NULL, `lastResult` TEXT, `createdAt` INTEGER NOT NULL)");
        // Its names are unquoted and its columns carry no NOT NULL. This table is not checked by
        // validateSchema and is not dropped by dropAllTables.
        SqlExecutor.execute(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Using the fixed id with INSERT OR REPLACE keeps at most one row: a repeat call
        // overwrites that row instead of adding another, and a different hash literal here would
        // replace the stored one.
        SqlExecutor.execute(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45672041af235b44455ad6742b4e9973')");
    }

    /**
     * Drops the same sixteen tables that createAllTables builds, in the same order. Dropping a
     * table in SQLite also drops its indexes, so no separate DROP INDEX is needed. IF EXISTS lets
     * this run on a database missing some or all of the tables without failing on them.
     * room_master_table and its row stay in place, and a later createAllTables overwrites that
     * row.
     */
    public void dropAllTables(SqliteDatabase db) {
        // Fails on a null database with NullPointerException before any DROP runs.
        db.getClass();
        // None of these tables declares a foreign key, so the drop order places no constraint on
        // which table goes first.
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `agents`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `conversations`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `messages`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `runs`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `notes`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `note_links`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `note_revisions`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `memory_holds`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `curator_runs`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `memory_aliases`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `core_memory`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `plans`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `automations`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `mcp_servers`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `message_snapshots`");
        SqlExecutor.execute(db, "DROP TABLE IF EXISTS `scheduled_tasks`");
    }

    /**
     * Apart from the null check, does nothing; in particular it does not call createAllTables, so
     * tables are built only when a caller invokes that method itself.
     */
    public void onCreate(SqliteDatabase db) {
        db.getClass();
    }

    /**
     * Every call fails. A null argument throws NullPointerException from the getClass check, and
     * any other argument throws IllegalStateException with the fixed message below.
     */
    public void onDowngrade(SqliteDatabase db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * Only the null check runs; opening a database triggers no schema work or validation here.
     */
    public void onOpen(SqliteDatabase db) {
        db.getClass();
    }

    /**
     * Behaves like onDowngrade: NullPointerException for null, IllegalStateException otherwise,
     * and no SQL is run in either case.
     */
    public void onUpgrade(SqliteDatabase db) {
        db.getClass();
        throw new IllegalStateException("NOP delegate should never be called");
    }

    /**
     * For each of the sixteen tables, in the same order as createAllTables, builds a TableInfo of
     * expected columns, foreign keys and indices. It then reads the table's actual TableInfo from
     * db and compares the two with equals. The first table that differs ends the method with a
     * false result whose message shows both forms, and later tables are never read. Only when all
     * sixteen match does it return true with a null message. For example, if agents lacks
     * maxTokens, the result is false, the message starts with agents, and conversations is never
     * examined.
     */
    public ValidationResult validateSchema(SqliteDatabase db) {
        // The null check comes before any table is read, so a null database throws
        // NullPointerException instead of returning a failed ValidationResult.
        db.getClass();
        // LinkedHashMap keeps insertion order, so the expected columns appear in the failure
        // message in the order they are declared in the CREATE statement.
        Map columnsAgents = new LinkedHashMap();
        // Compared with the CREATE statements, the third argument is true exactly for NOT NULL
        // columns, and the fourth is the column's position in the primary key, with 0 for columns
        // outside it. Here id is 1, as the single-column key. The default argument is null for
        // every column, matching that no CREATE statement declares a DEFAULT.
        columnsAgents.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
        columnsAgents.put("name", new ColumnInfo("name", "TEXT", true, 0, (String) null, 1));
        columnsAgents.put("provider", new ColumnInfo("provider", "TEXT", true, 0, (String) null, 1));
        columnsAgents.put("baseUrl", new ColumnInfo("baseUrl", "TEXT", true, 0, (String) null, 1));
        columnsAgents.put("model", new ColumnInfo("model", "TEXT", true, 0, (String) null, 1));
        columnsAgents.put("temperature", new ColumnInfo("temperature", "REAL", true, 0, (String) null, 1));
        // maxTokens is the one agents column without NOT NULL, so it is the one entry here with
        // false; marking it true would make the comparison fail on a table built by
        // createAllTables.
        columnsAgents.put("maxTokens", new ColumnInfo("maxTokens", "INTEGER", false, 0, (String) null, 1));
        columnsAgents.put("reasoning", new ColumnInfo("reasoning", "INTEGER", true, 0, (String) null, 1));
        columnsAgents.put("systemPrompt", new ColumnInfo("systemPrompt", "TEXT", true, 0, (String) null, 1));
        columnsAgents.put("encryptedApiKey", new ColumnInfo("encryptedApiKey", "TEXT", true, 0, (String) null, 1));
        columnsAgents.put("isDefault", new ColumnInfo("isDefault", "INTEGER", true, 0, (String) null, 1));
        columnsAgents.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
        // Stays empty because the agents CREATE statement declares no FOREIGN KEY clause; the same
        // holds for every foreign-key set in this method.
        Set foreignKeysAgents = new LinkedHashSet();
        // agents has no CREATE INDEX in createAllTables, so no IndexInfo is added and the expected
        // index set stays empty.
        Set indicesAgents = new LinkedHashSet();
        // Bundles the table name with the expected columns, foreign keys and indices; this is the
        // value the database's table must equal.
        TableInfo infoAgents = new TableInfo("agents", columnsAgents, foreignKeysAgents, indicesAgents);
        // Reads the table as it actually exists in db, looked up by the same name string, so a
        // misspelled name here would compare against the wrong table.
        TableInfo existingAgents = ContextProvider.readTableInfo(db, "agents");
        // Returning from inside the if makes the first differing table the only one reported; the
        // else branches nest one level deeper per table.
        if (!infoAgents.equals(existingAgents)) {
            // The message has the form table(entity class), then the expected TableInfo, then the
            // one found, with each labelled part on its own line, so a reader can diff the two
            // texts.
            return new ValidationResult(false, "agents(com.garveno.baic2.core.data.db.AgentEntity).\n Expected:\n" + infoAgents + "\n Found:\n" + existingAgents);
        } else {
            // Reached only after agents matched, in line with the early-return chain: each table
            // in turn is checked only if every table before it matched.
            Map columnsConversations = new LinkedHashMap();
            columnsConversations.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
            columnsConversations.put("title", new ColumnInfo("title", "TEXT", true, 0, (String) null, 1));
            columnsConversations.put("agentId", new ColumnInfo("agentId", "INTEGER", false, 0, (String) null, 1));
            columnsConversations.put("mode", new ColumnInfo("mode", "TEXT", true, 0, (String) null, 1));
            columnsConversations.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
            columnsConversations.put("updatedAt", new ColumnInfo("updatedAt", "INTEGER", true, 0, (String) null, 1));
            Set foreignKeysConversations = new LinkedHashSet();
            Set indicesConversations = new LinkedHashSet();
            TableInfo infoConversations = new TableInfo("conversations", columnsConversations, foreignKeysConversations, indicesConversations);
            TableInfo existingConversations = ContextProvider.readTableInfo(db, "conversations");
            if (!infoConversations.equals(existingConversations)) {
                return new ValidationResult(false, "conversations(com.garveno.baic2.core.data.db.ConversationEntity).\n Expected:\n" + infoConversations + "\n Found:\n" + existingConversations);
            } else {
                // The sixteen messages columns are listed in the same order as the CREATE
                // statement, so the failure text lines up with the DDL.
                Map columnsMessages = new LinkedHashMap();
                columnsMessages.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                columnsMessages.put("conversationId", new ColumnInfo("conversationId", "INTEGER", true, 0, (String) null, 1));
                columnsMessages.put("role", new ColumnInfo("role", "TEXT", true, 0, (String) null, 1));
                columnsMessages.put("content", new ColumnInfo("content", "TEXT", true, 0, (String) null, 1));
                columnsMessages.put("thinking", new ColumnInfo("thinking", "TEXT", false, 0, (String) null, 1));
                columnsMessages.put("thinkingSignature", new ColumnInfo("thinkingSignature", "TEXT", false, 0, (String) null, 1));
                columnsMessages.put("thinkingMs", new ColumnInfo("thinkingMs", "INTEGER", false, 0, (String) null, 1));
                columnsMessages.put("toolCallsJson", new ColumnInfo("toolCallsJson", "TEXT", true, 0, (String) null, 1));
                columnsMessages.put("attachmentsJson", new ColumnInfo("attachmentsJson", "TEXT", true, 0, (String) null, 1));
                columnsMessages.put("toolCallId", new ColumnInfo("toolCallId", "TEXT", false, 0, (String) null, 1));
                columnsMessages.put("toolName", new ColumnInfo("toolName", "TEXT", false, 0, (String) null, 1));
                columnsMessages.put("model", new ColumnInfo("model", "TEXT", false, 0, (String) null, 1));
                columnsMessages.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
                columnsMessages.put("starred", new ColumnInfo("starred", "INTEGER", true, 0, (String) null, 1));
                columnsMessages.put("usageInput", new ColumnInfo("usageInput", "INTEGER", false, 0, (String) null, 1));
                columnsMessages.put("usageOutput", new ColumnInfo("usageOutput", "INTEGER", false, 0, (String) null, 1));
                Set foreignKeysMessages = new LinkedHashSet();
                Set indicesMessages = new LinkedHashSet();
                // One entry per CREATE INDEX on messages. Each names its single column with order
                // ASC, and false lines up with none of these indexes being declared UNIQUE. An
                // index name or column that differs from createAllTables makes messages fail
                // validation.
                indicesMessages.add(new IndexInfo("index_messages_conversationId", false, CollectionSizes.single("conversationId"), CollectionSizes.single("ASC")));
                indicesMessages.add(new IndexInfo("index_messages_starred", false, CollectionSizes.single("starred"), CollectionSizes.single("ASC")));
                indicesMessages.add(new IndexInfo("index_messages_createdAt", false, CollectionSizes.single("createdAt"), CollectionSizes.single("ASC")));
                TableInfo infoMessages = new TableInfo("messages", columnsMessages, foreignKeysMessages, indicesMessages);
                TableInfo existingMessages = ContextProvider.readTableInfo(db, "messages");
                if (!infoMessages.equals(existingMessages)) {
                    return new ValidationResult(false, "messages(com.garveno.baic2.core.data.db.MessageEntity).\n Expected:\n" + infoMessages + "\n Found:\n" + existingMessages);
                } else {
                    // runs has no nullable columns, so every entry below passes true for the NOT
                    // NULL argument except the key, which is also true.
                    Map columnsRuns = new LinkedHashMap();
                    columnsRuns.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                    columnsRuns.put("conversationId", new ColumnInfo("conversationId", "INTEGER", true, 0, (String) null, 1));
                    columnsRuns.put("mode", new ColumnInfo("mode", "TEXT", true, 0, (String) null, 1));
                    columnsRuns.put("state", new ColumnInfo("state", "TEXT", true, 0, (String) null, 1));
                    columnsRuns.put("startedAt", new ColumnInfo("startedAt", "INTEGER", true, 0, (String) null, 1));
                    columnsRuns.put("updatedAt", new ColumnInfo("updatedAt", "INTEGER", true, 0, (String) null, 1));
                    columnsRuns.put("roundsUsed", new ColumnInfo("roundsUsed", "INTEGER", true, 0, (String) null, 1));
                    columnsRuns.put("toolCallsUsed", new ColumnInfo("toolCallsUsed", "INTEGER", true, 0, (String) null, 1));
                    Set foreignKeysRuns = new LinkedHashSet();
                    Set indicesRuns = new LinkedHashSet();
                    // Expects the single index that createAllTables creates on
                    // runs(conversationId).
                    indicesRuns.add(new IndexInfo("index_runs_conversationId", false, CollectionSizes.single("conversationId"), CollectionSizes.single("ASC")));
                    TableInfo infoRuns = new TableInfo("runs", columnsRuns, foreignKeysRuns, indicesRuns);
                    TableInfo existingRuns = ContextProvider.readTableInfo(db, "runs");
                    if (!infoRuns.equals(existingRuns)) {
                        return new ValidationResult(false, "runs(com.garveno.baic2.core.data.db.RunEntity).\n Expected:\n" + infoRuns + "\n Found:\n" + existingRuns);
                    } else {
                        // The notes columns follow the CREATE order; the five nullable ones,
                        // conversationId, messageId, whenAt, expiresAt and supersededBy, are the
                        // only entries with false.
                        Map columnsNotes = new LinkedHashMap();
                        columnsNotes.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                        columnsNotes.put("kind", new ColumnInfo("kind", "TEXT", true, 0, (String) null, 1));
                        columnsNotes.put("content", new ColumnInfo("content", "TEXT", true, 0, (String) null, 1));
                        columnsNotes.put("importance", new ColumnInfo("importance", "INTEGER", true, 0, (String) null, 1));
                        columnsNotes.put("pinned", new ColumnInfo("pinned", "INTEGER", true, 0, (String) null, 1));
                        columnsNotes.put("conversationId", new ColumnInfo("conversationId", "INTEGER", false, 0, (String) null, 1));
                        columnsNotes.put("messageId", new ColumnInfo("messageId", "INTEGER", false, 0, (String) null, 1));
                        columnsNotes.put("whenAt", new ColumnInfo("whenAt", "INTEGER", false, 0, (String) null, 1));
                        columnsNotes.put("expiresAt", new ColumnInfo("expiresAt", "INTEGER", false, 0, (String) null, 1));
                        columnsNotes.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
                        columnsNotes.put("updatedAt", new ColumnInfo("updatedAt", "INTEGER", true, 0, (String) null, 1));
                        columnsNotes.put("lastAccessedAt", new ColumnInfo("lastAccessedAt", "INTEGER", true, 0, (String) null, 1));
                        columnsNotes.put("accessCount", new ColumnInfo("accessCount", "INTEGER", true, 0, (String) null, 1));
                        columnsNotes.put("strength", new ColumnInfo("strength", "REAL", true, 0, (String) null, 1));
                        columnsNotes.put("source", new ColumnInfo("source", "TEXT", true, 0, (String) null, 1));
                        columnsNotes.put("entities", new ColumnInfo("entities", "TEXT", true, 0, (String) null, 1));
                        columnsNotes.put("suppressed", new ColumnInfo("suppressed", "INTEGER", true, 0, (String) null, 1));
                        columnsNotes.put("supersededBy", new ColumnInfo("supersededBy", "INTEGER", false, 0, (String) null, 1));
                        columnsNotes.put("archived", new ColumnInfo("archived", "INTEGER", true, 0, (String) null, 1));
                        Set foreignKeysNotes = new LinkedHashSet();
                        Set indicesNotes = new LinkedHashSet();
                        // Two single-column indexes are expected for notes, one on kind and one on
                        // updatedAt, matching the two CREATE INDEX statements.
                        indicesNotes.add(new IndexInfo("index_notes_kind", false, CollectionSizes.single("kind"), CollectionSizes.single("ASC")));
                        indicesNotes.add(new IndexInfo("index_notes_updatedAt", false, CollectionSizes.single("updatedAt"), CollectionSizes.single("ASC")));
                        TableInfo infoNotes = new TableInfo("notes", columnsNotes, foreignKeysNotes, indicesNotes);
                        TableInfo existingNotes = ContextProvider.readTableInfo(db, "notes");
                        if (!infoNotes.equals(existingNotes)) {
                            return new ValidationResult(false, "notes(com.garveno.baic2.core.data.db.NoteEntity).\n Expected:\n" + infoNotes + "\n Found:\n" + existingNotes);
                        } else {
                            Map columnsNoteLinks = new LinkedHashMap();
                            // Key position 1 matches a being first in PRIMARY KEY(a, b).
                            columnsNoteLinks.put("a", new ColumnInfo("a", "INTEGER", true, 1, (String) null, 1));
                            // Key position 2 matches b being second in the composite key; swapping
                            // the two positions would describe PRIMARY KEY(b, a) and fail against
                            // a table built by createAllTables.
                            columnsNoteLinks.put("b", new ColumnInfo("b", "INTEGER", true, 2, (String) null, 1));
                            columnsNoteLinks.put("weight", new ColumnInfo("weight", "REAL", true, 0, (String) null, 1));
                            columnsNoteLinks.put("updatedAt", new ColumnInfo("updatedAt", "INTEGER", true, 0, (String) null, 1));
                            Set foreignKeysNoteLinks = new LinkedHashSet();
                            Set indicesNoteLinks = new LinkedHashSet();
                            // Expects the extra index on b that createAllTables adds next to the
                            // composite key.
                            indicesNoteLinks.add(new IndexInfo("index_note_links_b", false, CollectionSizes.single("b"), CollectionSizes.single("ASC")));
                            TableInfo infoNoteLinks = new TableInfo("note_links", columnsNoteLinks, foreignKeysNoteLinks, indicesNoteLinks);
                            TableInfo existingNoteLinks = ContextProvider.readTableInfo(db, "note_links");
                            if (!infoNoteLinks.equals(existingNoteLinks)) {
                                return new ValidationResult(false, "note_links(com.garveno.baic2.core.data.db.NoteLinkEntity).\n Expected:\n" + infoNoteLinks + "\n Found:\n" + existingNoteLinks);
                            } else {
                                Map columnsNoteRevisions = new LinkedHashMap();
                                columnsNoteRevisions.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                                columnsNoteRevisions.put("noteId", new ColumnInfo("noteId", "INTEGER", true, 0, (String) null, 1));
                                columnsNoteRevisions.put("content", new ColumnInfo("content", "TEXT", true, 0, (String) null, 1));
                                columnsNoteRevisions.put("importance", new ColumnInfo("importance", "INTEGER", true, 0, (String) null, 1));
                                columnsNoteRevisions.put("entities", new ColumnInfo("entities", "TEXT", true, 0, (String) null, 1));
                                columnsNoteRevisions.put("replacedAt", new ColumnInfo("replacedAt", "INTEGER", true, 0, (String) null, 1));
                                Set foreignKeysNoteRevisions = new LinkedHashSet();
                                Set indicesNoteRevisions = new LinkedHashSet();
                                // Expects the single index on noteId that the CREATE INDEX for
                                // note_revisions builds.
                                indicesNoteRevisions.add(new IndexInfo("index_note_revisions_noteId", false, CollectionSizes.single("noteId"), CollectionSizes.single("ASC")));
                                TableInfo infoNoteRevisions = new TableInfo("note_revisions", columnsNoteRevisions, foreignKeysNoteRevisions, indicesNoteRevisions);
                                TableInfo existingNoteRevisions = ContextProvider.readTableInfo(db, "note_revisions");
                                if (!infoNoteRevisions.equals(existingNoteRevisions)) {
                                    return new ValidationResult(false, "note_revisions(com.garveno.baic2.core.data.db.NoteRevisionEntity).\n Expected:\n" + infoNoteRevisions + "\n Found:\n" + existingNoteRevisions);
                                } else {
                                    Map columnsMemoryHolds = new LinkedHashMap();
                                    columnsMemoryHolds.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                                    columnsMemoryHolds.put("content", new ColumnInfo("content", "TEXT", true, 0, (String) null, 1));
                                    // reason is the only nullable column of memory_holds, so it
                                    // alone gets false.
                                    columnsMemoryHolds.put("reason", new ColumnInfo("reason", "TEXT", false, 0, (String) null, 1));
                                    columnsMemoryHolds.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
                                    Set foreignKeysMemoryHolds = new LinkedHashSet();
                                    Set indicesMemoryHolds = new LinkedHashSet();
                                    TableInfo infoMemoryHolds = new TableInfo("memory_holds", columnsMemoryHolds, foreignKeysMemoryHolds, indicesMemoryHolds);
                                    TableInfo existingMemoryHolds = ContextProvider.readTableInfo(db, "memory_holds");
                                    if (!infoMemoryHolds.equals(existingMemoryHolds)) {
                                        return new ValidationResult(false, "memory_holds(com.garveno.baic2.core.data.db.MemoryHoldEntity).\n Expected:\n" + infoMemoryHolds + "\n Found:\n" + existingMemoryHolds);
                                    } else {
                                        Map columnsCuratorRuns = new LinkedHashMap();
                                        columnsCuratorRuns.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                                        columnsCuratorRuns.put("ranAt", new ColumnInfo("ranAt", "INTEGER", true, 0, (String) null, 1));
                                        // The expected column name is plain trigger; the backticks
                                        // in the CREATE statement only quote it and are not part
                                        // of the name.
                                        columnsCuratorRuns.put("trigger", new ColumnInfo("trigger", "TEXT", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("conversationId", new ColumnInfo("conversationId", "INTEGER", false, 0, (String) null, 1));
                                        columnsCuratorRuns.put("messages", new ColumnInfo("messages", "INTEGER", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("windowFrom", new ColumnInfo("windowFrom", "INTEGER", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("windowTo", new ColumnInfo("windowTo", "INTEGER", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("notesScanned", new ColumnInfo("notesScanned", "INTEGER", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("added", new ColumnInfo("added", "INTEGER", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("revised", new ColumnInfo("revised", "INTEGER", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("forgotten", new ColumnInfo("forgotten", "INTEGER", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("rehearsed", new ColumnInfo("rehearsed", "INTEGER", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("reviewed", new ColumnInfo("reviewed", "INTEGER", true, 0, (String) null, 1));
                                        columnsCuratorRuns.put("parsed", new ColumnInfo("parsed", "INTEGER", true, 0, (String) null, 1));
                                        // error is the only nullable column of curator_runs,
                                        // matching its lack of NOT NULL in the CREATE statement.
                                        columnsCuratorRuns.put("error", new ColumnInfo("error", "TEXT", false, 0, (String) null, 1));
                                        Set foreignKeysCuratorRuns = new LinkedHashSet();
                                        Set indicesCuratorRuns = new LinkedHashSet();
                                        // Expects the index on ranAt, the only index created for
                                        // curator_runs.
                                        indicesCuratorRuns.add(new IndexInfo("index_curator_runs_ranAt", false, CollectionSizes.single("ranAt"), CollectionSizes.single("ASC")));
                                        TableInfo infoCuratorRuns = new TableInfo("curator_runs", columnsCuratorRuns, foreignKeysCuratorRuns, indicesCuratorRuns);
                                        TableInfo existingCuratorRuns = ContextProvider.readTableInfo(db, "curator_runs");
                                        if (!infoCuratorRuns.equals(existingCuratorRuns)) {
                                            return new ValidationResult(false, "curator_runs(com.garveno.baic2.core.data.db.CuratorRunEntity).\n Expected:\n" + infoCuratorRuns + "\n Found:\n" + existingCuratorRuns);
                                        } else {
                                            Map columnsMemoryAliases = new LinkedHashMap();
                                            // alias is the whole primary key, so its key position
                                            // is 1 even though its type is TEXT rather than
                                            // INTEGER.
                                            columnsMemoryAliases.put("alias", new ColumnInfo("alias", "TEXT", true, 1, (String) null, 1));
                                            columnsMemoryAliases.put("entity", new ColumnInfo("entity", "TEXT", true, 0, (String) null, 1));
                                            columnsMemoryAliases.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
                                            Set foreignKeysMemoryAliases = new LinkedHashSet();
                                            Set indicesMemoryAliases = new LinkedHashSet();
                                            TableInfo infoMemoryAliases = new TableInfo("memory_aliases", columnsMemoryAliases, foreignKeysMemoryAliases, indicesMemoryAliases);
                                            TableInfo existingMemoryAliases = ContextProvider.readTableInfo(db, "memory_aliases");
                                            if (!infoMemoryAliases.equals(existingMemoryAliases)) {
                                                return new ValidationResult(false, "memory_aliases(com.garveno.baic2.core.data.db.MemoryAliasEntity).\n Expected:\n" + infoMemoryAliases + "\n Found:\n" + existingMemoryAliases);
                                            } else {
                                                Map columnsCoreMemory = new LinkedHashMap();
                                                // slot is a TEXT primary key at position 1, the same
                                                // pattern as alias in memory_aliases.
                                                columnsCoreMemory.put("slot", new ColumnInfo("slot", "TEXT", true, 1, (String) null, 1));
                                                columnsCoreMemory.put("content", new ColumnInfo("content", "TEXT", true, 0, (String) null, 1));
                                                columnsCoreMemory.put("updatedAt", new ColumnInfo("updatedAt", "INTEGER", true, 0, (String) null, 1));
                                                Set foreignKeysCoreMemory = new LinkedHashSet();
                                                Set indicesCoreMemory = new LinkedHashSet();
                                                TableInfo infoCoreMemory = new TableInfo("core_memory", columnsCoreMemory, foreignKeysCoreMemory, indicesCoreMemory);
                                                TableInfo existingCoreMemory = ContextProvider.readTableInfo(db, "core_memory");
                                                if (!infoCoreMemory.equals(existingCoreMemory)) {
                                                    return new ValidationResult(false, "core_memory(com.garveno.baic2.core.data.db.CoreMemoryEntity).\n Expected:\n" + infoCoreMemory + "\n Found:\n" + existingCoreMemory);
                                                } else {
                                                    Map columnsPlans = new LinkedHashMap();
                                                    // conversationId is the key of plans at position 1;
                                                    // no id column exists in this table.
                                                    columnsPlans.put("conversationId", new ColumnInfo("conversationId", "INTEGER", true, 1, (String) null, 1));
                                                    columnsPlans.put("stepsJson", new ColumnInfo("stepsJson", "TEXT", true, 0, (String) null, 1));
                                                    columnsPlans.put("updatedAt", new ColumnInfo("updatedAt", "INTEGER", true, 0, (String) null, 1));
                                                    Set foreignKeysPlans = new LinkedHashSet();
                                                    Set indicesPlans = new LinkedHashSet();
                                                    TableInfo infoPlans = new TableInfo("plans", columnsPlans, foreignKeysPlans, indicesPlans);
                                                    TableInfo existingPlans = ContextProvider.readTableInfo(db, "plans");
                                                    if (!infoPlans.equals(existingPlans)) {
                                                        return new ValidationResult(false, "plans(com.garveno.baic2.core.data.db.PlanEntity).\n Expected:\n" + infoPlans + "\n Found:\n" + existingPlans);
                                                    } else {
                                                        Map columnsAutomations = new LinkedHashMap();
                                                        columnsAutomations.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                                                        columnsAutomations.put("name", new ColumnInfo("name", "TEXT", true, 0, (String) null, 1));
                                                        columnsAutomations.put("trigger", new ColumnInfo("trigger", "TEXT", true, 0, (String) null, 1));
                                                        // Nullable here, while scheduled_tasks declares its
                                                        // timeOfDay as NOT NULL; each table is checked
                                                        // against its own CREATE statement.
                                                        columnsAutomations.put("timeOfDay", new ColumnInfo("timeOfDay", "TEXT", false, 0, (String) null, 1));
                                                        columnsAutomations.put("daysOfWeekJson", new ColumnInfo("daysOfWeekJson", "TEXT", true, 0, (String) null, 1));
                                                        columnsAutomations.put("batteryBelow", new ColumnInfo("batteryBelow", "INTEGER", false, 0, (String) null, 1));
                                                        columnsAutomations.put("notificationPackagesJson", new ColumnInfo("notificationPackagesJson", "TEXT", true, 0, (String) null, 1));
                                                        columnsAutomations.put("notificationKeyword", new ColumnInfo("notificationKeyword", "TEXT", false, 0, (String) null, 1));
                                                        columnsAutomations.put("actionsJson", new ColumnInfo("actionsJson", "TEXT", true, 0, (String) null, 1));
                                                        columnsAutomations.put("enabled", new ColumnInfo("enabled", "INTEGER", true, 0, (String) null, 1));
                                                        columnsAutomations.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
                                                        Set foreignKeysAutomations = new LinkedHashSet();
                                                        Set indicesAutomations = new LinkedHashSet();
                                                        TableInfo infoAutomations = new TableInfo("automations", columnsAutomations, foreignKeysAutomations, indicesAutomations);
                                                        TableInfo existingAutomations = ContextProvider.readTableInfo(db, "automations");
                                                        if (!infoAutomations.equals(existingAutomations)) {
                                                            return new ValidationResult(false, "automations(com.garveno.baic2.core.data.db.AutomationEntity).\n Expected:\n" + infoAutomations + "\n Found:\n" + existingAutomations);
                                                        } else {
                                                            // mcp_servers has no nullable columns and no
                                                            // indexes, so both sets below stay empty and every
                                                            // column is true for NOT NULL.
                                                            Map columnsMcpServers = new LinkedHashMap();
                                                            columnsMcpServers.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                                                            columnsMcpServers.put("name", new ColumnInfo("name", "TEXT", true, 0, (String) null, 1));
                                                            columnsMcpServers.put("url", new ColumnInfo("url", "TEXT", true, 0, (String) null, 1));
                                                            columnsMcpServers.put("headersJson", new ColumnInfo("headersJson", "TEXT", true, 0, (String) null, 1));
                                                            columnsMcpServers.put("enabled", new ColumnInfo("enabled", "INTEGER", true, 0, (String) null, 1));
                                                            columnsMcpServers.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
                                                            Set foreignKeysMcpServers = new LinkedHashSet();
                                                            Set indicesMcpServers = new LinkedHashSet();
                                                            TableInfo infoMcpServers = new TableInfo("mcp_servers", columnsMcpServers, foreignKeysMcpServers, indicesMcpServers);
                                                            TableInfo existingMcpServers = ContextProvider.readTableInfo(db, "mcp_servers");
                                                            if (!infoMcpServers.equals(existingMcpServers)) {
                                                                return new ValidationResult(false, "mcp_servers(com.garveno.baic2.core.data.db.McpServerEntity).\n Expected:\n" + infoMcpServers + "\n Found:\n" + existingMcpServers);
                                                            } else {
                                                                Map columnsMessageSnapshots = new LinkedHashMap();
                                                                columnsMessageSnapshots.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                                                                columnsMessageSnapshots.put("conversationId", new ColumnInfo("conversationId", "INTEGER", true, 0, (String) null, 1));
                                                                columnsMessageSnapshots.put("carrierId", new ColumnInfo("carrierId", "INTEGER", true, 0, (String) null, 1));
                                                                columnsMessageSnapshots.put("keepFromMessageId", new ColumnInfo("keepFromMessageId", "INTEGER", true, 0, (String) null, 1));
                                                                columnsMessageSnapshots.put("payloadJson", new ColumnInfo("payloadJson", "TEXT", true, 0, (String) null, 1));
                                                                columnsMessageSnapshots.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
                                                                Set foreignKeysMessageSnapshots = new LinkedHashSet();
                                                                Set indicesMessageSnapshots = new LinkedHashSet();
                                                                // Expects the index on conversationId, the one index
                                                                // created for message_snapshots.
                                                                indicesMessageSnapshots.add(new IndexInfo("index_message_snapshots_conversationId", false, CollectionSizes.single("conversationId"), CollectionSizes.single("ASC")));
                                                                TableInfo infoMessageSnapshots = new TableInfo("message_snapshots", columnsMessageSnapshots, foreignKeysMessageSnapshots, indicesMessageSnapshots);
                                                                TableInfo existingMessageSnapshots = ContextProvider.readTableInfo(db, "message_snapshots");
                                                                if (!infoMessageSnapshots.equals(existingMessageSnapshots)) {
                                                                    return new ValidationResult(false, "message_snapshots(com.garveno.baic2.core.data.db.SnapshotEntity).\n Expected:\n" + infoMessageSnapshots + "\n Found:\n" + existingMessageSnapshots);
                                                                } else {
                                                                    // scheduled_tasks is the last table checked;
                                                                    // agentId, conversationId and lastResult are its
                                                                    // only nullable columns.
                                                                    Map columnsScheduledTasks = new LinkedHashMap();
                                                                    columnsScheduledTasks.put("id", new ColumnInfo("id", "INTEGER", true, 1, (String) null, 1));
                                                                    columnsScheduledTasks.put("name", new ColumnInfo("name", "TEXT", true, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("prompt", new ColumnInfo("prompt", "TEXT", true, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("mode", new ColumnInfo("mode", "TEXT", true, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("agentId", new ColumnInfo("agentId", "INTEGER", false, 0, (String) null, 1));
                                                                    // true here, matching the NOT NULL on this table's
                                                                    // timeOfDay, unlike the nullable column of the same
                                                                    // name in automations.
                                                                    columnsScheduledTasks.put("timeOfDay", new ColumnInfo("timeOfDay", "TEXT", true, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("daysOfWeekJson", new ColumnInfo("daysOfWeekJson", "TEXT", true, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("enabled", new ColumnInfo("enabled", "INTEGER", true, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("conversationId", new ColumnInfo("conversationId", "INTEGER", false, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("lastRunAt", new ColumnInfo("lastRunAt", "INTEGER", true, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("nextRunAt", new ColumnInfo("nextRunAt", "INTEGER", true, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("lastResult", new ColumnInfo("lastResult", "TEXT", false, 0, (String) null, 1));
                                                                    columnsScheduledTasks.put("createdAt", new ColumnInfo("createdAt", "INTEGER", true, 0, (String) null, 1));
                                                                    Set foreignKeysScheduledTasks = new LinkedHashSet();
                                                                    Set indicesScheduledTasks = new LinkedHashSet();
                                                                    TableInfo infoScheduledTasks = new TableInfo("scheduled_tasks", columnsScheduledTasks, foreignKeysScheduledTasks, indicesScheduledTasks);
                                                                    TableInfo existingScheduledTasks = ContextProvider.readTableInfo(db, "scheduled_tasks");
                                                                    // The last comparison decides the final result: a
                                                                    // mismatch returns the same failure form as the
                                                                    // earlier tables, and a match returns true with a
                                                                    // null message. That success is reachable only after
                                                                    // all fifteen earlier tables matched.
                                                                    return !infoScheduledTasks.equals(existingScheduledTasks) ? new ValidationResult(false, "scheduled_tasks(com.garveno.baic2.core.data.db.ScheduledTaskEntity).\n Expected:\n" + infoScheduledTasks + "\n Found:\n" + existingScheduledTasks) : new ValidationResult(true, (String) null);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
