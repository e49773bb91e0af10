/*
 * Message type with a registered default instance. dynamicMethod answers requests by number with
 * the cached initialization state, schema info, a new instance, a wrapper of the default or the
 * default itself.
 */
package unnamed;

public final class ProtoMessage5 extends GeneratedMessage {
   private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();
   // Message fields keep their names because the schema resolves them reflectively.
   private int zbd;
   private NestedMessage zbf;
   private float zbg;
   private byte memoizedIsInitialized = 2;
   private int zbe = 2;

   static {
      GeneratedMessage.registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage message) {
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     // Every other number, 2 included, stores 0 or 1 depending on whether message
                     // is null and returns null. memoizedIsInitialized starts at 2 until that
                     // happens.
                     this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                     return null;
                  }
                  return ProtoMessage5.DEFAULT_INSTANCE;
               }
               return new ParcelableWrapper(ProtoMessage5.DEFAULT_INSTANCE);
            }
            return new ProtoMessage5();
         }
         Object[] objects = {"", "", MessageFields.VERIFIER, "", ""};
         ProtoMessage5 defaultInstance = ProtoMessage5.DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", objects);
      }
      return this.memoizedIsInitialized;
   }
}
