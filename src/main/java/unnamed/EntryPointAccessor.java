package unnamed;

/**
 * Reaches an entry point of a component (Hilt's EntryPoints): a component manager hands on its
 * component, and the component itself is the entry point.
 */
public final class EntryPointAccessor {
    private EntryPointAccessor() {
    }

    public static Object get(Object component, Class entryPoint) {
        if (component instanceof ComponentManager) {
            return get(((ComponentManager) component).getComponent(), entryPoint);
        }
        if (entryPoint.isInstance(component)) {
            return component;
        }
        throw new IllegalStateException("Given component holder " + (component == null ? "null" : component.getClass().getName())
                + " does not implement " + ComponentManager.class.getName() + " or " + entryPoint.getName());
    }

    /** The entry point of the activity's own component. */
    public static Object castComponent(ComponentManager activity, Class entryPoint) {
        return get(activity.getComponent(), entryPoint);
    }
}
