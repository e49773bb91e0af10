/*
 * Defines the six states a tool call can be in and gives them a kotlinx.serialization serializer.
 * The static block stores a lazy delegate whose factory is createSerializer. Companion.serializer
 * reads that delegate's value, so the EnumSerializer is built on first request and the same
 * delegate answers every later call. getEntries hands out a list that is built once from values()
 * when the class initialises.
 */
package com.garveno.baic2.core.model;

import kotlinx.serialization.KSerializer;

import kotlin.LazyThreadSafetyMode;
import unnamed.da;
import unnamed.Lazy;
import unnamed.LazyWithMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EnumEntryList;
import kotlinx.serialization.internal.EnumSerializer;

public enum ToolCallStatus {
    /**
     * Declaration order fixes the order of values(), which feeds both $ENTRIES and the
     * EnumSerializer's element list.
     */
    PENDING,
    RUNNING,
    DONE,
    FAILED,
    DENIED,
    REJECTED;

    private static final Lazy $cachedSerializer$delegate;
    /**
     * Built during class initialisation from values(), so getEntries returns this same object on
     * every call.
     */
    private static final EnumEntryList $ENTRIES = da.c(values());
    public static final Companion Companion = new Companion(null);

    static {
        // The enum serializer is created lazily on first use.
        $cachedSerializer$delegate = LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, ToolCallStatus::createSerializer);
    }

    private static final KSerializer _init_$_anonymous_() {
        ToolCallStatus[] statuses = values();
        // The serial name is a string literal, so it stays the same if the class is renamed or
        // moved.
        return new EnumSerializer("com.garveno.baic2.core.model.ToolCallStatus", statuses);
    }

    public static KSerializer createSerializer() {
        return _init_$_anonymous_();
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final KSerializer get$cachedSerializer() {
            return (KSerializer) ToolCallStatus.$cachedSerializer$delegate.getValue();
        }

        public final KSerializer serializer() {
            return get$cachedSerializer();
        }

        private Companion() {
        }
    }
}
