package com.garveno.baic2.core.model;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.collections.CollectionsKt;

public interface ChatProvider {
   // Providers report no models unless they override listModels.
   static Object listModels$suspendImpl(ChatProvider provider, ProviderConfig config, Continuation continuation) {
      return CollectionsKt.emptyList();
   }

   /**
    * The default never suspends. It ignores config and the continuation and returns its result at
    * once.
    */
   default Object listModels(ProviderConfig config, Continuation continuation) {
      return listModels$suspendImpl(this, config, continuation);
   }

   Flow stream(ChatRequest request);

   public static final class DefaultImpls {
   }
}
