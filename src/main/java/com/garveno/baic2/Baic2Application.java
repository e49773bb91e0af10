/*
 * Application entry point that, on creation, takes three schedulers from a dependency component,
 * starts the automation scheduler and launches two startup coroutines. onCreate calls
 * injectDependencies first. That call fills the scheduler fields once from the component in
 * componentHolder and then runs the platform onCreate, so the fields stay null until then.
 */
package com.garveno.baic2;

import android.app.Application;

import unnamed.AppComponent;
import unnamed.AppDependencies;
import unnamed.AppDispatchers;
import unnamed.AppStartupCoroutine;
import unnamed.AutomationScheduler;
import unnamed.ComponentHolder;
import unnamed.ComponentManager;
import unnamed.CoroutineScopeHolder;
import unnamed.CoroutineScopes;
import unnamed.Coroutines;
import unnamed.Dispatchers;
import unnamed.NullSafeEquals;
import unnamed.OnSuccessListener;
import unnamed.ToolSyncManager;
import unnamed.WorkScheduler;

public final class Baic2Application extends Application implements ComponentManager {
    public final ComponentHolder componentHolder = new ComponentHolder(new OnSuccessListener(this));
    public boolean initialized = false;
    public AutomationScheduler automationBootstrap;
    public ToolSyncManager syncScheduler;
    public WorkScheduler workScheduler;

    @Override
    public final Object getComponent() {
        return this.componentHolder.get();
    }

    /**
     * Guarded by initialized so a second call does not fetch the schedulers again, but
     * super.onCreate still runs on every call.
     */
    public final void injectDependencies() {
        if (!this.initialized) {
            this.initialized = true;
            AppComponent component = (AppComponent) (AppDependencies) this.componentHolder.get();
            this.automationBootstrap = (AutomationScheduler) component.automationBootstrap.get();
            this.syncScheduler = (ToolSyncManager) component.toolSyncManager.get();
            this.workScheduler = (WorkScheduler) component.workScheduler.get();
        }
        super.onCreate();
    }

    @Override
    public final void onCreate() {
        injectDependencies();
        // Any Throwable from starting the scheduler is caught, including the uninitialized-field
        // failure below, so the two coroutine launches still run.
        try {
            AutomationScheduler bootstrap = this.automationBootstrap;
            if (bootstrap != null) {
                bootstrap.start();
            } else {
                NullSafeEquals.throwUninitialized("automationBootstrap");
                throw null;
            }
        } catch (Throwable ignored) {
        }
        AppDispatchers dispatcher = Dispatchers.main;
        CoroutineScopeHolder holder = CoroutineScopeHolder.instance;
        // Each launch uses a fresh scope from the shared holder; the two differ only in the tag 0
        // or 1 given to AppStartupCoroutine.
        Coroutines.launch(CoroutineScopes.create(holder), null, new AppStartupCoroutine(this, null, (byte) 0), 3);
        Coroutines.launch(CoroutineScopes.create(holder), null, new AppStartupCoroutine(this, null, (byte) 1), 3);
    }
}
