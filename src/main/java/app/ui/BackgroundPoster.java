/*
 * Delivers queued events one after another on a single executor task: enqueue adds a post and
 * starts the task only when none is running, and run drains the queue until it stays empty, then
 * clears the flag.
 */
package app.ui;

/**
 * Posts events in background.
 */
final class BackgroundPoster implements Runnable {

    private final PendingPostQueue queue;
    private final EventBus eventBus;

    private volatile boolean running;

    BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        // Adding the post and checking the flag happen under the same lock as run's final empty
        // check, so a post cannot be left queued with no task running.
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!running) {
                running = true;
                eventBus.executorService.execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            do {
                // Waits up to 1000 ms; on timeout, the locked re-poll below decides whether to
                // stop.
                PendingPost pendingPost = queue.poll(1000);
                if (pendingPost == null) {
                    synchronized (this) {
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            running = false;
                            break;
                        }
                    }
                }
                Object event = pendingPost.event;
                Subscription subscription = pendingPost.subscription;
                PendingPost.releasePendingPost(pendingPost);
                if (subscription.active) {
                    eventBus.invokeSubscriber(subscription, event);
                }
            }
            while (true);
        } catch (InterruptedException e) {
            running = false;
        } finally {
            running = false;
        }
    }
}
