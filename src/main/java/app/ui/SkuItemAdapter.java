package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.List;

/**
 * <p>
 * Adapter that helps {@link SkuFlowLayout} to render sale page sku
 * view.
 */
public abstract class SkuItemAdapter {

    /**
     * Created once from the given context and kept for the life of the adapter.
     */
    private LayoutInflater inflater;

    public SkuItemAdapter(final Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Implement this method to provide views for {@link SkuFlowLayout}'s
     * {@link SkuFlowLayout#addItem(LayoutInflater, int, SkuClickListener)}
     * method.
     */
    public abstract Button createItemView(LayoutInflater inflater, int pos);

    /**
     * Get the view's width in pixels, this is for
     * {@link SkuFlowLayout#addItem(LayoutInflater, int, SkuClickListener)} to
     * check if there is an enough space to place more views.
     */
    public abstract int getItemWidth();

    /**
     * Implement this method to return the views that have been added. The
     * {@link SkuFlowLayout} iterates over them to update their selection state.
     */
    public abstract List<View> getItems();

    /**
     * Implement this method to get the view that has been added. It is called
     * by {@link SkuFlowLayout#addItem(LayoutInflater, int, SkuClickListener)}
     * after the view has been placed.
     */
    public abstract void onItemAdded(View view);

}
