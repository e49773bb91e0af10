/*
 * Names the supported model providers and supplies a kotlinx serializer for them, reached through
 * a lazy holder when serializer() is first called, along with a list of the three constants fixed
 * at class load.
 */
package com.garveno.baic2.core.model;

import kotlinx.serialization.KSerializer;

import unnamed.ConstructorMarker;
import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;
import unnamed.EnumValueSerializer;
import unnamed.LazyInitMode;
import unnamed.Lazy;
import unnamed.LazyValues;
import unnamed.SerializerInitializer;

/**
 * Enumerated provider identity. The serial name of each value is the enum constant name.
 */
public enum ProviderId {
    OPENAI_COMPATIBLE,
    ANTHROPIC,
    GEMINI;

    /**
     * Built with a null marker through the public Companion constructor, which forwards to the
     * private one.
     */
    public static final Companion Companion = new Companion(null);
    private static final Lazy cachedSerializerDelegate;

    static {
        SerializerInitializer supplier = new SerializerInitializer((byte) 15);
        cachedSerializerDelegate = LazyValues.lazy(LazyInitMode.PUBLICATION, supplier);
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }

        private final KSerializer getCachedSerializer() {
            return (KSerializer) ProviderId.cachedSerializerDelegate.getValue();
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    private static final KSerializer createSerializer() {
        ProviderId[] enumValues = values();
        // The serial name is the fully qualified enum name; each value is encoded under its
        // constant name, such as OPENAI_COMPATIBLE.
        return new EnumValueSerializer("com.garveno.baic2.core.model.ProviderId", enumValues);
    }

    /**
     * Builds a new serializer on every call, unlike Companion.serializer(), which goes through the
     * cached holder.
     */
    public static KSerializer newSerializer() {
        return createSerializer();
    }

    private static final EnumEntryList entries = EnumEntryLists.entriesOf(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
