/*
 * Each run takes exactly one post from its queue and hands it to the event bus; a run with an
 * empty queue throws, so each execution must follow one enqueued post.
 */
package app.ui;

/**
 * Posts events in background.
 */
final class AsyncPoster implements Runnable {

    final PendingPostQueue queue;
    final EventBus eventBus;

    AsyncPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        if(pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        Object event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        // Event and subscription are read into locals before the holder is released, and inactive
        // subscriptions get nothing.
        PendingPost.releasePendingPost(pendingPost);
        if (subscription.active) {
            eventBus.invokeSubscriber(subscription, event);
        }
    }
}
