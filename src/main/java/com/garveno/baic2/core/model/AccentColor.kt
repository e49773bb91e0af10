package com.garveno.baic2.core.model

/** The accent colours of the theme setting (AccentPalettes gives each its palette). */
enum class AccentColor {
    RED, ORANGE, PINK, PURPLE, INDIGO, BLUE, TEAL, GREEN;

    /** The id the accent setting stores (the name in lower case). */
    val id: String get() = name.lowercase()

    companion object {
        /** The accent stored under [id]; BLUE for a missing or unknown one. */
        @JvmStatic
        fun fromId(id: String?): AccentColor = entries.firstOrNull { it.id == id } ?: BLUE
    }
}
