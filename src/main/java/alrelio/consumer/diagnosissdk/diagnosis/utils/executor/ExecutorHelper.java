/*
 * Keeps one process-wide background executor, a cached thread pool whose threads print uncaught
 * exceptions. Callers hand Runnables to submitTask and can later block on the returned futures
 * with awaitAll. All state is static, so every caller shares the same pool.
 */
package alrelio.consumer.diagnosissdk.diagnosis.utils.executor;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * {@link ExecutorService} helper. Contains singleton {@link ExecutorService} that is used for tasks which should be executed in background.
 */
public class ExecutorHelper {

    /**
     * Cached pool: it starts new threads on demand and reuses idle ones, so the number of threads
     * is not capped.
     */
    private static final ExecutorService cachedExecutor = Executors.newCachedThreadPool(new HandlerThreadFactory(new PrintingExceptionHandler()));
    private static ExecutorService executor = cachedExecutor;
    /**
     * Read once, when the class is initialised, so it does not follow later changes in the number
     * of available processors.
     */
    private static int poolSize = getProcessorCount();

    private static long timeoutMillis = 100 * 1000;

    private static class PrintingExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            e.printStackTrace();
        }
    }

    private static class HandlerThreadFactory implements ThreadFactory {
        private static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
        private final Thread.UncaughtExceptionHandler uncaughtHandler;

        HandlerThreadFactory(Thread.UncaughtExceptionHandler uncaughtHandler) {
            this.uncaughtHandler = uncaughtHandler;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Reuses the default factory's thread naming and priority, and only adds the handler
            // on top.
            Thread thread = defaultFactory.newThread(r);
            thread.setUncaughtExceptionHandler(uncaughtHandler);
            return thread;
        }
    }

    public static int getProcessorCount() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.availableProcessors();
    }

    public static int getPoolSize() {
        return poolSize;
    }

    /**
     * If the current executor reports shutdown or terminated, it is swapped back to the shared
     * cached pool before the task is submitted.
     */
    public static Future<?> submitTask(Runnable task) {
        if (executor.isShutdown() || executor.isTerminated()) {
            executor = cachedExecutor;
        }
        return executor.submit(task);
    }

    /**
     * Waits on each future in array order. The first task that threw ends the wait with an
     * ExecutionException, and any futures after it are not waited on.
     */
    public static void awaitAll(Future<?>[] futures) throws InterruptedException, ExecutionException {
        for (final Future<?> future : futures) {
            future.get();
        }
    }
    
}
