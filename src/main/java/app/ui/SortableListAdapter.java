/*
 * Base for list adapters backed by a raw ArrayList, sharing one ImageLoader among all instances
 * through a static field.
 */
package app.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Comparator;

public abstract class SortableListAdapter<T> extends BaseAdapter {

    /**
     * Static, so the first adapter built fetches the singleton and later ones reuse it.
     */
    protected static ImageLoader imageLoader;
    protected Context context;
    ArrayList items;
    Comparator<T> comparator;
    Object selectedItem;
    boolean initialized;

    @Override
    public int getCount() 
    {
        return this.items.size();
    }


    @Override
    public T getItem(int position)
    {
        // The cast is unchecked, so every stored item must be of type T.
        return (T) this.items.get(position);
    }

    @Override
    public long getItemId(int position) 
    {
        // The position doubles as the id, so ids shift when items are reordered or removed.
        return position;
    }


    public SortableListAdapter(Context context) 
    {
        this.context = context;
        this.items = new ArrayList();
        if (imageLoader == null)
            imageLoader = ImageLoader.getInstance();
    }
}
