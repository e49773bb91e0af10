package unnamed;

/**
 * A binding of the app component (javax.inject's Provider): get() returns the bound object, a new
 * one each time unless the binding is cached.
 */
public interface InstanceProvider {
    Object get();
}
