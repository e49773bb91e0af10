/*
 * Lite message holding three nested settings messages and a presence bitmask, with one shared
 * default instance registered at class load.
 */
package unnamed;

public final class CompositeSettingsMessage extends LiteMessage {
   private static final CompositeSettingsMessage DEFAULT_INSTANCE = new CompositeSettingsMessage();
   private int flags;
   private PrimarySettings first;
   private SecondarySettings second;
   private ExtraSettings third;

   @Override
   public final Object dynamicMethod(int method, LiteMessage message) {
      // Codes are shifted down by one: 1 returns the byte 1, 3 the message info, 4 a fresh
      // instance, 5 a builder over the default, and 6 the default itself; 2 and any other code
      // return null.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
         case 3:
            return new CompositeSettingsMessage();
         case 4:
            return new CompositeSettingsBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   static {
      LiteMessage.registerDefaultInstance(CompositeSettingsMessage.class, DEFAULT_INSTANCE);
   }
}
