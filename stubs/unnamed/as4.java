package unnamed;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;

/** Static methods of ML Kit's internals that R8 gathered into one class. */
public final class as4 {
    /** Runs a logging task on ML Kit's worker executor. */
    public static void a(int kind, Runnable task) {
        MLTaskExecutor.workerThreadExecutor().execute(task);
    }
}
