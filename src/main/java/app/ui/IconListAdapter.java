/*
 * ArrayAdapter that fills the closed spinner view and its drop-down rows through one routine: it
 * inflates the given layout when no row is recycled, then fills the row's text and icon by
 * position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter of the sort spinner: each row shows a text with the icon at the same index.
 */
public final class IconListAdapter extends ArrayAdapter<String>
{
  private final int layoutResId;
  private final String[] texts;
  private final int[] icons;

  public IconListAdapter(Context context, int layoutResId, String[] texts, int[] icons)
  {
    // The texts also go to the superclass, so the row count follows the length of that array.
    super(context, layoutResId, texts);
    this.layoutResId = layoutResId;
    this.texts = texts;
    this.icons = icons;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    return bindRow(position, convertView, parent);
  }

  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent)
  {
    return bindRow(position, convertView, parent);
  }

  private View bindRow(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
    }
    // Both views are looked up by platform ids, so the layout must use android.R.id.text1 and
    // android.R.id.icon; a view that is not found is skipped.
    TextView textView = (TextView) view.findViewById(android.R.id.text1);
    ImageView iconView = (ImageView) view.findViewById(android.R.id.icon);
    if (textView != null) {
      textView.setText(texts[position]);
    }
    // icons may be shorter than texts: with 4 texts and 3 icons, row 3 gets no image set here.
    if (iconView != null && position < icons.length) {
      iconView.setImageResource(icons[position]);
    }
    return view;
  }
}
