/*
 * Coroutine context element handed a context and a thrown exception.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface FailureCallback extends CoroutineContext.Element {
   void onFailure(CoroutineContext context, Throwable exception) throws Throwable;
}
