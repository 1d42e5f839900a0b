/*
 * Holds the views of one list row so they are looked up once and reused.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	View container;
	ImageView thumbnail;
	TextView titleView, subtitleView, badgeView;
	Animation animation;
}
