/*
 * Hosts the app's Compose screen and keeps the state it needs across launches. attachBaseContext
 * applies the saved language before resources are used. onCreate styles the system bars, builds
 * the view models through a per-activity component created on demand, captures run and
 * conversation ids from the launch intent and installs the Compose content. onNewIntent refreshes
 * those ids later. onStart, onStop and onDestroy toggle AppVisibility and post or cancel
 * foregroundResetTask on the main handler.
 */
package com.garveno.baic2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garveno.baic2.core.model.AppLanguage;
import com.garveno.baic2.core.model.AppVisibility;

import java.util.Locale;
import java.util.Objects;

import unnamed.ActivityCompanion;
import unnamed.ActivityComponent;
import unnamed.ActivityDependencies;
import unnamed.ActivityEntryPoint;
import unnamed.ActivityKt;
import unnamed.ChatViewModel;
import unnamed.ClassKey;
import unnamed.ClassUtils;
import unnamed.ColorResolver;
import unnamed.ComponentManager;
import unnamed.ComposableLambdaHolder;
import unnamed.ComposeContent;
import unnamed.ComposeView;
import unnamed.ContextAwareHelper;
import unnamed.ContextAwareListener;
import unnamed.CreationExtras;
import unnamed.DockScreensKt;
import unnamed.EntryPointAccessor;
import unnamed.Ensure;
import unnamed.ForegroundResetTask;
import unnamed.LayoutDefaults;
import unnamed.LocaleUtils;
import unnamed.ModuleDependencies;
import unnamed.LogSource;
import unnamed.SavedExtras;
import unnamed.SavedStateHandleHolder;
import unnamed.ScreenDefaults;
import unnamed.StateFactory;
import unnamed.StoreOwner;
import unnamed.SystemBarColor;
import unnamed.SystemBarStyler;
import unnamed.SystemBarStylerApi29;
import unnamed.SystemBarStylerApi30;
import unnamed.ViewModelComponent;
import unnamed.ViewModelFactory;
import unnamed.ViewModelHolder;
import unnamed.ViewModelKeys;
import unnamed.ViewModelLazy;
import unnamed.ViewModelProviderAdapter;
import unnamed.ViewModelProviderFactory;
import androidx.lifecycle.ViewModelStore;
import unnamed.ViewTreeSavedStates;
import unnamed.ViewTreeViewModelStores;
import unnamed.WindowAttributesHandler;

public final class MainActivity extends StoreOwner implements ComponentManager {
    private static final ActivityCompanion Companion;
    public static final int DEFAULT_FLAGS;
    /**
     * Created once on first use by getActivityComponent; volatile so the unlocked first read sees
     * a fully published instance.
     */
    public volatile ActivityComponent componentInstance;
    public final Object componentLock = new Object();
    public boolean componentInitialized = false;
    /**
     * Posted on stop and cancelled on start and destroy; the removal before each post keeps at
     * most one copy pending.
     */
    public final ForegroundResetTask foregroundResetTask;
    public final Handler mainHandler;
    /**
     * Each pending id holds a non-negative id taken from an intent, or null when the intent
     * supplied none.
     */
    public final LogSource pendingConversationId;
    public final LogSource pendingRunId;
    public ViewModelHolder viewModelHolder;

    static {
        DEFAULT_FLAGS = 0;
        Companion = new ActivityCompanion();
    }

    public MainActivity() {
        // If the helper already has an owner, the listener runs right away; it is added to the
        // helper's listeners either way.
        ContextAwareHelper helper = this.contextAwareHelper;
        ContextAwareListener listener = new ContextAwareListener(this);
        helper.getClass();
        StoreOwner owner = helper.owner;
        if (owner != null) {
            listener.onContextAvailable(owner);
        }
        helper.listeners.add(listener);
        this.pendingRunId = StateFactory.create(null);
        this.pendingConversationId = StateFactory.create(null);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.foregroundResetTask = new ForegroundResetTask((byte) 1);
    }

    @Override
    public final Object getComponent() {
        return getActivityComponent().getComponent();
    }

