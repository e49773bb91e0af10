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

public enum AttachmentKind {
   IMAGE,
   TEXT;

   public static final AttachmentKind.Companion Companion = new AttachmentKind.Companion((DefaultConstructorMarker)null);
   /**
    * Set up in the static block in PUBLICATION mode: concurrent first reads may each run the
    * factory, but all of them get the first stored result.
    */
   private static final Lazy cachedSerializerDelegate;
   private static final EnumEntryList entries = da.c(values());

   static {
      EnumSerializerFactory factory = new EnumSerializerFactory((byte)17);
      cachedSerializerDelegate = LazyWithMode.a(LazyThreadSafetyMode.PUBLICATION, factory);
   }

   private static final KSerializer buildSerializer() {
      AttachmentKind[] kinds = values();
      kinds.getClass();
      // The serial name is this literal string rather than one derived from the class, so renaming
      // or moving the enum does not change it.
      return new EnumSerializer("com.garveno.baic2.core.model.AttachmentKind", kinds);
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
         return (KSerializer)AttachmentKind.cachedSerializerDelegate.getValue();
      }

      public final KSerializer serializer() {
         return this.getCachedSerializer();
      }
   }
}
