package unnamed;

import android.content.Context;

public final class SettingsBuilder implements Mapper {
    public final BuildInfo settingsScope;
    public final ClickListener listener;
    public final Context context;
    public final ShadowStyle bundle;
    public final ClickListener shareListener;
    public final AnimationJob repository;
    public final String appName;
    public final String appVersion;
    public final String developer;
    public final String packageName;
    public final String licenseText;
    public final SettingsState clock;
    public final LogSource diagnostics;

    public SettingsBuilder(BuildInfo scope, LogSource listener, Context context, ShadowStyle bundle, LogSource shareListener, AnimationJob repository, String appName, String appVersion, String developer, String packageName, String licenseText, SettingsState clock, LogSource diagnostics) {
        this.settingsScope = scope;
        this.listener = listener;
        this.context = context;
        this.bundle = bundle;
        this.shareListener = shareListener;
        this.repository = repository;
        this.appName = appName;
        this.appVersion = appVersion;
        this.developer = developer;
        this.packageName = packageName;
        this.licenseText = licenseText;
        this.clock = clock;
        this.diagnostics = diagnostics;
    }

    @Override
    public final Object invoke(Object builder) {
        Settings2 list = (Settings2) builder;
        // A null builder fails here with a NullPointerException before any item is added.
        list.getClass();

        // Every addItem call passes 2 as its last argument, and every key in this method is
        // distinct; licenses and license differ by one letter, so check a new key against all the
        // existing ones.
        Settings2.addItem(list, "brand", new ComposableLambdaHolder(1188519860, true, new ListenerFactory(this.settingsScope, (byte) 16)), 2);
        // Each ComposableLambdaHolder in this method has a distinct integer key and true as its
        // second argument.
        Settings2.addItem(list, "update", new ComposableLambdaHolder(-782650197, true, new LambdaWrapper(this.listener, this.context, this.bundle, this.settingsScope, (byte) 3)), 2);
        // Header items come from SectionHeaders and are the same objects on every call instead of
        // being rebuilt.
        Settings2.addItem(list, "stats", SectionHeaders.STATS, 2);
        Settings2.addItem(list, "stats-card", new ComposableLambdaHolder(1726913837, true, new StatsCard(this.shareListener, (byte) 5)), 2);
        Settings2.addItem(list, "links", SectionHeaders.LINKS, 2);
        // The ScreenRoute entries all share the context and differ only in their byte tag, which
        // runs from 0 to 6 across the seven entries in this method.
        Settings2.addItem(list, "site", new ComposableLambdaHolder(-58489425, true, new ScreenRoute(this.context, (byte) 0)), 2);
        Settings2.addItem(list, "repo", new ComposableLambdaHolder(1196292592, true, new ScreenRoute(this.context, (byte) 1)), 2);
        Settings2.addItem(list, "releases", new ComposableLambdaHolder(-1843892687, true, new ScreenRoute(this.context, (byte) 2)), 2);
        Settings2.addItem(list, "issues", new ComposableLambdaHolder(-589110670, true, new ScreenRoute(this.context, (byte) 3)), 2);
        Settings2.addItem(list, "licenses", new ComposableLambdaHolder(665671347, true, new LicenseAction(this.repository, (byte) 3)), 2);
        Settings2.addItem(list, "share", new ComposableLambdaHolder(1779704429, true, new ComposeScreenLambda(this.appName, this.context, this.appVersion, (byte) 6)), 2);
        Settings2.addItem(list, "developer", SectionHeaders.DEVELOPER, 2);
        Settings2.addItem(list, "dev-card", new ComposableLambdaHolder(-5698833, true, new ScreenRoute(this.context, (byte) 4)), 2);
        // ListenerFactory entries use tags 16, 17 and 18 over the same settingsScope, and
        // ComposeScreenLambda entries use tags 6 and 7.
        Settings2.addItem(list, "dev-version", new ComposableLambdaHolder(1249083184, true, new ListenerFactory(this.settingsScope, (byte) 17)), 2);
        Settings2.addItem(list, "dev-app-id", new ComposableLambdaHolder(-1791102095, true, new ListenerFactory(this.settingsScope, (byte) 18)), 2);
        Settings2.addItem(list, "dev-runtime", new ComposableLambdaHolder(-536320078, true, new ComposeScreenLambda(this.developer, this.packageName, this.licenseText, (byte) 7)), 2);
        // The diagnostics entry is the only one built from clock and diagnostics, and it also
        // reuses the developer, packageName and licenseText values.
        Settings2.addItem(list, "dev-diagnostics", new ComposableLambdaHolder(718461939, true, new DeveloperDiagnosticsItem(this.clock, this.settingsScope, this.developer, this.packageName, this.licenseText, this.diagnostics)), 2);
        Settings2.addItem(list, "dev-changelog", new ComposableLambdaHolder(1973243956, true, new ScreenRoute(this.context, (byte) 5)), 2);
        Settings2.addItem(list, "legal", SectionHeaders.LEGAL, 2);
        Settings2.addItem(list, "license", new ComposableLambdaHolder(187840694, true, new ScreenRoute(this.context, (byte) 6)), 2);
        Settings2.addItem(list, "copyright", Constants.COPYRIGHT_ITEM, 2);

        return UnitValue.INSTANCE;
    }


}
