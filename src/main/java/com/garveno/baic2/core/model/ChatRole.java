package com.garveno.baic2.core.model;

import kotlinx.serialization.KSerializer;

import kotlin.LazyThreadSafetyMode;
import unnamed.cq;
import unnamed.da;
import unnamed.Lazy;
import unnamed.LazyWithMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EnumEntryList;
import kotlinx.serialization.internal.EnumSerializer;

public enum ChatRole {
   SYSTEM,
   USER,
   ASSISTANT,
   TOOL;

   public static final ChatRole.Companion Companion = new ChatRole.Companion((DefaultConstructorMarker)null);
   private static final Lazy cachedSerializerDelegate;
   /**
    * Captured once from values() during class initialisation, so its order matches the declaration
    * order above.
    */
   private static final EnumEntryList entries = da.c(values());

   static {
      cq factory = new cq((byte)5);
      // PUBLICATION lets concurrent first callers each run the factory, but all of them see the
      // first value stored.
      cachedSerializerDelegate = LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, factory);
   }

   private static final KSerializer buildSerializer() {
      ChatRole[] roles = values();
      roles.getClass();
      // Serializers built here use the string literal as the serial name, independent of the
      // class's actual name.
      return new EnumSerializer("com.garveno.baic2.core.model.ChatRole", roles);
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
         return (KSerializer)ChatRole.cachedSerializerDelegate.getValue();
      }

      public final KSerializer serializer() {
         return this.getCachedSerializer();
      }
   }
}
