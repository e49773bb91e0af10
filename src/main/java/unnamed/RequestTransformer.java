/*
 * Single-method contract that turns a RawRequest into a TransformedRequest.
 */
package unnamed;

public interface RequestTransformer {
    TransformedRequest transform(RawRequest rawRequest);
}
