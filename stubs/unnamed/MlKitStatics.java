package unnamed;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;

/** Static methods of ML Kit's internals that R8 gathered into one class. */
public final class MlKitStatics {
    /** Runs a logging task on ML Kit's worker executor. */
    public static void a(int kind, Runnable task) {
        MLTaskExecutor.workerThreadExecutor().execute(task);
    }

    /** MLTaskExecutor.getInstance(), whose result R8 left unused. */
    public static void prepare() {
        MLTaskExecutor.getInstance();
    }

    /** MLTaskExecutor.scheduleCallable: the callable run on ML Kit's worker, as a task. */
    public static TaskAdapter lazy(java.util.concurrent.Callable<Object> callable) {
        return new TaskAdapter(MLTaskExecutor.getInstance().scheduleCallable(callable));
    }

    /** The steps of an encoder field's property map (see EncoderStandIns): property, next tag, build. */
    public static Object c(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    public static Object e(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    public static Object f(Object properties) {
        return EncoderStandIns.build(properties);
    }
}
