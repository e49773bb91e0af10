/*
 * Executor service backed by a fixed-size thread pool, whose execute can run tasks inline on the
 * calling thread. When the thread has a deque in the trampolineQueue thread-local, execute runs
 * the task at once and then drains at most one task queued behind it. Without a deque, the task is
 * wrapped in a TrampolineTask and sent to the pool. Every other ExecutorService method goes
 * straight to the pool, and close shuts the pool down and waits for it to finish.
 */
package unnamed;

import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TrampolineExecutorService implements ExecutorService, AutoCloseable {
    public final ThreadPoolExecutor executor;
    /**
     * Static, so each thread's deque is shared by all instances; this class only reads it.
     */
    public static final ThreadLocal trampolineQueue = new ThreadLocal();

    public TrampolineExecutorService() {
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        ThreadFactoryWrapper threadFactoryWrapper = new ThreadFactoryWrapper(defaultThreadFactory);
        // Core and maximum sizes both equal the processor count, for example 8 on an eight-core
        // device. Because the queue is unbounded, extra tasks wait in line instead of adding
        // threads.
        this.executor = new ThreadPoolExecutor(availableProcessors, availableProcessors, 60L, TimeUnit.SECONDS, linkedBlockingQueue, threadFactoryWrapper);
        // Lets even core threads end after 60 idle seconds, so an idle pool holds no threads.
        this.executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(j, timeUnit);
    }

    @Override
    public final void close() {
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            ThreadPoolExecutor threadPoolExecutor = this.executor;
            boolean isTerminated = threadPoolExecutor.isTerminated();
            if (isTerminated) {
                return;
            }
            // shutdown stops new work, then the loop waits in one-day slices until the pool
            // terminates.
            shutdown();
            boolean z = false;
            while (!isTerminated) {
                try {
                    isTerminated = threadPoolExecutor.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    // The first interrupt escalates to shutdownNow; later interrupts are absorbed
                    // and waiting continues.
                    if (!z) {
                        shutdownNow();
                        z = true;
                    }
                }
            }
            // Restores the interrupt flag swallowed above so the caller still sees it.
            if (z) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        Runnable pollFirst;
        ThreadLocal threadLocal = trampolineQueue;
        Deque deque = (Deque) threadLocal.get();
        // Size above one means a task is already queued behind the running one, so this task goes
        // to the pool instead.
        if (deque == null || deque.size() > 1) {
            TrampolineTask trampolineTask = new TrampolineTask(runnable, (byte) 1);
            this.executor.execute(trampolineTask);
            return;
        }
        deque.add(runnable);
        // Size 2 means a task is already running inline on this thread; its loop picks this one up
        // once it returns.
        if (deque.size() > 1) {
            return;
        }
        // Example: r1 runs inline and calls execute(r2), which is queued, then execute(r3), which
        // sees size 2 and goes to the pool. After r1 returns it is removed and r2 runs.
        while (true) {
            runnable.run();
            // The running task stays first in the deque until it returns, which is how nested
            // calls see it.
            deque.removeFirst();
            pollFirst = (Runnable) deque.peekFirst();
            if (pollFirst == null) {
                return;
            } else {
                runnable = pollFirst;
            }
        }
    }

    /**
     * Like the methods below, this skips the inline path. The pool's own execute runs these tasks,
     * not this class's.
     */
    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.executor.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return this.executor.shutdownNow();
    }

    @Override
    public final Future submit(Callable callable) {
        return this.executor.submit(callable);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final List invokeAll(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.invokeAll(collection, j, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(collection, j, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return this.executor.submit(runnable, obj);
    }
}
