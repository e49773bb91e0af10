/*
 * Decorator that runs the upstream transformer and wraps its result in a TimedResult carrying the
 * fixed timeout. Equality and hashing cover both the timeout and the upstream.
 */
package unnamed;

public final class TimedTransformer implements TransformerBase {
   public final long timeoutMillis;
   public final TransformerBase upstream;

   public TimedTransformer(Transformer upstream, long timeoutMillis) {
      this.upstream = upstream;
      this.timeoutMillis = timeoutMillis;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof TimedTransformer)) {
         return false;
      } else {
         TimedTransformer var3 = (TimedTransformer)other;
         boolean var2;
         // Upstream is compared with NullSafeEquals, so two null upstreams count as equal here.
         if (var3.timeoutMillis == this.timeoutMillis && NullSafeEquals.areEqual(var3.upstream, this.upstream)) {
            var2 = true;
         } else {
            var2 = false;
         }

         return var2;
      }
   }

   @Override
   public final TransformResult transform(FlowInput request) {
      TransformResult upstreamResult = this.upstream.transform(request);
      return new TimedResult(upstreamResult, this.timeoutMillis);
   }

   @Override
   public final int hashCode() {
      int var1 = this.upstream.hashCode();
      // The hash uses the same inputs as equals, so equal objects share a hash. It calls
      // upstream.hashCode() directly and so needs a non-null upstream.
      return Long.hashCode(this.timeoutMillis) + var1 * 31;
   }
}
