/*
 * Builds the application's services on demand, one kind of object per numeric id, using a single
 * switch instead of one provider class per service. Each instance pairs the shared AppComponent
 * with an id, and get() runs the matching case, which reads the Android context from the component
 * and pulls dependencies from the component's other providers by calling their get(), so one
 * request can fan out through several cases. The database case (2) is the longest: it registers
 * migrations, picks a journal mode, loads the generated implementation class reflectively and
 * checks migration specs and type converters before wiring executors and coroutine contexts. The
 * preferences case (34) creates its store at most once behind a shared lock, and the tool case (8)
 * gathers every agent tool into one set. Any throwable, checked or not, leaves get() unchanged
 * through sneakyThrow, and an unknown id ends in an AssertionError.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.media.projection.MediaProjection;

import com.garveno.baic2.core.data.db.Baic2Database;
import com.garveno.baic2.core.model.AppMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Each instance is bound to one id for its whole life, so the component holds one factory per
 * service slot and calls get() on it whenever that service is needed; the class keeps no cache of
 * its own between get() calls.
 */
public final class ServiceFactory implements InstanceProvider {
    /**
     * Gives get() the Android context (through contextModule) and the other providers it calls
     * while building dependencies.
     */
    public final AppComponent component;
    /**
     * Narrowed to a byte, which holds the ids 0 to 47 used below; an int above 127 wraps, so 200
     * is stored as -56 and reaches the default branch.
     */
    public final byte id;

    public ServiceFactory(AppComponent component, int id) {
        this.component = component;
        // The cast keeps only the low eight bits of the int argument.
        this.id = (byte) id;
    }

