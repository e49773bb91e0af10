package com.garveno.baic2.core.model

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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

    /** The local date of [time] (ms), as yyyy-MM-dd. */
    @JvmStatic
    fun dateOnly(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))

    /**
     * How long before [now] the instant [time] was, as the memory lists show it: "just now" under
     * a minute, then minutes, hours, days ("5m ago", "3h ago", "2d ago"); a time of 0 or less is
     * "never".
     */
    @JvmStatic
    fun relativeTime(now: Long, time: Long): String {
        if (time <= 0) return "never"
        val minutes = (now - time).coerceAtLeast(0) / 60_000
        return when {
            minutes < 1 -> "just now"
            minutes < 60 -> "${minutes}m ago"
            minutes < 60 * 24 -> "${minutes / 60}h ago"
            else -> "${minutes / (60 * 24)}d ago"
        }
    }

    /** A search term, quoted. */
    @JvmStatic
    fun termText(term: String): String = "\"$term\""

    /**
     * The words of [text], lower-cased: runs of letters, digits and apostrophes; each CJK
     * character is a word of its own. Repeats are kept once.
     */
    @JvmStatic
    fun terms(text: String): List<String> {
        val result = LinkedHashSet<String>()
        val word = StringBuilder()
        for (ch in text.lowercase()) {
            when {
                Character.isIdeographic(ch.code) -> {
                    if (word.isNotEmpty()) result.add(word.toString()).also { word.clear() }
                    result.add(ch.toString())
                }
                ch.isLetterOrDigit() || ch == '\'' -> word.append(ch)
                word.isNotEmpty() -> result.add(word.toString()).also { word.clear() }
            }
        }
        if (word.isNotEmpty()) result.add(word.toString())
        return result.toList()
    }

    /** [text] as a search matches it: lower-cased, with its runs of white space made one space. */
    @JvmStatic
    fun normalize(text: String): String = text.lowercase().replace(Regex("\\s+"), " ").trim()
}
