package com.garveno.baic2.core.model;

import kotlinx.serialization.KSerializer;

import kotlin.LazyThreadSafetyMode;
import unnamed.da;
import unnamed.Lazy;
import unnamed.SerializerFactoryLambda;
import unnamed.LazyWithMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EnumEntryList;
import kotlinx.serialization.internal.EnumSerializer;

/**
 * Enum compareTo follows declaration order, so LOW is less than MEDIUM, which is less than HIGH;
 * inserting a constant in the middle shifts the ordinals of those after it.
 */
public enum DangerLevel {
   LOW,
   MEDIUM,
   HIGH;

   public static final DangerLevel.Companion Companion = new DangerLevel.Companion((DefaultConstructorMarker)null);
   private static final Lazy cachedSerializerDelegate;
   private static final EnumEntryList entries = da.c(values());

   static {
      SerializerFactoryLambda factory = new SerializerFactoryLambda((byte)12);
      // The delegate runs in PUBLICATION mode. Concurrent first reads may each invoke the factory,
      // yet every caller gets the first stored result.
      cachedSerializerDelegate = LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, factory);
   }

   private static final KSerializer buildSerializer() {
      DangerLevel[] levels = values();
      levels.getClass();
      // The literal serial name stays the same even if the enum is renamed.
      return new EnumSerializer("com.garveno.baic2.core.model.DangerLevel", levels);
   }

   public static KSerializer createSerializer() {
      return buildSerializer();
   }

   public static EnumEntryList getEntries() {
      return entries;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private final KSerializer getCachedSerializer() {
         return (KSerializer)DangerLevel.cachedSerializerDelegate.getValue();
      }

      public final KSerializer serializer() {
         return this.getCachedSerializer();
      }
   }
}
