/*
 * Coroutine resumption gate whose decision field is read, and moved from 0 to 2, through Unsafe. A
 * resume arriving in state 0 only flips the state to 2; one in state 1 dispatches the value as a
 * success to the intercepted upstream continuation; any other state is reported as already
 * resumed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import sun.misc.Unsafe;

public final class SafeContinuation extends ScopedCoroutine {
   public static final long decisionOffset;
   private volatile int _decision$volatile;

   static {
      try {
         // A failed field lookup is rethrown unchanged, so class initialisation fails.
         decisionOffset = UnsafeAccess.unsafe.objectFieldOffset( SafeContinuation.class.getDeclaredField( "_decision$volatile" ) );
      }
      catch ( Throwable thrown ) {
         throw sneakyThrow( thrown );
      }
   }

   @Override
   public final void emit( Object obj ) {
      update( obj );
   }

   @Override
   public final void update( Object obj ) {
      while ( true ) {
         Unsafe unsafe = UnsafeAccess.unsafe;
         long j = decisionOffset;
         int i = unsafe.getIntVolatile( this, j );
         if ( i == 0 ) {
            // If the swap loses a race, the loop rereads the state.
            if ( unsafe.compareAndSwapInt( this, j, 0, 2 ) ) {
               return;
            }
         }
         else if ( i != 1 ) {
            ErrorLog.report( "Already resumed" );
            return;
         }
         else {
            ResumeDispatcher.dispatch( ContinuationUtils.intercepted( upstream ), Results.success( obj ) );
            return;
         }
      }
   }

   public SafeContinuation( CoroutineEnvironment collector, CoroutineContext context ) {
      super( collector, context );
   }

   // Rethrows the given throwable without wrapping it, checked or not.
   private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
      throw ( T ) thrown;
   }
}
