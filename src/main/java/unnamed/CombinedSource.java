/*
 * One type for sources that are both readable and writable, declaring nothing else.
 */
package unnamed;

public interface CombinedSource extends ReadableSource, WritableSource {
}
