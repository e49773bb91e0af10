/*
 * Mutable record pairing a long nanosecond total with an AudioSample source.
 */
package unnamed;

public final class CounterSnapshot extends mu4 {
    public long totalNanos;
    public AudioSample source;
}