    // Applies the stored app language before the activity's resources are used
    @Override
    public final void attachBaseContext(Context context) {
        context.getClass();
        LocaleUtils.Companion.getClass();
        // Reads the language from the "locale" preferences; a missing key, or any value other than
        // ENGLISH or CHINESE, leaves SYSTEM.
        SharedPreferences prefs = context.getSharedPreferences("locale", 0);
        String key = prefs.getString("app_language", null);
        AppLanguage language = AppLanguage.SYSTEM;
        if (key != null) {
            // Each hash case is confirmed with equals, so another string sharing the hash cannot
            // pick a language.
            switch (key.hashCode()) {
                case -885774768:
                    if (key.equals("ENGLISH")) {
                        language = AppLanguage.ENGLISH;
                        break;
                    }
                    break;
                case 1464313037:
                    if (key.equals("CHINESE")) {
                        language = AppLanguage.CHINESE;
                        break;
                    }
                    break;
            }
        }
        String languageTag = language.getLanguageTag();
        // With no tag, the incoming context is used unchanged. Otherwise, for example with a
        // stored CHINESE, the tag sets the JVM default locale and the locale and layout direction
        // of a copied configuration, and the wrapped context replaces the original.
        if (languageTag != null) {
            Locale forLanguageTag = Locale.forLanguageTag(languageTag);
            forLanguageTag.getClass();
            Locale.setDefault(forLanguageTag);
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(forLanguageTag);
            config.setLayoutDirection(forLanguageTag);
            context = context.createConfigurationContext(config);
            context.getClass();
        }
        super.attachBaseContext(context);
    }

