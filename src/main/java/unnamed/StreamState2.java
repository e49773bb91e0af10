/*
 * Pairs a stream source with its own new buffer and a cancelled flag that starts false.
 */
package unnamed;

public final class StreamState2 {
   public final StreamSource source;
   public final StreamBuffer buffer = new StreamBuffer();
   public boolean cancelled = false;

   public StreamState2(StreamSource source) {
      this.source = source;
   }
}
