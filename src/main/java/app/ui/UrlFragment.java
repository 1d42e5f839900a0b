package app.ui;

/**
 * Web page of any url passed in the argument "com.torlanix.extra.url" (fan page posts, links);
 * BaseWebFragment reads the argument and loads it.
 */
public class UrlFragment extends BaseWebFragment {

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public UrlFragment() {
    }
}
