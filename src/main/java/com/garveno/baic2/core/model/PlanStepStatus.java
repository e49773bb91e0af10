/*
 * Lists the states a plan step moves through and exposes a kotlinx serializer for them, obtained
 * through a lazy holder when first requested and reused afterwards, plus a list of the constants
 * fixed at class load.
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
 * Lifecycle of a single step in a run's plan. The serial name of each value is the enum
 * constant name.
 */
public enum PlanStepStatus {
    PENDING,
    DOING,
    DONE,
    FAILED;

    public static final Companion Companion = new Companion(null);
    private static final Lazy cachedSerializerDelegate;

    static {
        // Only the lazy holder is created here; serializer() pulls the instance from it on demand.
        SerializerInitializer supplier = new SerializerInitializer((byte) 9);
        cachedSerializerDelegate = LazyValues.lazy(LazyInitMode.PUBLICATION, supplier);
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer serializer() {
            return getCachedSerializer();
        }

        private final KSerializer getCachedSerializer() {
            return (KSerializer) PlanStepStatus.cachedSerializerDelegate.getValue();
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    private static final KSerializer createSerializer() {
        PlanStepStatus[] enumValues = values();
        // The values array covers all four constants in declaration order.
        return new EnumValueSerializer("com.garveno.baic2.core.model.PlanStepStatus", enumValues);
    }

    public static KSerializer newSerializer() {
        return createSerializer();
    }

    /**
     * Built once at class load from values(), so getEntries returns the same list object on each
     * call.
     */
    private static final EnumEntryList entries = EnumEntryLists.entriesOf(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
