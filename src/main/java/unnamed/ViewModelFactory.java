/*
 * Creates view models for a ViewModel provider, choosing one of three recipes by kind, and the
 * type of owner depends on kind. Kind 0 ignores the requested class and builds a ChatViewModel
 * from the application-level dependencies of the MainActivity owner. Kind 1 builds a per-model
 * component from the owner's stored dependencies and saved state, looks up a provider by class
 * name and ties the retained lifecycle's clear to the model's closeables. Any other kind searches
 * the owner's InitializerEntry array for the class and runs its initializer on the creation
 * extras.
 */
package unnamed;

import com.garveno.baic2.MainActivity;

import java.io.Closeable;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelFactory implements ViewModelProviderFactory {
    /**
     * 0, 1 or anything else selects the branch in create; it also fixes what owner must be.
     */
    public final byte kind;
    /**
     * A MainActivity for kind 0, a ViewModelLifecycle for kind 1 and an InitializerEntry array
     * otherwise; a mismatch fails with ClassCastException.
     */
    public final Object owner;

    public ViewModelFactory(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final ViewModelInstance create(Class modelClass, ExtrasBundle creationExtras) {
        switch (this.kind) {
            case 0: {
                SavedStateHandleHolder savedStateHolder = new SavedStateHandleHolder(creationExtras);
                // Dependencies are fetched through AppEntryPoint on the application context's
                // component, then wrapped in a new RetainedComponent for this model.
                AppDependencies appDependencies = ((AppDependencies) EntryPointAccessor.get(ContextProvider.componentOf(((MainActivity) this.owner).getApplicationContext()), AppEntryPoint.class)).self;
                RetainedComponent retainedComponent = new RetainedComponent(appDependencies);
                return new ChatViewModel(retainedComponent, savedStateHolder);
            }
            case 1: {
                // Created per call; its clear method is registered on the new model's closeables
                // further down.
                RetainedLifecycle lifecycle = new RetainedLifecycle();
                ViewModelLifecycle source = (ViewModelLifecycle) this.owner;
                SavedStateData savedState = SavedStateFactory.create(creationExtras);
                ModelComponent component = new ModelComponent((AppDependencies) source.appDependencies, (RetainedComponent) source.retainedComponent, savedState);
                ModelComponent entryPoint = (ModelComponent) EntryPointAccessor.get(component, ViewModelEntryPoint.class);
                // Keys are the names of the view model classes
                Map map = new LinkedHashMap<>(14);
                map.put("unnamed.AgentRunViewModel", entryPoint.firstProvider);
                map.put("unnamed.AgentWizardViewModel", entryPoint.secondProvider);
                map.put("unnamed.ChatController", entryPoint.thirdProvider);
                map.put("so1", entryPoint.fourthProvider);
                map.put("unnamed.ExportViewModel", entryPoint.fifthProvider);
                map.put("unnamed.LibraryViewModel", entryPoint.sixthProvider);
                map.put("unnamed.NotesViewModel", entryPoint.seventhProvider);
                map.put("unnamed.ShadowStyle", entryPoint.eighthProvider);
                map.put("unnamed.ScheduledTaskViewModel", entryPoint.ninthProvider);
                map.put("unnamed.StatusFilterViewModel", entryPoint.tenthProvider);
                // The map always holds ten entries, so the unmodifiable view is used; an unlisted
                // class name yields a null provider.
                ModelProvider provider = (ModelProvider) (map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map))
                        .get(modelClass.getName());
                Token key = ViewModelKeys.creationCallbackKey;
                // An optional callback supplied by the caller through the creation extras under
                // creationCallbackKey.
                EventSink callback = (EventSink) creationExtras.values.get(key);
                EntryPointAccessor.get(component, ViewModelEntryPoint.class);
                Object assistedFactory = Collections.EMPTY_MAP.get(modelClass);
                ViewModelInstance model;
                // Without an assisted factory, a creation callback is an error and a class missing
                // from the map fails; otherwise the provider makes the model.
                if (assistedFactory == null) {
                    if (callback != null) {
                        throw new IllegalStateException("Found creation callback but class " + modelClass.getName()
                                + " does not have an assisted factory specified in @HiltViewModel.");
                    }
                    if (provider == null) {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class "
                                + modelClass.getName()
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                    model = (ViewModelInstance) provider.get();
                } else {
                    if (provider != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName()
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }
                    if (callback == null) {
                        throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName()
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    }
                    model = (ViewModelInstance) callback.invoke(assistedFactory);
                }
                // If the model's closeables are already closed, the clear runs at once; otherwise
                // it is added to the pending list under the registry lock.
                Closeable closeable = lifecycle::clear;
                CloseableRegistry closeableRegistry = model.closeables;
                if (closeableRegistry.closed) {
                    CloseableRegistry.closeNow(closeable);
                } else {
                    synchronized (closeableRegistry.lock) {
                        closeableRegistry.pending.add(closeable);
                    }
                }
                return model;
            }
            default: {
                // Default kind: a linear search of a copy of the entries takes the first whose key
                // equals the class key, so with duplicate keys the earliest wins.
                ClassKey key = ClassUtils.keyOf(modelClass);
                InitializerEntry[] entries = (InitializerEntry[]) this.owner;
                InitializerEntry[] entriesCopy = Arrays.copyOf(entries, entries.length);
                int length = entriesCopy.length;
                InitializerEntry initializerEntry = null;
                for (int i = 0; i < length; i++) {
                    if (entriesCopy[i].key.equals(key)) {
                        initializerEntry = entriesCopy[i];
                        break;
                    }
                }
                EventSink initializer = initializerEntry != null ? initializerEntry.initializer : null;
                ViewModelInstance created = initializer != null ? (ViewModelInstance) initializer.invoke(creationExtras) : null;
                // A missing entry, a null initializer and an initializer returning null all end in
                // Ensure.fail naming the class.
                if (created == null) {
                    Ensure.fail(Utils.concat("No initializer set for given class ", key.qualifiedName()));
                }
                return created;
            }
        }
    }
}
