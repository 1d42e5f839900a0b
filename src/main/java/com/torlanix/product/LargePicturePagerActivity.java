/*
 * Builds its whole view tree in code. A black FrameLayout holds a full-size ViewPager and, pinned
 * to the bottom, a column with a page counter and optional title and price lines. The pager
 * creates one ImageView per URL on demand and loads it through Universal Image Loader.
 * LargePicturePageCounterListener gets the counter view and the page count, but the first counter
 * text is set here. Back reports the current page to the caller.
 */
package com.torlanix.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import app.ui.BaseActivity;
import app.ui.LargePicturePageCounterListener;
import app.ui.PictureDescriptionCreator;
import app.ui.StringUtils;

/**
 * Full screen pager of a sale page's pictures. Extras: com.torlanix.product.extra.imageUrls (the
 * picture URLs), ...imageIndex (the first page) and ...pictureDescription (title and prices shown
 * under the pictures, may be null). On leaving it returns RESULT_OK with resultExtraPageIndex, the
 * page last shown.
 */
public class LargePicturePagerActivity extends BaseActivity {

    /**
     * Title and prices shown under the pictures.
     */
    public static class PictureDescription implements Parcelable {
        public static final Parcelable.Creator CREATOR = new PictureDescriptionCreator();

        public String title;
        public double suggestPrice;
        public double price;

        public PictureDescription() {
        }

        /**
         * This constructor must read in the order writeToParcel writes: title, suggestPrice, then
         * price.
         */
        public PictureDescription(Parcel in) {
            this.title = in.readString();
            this.suggestPrice = in.readDouble();
            this.price = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeDouble(this.suggestPrice);
            dest.writeDouble(this.price);
        }
    }

    /**
     * Kept so onBackPressed can read the page showing.
     */
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final ArrayList<String> imageUrls = intent.getStringArrayListExtra("com.torlanix.product.extra.imageUrls");
        int imageIndex = intent.getIntExtra("com.torlanix.product.extra.imageIndex", 0);
        PictureDescription description = intent.getParcelableExtra("com.torlanix.product.extra.pictureDescription");

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        this.pager = new ViewPager(this);
        // A ViewPager built in code has no id otherwise; the generated one lets it take part in
        // state saving.
        this.pager.setId(View.generateViewId());
        // -1 is MATCH_PARENT in both directions.
        root.addView(this.pager, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout infoLayout = new LinearLayout(this);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; BOTTOM gravity lays the info column over
        // the lower edge of the pictures.
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        root.addView(infoLayout, infoParams);

        TextView counterView = new TextView(this);
        counterView.setTextColor(Color.WHITE);
        counterView.setGravity(Gravity.CENTER_HORIZONTAL);
        infoLayout.addView(counterView);
        if (description != null) {
            TextView titleView = new TextView(this);
            titleView.setTextColor(Color.WHITE);
            titleView.setText(description.title);
            infoLayout.addView(titleView);
            TextView priceView = new TextView(this);
            priceView.setTextColor(Color.WHITE);
            // Both prices go through StringUtils.formatPrice; the sale price comes first and the
            // suggested price follows the label.
            priceView.setText("$" + StringUtils.formatPrice(description.price) + "  \u539f\u50f9$"
                    + StringUtils.formatPrice(description.suggestPrice));
            infoLayout.addView(priceView);
        }
        setContentView(root);

        // A missing URL list gives zero pages.
        final int count = imageUrls != null ? imageUrls.size() : 0;
        this.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The pager asks for pages only when count is above 0, so a null list never
                // reaches get.
                ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops the view of a page the pager no longer keeps.
                container.removeView((View) object);
            }
        });
        this.pager.addOnPageChangeListener(new LargePicturePageCounterListener(this, counterView, count));
        this.pager.setCurrentItem(imageIndex);
        // Counts from one for display: index 2 of 5 pictures reads "3/5", and no pictures reads
        // "0/0".
        counterView.setText((count > 0 ? imageIndex + 1 : 0) + "/" + count);
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // The caller gets the zero-based page showing at the moment back is pressed.
        result.putExtra("resultExtraPageIndex", this.pager.getCurrentItem());
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }
}
