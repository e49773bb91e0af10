/*
 * Abstract subclass of eb5 that declares no members of its own.
 */
package unnamed;

public abstract class AbstractTaskBase extends eb5 {}
