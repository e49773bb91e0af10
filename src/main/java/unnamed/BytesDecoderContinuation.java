/*
 * Holds the resume state of a suspended BytesDecoder.decodeBytes call. invokeSuspend records the
 * value it was resumed with, flags the label and re-enters decodeBytes with this continuation.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BytesDecoderContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final BytesDecoder decoder;

   public BytesDecoderContinuation(BytesDecoder decoder, ContinuationBase completion) {
      super(completion);
      this.decoder = decoder;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks this continuation as being resumed
      this.label |= 0x80000000;
      Object decoded = this.decoder.decodeBytes(null, 0, this);
      // The suspension marker passes through unchanged so the caller suspends again, while any
      // finished value is wrapped in a SuspendResult.
      if (decoded == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return decoded;
      }
      return new SuspendResult(decoded);
   }
}
