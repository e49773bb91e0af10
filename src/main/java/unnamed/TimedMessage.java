/*
 * Lite message holding two longs, a byte payload defaulting to BytesValue.EMPTY and a list
 * defaulting to the shared empty ProtoArrayList; its default instance is registered at class load
 * and dynamicMethod answers framework queries.
 */
package unnamed;

public final class TimedMessage extends LiteMessage {
   private static final TimedMessage DEFAULT_INSTANCE = new TimedMessage();
   private long timestampMillis;
   private long durationMillis;
   private BytesValue payload = BytesValue.EMPTY;
   private ProtoList entries = ProtoArrayList.EMPTY;

   static {
      LiteMessage.registerDefaultInstance(TimedMessage.class, DEFAULT_INSTANCE);
   }

   // Operation 1 reports initialization, 3 the schema, 4 a new instance, 5 a builder, 6 the default instance.
   @Override
   public final Object dynamicMethod(int method, LiteMessage other) {
      // Method 1 maps to index 0 and yields byte 1; method 2 or any code over 6 returns null.
      // Example: method 4 gives index 3, a fresh instance.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     return null;
                  }
                  return TimedMessage.DEFAULT_INSTANCE;
               }
               return new TimedMessageBuilder(TimedMessage.DEFAULT_INSTANCE);
            }
            return new TimedMessage();
         }
         Object[] objects = {"", "", "", "", TimedEntry.class};
         TimedMessage defaultInstance = TimedMessage.DEFAULT_INSTANCE;
         return new RawMessageSchema(defaultInstance, "",
               objects);
      }
      return (byte) 1;
   }
}
