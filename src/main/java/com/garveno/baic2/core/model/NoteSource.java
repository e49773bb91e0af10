/*
 * Identifies where a note came from and converts it to and from lower-case wire strings: wire()
 * lower-cases the constant name, and Companion.fromWire reverses it, folding anything it does not
 * recognise into UNKNOWN. A kotlinx serializer covering all four constants is reached through a
 * lazy holder, so serializer() does not build one per call.
 */
package com.garveno.baic2.core.model;

import java.util.List;
import java.util.Locale;

import kotlinx.serialization.KSerializer;

import unnamed.CollectionSizeKt;
import unnamed.ConstructorMarker;
import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;
import unnamed.EnumValueSerializer;
import unnamed.LazyInitMode;
import unnamed.Lazy;
import unnamed.LazyValues;
import unnamed.SerializerInitializer;
import unnamed.StringSearch;

/**
 * Where a note came from. Wire values are the lower-case strings "user" / "assistant" /
 * "external".
 */
public enum NoteSource {
    USER,
    ASSISTANT,
    EXTERNAL,
    /** A wire value that is not recognised; readers get this rather than an error. */
    UNKNOWN;

    public static final Companion Companion = new Companion(null);
    /**
     * Holds only the three recognised wire strings and leaves out UNKNOWN, although wire() on
     * UNKNOWN yields "unknown", which fromWire maps back to UNKNOWN.
     */
    private static final List<String> wireNames = CollectionSizeKt.listOf(new String[]{"user", "assistant", "external"});
    private static final Lazy cachedSerializerDelegate;

    static {
        SerializerInitializer supplier = new SerializerInitializer((byte) 0);
        // Only the lazy holder is set up during class initialisation; serializer() reads the
        // instance from it on demand.
        cachedSerializerDelegate = LazyValues.lazy(LazyInitMode.PUBLICATION, supplier);
    }

    /** The wire string: the lower-cased constant name. */
    public final String wire() {
        String lowerCase = name().toLowerCase(Locale.ROOT);
        return lowerCase;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Parses a wire string, ignoring surrounding whitespace and case. Unknown or null values map to UNKNOWN rather than throwing. */
        public final NoteSource fromWire(String raw) {
            // Example: "  Assistant " trims to "Assistant", lower-cases to "assistant" and returns
            // ASSISTANT, while null skips both steps and falls through to UNKNOWN.
            String trimmed = raw == null ? null : StringSearch.trim(raw).toString();
            String key = trimmed == null ? null : trimmed.toLowerCase(Locale.ROOT);
            if (key != null) {
                switch (key) {
                    case "user":
                        return NoteSource.USER;
                    case "assistant":
                        return NoteSource.ASSISTANT;
                    case "external":
                        return NoteSource.EXTERNAL;
                }
            }
            // Reached for null, blank, "unknown" and every other unmatched string, so callers
            // never get an exception for bad input.
            return NoteSource.UNKNOWN;
        }

        public final List<String> getWireNames() {
            return NoteSource.wireNames;
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }

        private final KSerializer getCachedSerializer() {
            return (KSerializer) NoteSource.cachedSerializerDelegate.getValue();
        }

        /**
         * The static Companion field passes null here; the marker only selects this overload.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    private static final KSerializer createSerializer() {
        NoteSource[] enumValues = values();
        // The serializer receives every constant, UNKNOWN included, under the fully qualified enum
        // name.
        return new EnumValueSerializer("com.garveno.baic2.core.model.NoteSource", enumValues);
    }

    public static KSerializer newSerializer() {
        return createSerializer();
    }

    private static final EnumEntryList entries = EnumEntryLists.entriesOf(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
