/*
 * Creates all of its providers in the constructor and exposes them as final fields, so every later
 * lookup is a field read followed by get(). Each provider is built from this component and a
 * binding number, and the number picks what ServiceFactory makes; the field names play no part.
 * The factories receive this component while the constructor is still running, so a field read
 * through it is only sure to be set once construction has returned. Two methods go past the
 * fields: one makes a new web client over binding 10, and the other hands out binding 0 as the
 * automation scheduler.
 */
package unnamed;

/**
 * The application's component (Hilt's singleton component, written by hand): one provider field a
 * binding, each a ServiceFactory over this component with the binding's id; singleton bindings are
 * cached (CachedProvider). Case 34 (the preference DataStore) keeps its own single instance, so its
 * provider is not cached again. settingsStore is taken to be case 33 (PreferenceRepository over the
 * preference store), the only binding left without a field name.
 */
public final class AppComponent extends AppDependencies implements AutomationEntryPoint {
    /**
     * Set before any provider exists, so it is already in place when the first factory receives
     * this component.
     */
    public final ContextModule contextModule;
    /**
     * Binding 0. automationScheduler() casts its value to AutomationScheduler, so whatever this
     * binding yields must have that type or the call throws ClassCastException.
     */
    public final InstanceProvider automationBootstrap;
    public final InstanceProvider automationRepository;
    public final InstanceProvider database;
    public final InstanceProvider entityMapper;
    public final InstanceProvider jsonCodec;
    public final InstanceProvider alarmScheduler;
    public final InstanceProvider settingsRepository;
    public final InstanceProvider toolDispatcher;
    public final InstanceProvider toolRegistry;
    public final InstanceProvider apiClient;
    /**
     * Binding 10. newWebClient casts its value to HttpClient and reads okHttp from it, so this
     * binding has the same type constraint.
     */
    public final InstanceProvider httpClient;
    public final InstanceProvider toolCallSink;
    public final InstanceProvider toolCallLog;
    public final InstanceProvider appLauncher;
    public final InstanceProvider screenCapture;
    public final InstanceProvider contactsReader;
    public final InstanceProvider phoneService;
    public final InstanceProvider locationProvider;
    public final InstanceProvider fileStore;
    public final InstanceProvider taskMemoryRepository;
    public final InstanceProvider noteRepository;
    public final InstanceProvider taskRepository;
    public final InstanceProvider reminderStore;
    public final InstanceProvider agentSession;
    public final InstanceProvider configLoader;
    public final InstanceProvider ocrEngine;
    public final InstanceProvider accessibilityBridge;
    public final InstanceProvider toolSyncManager;
    public final InstanceProvider eventStore;
    public final InstanceProvider eventUploader;
    public final InstanceProvider runRepository;
    public final InstanceProvider workScheduler;
    public final InstanceProvider scheduleRepository;
    public final InstanceProvider settingsStore;
    public final InstanceProvider preferenceStore;
    public final InstanceProvider snapshotRepository;
    public final InstanceProvider snapshotSource;
    public final InstanceProvider executionState;
    public final InstanceProvider serverClient;
    public final InstanceProvider apiGateway;
    public final InstanceProvider launchHelper;
    public final InstanceProvider mediaController;
    public final InstanceProvider textRecognizer;
    public final InstanceProvider overlayManager;
    public final InstanceProvider notificationHelper;
    public final InstanceProvider alarmRescheduler;
    public final InstanceProvider dataExporter;
    public final InstanceProvider taskRunner;

