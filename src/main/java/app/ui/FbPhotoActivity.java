/*
 * Shows the photos of a Facebook post in a swipeable pager. onCreate reads the id and token
 * extras, shows the progress bar and sends request type 1702 with memory caching.
 * onRequestFinished turns the result into a list of image URLs, gives it to a new
 * ImagePagerAdapter and hides the progress bar. PageCounterListener reads the adapter and
 * pageCounter fields to keep the n/total label current as pages change.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.R;
import com.torlanix.data.model.fanpage.FBAttachment;
import com.torlanix.data.model.fanpage.FBPhotoData;
import com.torlanix.data.model.fanpage.FBPhotos;
import com.torlanix.data.model.fanpage.FBSubPhoto;

import java.util.ArrayList;

public class FbPhotoActivity extends BaseRequestToolbarActivity implements RadioBannerGroup.OnBannerCheckedListener {

    /**
     * Package-visible, like pageCounter, because PageCounterListener reads both on each page
     * selection.
     */
    ImagePagerAdapter adapter;
    private ProgressBar progressBar;
    TextView pageCounter;
    private ViewPager pager;
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_detail_facebook);

        Intent intent = getIntent();
        this.token = intent.getStringExtra("token");
        String id = intent.getStringExtra("id");

        this.pageCounter = (TextView) findViewById(R.id.facebookimage_pager_counter);
        this.progressBar = (ProgressBar) findViewById(R.id.row_detail_progressbar);
        this.progressBar.setVisibility(ProgressBar.VISIBLE);

        this.pager = (ViewPager) findViewById(R.id.facebookimage_top_photo_pager);
        // Registered before any adapter exists; the counter is first written when the result
        // arrives.
        this.pager.setOnPageChangeListener(new PageCounterListener(this));
        Request request = new Request(1702);
        request.put("fb.id", id);
        request.put("fb.token", this.token);
        request.setMemoryCacheEnabled(true);
        sendRequest(request);
    }

    @Override
    protected void onDestroy() {
        if (this.pager != null)
            this.pager.removeAllViews();

        super.onDestroy();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only requests this activity is still waiting for are handled, and removing first means a
        // repeated callback for the same request is ignored.
        if (pendingRequests.contains(request)) {
            
            pendingRequests.remove(request);
            
            switch(request.getRequestType()) {
            case 1702:
                ArrayList photos = new ArrayList();
                new FanPageTokenHolder().value = this.token;
                // The result carries either a multi-photo parcel under the photos key or a
                // single-photo parcel under the sub-photos key; a missing photos parcel selects
                // the single path, which takes only the first entry's image source.
                FBPhotos photoPath = resultData.getParcelable("com.torlanix.extra.fb.photos");
                if(photoPath == null)
                {
                    FBSubPhoto specPhoto = resultData.getParcelable("com.torlanix.extra.fb.sub.photos");
                    String tempPath = specPhoto.getData().get(0).getMedia().getImage().getSrc();
                    photos.add(tempPath);
                }else {
                    // Each sub-attachment of the first data entry adds its image source in order,
                    // so a post with four photos gives four pages.
                    for (int i = 0; i < photoPath.getData().get(0).getSubAttachment().getData().size(); i++) {
                        String tempPath = photoPath.getData().get(0).getSubAttachment().getData().get(i).getMedia().getImage().getSrc(); 
                        photos.add(tempPath);
                    }
                }    
                this.adapter = new ImagePagerAdapter(this, this);
                this.adapter.imageUrls = photos;
                // The label starts at page one because no selection event fires for the first
                // page; with three photos it reads 1/3.
                this.pageCounter.setText("1/" + adapter.getCount());
                this.pager.setAdapter(this.adapter);
                progressBar.setVisibility(ProgressBar.GONE);
            }
        }
    }

    /** A tap on a photo closes the viewer. */
    @Override
    public void onBannerChecked(int position) {
        onBackPressed();
    }
}
