/*
 * Opens the full-screen picture pager when a header image is tapped, passing the URLs of all
 * header images and the index of the tapped one.
 */
package app.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;

final class LargePictureClickListener implements View.OnClickListener {
	private HomeSectionAdapter.ImagePagerAdapter adapter;
	private int position;
	
	LargePictureClickListener(HomeSectionAdapter.ImagePagerAdapter adp, int position) {
		this.adapter = adp;
		this.position = position;
	}
	
	@Override
	public final void onClick(View content) {
		// URLs are rebuilt at tap time from the pager's current images in the same "http:" +
		// PicUrl + ".png" form, so the index lines up with the pages shown.
		ArrayList<String> imageUrls = new ArrayList<String>();

		final int size = this.adapter.images.size();
		for (int i = 0; i < size; ++i) {
			imageUrls.add("http:" + this.adapter.images.get(i).PicUrl + ".png");
		}

		// The pager adapter's context must be a SalePageActivity, because it is cast to one to
		// start the pager with request code 1.
		Intent intent = new Intent(this.adapter.context, LargePicturePagerActivity.class);
		intent.putExtra("com.torlanix.product.extra.imageUrls", imageUrls);
		intent.putExtra("com.torlanix.product.extra.imageIndex", this.position);
		intent.putExtra("com.torlanix.product.extra.pictureDescription", (Parcelable) null);
		((SalePageActivity) this.adapter.context).startActivityForResult(intent, 1);
	}

}
