package app.ui;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shop list rows: each row is drawn by a renderer of the given class, with the user's location
 * handed to it for the distance.
 */
public class ShopListAdapter<T> extends SortableListAdapter<T> {

    private Class<?> rendererClass;
    /**
     * The user's position when the list was loaded; null when unknown.
     */
    Location location;

    public ShopListAdapter(Context context, Class<?> rendererClass) {
        super(context);
        this.rendererClass = rendererClass;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemRenderer renderer;
        if (convertView == null) {
            renderer = ReflectionHelper.createInstance(rendererClass);
            convertView = renderer.createView(context);
            convertView.setTag(renderer);
        } else {
            renderer = (ListItemRenderer) convertView.getTag();
        }
        renderer.bindView(context, imageLoader, getItem(position), location);
        return convertView;
    }
}
