package app.ui;

/**
 * Implemented by the Application to hand out an app-wide object on request (MainApplication gives
 * its DeepLinkRouter); callers reach it by casting getApplication().
 */
public interface ResultProvider<T> {
    /**
     * Callers cast getApplication() to this type. The Application must implement it with the T the
     * callers expect.
     */
    T provideResult();
}
