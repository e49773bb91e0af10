/*
 * Holds the three theme choices, with getEntries returning a list of them built once at class
 * load.
 */
package com.garveno.baic2.core.model;

import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;

/**
 * Three-way colour theme choice.
 */
public enum ThemeMode {
    SYSTEM,
    LIGHT,
    DARK;

    private static final EnumEntryList entries = EnumEntryLists.entriesOf(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
