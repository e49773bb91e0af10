package unnamed

import androidx.room.util.performSuspending
import com.garveno.baic2.core.data.db.Baic2Database
import com.garveno.baic2.core.model.CoreMemory
import com.garveno.baic2.core.model.MemoryAlias
import com.garveno.baic2.core.model.MemoryHold
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.Note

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
        database.getNoteEntityDao().getRecent().take(limit.coerceAtLeast(0)).map(mapper::toNote)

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

    /** Removes the alias, as memory_alias with remove=true calls it; true when it was stored. */
    suspend fun isKnownAlias(alias: String): Boolean = database.getMemoryAliasDao().delete(alias.trim()) > 0
}
