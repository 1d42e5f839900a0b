package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shutdown-hook body for an executor: asks it to shut down, waits up to the given time, and
 * forces it down if it has not finished (or if the wait is interrupted).
 */
final class ExecutorShutdownTask implements Runnable {
    private final ExecutorService service;
    private final long timeout;
    private final TimeUnit unit;

    ExecutorShutdownTask(String serviceName, ExecutorService service, long timeout, TimeUnit unit) {
        this.service = service;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        try {
            service.shutdown();
            // If the pool has not finished within the timeout, shutdownNow interrupts running
            // tasks and drops queued ones.
            if (!service.awaitTermination(timeout, unit)) {
                service.shutdownNow();
            }
        } catch (InterruptedException e) {
            // An interrupted wait also forces the pool down rather than leaving it running.
            service.shutdownNow();
        }
    }
}
