package unnamed;

import androidx.lifecycle.ViewModelStore;

import com.garveno.baic2.MainActivity;

/**
 * The activity's retained component (Hilt's ActivityRetainedComponentManager): kept by the
 * ChatViewModel that ViewModelFactory kind 0 makes, under ViewModelProvider's default key, so it
 * outlives a recreation of the activity. RetainedComponentHolder fetches and keeps it.
 */
public final class ViewModelLazy {
    public final StoreOwner activity;
    public final MainActivity hostActivity;
    public final RetainedComponentHolder holder;

    public ViewModelLazy(MainActivity activity) {
        this.activity = activity;
        this.hostActivity = activity;
        this.holder = new RetainedComponentHolder(activity);
    }

    public final ChatViewModel viewModel() {
        ViewModelStore store = this.activity.getViewModelStore();
        ViewModelProviderAdapter provider = new ViewModelProviderAdapter(store, new ViewModelFactory(this.hostActivity, (byte) 0), ActivityKt.creationExtrasOf(this.activity));
        ClassKey key = ClassUtils.keyOf(ChatViewModel.class);
        return (ChatViewModel) provider.getOrCreateEntry(key, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key.name()));
    }

    public final RetainedComponent retainedComponent() {
        return (RetainedComponent) this.holder.a();
    }
}
