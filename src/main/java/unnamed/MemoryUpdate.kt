package unnamed

/**
 * What a curator pass decided (MemoryNoteParser.parse): notes to remember, edits of stored notes,
 * ids to forget and to keep (rehearsed), aliases, and the new core memory slots (null: unchanged).
 */
data class MemoryUpdate(
    @JvmField val remember: List<RememberedNote>,
    @JvmField val revise: List<NoteEdit>,
    @JvmField val forget: List<Long>,
    @JvmField val rehearseKeep: List<Long>,
    @JvmField val aliases: List<MemoryRevision>,
    @JvmField val coreUser: String?,
    @JvmField val coreContext: String?,
)

/** A note to remember: its kind, text (at most 400 characters), importance 1-5, dates, source and entities. */
data class RememberedNote(
    @JvmField val kind: String,
    @JvmField val content: String,
    @JvmField val importance: Int,
    @JvmField val whenAt: String?,
    @JvmField val expires: String?,
    @JvmField val source: String?,
    @JvmField val entities: List<String>,
)

/** A stored note's new text or importance (either may be null: unchanged). */
data class NoteEdit(@JvmField val id: Long, @JvmField val content: String?, @JvmField val importance: Int?)

/** An alias proposal: another name for an entity. */
data class MemoryRevision(@JvmField val alias: String, @JvmField val entity: String)
