package app.ui;

/**
 * One row of a MixedListAdapter; its view type picks the holder that binds it.
 */
public interface AdapterItem {
    int getItemViewType();
}
