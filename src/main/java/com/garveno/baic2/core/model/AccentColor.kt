package com.garveno.baic2.core.model

/** The accent colours of the theme setting (AccentPalettes gives each its palette). */
enum class AccentColor { RED, ORANGE, PINK, PURPLE, INDIGO, BLUE, TEAL, GREEN }
