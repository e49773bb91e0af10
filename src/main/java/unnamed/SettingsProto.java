/*
 * Protobuf-lite message type with an enabled flag, flags, a nested message and a ratio, registered
 * with GeneratedMessageLite as its default instance at class load.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageLite {
   private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
   private boolean enabled_;
   private int flags_;
   private NestedProto nested_;
   private double ratio_;
   
   static {
      GeneratedMessageLite.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
   }
   
   @Override
   public final Object dynamicMethod(final int n, final GeneratedMessageLite message) {
      // n = 1 returns byte 1, 3 a RawMessageInfo for the default instance, 4 a new message, 5 a
      // builder on the default instance and 6 the default instance; 2 and all other values return
      // null.
      final int i = n - 1;
      if (i != 0) {
         if (i == 2) {
            final Object[] array = {"", "", "", ""};
            final SettingsProto default_INSTANCE = SettingsProto.DEFAULT_INSTANCE;
            return new RawMessageInfo(default_INSTANCE, "", array);
         }
         if (i != 3) {
            if (i != 4) {
               if (i != 5) {
                  return null;
               }
               return SettingsProto.DEFAULT_INSTANCE;
            }
            else {
               return new SettingsProtoBuilder(SettingsProto.DEFAULT_INSTANCE);
            }
         }
         else {
            return new SettingsProto();
         }
      }
      else {
         return (byte)1;
      }
   }
}
