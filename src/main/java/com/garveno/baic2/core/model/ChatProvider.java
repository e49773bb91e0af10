package com.garveno.baic2.core.model;

import unnamed.eb0;
import unnamed.hx0;
import unnamed.nr0;

public interface ChatProvider {
   // Providers report no models unless they override listModels.
   static Object listModels$suspendImpl(ChatProvider provider, ProviderConfig config, eb0 continuation) {
      return nr0.e;
   }

   default Object listModels(ProviderConfig config, eb0 continuation) {
      return listModels$suspendImpl(this, config, continuation);
   }

   /**
    * Every provider must implement stream; only listModels has a default.
    */
   hx0 stream(ChatRequest request);

   public static final class DefaultImpls {
   }
}
