/*
 * Final AbstractFeature subclass that adds nothing beyond an empty constructor.
 */
package unnamed;

public final class BaseSpringAdapter extends AbstractFeature {
    public BaseSpringAdapter() {
    }
}
