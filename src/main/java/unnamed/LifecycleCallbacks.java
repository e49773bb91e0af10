/*
 * Declares three no-argument callbacks for activation, deactivation and reset.
 */
package unnamed;

abstract public interface LifecycleCallbacks {
    void onActivate();
    void onDeactivate();
    void onReset();
}