    /**
     * Numbers run from 0 to 47 in the order the fields are declared, one per field, which makes 48
     * providers. If two fields were given one number, both would be sent to the same
     * ServiceFactory case. A new binding therefore needs its own new number.
     */
    public AppComponent(ContextModule contextModule) {
        this.contextModule = contextModule;
        this.automationBootstrap = new CachedProvider(new ServiceFactory(this, 0));
        this.automationRepository = new CachedProvider(new ServiceFactory(this, 1));
        this.database = new CachedProvider(new ServiceFactory(this, 2));
        this.entityMapper = new CachedProvider(new ServiceFactory(this, 3));
        this.jsonCodec = new CachedProvider(new ServiceFactory(this, 4));
        this.alarmScheduler = new CachedProvider(new ServiceFactory(this, 5));
        this.settingsRepository = new CachedProvider(new ServiceFactory(this, 6));
        this.toolDispatcher = new CachedProvider(new ServiceFactory(this, 7));
        this.toolRegistry = new CachedProvider(new ServiceFactory(this, 8));
        this.apiClient = new CachedProvider(new ServiceFactory(this, 9));
        this.httpClient = new CachedProvider(new ServiceFactory(this, 10));
        this.toolCallSink = new CachedProvider(new ServiceFactory(this, 11));
        this.toolCallLog = new CachedProvider(new ServiceFactory(this, 12));
        this.appLauncher = new CachedProvider(new ServiceFactory(this, 13));
        this.screenCapture = new CachedProvider(new ServiceFactory(this, 14));
        this.contactsReader = new CachedProvider(new ServiceFactory(this, 15));
        this.phoneService = new CachedProvider(new ServiceFactory(this, 16));
        this.locationProvider = new CachedProvider(new ServiceFactory(this, 17));
        this.fileStore = new CachedProvider(new ServiceFactory(this, 18));
        this.taskMemoryRepository = new CachedProvider(new ServiceFactory(this, 19));
        this.noteRepository = new CachedProvider(new ServiceFactory(this, 20));
        this.taskRepository = new CachedProvider(new ServiceFactory(this, 21));
        this.reminderStore = new CachedProvider(new ServiceFactory(this, 22));
        this.agentSession = new CachedProvider(new ServiceFactory(this, 23));
        this.configLoader = new CachedProvider(new ServiceFactory(this, 24));
        this.ocrEngine = new CachedProvider(new ServiceFactory(this, 25));
        this.accessibilityBridge = new CachedProvider(new ServiceFactory(this, 26));
        this.toolSyncManager = new CachedProvider(new ServiceFactory(this, 27));
        this.eventStore = new CachedProvider(new ServiceFactory(this, 28));
        this.eventUploader = new CachedProvider(new ServiceFactory(this, 29));
        this.runRepository = new CachedProvider(new ServiceFactory(this, 30));
        this.workScheduler = new CachedProvider(new ServiceFactory(this, 31));
        this.scheduleRepository = new CachedProvider(new ServiceFactory(this, 32));
        this.settingsStore = new CachedProvider(new ServiceFactory(this, 33));
        // Not wrapped, so every get() on preferenceStore runs ServiceFactory case 34 directly,
        // with no CachedProvider in between.
        this.preferenceStore = new ServiceFactory(this, 34);
        this.snapshotRepository = new CachedProvider(new ServiceFactory(this, 35));
        this.snapshotSource = new CachedProvider(new ServiceFactory(this, 36));
        this.executionState = new CachedProvider(new ServiceFactory(this, 37));
        this.serverClient = new CachedProvider(new ServiceFactory(this, 38));
        this.apiGateway = new CachedProvider(new ServiceFactory(this, 39));
        this.launchHelper = new CachedProvider(new ServiceFactory(this, 40));
        this.mediaController = new CachedProvider(new ServiceFactory(this, 41));
        this.textRecognizer = new CachedProvider(new ServiceFactory(this, 42));
        this.overlayManager = new CachedProvider(new ServiceFactory(this, 43));
        this.notificationHelper = new CachedProvider(new ServiceFactory(this, 44));
        this.alarmRescheduler = new CachedProvider(new ServiceFactory(this, 45));
        this.dataExporter = new CachedProvider(new ServiceFactory(this, 46));
        this.taskRunner = new CachedProvider(new ServiceFactory(this, 47));
    }

    /** A new web client for each web tool (ServiceFactory case 8), over the shared HTTP client. */
    public final WebClient newWebClient() {
        // Each call returns a new WebClient. Every one of them gets the okHttp of the one object
        // binding 10 provides, so they share that client's settings, connections and thread pools.
        return new WebClient(((HttpClient) this.httpClient.get()).okHttp);
    }

    @Override
    public final AutomationScheduler automationScheduler() {
        // Nothing is stored here; each call asks binding 0's provider again.
        return (AutomationScheduler) this.automationBootstrap.get();
    }
}
