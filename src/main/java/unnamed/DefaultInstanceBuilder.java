package unnamed;

public final class DefaultInstanceBuilder extends MessageBuilder {
   public DefaultInstanceBuilder(LiteMessage message) {
      super(message);
   }
}
