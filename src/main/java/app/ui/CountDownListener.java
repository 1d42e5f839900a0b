package app.ui;

/**
 * Told by CountDownView when its countdown reaches zero.
 */
public interface CountDownListener {
    /**
     * Called when CountDownView handles the finish message that CountDownTask posts.
     */
    void onCountDownFinished();
}
