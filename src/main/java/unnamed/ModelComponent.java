package unnamed;

/**
 * The view-model component (Hilt's ViewModelC): made for one view model from the app's
 * dependencies, the activity-retained component and the view model's saved state, with the
 * providers of the ten view models that ViewModelFactory kind 1 keys (by R8 names, n6 ... rj3, until
 * a view model comes in and its slot's key is mended to its class name). A slot whose view model is
 * not in yet says which one it stands for and fails. Slot 1 (n6): AgentRunViewModel; slot 2 (a10):
 * AgentWizardViewModel; slot 3 (oc0): ChatController.
 */
public final class ModelComponent implements ViewModelEntryPoint {
    public final AppDependencies appDependencies;
    public final RetainedComponent retainedComponent;
    public final SavedStateData savedState;
    public final ModelProvider firstProvider;
    public final ModelProvider secondProvider;
    public final ModelProvider thirdProvider;
    public final ModelProvider fourthProvider;
    public final ModelProvider fifthProvider;
    public final ModelProvider sixthProvider;
    public final ModelProvider seventhProvider;
    public final ModelProvider eighthProvider;
    public final ModelProvider ninthProvider;
    public final ModelProvider tenthProvider;

    public ModelComponent(AppDependencies appDependencies, RetainedComponent retainedComponent, SavedStateData savedState) {
        this.appDependencies = appDependencies;
        this.retainedComponent = retainedComponent;
        this.savedState = savedState;
        this.firstProvider = () -> new AgentRunViewModel(new RunRepository(database(), entityMapper()));
        this.secondProvider = () -> new AgentWizardViewModel(new AgentRepository(database(), entityMapper()),
                new ChatProviders(((HttpClient) component().httpClient.get()).okHttp, ((JsonCodec) component().jsonCodec.get()).json));
        // The chat view model, for the conversation of the saved state's "conversationId".
        this.thirdProvider = () -> ChatServices.of(((AppComponent) appDependencies).contextModule.context).newController(savedState.handle);
        this.fourthProvider = missing("so1");
        this.fifthProvider = missing("ki2");
        this.sixthProvider = missing("yv2");
        this.seventhProvider = missing("ez2");
        this.eighthProvider = missing("a73");
        this.ninthProvider = missing("qd3");
        this.tenthProvider = missing("rj3");
    }

    private AppComponent component() {
        return (AppComponent) this.appDependencies;
    }

    private com.garveno.baic2.core.data.db.Baic2Database database() {
        return (com.garveno.baic2.core.data.db.Baic2Database) component().database.get();
    }

    private EntityMapper entityMapper() {
        return (EntityMapper) component().entityMapper.get();
    }

    private static ModelProvider missing(String name) {
        return () -> {
            throw new IllegalStateException("View model " + name + " is not in the first commit");
        };
    }
}
