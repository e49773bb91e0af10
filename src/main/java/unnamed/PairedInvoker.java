package unnamed;

/**
 * Event sink that forwards each argument to first and then to second and returns the unit value.
 * Both switch branches run the same calls in the same order, so kind changes nothing observable.
 */
public final class PairedInvoker implements EventSink {
   public final byte kind;
   public final EventSink first;
   public final EventSink second;

   public PairedInvoker(EventSink first, EventSink second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object it) {
      byte kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      EventSink second = this.second;
      EventSink first = this.first;
      switch(kind) {
      case 0:
         first.invoke(it);
         second.invoke(it);
         return unit;
      default:
         first.invoke(it);
         second.invoke(it);
         return unit;
      }
   }
}
