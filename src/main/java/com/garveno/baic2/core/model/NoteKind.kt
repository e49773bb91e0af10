package com.garveno.baic2.core.model

/** What a memory note holds; a stored kind this build does not know loads as FACT. */
enum class NoteKind {
    FACT,
    SUMMARY,
    ;

    /** The kind as the memory prompt writes it: its name in lower case. */
    fun wire(): String = name.lowercase()
}
