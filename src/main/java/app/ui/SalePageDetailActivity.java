/*
 * Shows one sale page. onCreate reads the id from the intent and sets up the toolbar. onResume
 * sends a type-500 request while no page is loaded. onRequestFinished fills the image, title,
 * prices, installment items and payment channels from the returned SalePage. salePage stays null
 * until a result arrives, so every resume before then sends the request again. The progress bar is
 * visible while waiting and hidden when any tracked request finishes.
 */
package app.ui;

import android.view.View;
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

public class SalePageDetailActivity extends BaseRequestToolbarActivity
{
  private ProgressBar progressBar;
  private RelativeLayout contentLayout;
  private LinearLayout tagContainer;
  private SalePage salePage;
  private final String tag = getClass().getSimpleName();
  private int salePageId;

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.product_plus_sale_page);
    this.contentLayout = ((RelativeLayout)findViewById(R.id.sale_page_detail_content));
    this.tagContainer = ((LinearLayout)findViewById(R.id.sale_page_detail_tag_container));
    this.progressBar = ((ProgressBar)findViewById(R.id.sale_page_detail_progress));
    // The intent must carry extras. The id is read once here and used by each request sent from
    // onResume.
    this.salePageId = getIntent().getExtras().getInt("com.torlanix.product.extra.salePageId");
    Toolbar localToolbar = (Toolbar)findViewById(R.id.toolbar);
    if (localToolbar != null)
    {
      setSupportActionBar(localToolbar);
      String str = getString(R.string.product_plus_sale_page_title);
      getSupportActionBar().setDisplayOptions(16);
      ActionBarHelper.setTitle(str, this);
      setupToolbar(localToolbar);
      getResources();
      int i = getResources().getColor(R.color.toolbar_title_text);
      localToolbar.setBackgroundColor(-1144158);
      localToolbar.setTitleTextColor(i);
    }
  }

  @Override
  public void onRequestFinished(Request paramRequest, Bundle bundle)
  {
    if (pendingRequests.contains(paramRequest))
    {
      // Both progress indicators are hidden for any tracked request, before the request type is
      // checked.
      setSupportProgressBarIndeterminateVisibility(Boolean.FALSE);
      this.progressBar.setVisibility(View.GONE);
      pendingRequests.remove(paramRequest);
      if (paramRequest.getRequestType() == 500)
      {
        this.salePage = ((SalePage)bundle.getParcelable("com.torlanix.extra.salePage"));
        SalePageData salePageData = this.salePage.data;
        ImageView imageView = (ImageView)this.contentLayout.findViewById(R.id.sale_page_detail_image);
        if (salePageData.ImageList.size() > 0)
          ImageLoader.getInstance().displayImage("http:" + salePageData.ImageList.get(0).PicUrl + ".png", imageView);
        TextView localTextView1 = (TextView)this.contentLayout.findViewById(R.id.sale_page_detail_title);
        localTextView1.setText(salePageData.Title);
        AppUtils.setSingleLine(localTextView1);
        ((LinearLayout)this.contentLayout.findViewById(R.id.sale_page_detail_promotion_list)).removeAllViews();
        this.contentLayout.findViewById(R.id.sale_page_detail_price_layout).setVisibility(View.VISIBLE);
        TextView localTextView2 = (TextView)this.contentLayout.findViewById(R.id.sale_page_detail_original_price);
        // The original price has a fixed text label before the currency symbol. Both prices go
        // through StringUtils.formatPrice.
        localTextView2.setText("原價" + getString(R.string.currency_symbol) + StringUtils.formatPrice(salePageData.SuggestPrice));
        ((TextView)this.contentLayout.findViewById(R.id.sale_page_detail_price)).setText(getString(R.string.currency_symbol) + StringUtils.formatPrice(salePageData.Price));
        // SalePageDataAccessor adapts the page data for InstallmentViewBuilder. The builder adds
        // installment items first and then payment channels to tagContainer.
        InstallmentViewBuilder installmentViewBuilder = new InstallmentViewBuilder(this.tagContainer, this, new SalePageDataAccessor(salePageData));
        installmentViewBuilder.addInstallmentItems();
        installmentViewBuilder.addPaymentChannels();
      }
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // salePage acts as the loaded flag: once a result sets it, later resumes send nothing.
    if (this.salePage == null)
    {
      int i = this.salePageId;
      Request localRequest = new Request(500);
      // Memory caching is enabled, so a repeated request can reuse the cached result.
      localRequest.setMemoryCacheEnabled(true);
      localRequest.put("com.torlanix.extra.productId", Integer.toString(i));
      sendRequest(localRequest);
      this.progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    RequestFactory.setScreenName2(getString(R.string.product_plus_screen_sale_page));
    RequestFactory.sendScreenView();
  }
}
