package unnamed;

import java.util.Set;

/**
 * The names of the view-model classes that the view-model component makes (Hilt's view-model
 * keys); others are made by the activity's default factory.
 */
public final class ViewModelComponent {
    public final Set<String> keys;

    public ViewModelComponent(Set<String> keys) {
        this.keys = keys;
    }
}
