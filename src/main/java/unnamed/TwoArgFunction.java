/*
 * Two-argument function type; NodeTextVisitor casts its target to it when removing an observer.
 */
package unnamed;

public interface TwoArgFunction extends SuspendFunctionBase {
    Object apply2(Object obj, Object obj2);
}
