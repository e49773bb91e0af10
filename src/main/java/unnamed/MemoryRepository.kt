package unnamed

import androidx.room.util.performSuspending
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.CoreMemory
import com.garveno.baic2.core.model.MemoryAlias
import com.garveno.baic2.core.model.MemoryHold
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.MemoryBackupAlias
import com.garveno.baic2.core.model.MemoryBackupCodec
import com.garveno.baic2.core.model.MemoryBackupCore
import com.garveno.baic2.core.model.MemoryBackupHold
import com.garveno.baic2.core.model.Note
import com.garveno.baic2.core.model.NoteKind
import com.garveno.baic2.core.model.NoteSource

/**
 * The long-term memory over the database, with the members its tools call: the core memory slots,
 * the active notes, the holds and the aliases. The core_memory bodies stand in the merged lambda
 * classes (RoomQueryDispatcher kind 9 reads the slots, EntityInsertAdapter kind 3 replaces one);
 * Baic2Database has no DAO getter for that table, so they run here on Room's connection.
 */
class MemoryRepository(
    val database: Baic2Database,
    val mapper: EntityMapper,
    val json: JsonCodec,
) {
    // ---------- core memory ----------

    @Suppress("UNCHECKED_CAST")
    suspend fun getCoreMemory(): CoreMemory =
        mapper.toCoreMemory(
            performSuspending(database, true, false) { connection ->
                RoomQueryDispatcher(9.toByte()).invoke(ConnectionRef(connection)) as List<MemoryFactRecord>
            },
        )

    /** Replaces the slots given; a null slot is left as it is. */
    suspend fun saveUserContext(user: String? = null, context: String? = null) {
        val now = System.currentTimeMillis()
        val slots = listOfNotNull(user?.let { "user" to it }, context?.let { "context" to it })
        if (slots.isEmpty()) return
        performSuspending(database, false, true) { connection ->
            val adapter = EntityInsertAdapter(3.toByte())
            for ((slot, content) in slots) {
                adapter.insert(ConnectionRef(connection), MemoryFactRecord(slot, content, now))
            }
        }
    }

    // ---------- notes ----------

    /** The notes not archived, pinned first, then the latest updated; at most [limit] (and at most 500). */
    suspend fun getActiveNotes(limit: Int): List<Note> =
        mapRows(database.getNoteEntityDao().getRecent().take(limit.coerceAtLeast(0)), 0)

    /**
     * The notes worth recalling for [query] (the user's latest message) at [now] (0: the present):
     * the notes as they stood then (neither suppressed nor archived), less [exclude] and, unless
     * [includeSummaries], the summaries (MemoryDbQuery 22); each scored by the share of the
     * query's words it holds (weighed by its importance), being pinned and belonging to [conversationId];
     * those scoring 0.2 or more (MemoryDbQuery 23), the best first, at most [limit]. With [touch]
     * each one recalled counts as an access.
     */
    suspend fun recall(
        query: String?,
        limit: Int,
        now: Long,
        conversationId: Long,
        exclude: Set<Long>?,
        includeSummaries: Boolean,
        touch: Boolean,
    ): List<Note> {
        val time = if (now > 0L) now else System.currentTimeMillis()
        val dao = database.getNoteEntityDao()
        val terms = MemoryText.terms(query.orEmpty()).toSet()
        val scored = dao.getForRetrieval(time).asSequence()
            .map(mapper::toNote)
            .filter { exclude == null || it.id !in exclude }
            .filter { includeSummaries || MemoryDbQuery(22.toByte()).invoke(it) == true }
            .map { note ->
                val words = MemoryText.terms(note.content + " " + note.entities.joinToString(" "))
                val overlap = if (terms.isEmpty()) 0.0 else words.count { it in terms }.toDouble() / terms.size
                ScoredNote(
                    note,
                    overlap * (0.7 + 0.3 * note.importance / 5.0) + (if (note.pinned) 0.3 else 0.0) +
                        (if (conversationId != 0L && note.conversationId == conversationId) 0.1 else 0.0),
                )
            }
            .filter { MemoryDbQuery(23.toByte()).invoke(it) == true }
            .sortedByDescending { it.score }
            .take(limit.coerceAtLeast(0))
            .map { it.note }
            .toList()
        if (touch) scored.forEach { dao.touch(it.id, time) }
        return scored
    }

    // ---------- holds ----------

    /** The holds, newest first, as the overview lists them: their content. */
    suspend fun getHolds(): List<String> = getHoldList().map { it.content }

    suspend fun getHoldList(): List<MemoryHold> =
        database.getMemoryHoldDao().getAll().map { MemoryHold(it.id, it.content, it.reason, it.createdAt) }

    /** Records a hold; returns its id. */
    suspend fun addHold(text: String, reason: String?): Long =
        database.getMemoryHoldDao().insert(MemoryHoldRecord(content = text, reason = reason, createdAt = System.currentTimeMillis()))

    suspend fun deleteHold(id: Long) = database.getMemoryHoldDao().delete(id)

    // ---------- aliases ----------

    /** The aliases in alphabetical order, as the overview lists them: "alias→entity". */
    suspend fun getAliases(): List<String> = getAliasList().map { "${it.alias}→${it.entity}" }

    suspend fun getAliasList(): List<MemoryAlias> =
        database.getMemoryAliasDao().getAll().map { MemoryAlias(it.alias, it.entity, it.createdAt) }

    /**
     * Stores [alias] for [entity], replacing an earlier mapping of the alias. Returns false, storing
     * nothing, when either is blank or both are the same name.
     */
    suspend fun addAlias(alias: String, entity: String): Boolean {
        val a = alias.trim()
        val e = entity.trim()
        if (a.isEmpty() || e.isEmpty() || a.equals(e, ignoreCase = true)) return false
        database.getMemoryAliasDao().insert(MemoryAliasRecord(a, e, System.currentTimeMillis()))
        return true
    }

    // ---------- backup ----------

    /** The memory as a backup file's text (MemoryDbQuery kind 6 encodes it): core memory, holds, aliases and the active notes. */
    suspend fun exportBackup(): String {
        val core = getCoreMemory()
        val backup = BackupSource(
            MemoryBackupCore(core.user, core.context),
            getHoldList().map { MemoryBackupHold(it.content, it.reason) },
            getAliasList().map { MemoryBackupAlias(it.alias, it.entity) },
            getActiveNotes(Int.MAX_VALUE).map { MemoryBackupNote(it.content, it.kind.name, it.importance, it.pinned, it.entities, it.createdAt) },
        )
        return MemoryDbQuery(6.toByte()).invoke(backup) as String
    }

    /**
     * Reads a backup: each note goes through memory_write's store step (stored, merged into a note
     * it repeats, or skipped), holds not yet held are added, aliases stored, and the core memory's
     * non-blank slots set. A text that is no backup gives an invalid result and changes nothing.
     */
    suspend fun importBackup(text: String): ImportResult {
        val backup = runCatching { MemoryBackupCodec.decode(text) }.getOrNull() ?: return ImportResult()
        val module = CommunicationModule(database)
        val dao = database.getNoteEntityDao()
        val pending = ArrayList<Note>()
        var imported = 0
        var merged = 0
        for (note in backup.notes) {
            val outcome = module.saveNote(
                note.content, getActiveNotes(Int.MAX_VALUE), dao.getSuppressed().map(mapper::toNote), pending, note.importance,
                System.currentTimeMillis(), null, NoteKind.entries.firstOrNull { it.name == note.kind } ?: NoteKind.FACT,
                NoteSource.USER, note.entities, note.createdAt.takeIf { it > 0 },
            )
            when (outcome) {
                is ToolMemoryWrite.Stored -> {
                    imported++
                    if (note.pinned) dao.getById(outcome.noteId)?.let { dao.update(it.copy(pinned = true)) }
                }
                is ToolMemoryWrite.Merged -> merged++
                else -> Unit
            }
        }
        val held = getHolds().toSet()
        val holds = backup.holds.filter { it.content !in held }.onEach { addHold(it.content, it.reason) }.size
        backup.aliases.forEach { addAlias(it.alias, it.entity) }
        val coreUpdated = backup.core.user.isNotBlank() || backup.core.context.isNotBlank()
        if (coreUpdated) saveUserContext(backup.core.user.ifBlank { null }, backup.core.context.ifBlank { null })
        return ImportResult(true, imported, merged, backup.notes.size - imported - merged, holds, coreUpdated)
    }

    // ---------- curator passes and sizes ----------

    fun toCuratorRun(run: CuratorRunEntity): CuratorRun = run

    /** The DAO's rows mapped by ItemListMapper: mode 0 notes, mode 1 curator passes. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> mapRows(rows: List<*>, mode: Int): List<T> {
        var mapped: Any? = null
        val sink = object : CompletionContinuation {
            override suspend fun mapAll(o: Any?): Any? {
                mapped = o
                return Unit
            }
        }
        ItemListMapper(sink, this, mode.toByte()).mapAll(rows)
        return mapped as List<T>
    }

    /** The latest curator passes, newest first. */
    suspend fun curatorRuns(limit: Int): List<CuratorRun> = mapRows(database.getCuratorRunDao().getRecent(limit), 1)

    /** The database's pages in use and free, in bytes (SQLite's page_count and freelist_count). */
    suspend fun storageSizes(): Pair<Long, Long> = performSuspending(database, true, false) { connection ->
        fun pragma(name: String): Long = connection.prepare("PRAGMA $name").use { it.step(); it.getLong(0) }
        val page = pragma("page_size")
        Pair(pragma("page_count") * page, pragma("freelist_count") * page)
    }

    /** Removes the alias, as memory_alias with remove=true calls it; true when it was stored. */
    suspend fun isKnownAlias(alias: String): Boolean = database.getMemoryAliasDao().delete(alias.trim()) > 0
}
