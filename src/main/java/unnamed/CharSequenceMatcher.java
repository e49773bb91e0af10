/*
 * Tests a start-end span of text against a CodepointSequence and exposes an associated value.
 */
package unnamed;

public interface CharSequenceMatcher {
    Object getValue();
    boolean matches(
            CharSequence text,
            int start,
            int end,
            CodepointSequence seq
    );
}
