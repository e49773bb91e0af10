/*
 * Two separate jobs, both of which read the context field, so it must be set first. buildRuntime
 * wires a graph of providers into a ComponentRuntime. discoverRegistrars reads the ML Kit
 * discovery service's manifest metadata and turns each registrar entry into a RegistrarProvider.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.util.Log;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentDiscovery {
  public Context context;

  /**
   * Throws if context is unset. Assignment order matters, because later factories read runtime
   * fields assigned earlier, such as contextProvider before the components and lazy providers.
   */
  public ComponentRuntime buildRuntime() {
    Context context = this.context;
    if (context == null) {
      throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }
    ComponentRuntime runtime = new ComponentRuntime();
    runtime.executor = ScopedProviders.of(ExecutorProvider.INSTANCE);
    ContextFactory contextProvider = new ContextFactory(context, (byte) 1);
    runtime.contextProvider = contextProvider;
    ContextFactory wrappedContext = new ContextFactory(contextProvider, (byte) 0);
    runtime.componentsProvider = ScopedProviders.of(new ProviderWrapper(contextProvider, wrappedContext));
    // Reads back the contextProvider assigned above, so this line must follow that assignment.
    ContextFactory runtimeContext = runtime.contextProvider;
    ContextFactory derivedContext = new ContextFactory(runtimeContext, (byte) 3);
    // One lazy provider fills several constructor slots of the factories below.
    ScopedProvider lazyProvider = ScopedProviders.of(new ContextFactory(derivedContext, (byte) 2));
    runtime.lazyProvider = lazyProvider;
    SimpleFactory simpleFactory = new SimpleFactory((byte) 1);
    ContextFactory sharedContext = runtime.contextProvider;
    CombinedFactory combined = new CombinedFactory(sharedContext, lazyProvider, simpleFactory, (byte) 0);
    ScopedProvider executor = runtime.executor;
    ScopedProvider components = runtime.componentsProvider;
    ComponentContainerFactory containerFactory = new ComponentContainerFactory(executor, components, combined, lazyProvider, lazyProvider);
    ComponentRegistryFactory registryFactory = new ComponentRegistryFactory(sharedContext, components, lazyProvider, combined, executor, lazyProvider);
    ComponentLookupFactory lookupFactory = new ComponentLookupFactory(executor, lazyProvider, combined, lazyProvider);
    // All three factories share the same executor, components provider, combined factory and lazy
    // provider.
    runtime.containerProvider = ScopedProviders.of(new CombinedFactory(containerFactory, registryFactory, lookupFactory, (byte) 1));
    return runtime;
  }

  /**
   * Requires context to be set. Missing package info or metadata only logs a warning and produces
   * an empty list, never an exception.
   */
  public ArrayList<RegistrarProvider> discoverRegistrars() {
    ArrayList<RegistrarProvider> providers = new ArrayList<>();
    Context context = this.context;
    BaseBundle metaData = null;
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager == null) {
        Log.w("ComponentDiscovery", "Context has no PackageManager.");
      } else {
        // 128 is PackageManager.GET_META_DATA, without which serviceInfo.metaData is not filled
        // in.
        ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
            MlKitComponentDiscoveryService.class), 128);
        if (serviceInfo == null) {
          Log.w("ComponentDiscovery",
              String.valueOf(MlKitComponentDiscoveryService.class) + " has no service info.");
        } else {
          metaData = serviceInfo.metaData;
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      Log.w("ComponentDiscovery", "Application info not found.");
    }
    List<String> registrarNames;
    if (metaData == null) {
      Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
      registrarNames = Collections.emptyList();
    } else {
      ArrayList<String> names = new ArrayList<>();
      registrarNames = names;
      // A key counts only if its value is the registrar marker and it starts with the 31-character
      // prefix. For example, "com.google.firebase.components:a.b.Reg" yields "a.b.Reg".
      for (String key : metaData.keySet()) {
        if ("com.google.firebase.components.ComponentRegistrar".equals(metaData.get(key))
            && key.startsWith("com.google.firebase.components:")) {
          // strip the "com.google.firebase.components:" prefix
          names.add(key.substring(31));
        }
      }
    }
    for (String name : registrarNames) {
      providers.add(new RegistrarProvider(name, (byte) 4));
    }
    return providers;
  }
}