    @Override
    public final Object get() {
        // One try covers the whole switch, so exceptions from reflection, I/O or constructors all
        // pass through the single catch at the end.
        try {
            byte id = this.id;
            // Declared outside the switch but only assigned in case 2, where the connection
            // manager's driver chain is searched for a NativeDriver.
            SqlDriver nativeDriver = null;
            switch (id) {
                // Builds the automation scheduler; the alarm scheduler it receives is produced by
                // case 5-style code, which asks for the automation repository again.
                case 0:
                    {
                        // Cached in a local here, while the next two lookups read this.component;
                        // both refer to the same field.
                        AppComponent component = this.component;
                        Context context = component.contextModule.context;
                        AutomationRepository automationRepository = (AutomationRepository) component.automationRepository.get();
                        AutomationAlarmScheduler alarmScheduler = (AutomationAlarmScheduler) this.component.alarmScheduler.get();
                        SettingsRepository settingsRepository = (SettingsRepository) this.component.settingsRepository.get();
                        return new AutomationScheduler(context, automationRepository, alarmScheduler, settingsRepository);
                    }
                // Automation repository backed by the database and the shared entity mapper;
                // database construction itself is the long case below.
                case 1:
                    {
                        Baic2Database database = (Baic2Database) this.component.database.get();
                        EntityMapper entityMapper = (EntityMapper) this.component.entityMapper.get();
                        return new AutomationRepository(database, entityMapper);
                    }
                case 2:
                    {
                        // Builds the Room database "baic2.db" with all migrations registered.
                        Context context = this.component.contextModule.context;
                        // The name is rejected if blank or equal to the in-memory name; the two
                        // final error calls of this case report those rejections.
                        if (!StringChecks.isBlank("baic2.db")) {
                            if (!Checks.areEqual("baic2.db", ":memory:")) {
                                // These collections take the place of builder options; callbacks,
                                // type converters and auto-migration specs start empty here and
                                // are handed to the config unchanged.
                                ArrayList callbacks = new ArrayList<>();
                                ArrayList typeConverters = new ArrayList<>();
                                MigrationContainer migrationContainer = new MigrationContainer((byte) 1);
                                // Nothing is added to this set before the consistency check below,
                                // so that check only fails if a later change adds versions here.
                                Set migrationsNotRequiredFrom = new LinkedHashSet<>();
                                LinkedHashSet migrationVersions = new LinkedHashSet<>();
                                ArrayList autoMigrationSpecs = new ArrayList<>();
                                // Keeps a class reference to the database type; it is turned back
                                // into a Java class to find the generated implementation.
                                KClassRef databaseClass = ReflectionSupport.kotlinClass(Baic2Database.class);
                                // Twenty migrations, each moving the schema up by one version from
                                // 1 to 21; the loop bound and copy length below must match this
                                // array length.
                                DbMigration[] migrations = {Baic2Database.MIGRATION_1_2, Baic2Database.MIGRATION_2_3,
                                        Baic2Database.MIGRATION_3_4, Baic2Database.MIGRATION_4_5,
                                        Baic2Database.MIGRATION_5_6, Baic2Database.MIGRATION_6_7,
                                        Baic2Database.MIGRATION_7_8, Baic2Database.MIGRATION_8_9,
                                        Baic2Database.MIGRATION_9_10, Baic2Database.MIGRATION_10_11,
                                        Baic2Database.MIGRATION_11_12, Baic2Database.MIGRATION_12_13,
                                        Baic2Database.MIGRATION_13_14, Baic2Database.MIGRATION_14_15,
                                        Baic2Database.MIGRATION_15_16, Baic2Database.MIGRATION_16_17,
                                        Baic2Database.MIGRATION_17_18, Baic2Database.MIGRATION_18_19,
                                        Baic2Database.MIGRATION_19_20, Baic2Database.MIGRATION_20_21};
                                // Collects every start and end version; because the set drops
                                // duplicates, the twenty migrations 1→2 through 20→21 yield the 21
                                // versions 1 to 21.
                                for (int i = 0; i < 20; i++) {
                                    DbMigration migration = migrations[i];
                                    migrationVersions.add((int) migration.startVersion);
                                    migrationVersions.add((int) migration.endVersion);
                                }
                                // Every migration is registered in the container, which stores
                                // them by start version and then end version, as the lookup in the
                                // auto-migration loop shows.
                                DbMigration[] migrationsCopy = Arrays.copyOf(migrations, 20);
                                for (DbMigration migration : migrationsCopy) {
                                    migrationContainer.addMigration(migration);
                                }
                                // The same I/O executor is passed twice to the config, once for
                                // queries and once for transactions.
                                ExecutorRef ioExecutor = TaskExecutors.ioThreadExecutor;
                                // A version named both by a migration and by the not-required set
                                // is an inconsistency and stops the build with an illegal-state
                                // error carrying that version.
                                if (!migrationVersions.isEmpty()) {
                                    Iterator iterator = migrationVersions.iterator();
                                    while (iterator.hasNext()) {
                                        int version = ((Number) iterator.next()).intValue();
                                        if (migrationsNotRequiredFrom.contains(version)) {
                                            Errors.illegalState(Strings.appendInt(version,
                                                    "Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: "));
                                            return null;
                                        }
                                    }
                                }
                                // Factory handed to the config for opening the SQLite file; the
                                // byte argument selects its variant.
                                SqliteOpenHelperFactory openHelperFactory = new SqliteOpenHelperFactory((byte) 12);
                                // "activity" is the ActivityManager service name; the instanceof
                                // test turns a null or unexpected service into a null manager.
                                Object systemService = context.getSystemService("activity");
                                ActivityManager manager;
                                if (systemService instanceof ActivityManager) {
                                    manager = (ActivityManager) systemService;
                                } else {
                                    manager = null;
                                }
                                // Write-ahead logging is chosen only when the manager exists and
                                // the device is not flagged low-RAM; otherwise, including a
                                // missing manager, the journal mode is TRUNCATE.
                                JournalModeOption journalMode = manager != null && !manager.isLowRamDevice()
                                        ? JournalModeOption.WRITE_AHEAD_LOGGING
                                        : JournalModeOption.TRUNCATE;
                                // Collects name, helper factory, migrations, journal mode,
                                // executors, converters and specs; later steps read these values
                                // back from the config rather than from the locals.
                                DatabaseConfig config = new DatabaseConfig(context, "baic2.db", openHelperFactory,
                                        migrationContainer, callbacks, false, journalMode, ioExecutor, ioExecutor, null,
                                        true, false, migrationsNotRequiredFrom, null, null, null, typeConverters,
                                        autoMigrationSpecs, false, null, null);
                                // A missing package or package name becomes an empty string, which
                                // the name logic below treats as the default package.
                                Class javaClass = KClassSupport.toJavaClass(databaseClass);
                                Package pkg = javaClass.getPackage();
                                String packageName;
                                if (pkg == null || (packageName = pkg.getName()) == null) {
                                    packageName = "";
                                }
                                String canonicalName = javaClass.getCanonicalName();
                                // Worked example: Baic2Database in package
                                // com.garveno.baic2.core.data.db gives "Baic2Database", then
                                // "Baic2Database_Impl". A nested class Outer.Inner would become
                                // "Outer_Inner_Impl". With an empty package the whole canonical
                                // name is used and no package prefix is stripped.
                                String implName = TextReplace.replace(packageName.length() != 0
                                        ? canonicalName.substring(packageName.length() + 1)
                                        : canonicalName, '.', '_').concat("_Impl");
                                Object instance;
                                try {
                                    // Loads the generated class with initialization, using the
                                    // database class's own loader so the same class path is
                                    // searched.
                                    Class<?> implClass = Class.forName(
                                            packageName.length() == 0 ? implName : packageName + "." + implName, true,
                                            javaClass.getClassLoader());
                                    // The database object itself comes from the config, given the
                                    // database's Java class.
                                    instance = config.open(javaClass);
                                } catch (ClassNotFoundException e) {
                                    String message = "Cannot find implementation for " + javaClass.getCanonicalName()
                                            + ". " + implName
                                            + " does not exist. Is Room annotation processor correctly configured?";
                                    throw new RuntimeException(message, e);
                                } catch (IllegalAccessException e) {
                                    String message = "Cannot access the constructor " + javaClass.getCanonicalName();
                                    throw new RuntimeException(message, e);
                                } catch (InstantiationException e) {
                                    String message = "Failed to create an instance of " + javaClass.getCanonicalName();
                                    throw new RuntimeException(message, e);
                                }
                                // The configured flag is set before the open helper is requested,
                                // ahead of the remaining setup.
                                RoomDatabaseBase database = (RoomDatabaseBase) instance;
                                database.configured = true;
                                OpenHelper openHelper;
                                // A MissingImplementationError from the generated code is treated
                                // the same as a null helper.
                                try {
                                    openHelper = database.createOpenHelper();
                                } catch (MissingImplementationError e) {
                                    openHelper = null;
                                }
                                // Without an open helper this branch never returns a database:
                                // after building a connection manager around an adapter it
                                // executes throw null, which raises a NullPointerException.
                                if (openHelper == null) {
                                    OpenHelperAdapter adapter = new OpenHelperAdapter(database);
                                    FunctionRef transactionFunction = new FunctionRef(2, database,
                                            RoomDatabaseExtensions.class, "compatTransactionCoroutineExecute",
                                            "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                            1, (byte) 3);
                                    new ConnectionManager(config, adapter, transactionFunction);
                                    throw null;
                                }
                                // In the normal path the connection manager wraps the real helper;
                                // the function reference points at
                                // compatTransactionCoroutineExecute, which later runs transaction
                                // blocks.
                                FunctionRef transactionFunction = new FunctionRef(2, database,
                                        RoomDatabaseExtensions.class, "compatTransactionCoroutineExecute",
                                        "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                        1, (byte) 4);
                                // The connection manager is stored before the invalidation tracker
                                // is created, and the null checks further down read this field
                                // again.
                                database.connectionManager = new ConnectionManager(config, openHelper, transactionFunction);
                                database.invalidationTracker = database.createInvalidationTracker();
                                MigrationContainer configMigrations = config.migrationContainer;
                                LinkedHashMap autoMigrationSpecMap = new LinkedHashMap<>();
                                // Spec matching: each required spec class is searched for among
                                // the provided spec objects, scanning from the last index down, so
                                // when two objects match, the later one in the list wins and is
                                // marked used.
                                Set requiredSpecs = database.getRequiredAutoMigrationSpecs();
                                List providedSpecs = config.autoMigrationSpecs;
                                int size = providedSpecs.size();
                                // Parallel to the provided list; an entry turns true once some
                                // required spec class matched that object.
                                boolean[] usedSpecs = new boolean[size];
                                Iterator iterator = requiredSpecs.iterator();
                                while (true) {
                                    boolean hasNext = iterator.hasNext();
                                    // Reset to -1 on each pass and left there when nothing
                                    // matches; any value of 0 or more is the index of the chosen
                                    // spec.
                                    int i = -1;
                                    if (!hasNext) {
                                        break;
                                    }
                                    KClassRef specClass = (KClassRef) iterator.next();
                                    // With an empty provided list the index is -1, the scan is
                                    // skipped and any required spec then fails as missing.
                                    int index = providedSpecs.size() - 1;
                                    if (index >= 0) {
                                        while (true) {
                                            int next = index - 1;
                                            if (specClass.isInstance(providedSpecs.get(index))) {
                                                usedSpecs[index] = true;
                                                i = index;
                                                break;
                                            }
                                            if (next < 0) {
                                                break;
                                            }
                                            index = next;
                                        }
                                    }
                                    // A required spec with no provided instance stops the build
                                    // with a message naming its qualified class.
                                    if (i < 0) {
                                        MessageErrors.failWrapped(specClass.qualifiedName(),
                                                "A required auto migration spec (",
                                                ") is missing in the database configuration.");
                                        return null;
                                    }
                                    // The map, keyed by spec class, is what the generated code
                                    // receives to create its auto migrations.
                                    autoMigrationSpecMap.put(specClass, providedSpecs.get(i));
                                }
                                // Second pass, again from the end: every provided spec must have
                                // been used; for provided specs A, B, C where only A and C
                                // matched, index 1 is unused and the build fails.
                                int i = providedSpecs.size() - 1;
                                if (i >= 0) {
                                    while (true) {
                                        int next = i - 1;
                                        if (i >= size || !usedSpecs[i]) {
                                            Errors.illegalArgument(
                                                    "Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                            return null;
                                        }
                                        if (next < 0) {
                                            break;
                                        }
                                        i = next;
                                    }
                                }
                                // Generated auto migrations are added only when no migration with
                                // the same start and end is registered, so a hand-written one
                                // wins; an auto 5→6 would be skipped because MIGRATION_5_6 is
                                // already present.
                                for (DbMigration migration : (List<DbMigration>) database.createAutoMigrations(autoMigrationSpecMap)) {
                                    byte startVersion = migration.startVersion;
                                    byte endVersion = migration.endVersion;
                                    LinkedHashMap registered = configMigrations.migrations;
                                    boolean containsKey;
                                    if (registered.containsKey((int) startVersion)) {
                                        Map versionTargets = (Map) registered.get((int) startVersion);
                                        // A start version mapped to null counts as having no end
                                        // versions, so the migration is added.
                                        if (versionTargets == null) {
                                            versionTargets = EmptyMaps.instance;
                                        }
                                        containsKey = versionTargets.containsKey((int) endVersion);
                                    } else {
                                        containsKey = false;
                                    }
                                    if (!containsKey) {
                                        configMigrations.addMigration(migration);
                                    }
                                }
                                // Type converters follow the same scheme as specs: the required
                                // map goes from each owning class to the converter classes it
                                // needs, and each converter class is matched against provided
                                // converter objects from the last index down.
                                LinkedHashMap requiredConverters = database.getRequiredTypeConverters();
                                List providedConverters = config.typeConverters;
                                boolean[] usedConverters = new boolean[providedConverters.size()];
                                for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                                    KClassRef ownerClass = (KClassRef) entry.getKey();
                                    for (KClassRef converterClass : (List<KClassRef>) entry.getValue()) {
                                        int index = providedConverters.size() - 1;
                                        // The labelled block keeps index at the match on break
                                        // search; falling out of the loop sets index to -1 to
                                        // signal no match.
                                        search: {
                                            if (index >= 0) {
                                                while (true) {
                                                    int next = index - 1;
                                                    if (converterClass.isInstance(providedConverters.get(index))) {
                                                        usedConverters[index] = true;
                                                        break search;
                                                    }
                                                    if (next < 0) {
                                                        break;
                                                    }
                                                    index = next;
                                                }
                                            }
                                            index = -1;
                                        }
                                        // A found converter is stored in the database's converter
                                        // map under its class, and the next required converter is
                                        // handled.
                                        if (index >= 0) {
                                            Object converter = providedConverters.get(index);
                                            database.typeConverters.put(converterClass, converter);
                                            continue;
                                        }
                                        // The failure names both the converter class and the class
                                        // that needs it.
                                        MessageErrors.failJoined("A required type converter (", converterClass.qualifiedName(),
                                                ") for ", ownerClass.qualifiedName(),
                                                " is missing in the database configuration.");
                                        return null;
                                    }
                                }
                                // Every provided converter must have been claimed by some required
                                // class; the first unused one found from the end throws an
                                // IllegalArgumentException naming it.
                                int index = providedConverters.size() - 1;
                                if (index >= 0) {
                                    while (true) {
                                        int next = index - 1;
                                        if (!usedConverters[index]) {
                                            String message = "Unexpected type converter " + providedConverters.get(index)
                                                    + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
                                            throw new IllegalArgumentException(message);
                                        }
                                        if (next < 0) {
                                            break;
                                        }
                                        index = next;
                                    }
                                }
                                // The query executor is taken from the config as is, while the
                                // transaction executor is wrapped in a SerialTransactionExecutor
                                // first.
                                database.internalQueryExecutor = config.queryExecutor;
                                Executor transactionExecutor = config.transactionExecutor;
                                database.internalTransactionExecutor = new SerialTransactionExecutor(transactionExecutor);
                                Executor queryExecutor = database.internalQueryExecutor;
                                // Each executor and the connection manager are checked for null
                                // just before use; a null one is reported as an uninitialized
                                // field by name.
                                if (queryExecutor == null) {
                                    Checks.throwUninitialized("internalQueryExecutor");
                                    throw null;
                                }
                                // The coroutine scope is built on a dispatcher over the query
                                // executor plus a supervisor job and stored on the database; its
                                // context becomes the base of the transaction context.
                                CoroutineContextRef scopeContext = (database.coroutineScope = ScopeFactory.create(
                                        ContextCombiner.combine(new ExecutorDispatcher(queryExecutor),
                                                JobFactory.supervisorJob()))).getCoroutineContext();
                                SerialTransactionExecutor serialExecutor = database.internalTransactionExecutor;
                                if (serialExecutor == null) {
                                    Checks.throwUninitialized("internalTransactionExecutor");
                                    throw null;
                                }
                                // The transaction context adds a dispatcher over the transaction
                                // executor to the scope's context.
                                database.transactionContext = scopeContext.plus(new ExecutorDispatcher(serialExecutor));
                                database.callbacks = config.callbacks;
                                ConnectionManager connectionManager = database.connectionManager;
                                if (connectionManager == null) {
                                    Checks.throwUninitialized("connectionManager");
                                    throw null;
                                }
                                // Unwraps the driver: DriverWrapper delegates are followed until a
                                // SupportDriver appears; wrapper → wrapper → SupportDriver yields
                                // the innermost one, while a chain ending in any other type or
                                // null leaves driver null.
                                SqlDriver driver = (SqlDriver) connectionManager.driver;
                                unwrap: {
                                    if (driver != null) {
                                        while (true) {
                                            if (driver instanceof SupportDriver) {
                                                // Leaving the labelled block here skips the null
                                                // assignment, keeping the SupportDriver that was
                                                // found.
                                                break unwrap;
                                            }
                                            if (!(driver instanceof DriverWrapper)) {
                                                break;
                                            }
                                            driver = ((DriverWrapper) driver).getDelegate();
                                        }
                                    }
                                    driver = null;
                                }
                                SupportDriver supportDriver = (SupportDriver) driver;
                                ConnectionManager connectionManager1 = database.connectionManager;
                                if (connectionManager1 == null) {
                                    Checks.throwUninitialized("connectionManager");
                                    throw null;
                                }
                                // Same walk over the wrapper chain, this time looking for a
                                // NativeDriver; if none is found the variable declared at the top
                                // of get() stays null.
                                SqlDriver driver1 = (SqlDriver) connectionManager1.driver;
                                if (driver1 != null) {
                                    while (true) {
                                        if (driver1 instanceof NativeDriver) {
                                            nativeDriver = driver1;
                                            break;
                                        }
                                        if (!(driver1 instanceof DriverWrapper)) {
                                            break;
                                        }
                                        driver1 = ((DriverWrapper) driver1).getDelegate();
                                    }
                                }
                                NativeDriver bundledDriver = (NativeDriver) nativeDriver;
                                // The fully configured instance is returned as the app's database
                                // type.
                                return (Baic2Database) database;
                            }
                            // Reached when the name equals the special in-memory name.
                            Errors.illegalArgument("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                            return null;
                        }
                        // Reached when the name is blank.
                        Errors.illegalArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                        return null;
                    }
                // The entity mapper converts through the shared JSON codec.
                case 3:
                    {
                        JsonCodec jsonCodec = (JsonCodec) this.component.jsonCodec.get();
                        return new EntityMapper(jsonCodec);
                    }
                // The codec comes from JsonFactory, configured by a setup lambda whose byte
                // argument selects its variant.
                case 4:
                    return JsonFactory.create(new JsonSetupLambda((byte) 21));
                // Alarm scheduler for automations, built from the context and the automation
                // repository.
                case 5:
                    {
                        AppComponent component = this.component;
                        Context context = component.contextModule.context;
                        AutomationRepository automationRepository = (AutomationRepository) component.automationRepository.get();
                        return new AutomationAlarmScheduler(context, automationRepository);
                    }
                // The tool registry is passed as a LazyRef rather than fetched with get(), so
                // building settings does not build the registry at this point.
                case 6:
                    {
                        SettingsStore settingsStore = (SettingsStore) this.component.settingsStore.get();
                        AutomationRepository automationRepository = (AutomationRepository) this.component.automationRepository.get();
                        LazyRef toolRegistry = LazyRef.of(this.component.toolRegistry);
                        Context context = this.component.contextModule.context;
                        return new SettingsRepository(settingsStore, automationRepository, toolRegistry, context);
                    }
                // Dispatches tool calls using the registry, the agent session and the JSON codec.
                case 7:
                    {
                        ToolRegistry toolRegistry = (ToolRegistry) this.component.toolRegistry.get();
                        AgentSession agentSession = (AgentSession) this.component.agentSession.get();
                        JsonCodec jsonCodec = (JsonCodec) this.component.jsonCodec.get();
                        return new ToolDispatcher(toolRegistry, agentSession, jsonCodec);
                    }
                // Builds the tool registry: each tool is added to a list-backed builder, then
                // turned into a set; tools that need the registry receive it only as a LazyRef, so
                // creating them does not call get() on it.
                case 8:
                    {
                        AppComponent component = this.component;
                        SetBuilder tools = new SetBuilder();
                        ApiClient apiClient = (ApiClient) component.apiClient.get();
                        LazyRef toolRegistry = LazyRef.of(component.toolRegistry);
                        LazyRef settingsStore = LazyRef.of(component.settingsStore);
                        ToolCallSink toolCallSink = (ToolCallSink) component.toolCallSink.get();
                        // The byte argument selects which API call this lambda makes; cases 38 and
                        // 39 use other values.
                        ApiCallLambda apiCall = new ApiCallLambda(apiClient, (byte) 2);
                        tools.add(new DelegateAgentTool(apiCall, toolRegistry, settingsStore, toolCallSink));
                        AppLauncher appLauncher = (AppLauncher) component.appLauncher.get();
                        LazyRef toolRegistry1 = LazyRef.of(component.toolRegistry);
                        tools.add(new AppLaunchTool(appLauncher, toolRegistry1));
                        AutomationRepository automationRepository = (AutomationRepository) component.automationRepository.get();
                        AutomationAlarmScheduler alarmScheduler = (AutomationAlarmScheduler) component.alarmScheduler.get();
                        LazyRef toolRegistry2 = LazyRef.of(component.toolRegistry);
                        tools.add(new AutomationTool(automationRepository, alarmScheduler, toolRegistry2));
                        // One capture object is fetched and shared by both the screenshot and the
                        // OCR tools.
                        ScreenCapture screenCapture = (ScreenCapture) component.screenCapture.get();
                        tools.add(new ScreenshotTool(screenCapture));
                        tools.add(new ScreenOcrTool(screenCapture, (OcrEngine) component.ocrEngine.get()));
                        ContactsReader contactsReader = (ContactsReader) component.contactsReader.get();
                        tools.add(new ContactsTool(contactsReader));
                        // The phone service provider is called once for calls and again for SMS;
                        // whether both get the same object depends on that provider.
                        PhoneService phoneService = (PhoneService) component.phoneService.get();
                        tools.add(new CallTool(phoneService));
                        PhoneService phoneService1 = (PhoneService) component.phoneService.get();
                        tools.add(new SmsTool(phoneService1));
                        tools.add(new ClockTool());
                        tools.add(new ComputeTool());
                        tools.add(new TimerTool());
                        tools.add(new GetTimeTool());
                        tools.add(new ClipboardReadTool());
                        LocationProvider locationProvider = (LocationProvider) component.locationProvider.get();
                        tools.add(new LocationTool(locationProvider));
                        // Each web-based tool gets its client from a separate newWebClient() call
                        // instead of sharing one.
                        WebClient webClient = component.newWebClient();
                        tools.add(new WebSearchTool(webClient));
                        WebClient webClient1 = component.newWebClient();
                        tools.add(new WebFetchTool(webClient1));
                        WebClient webClient2 = component.newWebClient();
                        JsonCodec jsonCodec = (JsonCodec) component.jsonCodec.get();
                        tools.add(new WeatherTool(webClient2, jsonCodec));
                        WebClient webClient3 = component.newWebClient();
                        tools.add(new NewsTool(webClient3));
                        WebClient webClient4 = component.newWebClient();
                        tools.add(new CurrencyTool(webClient4));
                        tools.add(new FlashlightTool());
                        tools.add(new VolumeTool());
                        tools.add(new BrightnessTool());
                        tools.add(new WifiTool());
                        tools.add(new BluetoothTool());
                        tools.add(new AirplaneModeTool());
                        tools.add(new DoNotDisturbTool());
                        FileStore fileStore = (FileStore) component.fileStore.get();
                        tools.add(new FileTool(fileStore));
                        Context context = component.contextModule.context;
                        tools.add(new NotificationTool(context));
                        tools.add(new RotationTool());
                        tools.add(new TranscribeAudioTool(new VoiceRecorder(context)));
                        // One memory repository object serves all four memory tools.
                        MemoryRepository taskMemoryRepository = (MemoryRepository) component.taskMemoryRepository.get();
                        tools.add(new MemoryAliasTool(taskMemoryRepository));
                        tools.add(new MemoryHoldTool(taskMemoryRepository));
                        tools.add(new MemoryOverviewTool(taskMemoryRepository));
                        tools.add(new CoreMemoryUpdateTool(taskMemoryRepository));
                        tools.add(new OpenUrlTool());
                        tools.add(new ShareTool());
                        tools.add(new TextToSpeechTool());
                        tools.add(new VibrateTool());
                        tools.add(new BatteryTool());
                        tools.add(new NetworkStatusTool());
                        tools.add(new StorageInfoTool());
                        tools.add(new LocaleTool());
                        tools.add(new DeviceInfoTool());
                        tools.add(new TapTool());
                        tools.add(new SwipeTool());
                        tools.add(new ScrollTool());
                        tools.add(new TypeTextTool());
                        tools.add(new BackTool());
                        tools.add(new HomeTool());
                        tools.add(new RecentsTool());
                        tools.add(new WaitTool());
                        tools.add(new FinishTool());
                        tools.add(new ReplyTool());
                        // The ask-user tool is bound to the static shared pending-request holder.
                        tools.add(new AskUserTool(PendingRequests.shared));
                        NoteRepository noteRepository = (NoteRepository) component.noteRepository.get();
                        ScheduledTaskRepository taskRepository = (ScheduledTaskRepository) component.taskRepository.get();
                        tools.add(new NoteToTaskTool(noteRepository, taskRepository));
                        ScheduledTaskRepository taskRepository1 = (ScheduledTaskRepository) component.taskRepository.get();
                        tools.add(new ListTasksTool(taskRepository1));
                        NoteRepository noteRepository1 = (NoteRepository) component.noteRepository.get();
                        tools.add(new AddNoteTool(noteRepository1));
                        NoteRepository noteRepository2 = (NoteRepository) component.noteRepository.get();
                        tools.add(new ListNotesTool(noteRepository2));
                        NoteRepository noteRepository3 = (NoteRepository) component.noteRepository.get();
                        tools.add(new UpdateNoteTool(noteRepository3));
                        NoteRepository noteRepository4 = (NoteRepository) component.noteRepository.get();
                        tools.add(new DeleteNoteTool(noteRepository4));
                        ReminderStore reminderStore = (ReminderStore) component.reminderStore.get();
                        tools.add(new ReminderTool(reminderStore));
                        NoteRepository noteRepository5 = (NoteRepository) component.noteRepository.get();
                        tools.add(new SearchNotesTool(noteRepository5));
                        NoteRepository noteRepository6 = (NoteRepository) component.noteRepository.get();
                        tools.add(new ReadNoteTool(noteRepository6));
                        tools.add(new PlanUpdateTool((Baic2Database) component.database.get(), (JsonCodec) component.jsonCodec.get()));
                        // Empty gives the shared empty set, one item a singleton, and more an
                        // unmodifiable HashSet; in the last case iteration order does not follow
                        // insertion order, and tools equal by equals() collapse into one.
                        ArrayList items = tools.items;
                        Set set = items.isEmpty() ? Collections.EMPTY_SET
                                : items.size() == 1 ? Collections.singleton(items.get(0))
                                : Collections.unmodifiableSet(new HashSet<>(items));
                        return new ToolRegistryImpl(set);
                    }
                // API client on top of the shared HTTP client and codec.
                case 9:
                    {
                        HttpClient httpClient = (HttpClient) this.component.httpClient.get();
                        JsonCodec jsonCodec = (JsonCodec) this.component.jsonCodec.get();
                        return new ApiClient(httpClient, jsonCodec);
                    }
                // Timeouts are given in seconds: 30 to connect, 60 to read and 300 for a whole
                // call; the ping interval is given in milliseconds as 0.
                case 10:
                    {
                        HttpClientBuilder builder = new HttpClientBuilder();
                        TimeUnit unit = TimeUnit.SECONDS;
                        builder.connectTimeoutMillis = TimeoutChecks.toMillis(30L, unit);
                        builder.readTimeoutMillis = TimeoutChecks.toMillis(60L, unit);
                        builder.callTimeoutMillis = TimeoutChecks.toMillis(300L, unit);
                        TimeUnit unit1 = TimeUnit.MILLISECONDS;
                        builder.pingIntervalMillis = TimeoutChecks.toMillis(0L, unit1);
                        // Lets the client retry a request after a connection failure.
                        builder.retryOnConnectionFailure = true;
                        return new HttpClient(builder);
                    }
                // Records tool calls into the shared call log from case 12.
                case 11:
                    {
                        ToolCallLog toolCallLog = (ToolCallLog) this.component.toolCallLog.get();
                        return new ToolCallRecorder(toolCallLog);
                    }
                case 12:
                    return new ToolCallLog();
                case 13:
                    {
                        Context context = this.component.contextModule.context;
                        return new AppLauncher(context);
                    }
                // The capture object is created without arguments; the projection read from
                // ProjectionHolder is not passed to it.
                case 14:
                    {
                        ScreenCapture screenCapture = new ScreenCapture();
                        MediaProjection projection = ProjectionHolder.projection;
                        return screenCapture;
                    }
                case 15:
                    {
                        Context context = this.component.contextModule.context;
                        return new ContactsReader(context);
                    }
                case 16:
                    {
                        Context context = this.component.contextModule.context;
                        return new PhoneService(context);
                    }
                case 17:
                    {
                        Context context = this.component.contextModule.context;
                        return new LocationProvider(context);
                    }
                case 18:
                    {
                        Context context = this.component.contextModule.context;
                        return new FileStore(context);
                    }
                // Memory repository using the database, mapper and codec.
                case 19:
                    {
                        Baic2Database database = (Baic2Database) this.component.database.get();
                        EntityMapper entityMapper = (EntityMapper) this.component.entityMapper.get();
                        JsonCodec jsonCodec = (JsonCodec) this.component.jsonCodec.get();
                        return new MemoryRepository(database, entityMapper, jsonCodec);
                    }
                // Note repository; the note tools in case 8 each fetch it through the component
                // provider.
                case 20:
                    {
                        Baic2Database database = (Baic2Database) this.component.database.get();
                        EntityMapper entityMapper = (EntityMapper) this.component.entityMapper.get();
                        return new NoteRepository(database, entityMapper);
                    }
                // Cases 21 and 32 build the same repository type with the same dependencies under
                // different ids, so each id has its own factory.
                case 21:
                    {
                        Baic2Database database = (Baic2Database) this.component.database.get();
                        EntityMapper entityMapper = (EntityMapper) this.component.entityMapper.get();
                        return new ScheduledTaskRepository(database, entityMapper);
                    }
                case 22:
                    return new ReminderStore();
                // The agent session starts in CHAT mode; the other state fields are passed as null
                // or false, and the final int is passed through to the state constructor.
                case 23:
                    {
                        AppComponent component = this.component;
                        Context context = component.contextModule.context;
                        ConfigLoader configLoader = (ConfigLoader) component.configLoader.get();
                        OcrEngine ocrEngine = (OcrEngine) this.component.ocrEngine.get();
                        AccessibilityBridge accessibilityBridge = (AccessibilityBridge) this.component.accessibilityBridge.get();
                        // A fresh display helper is made for each session rather than taken from
                        // the component.
                        DisplayHelper displayHelper = new DisplayHelper(context);
                        AppMode mode = AppMode.CHAT;
                        AgentSessionState state = new AgentSessionState(null, mode, null, false, null, null, 252);
                        return new AgentSession(context, displayHelper, configLoader, ocrEngine, accessibilityBridge, state);
                    }
                case 24:
                    {
                        Context context = this.component.contextModule.context;
                        return new ConfigLoader(context);
                    }
                case 25:
                    return new OcrEngine();
                case 26:
                    return new AccessibilityBridge();
                // The supplier resolves the lazy registry each time it is called and casts it to
                // ToolRegistryImpl; another ToolRegistry type there would throw ClassCastException
                // at that moment, not at construction.
                case 27:
                    {
                        ServerSource eventStore = (ServerSource) this.component.eventStore.get();
                        ServerConnector eventUploader = (ServerConnector) this.component.eventUploader.get();
                        LazyRef toolRegistry = LazyRef.of(this.component.toolRegistry);
                        return new ToolSyncManager(eventStore, eventUploader, () -> (ToolRegistryImpl) toolRegistry.getValue());
                    }
                case 28:
                    {
                        Baic2Database database = (Baic2Database) this.component.database.get();
                        EntityMapper entityMapper = (EntityMapper) this.component.entityMapper.get();
                        return new ServerSource(database, entityMapper);
                    }
                case 29:
                    // Connector to the server, sharing the HTTP client and codec with the API
                    // client.
                    return new ServerConnector((HttpClient) this.component.httpClient.get(), (JsonCodec) this.component.jsonCodec.get());
                case 30:
                    {
                        Baic2Database database = (Baic2Database) this.component.database.get();
                        EntityMapper entityMapper = (EntityMapper) this.component.entityMapper.get();
                        return new RunRepository(database, entityMapper);
                    }
                // This scheduler reads tasks through the scheduleRepository provider, not
                // taskRepository.
                case 31:
                    {
                        AppComponent component = this.component;
                        Context context = component.contextModule.context;
                        ScheduledTaskRepository scheduleRepository = (ScheduledTaskRepository) component.scheduleRepository.get();
                        return new TaskAlarmScheduler(context, scheduleRepository);
                    }
                case 32:
                    {
                        Baic2Database database = (Baic2Database) this.component.database.get();
                        EntityMapper entityMapper = (EntityMapper) this.component.entityMapper.get();
                        return new ScheduledTaskRepository(database, entityMapper);
                    }
                // Wraps the preference store produced by case 34.
                case 33:
                    {
                        PreferenceStore preferenceStore = (PreferenceStore) this.component.preferenceStore.get();
                        return new PreferenceRepository(preferenceStore);
                    }
                case 34:
                    {
                        // Lazily creates the single preferences store, guarded by the delegate's lock.
                        Context context = this.component.contextModule.context;
                        // The delegate and its lock are static, so every factory with this id
                        // shares one store instance per process.
                        DataStoreDelegate delegate = DataStoreHolder.delegate;
                        PropertyRef property = DataStoreHolder.properties[0];
                        // Unsynchronized fast path: once the instance is set, later calls return
                        // it without taking the lock.
                        PreferenceStoreImpl instance = delegate.instance;
                        if (instance == null) {
                            PreferenceStoreImpl created;
                            // Double-checked locking: the second null test inside the lock ensures
                            // that when two threads pass the first test together, only one builds
                            // the store and the other reads that result.
                            synchronized (delegate.lock) {
                                if (delegate.instance == null) {
                                    // The application context is used for migrations and file
                                    // location instead of the context held by the component.
                                    Context applicationContext = context.getApplicationContext();
                                    SingleArgFunction produceMigrations = delegate.produceMigrations;
                                    // The delegate's function produces the migration list once,
                                    // inside the lock, from the application context.
                                    List migrations = (List) produceMigrations.invoke(applicationContext);
                                    ScopeHandle scope = delegate.scope;
                                    FileProducerLambda fileProducer = new FileProducerLambda(applicationContext, delegate);
                                    // File-backed storage whose file comes from the producer
                                    // lambda, which uses the application context and the delegate.
                                    FileStorage storage = new FileStorage(new StorageLambda(fileProducer, (byte) 7));
                                    CorruptionHandler corruptionHandler = new CorruptionHandler((byte) 14);
                                    // A single init task carrying the migrations runs before the
                                    // store is used.
                                    List initTasks = ListUtils.listOf(new InitTaskLambda(migrations, null, (byte) 23));
                                    SingleProcessStore store = new SingleProcessStore(storage, initTasks, corruptionHandler, scope);
                                    PreferenceStoreImpl inner = new PreferenceStoreImpl(store);
                                    // The published instance wraps another PreferenceStoreImpl
                                    // built over the single-process store.
                                    delegate.instance = new PreferenceStoreImpl(inner);
                                }
                                // Read while still holding the lock, so it sees the value set by
                                // whichever thread built it.
                                created = delegate.instance;
                            }
                            return created;
                        }
                        return instance;
                    }
                // Snapshot repository, using the database, the snapshot source from case 36 and
                // the mapper.
                case 35:
                    {
                        Baic2Database database = (Baic2Database) this.component.database.get();
                        SnapshotSource snapshotSource = (SnapshotSource) this.component.snapshotSource.get();
                        EntityMapper entityMapper = (EntityMapper) this.component.entityMapper.get();
                        return new SnapshotRepository(database, snapshotSource, entityMapper);
                    }
                case 36:
                    return new SnapshotSource();
                case 37:
                    return new ExecutionState();
                // The registry is fetched here and used as a ToolCatalog, together with settings
                // and the tool-call sink.
                case 38:
                    {
                        ApiClient apiClient = (ApiClient) this.component.apiClient.get();
                        ToolCatalog toolCatalog = (ToolCatalog) this.component.toolRegistry.get();
                        SettingsStore settingsStore = (SettingsStore) this.component.settingsStore.get();
                        ToolCallSink toolCallSink = (ToolCallSink) this.component.toolCallSink.get();
                        return new ServerClient(new ApiCallLambda(apiClient, (byte) 1), toolCatalog, settingsStore, toolCallSink);
                    }
                // Gateway over the API client with its own lambda selector value.
                case 39:
                    {
                        ApiClient apiClient = (ApiClient) this.component.apiClient.get();
                        ApiCallLambda apiCall = new ApiCallLambda(apiClient, (byte) 0);
                        return new ApiGateway(apiCall);
                    }
                case 40:
                    return new LaunchHelper(this.component.contextModule.context);
                case 41:
                    {
                        Context context = this.component.contextModule.context;
                        return new MediaController(context);
                    }
                // Text recognizer pairing the context with the shared OCR engine.
                case 42:
                    {
                        AppComponent component = this.component;
                        Context context = component.contextModule.context;
                        OcrEngine ocrEngine = (OcrEngine) component.ocrEngine.get();
                        return new TextRecognizer(context, ocrEngine);
                    }
                case 43:
                    {
                        Context context = this.component.contextModule.context;
                        return new OverlayManager(context);
                    }
                case 44:
                    {
                        Context context = this.component.contextModule.context;
                        return new NotificationHelper(context);
                    }
                // Rescheduler combining the automation repository and the alarm scheduler.
                case 45:
                    {
                        AutomationRepository automationRepository = (AutomationRepository) this.component.automationRepository.get();
                        AutomationAlarmScheduler alarmScheduler = (AutomationAlarmScheduler) this.component.alarmScheduler.get();
                        return new AlarmRescheduler(automationRepository, alarmScheduler);
                    }
                // Exporter that reads from the shared database.
                case 46:
                    {
                        AppComponent component = this.component;
                        Context context = component.contextModule.context;
                        Baic2Database database = (Baic2Database) component.database.get();
                        return new DataExporter(context, database);
                    }
                // The task runner gets five repositories and clients, each resolved through its
                // component provider.
                case 47:
                    {
                        SnapshotRepository snapshotRepository = (SnapshotRepository) this.component.snapshotRepository.get();
                        ScheduledTaskRepository taskRepository = (ScheduledTaskRepository) this.component.taskRepository.get();
                        RunRepository runRepository = (RunRepository) this.component.runRepository.get();
                        MemoryRepository taskMemoryRepository = (MemoryRepository) this.component.taskMemoryRepository.get();
                        ServerClient serverClient = (ServerClient) this.component.serverClient.get();
                        return new TaskRunner(snapshotRepository, taskRepository, runRepository, taskMemoryRepository, serverClient);
                    }
                // Any id outside 0 to 47 ends here, with the id carried in the AssertionError.
                default:
                    throw new AssertionError(id);
            }
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged, including the AssertionError above and reflective
            // checked exceptions; the throw keyword only makes the compiler treat this path as
            // ending.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from reflective instantiation) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at runtime and the original throwable
        // propagates as is; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
