/*
 * Recycles the queue nodes that carry one event to one subscription. obtainPendingPost reuses a
 * pooled node when one is free and otherwise allocates one. releasePendingPost clears the node and
 * returns it to a shared pool of at most 1000.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/** An event queued for one subscription; instances are pooled. */
final class PendingPost {
    /**
     * Shared by all threads and guarded by locking on the list itself.
     */
    private static final List<PendingPost> POOL = new ArrayList<PendingPost>();

    Object event;
    Subscription subscription;
    PendingPost next;

    static PendingPost obtainPendingPost(Subscription subscription, Object event) {
        PendingPost post = null;
        synchronized (POOL) {
            if (!POOL.isEmpty()) post = POOL.remove(POOL.size() - 1);
        }
        if (post == null) post = new PendingPost();
        post.event = event;
        post.subscription = subscription;
        // Reset so that a reused node does not link back into its former queue.
        post.next = null;
        return post;
    }

    static void releasePendingPost(PendingPost post) {
        // Cleared so that a pooled node keeps no event or subscription reachable.
        post.event = null;
        post.subscription = null;
        post.next = null;
        synchronized (POOL) {
            // Once the pool holds 1000 nodes, further released nodes are dropped and left to the
            // garbage collector.
            if (POOL.size() < 1000) POOL.add(post);
        }
    }
}