    @Override
    public final ViewModelProviderFactory getViewModelFactory() {
        // Wraps the default factory together with the entry point's view-model component and
        // dependencies; requireNonNull throws if there is no default factory.
        ViewModelProviderFactory factory = (ViewModelProviderFactory) this.defaultViewModelFactory.getValue();
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) EntryPointAccessor.castComponent(this, ActivityEntryPoint.class);
        ActivityDependencies deps = (ActivityDependencies) entryPoint;
        ViewModelComponent viewModelComponent = deps.getViewModelComponent();
        return new ViewModelKeys(viewModelComponent, Objects.requireNonNull(factory), new ModuleDependencies(deps.dependencies, deps.scope, (byte) 10));
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating a component, so one instance serves the activity.
     */
    public final ActivityComponent getActivityComponent() {
        ActivityComponent result = this.componentInstance;
        if (this.componentInstance == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                result = this.componentInstance;
                if (this.componentInstance == null) {
                    result = new ActivityComponent(this);
                    this.componentInstance = result;
                }
            }
        }
        return result;
    }

    public final void initViewModels(Bundle savedInstanceState) {
        // The platform onCreate runs here, so onCreate reaches it only through this call.
        super.onCreate(savedInstanceState);
        ActivityComponent comp = getActivityComponent();
        ViewModelLazy vml = comp.viewModelLazy;
        StoreOwner owner = vml.activity;
        MainActivity hostActivity = vml.hostActivity;
        ViewModelFactory factory = new ViewModelFactory(hostActivity, (byte) 0);
        ViewModelStore store = owner.getViewModelStore();
        CreationExtras extras = ActivityKt.creationExtrasOf(owner);
        extras.getClass();
        ViewModelProviderAdapter provider = new ViewModelProviderAdapter(store, factory, extras);
        // The key name is null for local and anonymous classes, and that case ends in failArgument
        // instead of a view model.
        ClassKey key = ClassUtils.keyOf(ChatViewModel.class);
        String name = key.name();
        if (name != null) {
            // Gets the ChatViewModel from the store or creates it under the default key prefix
            // plus the class name, so every lookup with that name shares one entry.
            ChatViewModel viewModel = (ChatViewModel) provider.getOrCreateEntry(key, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            SavedStateHandleHolder savedStateHolder = viewModel.savedStateHolder;
            comp.savedStateHolder = savedStateHolder;
            // Extras are set only when absent, from the activity's default creation extras; a
            // holder that is not attached triggers Ensure.fail instead.
            if (savedStateHolder.extras == null) {
                CreationExtras defaultExtras = comp.activity.defaultCreationExtras();
                if (savedStateHolder.attached) {
                    savedStateHolder.extras = (SavedExtras) defaultExtras;
                    return;
                }
                Ensure.fail("setExtras should only be called for an Activity that extends ComponentActivity");
                return;
            }
            return;
        }
        Ensure.failArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Runs the platform onDestroy, then drops the extras held by the saved-state holder if
     * initViewModels set one.
     */
    public final void clearRetainedState() {
        super.onDestroy();
        ActivityComponent component = getActivityComponent();
        SavedStateHandleHolder savedStateHolder = component.savedStateHolder;
        if (savedStateHolder != null) {
            savedStateHolder.extras = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SystemBarStyler styler;
        // The status bar color is built with 0 and 0, while the navigation bar color uses the
        // screen default width and height; the same ColorResolver backs both.
        int defaultWidth = ScreenDefaults.WIDTH;
        ColorResolver resolver = ColorResolver.INSTANCE;
        SystemBarColor statusBar = new SystemBarColor(0, 0, resolver);
        int navBarWidth = ScreenDefaults.WIDTH;
        int navBarHeight = ScreenDefaults.HEIGHT;
        SystemBarColor navBar = new SystemBarColor(navBarWidth, navBarHeight, resolver);
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        Resources resources = decorView.getResources();
        resources.getClass();
        boolean isDarkTheme = ((Boolean) resolver.resolve(resources)).booleanValue();
        Resources navResources = decorView.getResources();
        navResources.getClass();
        boolean isLightSystemBars = ((Boolean) resolver.resolve(navResources)).booleanValue();
        // Picks the styler by SDK level: 30 and up, 29, 28, or else a base styler. Colors are
        // applied and the window attached before the view models are set up.
        if (Build.VERSION.SDK_INT >= 30) {
            styler = new SystemBarStylerApi30();
        } else if (Build.VERSION.SDK_INT >= 29) {
            styler = new SystemBarStylerApi29();
        } else if (Build.VERSION.SDK_INT >= 28) {
            styler = new WindowAttributesHandler();
        } else {
            styler = new SystemBarStyler();
        }
        Window window = getWindow();
        window.getClass();
        styler.applySystemBarColors(statusBar, navBar, window, decorView, isDarkTheme, isLightSystemBars);
        Window attachWindow = getWindow();
        attachWindow.getClass();
        styler.onAttach(attachWindow);
        initViewModels(savedInstanceState);
        // Negative ids in the launch intent mean "nothing to open"
        Long runId = null;
        // Ids are read only on a fresh start; after recreation savedInstanceState is non-null, so
        // both pending values are set to null. Example: open_run_id 42 gives 42, while a missing
        // extra reads as -1 and gives null.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                long extra = intent.getLongExtra("open_run_id", -1L);
                if (extra >= 0L) {
                    runId = extra;
                }
            }
        }
        this.pendingRunId.setValue(runId);
        Long conversationId = null;
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                long extra = intent.getLongExtra("open_conversation_id", -1L);
                if (extra >= 0L) {
                    conversationId = extra;
                }
            }
        }
        this.pendingConversationId.setValue(conversationId);
        // The composable is wrapped with a fixed key and tracking enabled, then given to a
        // ComposeView already in the content frame if one exists, or else to a new one.
        ComposeContent content = new ComposeContent(this, (byte) 0);
        ComposableLambdaHolder composable = new ComposableLambdaHolder(1469889250, true, content);
        ViewGroup.LayoutParams layoutParams = LayoutDefaults.WRAP_CONTENT_PARAMS;
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // An empty content frame yields null here, which fails the instanceof test and leads to a
        // new ComposeView.
        View child = ((ViewGroup) contentView).getChildAt(0);
        ComposeView existingComposeView = null;
        if (child instanceof ComposeView) {
            existingComposeView = (ComposeView) child;
        }
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(composable);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(composable);
        View rootView = getWindow().getDecorView();
        // Each view-tree owner tag is set on the decor view only when no owner is found, so an
        // owner already installed is kept.
        if (DockScreensKt.findLifecycleOwner(rootView) == null) {
            rootView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewTreeViewModelStores.find(rootView) == null) {
            rootView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (ViewTreeSavedStates.findSavedStateRegistryOwner(rootView) == null) {
            rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView, LayoutDefaults.WRAP_CONTENT_PARAMS);
    }

    @Override
    public final void onDestroy() {
        // Cancels a pending reset before marking the app as not in the foreground, then runs the
        // platform onDestroy inside clearRetainedState.
        this.mainHandler.removeCallbacks(this.foregroundResetTask);
        AppVisibility.INSTANCE.setForeground(false);
        clearRetainedState();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent later. Unlike onCreate, ids are always
        // refreshed here, so an intent without them clears both to null. Example:
        // open_conversation_id 7 with no open_run_id sets 7 and null.
        setIntent(intent);
        long runId = intent.getLongExtra("open_run_id", -1);
        this.pendingRunId.setValue(runId >= (long) 0 ? Long.valueOf(runId) : null);
        long convId = intent.getLongExtra("open_conversation_id", -1);
        this.pendingConversationId.setValue(convId >= (long) 0 ? Long.valueOf(convId) : null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Cancels a reset posted by a recent onStop before marking the app as in the foreground.
        this.mainHandler.removeCallbacks(this.foregroundResetTask);
        AppVisibility.INSTANCE.setForeground(true);
    }

    @Override
    public final void onStop() {
        this.mainHandler.removeCallbacks(this.foregroundResetTask);
        // Removing first keeps a single pending reset; it runs 4000 ms after stop unless onStart
        // or onDestroy cancels it.
        this.mainHandler.postDelayed(this.foregroundResetTask, 4000);
        super.onStop();
    }
}
