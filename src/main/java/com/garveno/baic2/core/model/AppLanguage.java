/*
 * Lists the languages the app can be set to and maps each to a language tag, with null standing
 * for following the system setting.
 */
package com.garveno.baic2.core.model;

import unnamed.ErrorLog;
import unnamed.da;
import unnamed.EnumEntryList;

public enum AppLanguage {
    SYSTEM,
    CHINESE,
    ENGLISH;

    private static final EnumEntryList entries = da.c(values());

    public static EnumEntryList getEntries() {
        return entries;
    }

    /**
     * CHINESE gives a region-qualified tag and ENGLISH a bare language tag, so callers must accept
     * both forms as well as null.
     */
    public final String getLanguageTag() {
        switch (this) {
            case SYSTEM: {
                return null;
            }
            case CHINESE: {
                return "zh-CN";
            }
            case ENGLISH: {
                return "en";
            }
            // The three cases above cover every constant, so this branch logs through ErrorLog and
            // falls back to the same null as SYSTEM.
            default: {
                ErrorLog.s();
                return null;
            }
        }
    }
}
