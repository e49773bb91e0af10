package unnamed;

/**
 * A holder of a component (Hilt's GeneratedComponentManager): the application holds the app
 * component, the activity its activity component.
 */
public interface ComponentManager {
    Object getComponent();
}
