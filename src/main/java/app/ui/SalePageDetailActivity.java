package app.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageData;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a summary of one sale page, loaded by request type 500 and keyed by the salePageId intent
 * extra.
 */
public class SalePageDetailActivity extends BaseActivity2
{
  private ProgressBar progressBar;
  private RelativeLayout contentLayout;
  private LinearLayout tagContainer;
  private SalePage salePage;
  private final String tag = getClass().getSimpleName();
  private int salePageId;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903219);
    this.contentLayout = ((RelativeLayout)findViewById(2131690069));
    this.tagContainer = ((LinearLayout)findViewById(2131690076));
    this.progressBar = ((ProgressBar)findViewById(2131689938));
    // Requires the intent extras to be present, or this throws.
    this.salePageId = getIntent().getExtras().getInt("com.torlanix.product.extra.salePageId");
    Toolbar localToolbar = (Toolbar)findViewById(2131689638);
    if (localToolbar != null)
    {
      setSupportActionBar(localToolbar);
      String str = getString(2131231202);
      getSupportActionBar().setDisplayOptions(16);
      ActionBarHelper.setTitle(str, this);
      setupToolbar(localToolbar);
      getResources();
      int i = getResources().getColor(2131624167);
      localToolbar.setBackgroundColor(-1144158);
      localToolbar.setTitleTextColor(i);
    }
  }

  @Override
  public void onRequestFinished(Request paramRequest, Bundle paramBundle)
  {
    // Hides the spinner for any tracked request, not only type 500.
    if (pendingRequests.contains(paramRequest))
    {
      setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);
      this.progressBar.setVisibility(8);
      pendingRequests.remove(paramRequest);
      if (paramRequest.getRequestType() == 500)
      {
        this.salePage = ((SalePage)paramBundle.getParcelable("com.torlanix.extra.salePage"));
        SalePageData localSalePageData = this.salePage.data;
        ImageView localImageView = (ImageView)this.contentLayout.findViewById(2131690070);
        // An empty image list leaves the image view blank. The URL is protocol-relative, so
        // "http:" is prefixed.
        if (localSalePageData.ImageList.size() > 0)
          ImageLoader.getInstance().displayImage("http:" + localSalePageData.ImageList.get(0).PicUrl + ".png", localImageView);
        TextView localTextView1 = (TextView)this.contentLayout.findViewById(2131690071);
        localTextView1.setText(localSalePageData.Title);
        AppUtils.setSingleLine(localTextView1);
        ((LinearLayout)this.contentLayout.findViewById(2131690072)).removeAllViews();
        this.contentLayout.findViewById(2131690073).setVisibility(0);
        TextView localTextView2 = (TextView)this.contentLayout.findViewById(2131690075);
        // The original price line keeps its literal prefix, followed by the currency symbol and
        // the formatted price.
        localTextView2.setText("原價" + getString(2131230937) + StringUtils.formatPrice(localSalePageData.SuggestPrice));
        ((TextView)this.contentLayout.findViewById(2131690074)).setText(getString(2131230937) + StringUtils.formatPrice(localSalePageData.Price));
        InstallmentViewBuilder localInstallmentViewBuilder = new InstallmentViewBuilder(this.tagContainer, this, new SalePageDataAccessor(localSalePageData));
        localInstallmentViewBuilder.addInstallmentItems();
        localInstallmentViewBuilder.addPaymentChannels();
      }
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Fetches only while no page is loaded yet. The memory cache makes repeated resumes cheap.
    if (this.salePage == null)
    {
      int i = this.salePageId;
      Request localRequest = new Request(500);
      localRequest.setMemoryCacheEnabled(true);
      localRequest.put("com.torlanix.extra.productId", Integer.toString(i));
      sendRequest(localRequest);
      this.progressBar.setVisibility(0);
    }
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    RequestFactory.setScreenName2(getString(2131231210));
    RequestFactory.sendScreenView();
  }
}
