package app.ui;

import java.lang.reflect.Method;

/** One subscriber method registered on EventBus. */
final class Subscription {
    /**
     * Only active changes after construction. It is volatile so a clear by unregister is seen by
     * the threads delivering posts.
     */
    final Object subscriber;
    final Method method;
    /** 0 posting thread, 1 main thread, 2 background, 3 async (see EventBus.MODES). */
    final int threadMode;
    final int priority;
    /** Cleared by unregister, so queued posts for it are dropped. */
    volatile boolean active = true;

    Subscription(Object subscriber, Method method, int threadMode, int priority) {
        this.subscriber = subscriber;
        this.method = method;
        this.threadMode = threadMode;
        this.priority = priority;
    }
}
