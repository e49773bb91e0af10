/*
 * Enumerates the states a run can be in, with a kotlinx serializer reached through
 * Companion.serializer() and its lazy holder, and a list of the constants fixed at class load.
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
 * States of a run. The serial name of each value is the enum constant name
 * (RUNNING/COMPLETED/FAILED/CANCELLED).
 */
public enum RunState {
    RUNNING,
    COMPLETED,
    FAILED,
    CANCELLED;

    public static final Companion Companion = new Companion(null);
    private static final Lazy cachedSerializerDelegate;

    static {
        SerializerInitializer supplier = new SerializerInitializer((byte) 17);
        cachedSerializerDelegate = LazyValues.lazy(LazyInitMode.PUBLICATION, supplier);
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }

        private final KSerializer getCachedSerializer() {
            // Casts the value stored in the holder; the first call triggers its creation and later
            // calls reuse it.
            return (KSerializer) RunState.cachedSerializerDelegate.getValue();
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    private static final KSerializer createSerializer() {
        RunState[] enumValues = values();
        return new EnumValueSerializer("com.garveno.baic2.core.model.RunState", enumValues);
    }

    public static KSerializer newSerializer() {
        // Returns a new instance on each call, bypassing the cached holder used by serializer().
        return createSerializer();
    }

    /**
     * Computed once from values(), so the order matches the declarations: RUNNING, COMPLETED,
     * FAILED, CANCELLED.
     */
    private static final EnumEntryList entries = EnumEntryLists.entriesOf(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
