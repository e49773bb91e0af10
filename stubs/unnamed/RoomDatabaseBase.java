package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;

import kotlin.reflect.KClass;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Adapter: RoomDatabase as ServiceFactory's binding 2 sees it (Room's builder inlined by R8): the
 * builder's fields on the database are public here. The database itself is built and opened by the
 * real Room.databaseBuilder (DatabaseConfig.open), so these fields only record what the binding
 * hands them; Room keeps its own (private) state.
 */
public abstract class RoomDatabaseBase extends DispatchContext {
    public boolean configured;
    public ConnectionManager connectionManager;
    public InvalidationTracker invalidationTracker;
    public final Map typeConverters = new LinkedHashMap();
    public Executor internalQueryExecutor;
    public SerialTransactionExecutor internalTransactionExecutor;
    public DatabaseScope coroutineScope;
    public CoroutineContextRef transactionContext;
    public List callbacks;

    /** The open helper of the Room-built database (null before Room has opened it). */
    public OpenHelper createOpenHelper() {
        return new OpenHelper(this);
    }

    @Override
    public abstract InvalidationTracker createInvalidationTracker();

    public abstract List<?> createAutoMigrations(LinkedHashMap<KClass<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs);

    public abstract LinkedHashMap<?, ?> getRequiredDaoClasses();

    /** The required type converters by DAO (keys are KClassRef). Room itself reads getRequiredTypeConverterClasses. */
    @Override
    public LinkedHashMap getRequiredTypeConverters() {
        return getRequiredDaoClasses();
    }

    /** Room's own invalidation tracker (the field above only records the binding's copy). */
    protected final InvalidationTracker roomTracker() {
        return super.getInvalidationTracker();
    }
}
