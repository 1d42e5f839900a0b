package app.ui;

/** FIFO of PendingPosts linked through PendingPost.next. */
final class PendingPostQueue {
    private PendingPost head;
    private PendingPost tail;

    synchronized void enqueue(PendingPost post) {
        // Null is rejected because poll returns null to mean the queue is empty.
        if (post == null) throw new NullPointerException("null cannot be enqueued");
        if (tail != null) tail.next = post;
        else head = post;
        tail = post;
        // Wakes any thread blocked in the timed poll.
        notifyAll();
    }

    synchronized PendingPost poll() {
        PendingPost post = head;
        if (post != null) {
            head = post.next;
            if (head == null) tail = null;
        }
        return post;
    }

    /** Waits up to maxMillisToWait for a post if the queue is empty. */
    synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        // A single wait, not a loop: a timeout or an early wakeup returns null. A value of 0 waits
        // until a post arrives, and a negative value throws.
        if (head == null) wait(maxMillisToWait);
        return poll();
    }
}
