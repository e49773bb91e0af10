package unnamed;

public final class ProtoMessage extends GeneratedMessage {
   private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
   private byte memoized = 2;

   static {
      MessageBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, MessageBase arg) {
      // dispatch by method index; unknown indices store whether an argument was given
      switch (method - 1) {
         case 0:
            return this.memoized;
         case 2:
            return new MessageInfo(DEFAULT_INSTANCE, "\u0001\0", null);
         case 3:
            return new ProtoMessage();
         case 4:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            this.memoized = arg == null ? (byte)0 : (byte)1;
            return null;
      }
   }
}
