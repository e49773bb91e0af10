/*
 * Maps a `HandlerRequest` to a result object of any type.
 */
package unnamed;

public interface RequestHandler {
    public abstract Object apply3(HandlerRequest request);
}
