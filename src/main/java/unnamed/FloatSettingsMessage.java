/*
 * Lite message of four floats plus a presence bitmask, with one shared default instance registered
 * at class load.
 */
package unnamed;

public final class FloatSettingsMessage extends LiteMessage {
   private static final FloatSettingsMessage DEFAULT_INSTANCE = new FloatSettingsMessage();
   private int flags;
   private float alpha;
   private float beta;
   private float gamma;
   private float delta;

   @Override
   public final Object dynamicMethod(int method, LiteMessage message) {
      // Codes are shifted down by one: 1 returns the byte 1, 3 the message info, 4 a fresh
      // instance, 5 a builder over the default, and 6 the default; 2 and other codes return null.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
         case 3:
            return new FloatSettingsMessage();
         case 4:
            return new FloatSettingsBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   static {
      LiteMessage.registerDefaultInstance(FloatSettingsMessage.class, DEFAULT_INSTANCE);
   }
}
