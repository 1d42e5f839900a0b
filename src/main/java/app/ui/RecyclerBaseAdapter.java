package app.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters, with the four members they override.
 */
public abstract class RecyclerBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public abstract int getItemCount();

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // One view type by default. Adapters with several row types override this to return the
        // types their onCreateViewHolder handles.
        return 0;
    }
}
