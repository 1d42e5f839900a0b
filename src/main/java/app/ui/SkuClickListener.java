package app.ui;

import android.view.View;

/**
 * Click listener of one SKU button in a {@link SkuFlowLayout}.
 */
public interface SkuClickListener extends View.OnClickListener {
}
