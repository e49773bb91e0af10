/*
 * Callable taking five untyped arguments and returning an untyped result.
 */
package unnamed;

public interface QuintFunction extends FunctionBase {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
