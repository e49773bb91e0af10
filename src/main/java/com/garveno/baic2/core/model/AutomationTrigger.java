package com.garveno.baic2.core.model;

import kotlinx.serialization.KSerializer;

import kotlin.LazyThreadSafetyMode;
import unnamed.da;
import unnamed.Lazy;
import unnamed.EnumSerializerFactory;
import unnamed.LazyWithMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EnumEntryList;
import kotlinx.serialization.internal.EnumSerializer;

public enum AutomationTrigger {
   TIME,
   BATTERY,
   NOTIFICATION;

   public static final AutomationTrigger.Companion Companion = new AutomationTrigger.Companion((DefaultConstructorMarker)null);
   private static final Lazy cachedSerializerDelegate;
   private static final EnumEntryList entries = da.c(values());

   static {
      EnumSerializerFactory factory = new EnumSerializerFactory((byte)23);
      // PUBLICATION mode lets racing threads build the value more than once. Every reader still
      // receives the single value that was stored first.
      cachedSerializerDelegate = LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, factory);
   }

   private static final KSerializer buildSerializer() {
      AutomationTrigger[] triggers = values();
      triggers.getClass();
      // This string is the serial name. Keep it stable if encoded triggers must still decode after
      // the class is renamed.
      return new EnumSerializer("com.garveno.baic2.core.model.AutomationTrigger", triggers);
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
         return (KSerializer)AutomationTrigger.cachedSerializerDelegate.getValue();
      }

      public final KSerializer serializer() {
         return this.getCachedSerializer();
      }
   }
}
