package app.ui;

import java.util.concurrent.Executor;

/**
 * Holds the background executor Task hands out: one pool from AsyncExecutors, made when this
 * class is first loaded and shared from then on.
 */
final class ExecutorHolder {
    /**
     * Created once, when the class is initialised; class initialisation makes this thread-safe
     * without locks.
     */
    private static final Executor BACKGROUND = AsyncExecutors.newBackgroundExecutor();

    private ExecutorHolder() {
    }

    /** Called from Task's static initializer, so the shared pool exists before Task reads it. */
    static void init() {
    }

    static Executor background() {
        return BACKGROUND;
    }
}
