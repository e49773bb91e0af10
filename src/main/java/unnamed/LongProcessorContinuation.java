/*
 * Holds the resume state of a suspended LongProcessor.process call. invokeSuspend records the
 * resumed value, flags the label and re-enters process with this continuation, returning its
 * result unwrapped, including the suspension marker.
 */
package unnamed;

public final class LongProcessorContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final LongProcessor processor;

   public LongProcessorContinuation(LongProcessor processor, ContinuationBase completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks this continuation as being resumed
      this.label |= 0x80000000;
      return this.processor.process(0L, this);
   }
}
