package unnamed;

/**
 * The view-model component (Hilt's ViewModelC): made for one view model from the app's
 * dependencies, the activity-retained component and the view model's saved state, with the
 * providers of the ten view models that ViewModelFactory kind 1 keys by their R8 names (n6 ... rj3).
 * A slot whose key is mended to a view model's class name builds that view model from the app
 * component's bindings; the others say which one they stand for and fail. Slots: 1 (n6)
 * AgentRunViewModel, 2 (a10) AgentWizardViewModel, 3 (oc0) ChatController, 5 (ki2) ExportViewModel, 6 (yv2) LibraryViewModel,
 * 7 (ez2) NotesViewModel, 8 (a73)
 * ShadowStyle (the Settings zone's view model), 9 (qd3) ScheduledTaskViewModel, 10 (rj3) StatusFilterViewModel.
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
        this.firstProvider = () -> new AgentRunViewModel(new RunRepository(database(), entityMapper()), new ChatRepository(database(), entityMapper()));
        this.secondProvider = () -> new AgentWizardViewModel(new AgentRepository(database(), entityMapper()),
                new ChatProviders(((HttpClient) component().httpClient.get()).okHttp, ((JsonCodec) component().jsonCodec.get()).json));
        // The chat view model, for the conversation of the saved state's "conversationId".
        this.thirdProvider = () -> ChatServices.of(((AppComponent) appDependencies).contextModule.context).newController(savedState.handle);
        this.fourthProvider = missing("so1");
        this.fifthProvider = () -> new ExportViewModel((MemoryRepository) component().taskMemoryRepository.get());
        AppComponent app = component();
        this.sixthProvider = () -> new LibraryViewModel((AutomationRepository) app.automationRepository.get(), (AutomationAlarmScheduler) app.alarmScheduler.get(), (NoteRepository) app.noteRepository.get());
        this.seventhProvider = () -> new NotesViewModel((MemoryRepository) app.taskMemoryRepository.get(), (NoteRepository) app.noteRepository.get(),
                new MemoryCurator((MemoryRepository) app.taskMemoryRepository.get(), (NoteRepository) app.noteRepository.get(), new ChatRepository(database(), entityMapper()),
                        ((HttpClient) app.httpClient.get()).okHttp, ((JsonCodec) app.jsonCodec.get()).json));
        this.eighthProvider = () -> new ShadowStyle(app);
        this.ninthProvider = () -> new ScheduledTaskViewModel((ScheduledTaskRepository) app.scheduleRepository.get(), (TaskAlarmScheduler) app.workScheduler.get());
        this.tenthProvider = () -> new StatusFilterViewModel((RunRepository) app.runRepository.get());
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

    /** The names of the view-model classes that the slots above make (Hilt's view-model keys). */
    public static final java.util.Set<String> KEYS = new java.util.HashSet<>(java.util.Arrays.asList(
            "unnamed.AgentRunViewModel", "unnamed.AgentWizardViewModel", "unnamed.ChatController", "unnamed.ExportViewModel",
            "unnamed.LibraryViewModel", "unnamed.NotesViewModel", "unnamed.ShadowStyle", "unnamed.ScheduledTaskViewModel", "unnamed.StatusFilterViewModel"));

    private static ModelProvider missing(String name) {
        return () -> {
            throw new IllegalStateException("View model " + name + " is not in the first commit");
        };
    }
}
