/*
 * Lite message with name and description strings defaulting to empty, a version defaulting to 1
 * and a bit field, whose default instance is registered when the class loads; dynamicMethod
 * answers framework queries for it.
 */
package unnamed;

public final class ProtoDescriptor extends LiteMessage {
   private static final ProtoDescriptor DEFAULT_INSTANCE = new ProtoDescriptor();
   private int bitField0;
   private String name = "";
   private String description = "";
   private int version = 1;

   static {
      LiteMessage.registerDefaultInstance(ProtoDescriptor.class, DEFAULT_INSTANCE);
   }

   // Operation 1 reports initialization, 3 the schema, 4 a new instance, 5 a builder, 6 the default instance.
   @Override
   public final Object dynamicMethod(int method, LiteMessage other) {
      // Shifting by one maps method 1 to index 0; method 2 and anything above 6 get null. Example:
      // method 5 gives index 4, a new builder.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     return null;
                  }
                  return ProtoDescriptor.DEFAULT_INSTANCE;
               }
               return new ProtoDescriptorBuilder(ProtoDescriptor.DEFAULT_INSTANCE);
            }
            return new ProtoDescriptor();
         }
         Object[] objects = {"", "", "", "", EnumVerifiers.VERSION_VERIFIER};
         ProtoDescriptor defaultInstance = ProtoDescriptor.DEFAULT_INSTANCE;
         return new RawMessageSchema(defaultInstance,
               "",
               objects);
      }
      return (byte) 1;
   }
}
