/*
 * Message type with an int, an item list that starts empty and a string that starts empty,
 * registered with a default instance. dynamicMethod maps request numbers to schema info, a new
 * instance, a wrapped or plain default, or a fixed initialization state.
 */
package unnamed;

public final class ProtoMessageWithName extends GeneratedMessage {
   private static final ProtoMessageWithName DEFAULT_INSTANCE = new ProtoMessageWithName();
   // Message fields keep their names because the schema resolves them reflectively.
   private int zbd;
   private ItemList zbe = ItemArrayList.EMPTY;
   private String zbf = "";

   static {
      GeneratedMessage.registerDefaultInstance(ProtoMessageWithName.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage message) {
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     return null;
                  }
                  return ProtoMessageWithName.DEFAULT_INSTANCE;
               }
               return new ParcelableWrapper(ProtoMessageWithName.DEFAULT_INSTANCE);
            }
            return new ProtoMessageWithName();
         }
         Object[] objects = {"", "", NamedValueMessage.class, ""};
         ProtoMessageWithName defaultInstance = ProtoMessageWithName.DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", objects);
      }
      // Method 1 always reports 1, and numbers outside 1 and 3 to 6 return null.
      return (byte) 1;
   }
}
