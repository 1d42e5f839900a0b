/*
 * Pages through imageUrls with one ImageView per URL, loaded by Universal Image Loader, and
 * reports a tapped page's index to the banner listener.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private RadioBannerGroup.OnBannerCheckedListener listener;
    private        Context         context;
    /**
     * Read on each getCount and instantiateItem; after changing it the owner must call
     * notifyDataSetChanged, as PagerAdapter requires.
     */
    public         ArrayList<String> imageUrls = new ArrayList<String>();

    public ImagePagerAdapter(Context context, RadioBannerGroup.OnBannerCheckedListener listener) {
        this.context = context;
        this.listener = listener;
    }
    
    @Override  
    public final int getCount() {  
        return imageUrls.size();  
    }  
  
    @Override  
    public final Object instantiateItem(ViewGroup container, int position) { 
    	ImageView view = new ImageView(this.context);
    	view.setScaleType(ImageView.ScaleType.FIT_CENTER);
    	// The image loads asynchronously into the new view.
    	ImageLoader.getInstance().displayImage(this.imageUrls.get(position), view);
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
    		LinearLayout.LayoutParams.MATCH_PARENT,  
            LinearLayout.LayoutParams.MATCH_PARENT);
    	view.setLayoutParams(params);
    	view.setOnClickListener(this);
    	// The position tag is read back in onClick, so a tap reports the page index, for example 2
    	// for the third image.
    	view.setTag(position);
    	container.addView(view);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts it back to View.
        return view;
    }  
      
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }  
  
    @Override
    public final boolean isViewFromObject(View view, Object object) {  
        return (view == object);  
    }

    @Override
    public final void onClick(View v) {
        this.listener.onBannerChecked((Integer) v.getTag());
    }
}
