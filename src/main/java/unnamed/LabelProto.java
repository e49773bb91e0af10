/*
 * Protobuf-lite message type with flag, mode, weight and label fields, whose default instance is
 * registered with GeneratedMessageLite when the class loads.
 */
package unnamed;

public final class LabelProto extends GeneratedMessageLite {
   private static final LabelProto DEFAULT_INSTANCE = new LabelProto();
   private int flags_;
   private int mode_;
   private float weight_;
   private String label_;
   
   static {
      // DEFAULT_INSTANCE is initialised above this block, so the registered instance is not null.
      GeneratedMessageLite.registerDefaultInstance(LabelProto.class, DEFAULT_INSTANCE);
   }
   
   public LabelProto() {
      this.label_ = "";
      this.mode_ = 1;
   }
   
   @Override
   public final Object dynamicMethod(final int n, final GeneratedMessageLite message) {
      // n = 1 returns byte 1, 3 a RawMessageInfo, 4 a new message, 5 a new builder and 6 the
      // default instance; other values, including 2, return null.
      final int i = n - 1;
      if (i != 0) {
         if (i == 2) {
            final Object[] array = { "", "", "", "" };
            final LabelProto default_INSTANCE = LabelProto.DEFAULT_INSTANCE;
            return new RawMessageInfo(default_INSTANCE, "", array);
         }
         if (i != 3) {
            if (i != 4) {
               if (i != 5) {
                  return null;
               }
               return LabelProto.DEFAULT_INSTANCE;
            }
            else {
               return new LabelProtoBuilder(LabelProto.DEFAULT_INSTANCE);
            }
         }
         else {
            return new LabelProto();
         }
      }
      else {
         return (byte)1;
      }
   }
}
