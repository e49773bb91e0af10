/*
 * Lite message of a name, a version number and a presence bitmask, with one shared default
 * instance registered at class load.
 */
package unnamed;

public final class NamedValueMessage extends LiteMessage {
   private static final NamedValueMessage DEFAULT_INSTANCE = new NamedValueMessage();
   private int flags;
   private String name = "";
   private int version;

   @Override
   public final Object dynamicMethod(int method, LiteMessage message) {
      // Codes are shifted down by one: 1 returns the byte 1, 3 the message info, 4 a fresh
      // instance, 5 a plain builder over the default, and 6 the default; 2 and others return null.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new NamedValueMessage();
         case 4:
            return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   static {
      LiteMessage.registerDefaultInstance(NamedValueMessage.class, DEFAULT_INSTANCE);
   }
}
