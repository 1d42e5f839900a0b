package app.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * Keeps FbPhotoActivity's n/total counter in step with the photo pager; only page selection does
 * any work.
 */
final class PageCounterListener implements ViewPager.OnPageChangeListener 
{
    private FbPhotoActivity activity;

    PageCounterListener(FbPhotoActivity act) 
    {
        this.activity = act;
    }

    @Override
    public final void onPageScrollStateChanged(int state) 
    {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
    {
    }

    @Override
    public final void onPageSelected(int index) 
    {
        TextView textView = this.activity.pageCounter;
        FbPhotoActivity fbPhotoActivity = this.activity;
        // The index is zero-based, so selecting the third of five photos shows 3/5; the total is
        // read from the adapter each time.
        String s = String.valueOf(index + 1);
        String s1 = "/" + fbPhotoActivity.adapter.getCount();
        textView.setText(s + s1);
        // Tells the adapter its data changed after every page selection.
        this.activity.adapter.notifyDataSetChanged();
    }
}
