package com.garveno.baic2.core.model

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Text helpers of the memory; here the notes.entities column, a JSON array of names. */
object MemoryText {
    private val names = ListSerializer(String.serializer())

    @JvmStatic
    fun encodeEntities(entities: List<String>): String = Json.encodeToString(names, entities)

    /** A blank or malformed column gives no entities. */
    @JvmStatic
    fun decodeEntities(raw: String): List<String> =
        if (raw.isBlank()) emptyList() else runCatching { Json.decodeFromString(names, raw) }.getOrDefault(emptyList())

    /** A count of notes as the memory overview writes it. */
    @JvmStatic
    fun countText(count: Int?): String = if (count == 1) "1 note" else "$count notes"

    /** A line of a memory list. */
    @JvmStatic
    fun lineText(line: String): String = "- $line"

    /** A search term, quoted. */
    @JvmStatic
    fun termText(term: String): String = "\"$term\""
}
