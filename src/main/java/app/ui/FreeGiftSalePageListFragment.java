/*
 * Shows a two-column grid of free-gift sale pages passed in through the fragment arguments, and
 * opens SalePageActivity for a page when a SalePageListClickEvent arrives. onCreate reads the
 * category id and the list, onCreateView builds the grid and fills the adapter, and
 * onActivityCreated sets the title and the scroll listener. Events reach it only between onStart,
 * which registers with the EventBus and reports a screen view, and onStop, which unregisters.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import app.ui.EventBus;

public class FreeGiftSalePageListFragment extends BaseListFragment
{
  private HeaderRecyclerView recyclerView;
  private SalePageAdapter adapter;
  private GridSpacingItemDecoration itemDecoration;
  private ArrayList<SalePageShort> salePages;
  private int categoryId;


  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle bundle = this.getArguments();
    // The arguments must hold both keys, and the list must be non-null because onCreateView copies
    // it into the adapter with addAll.
    this.categoryId = bundle.getInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid");
    this.salePages = bundle.getParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data");
    this.itemDecoration = new GridSpacingItemDecoration();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.free_gift_sale_page_list, container, false);
    this.recyclerView = (HeaderRecyclerView) view.findViewById(R.id.free_gift_recycler_view);
    this.itemDecoration = new GridSpacingItemDecoration();
    this.itemDecoration.orientation = GridLayoutManager.VERTICAL;
    // Spacing and top margin are both 8 dp converted to pixels, so gaps keep the same physical
    // size on any screen density.
    this.itemDecoration.spacing = AppUtils.dpToPx(8.0F);
    this.itemDecoration.topMargin = AppUtils.dpToPx(8.0F);
    this.recyclerView.addItemDecoration(this.itemDecoration);
    // The value 2 here is the same as the GridLayoutManager's column count set below.
    this.recyclerView.setViewSpan(2);
    this.adapter = new SalePageAdapter();
    this.adapter.salePages.addAll(this.salePages);
    this.adapter.notifyDataSetChanged();
    this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
    this.recyclerView.setAdapter(this.adapter);
    return view;
  }

  public void onStart()
  {
    super.onStart();
    RequestFactory.setScreenName2("必購商品小分類頁");
    RequestFactory.sendScreenView();
    EventBus.getDefault().register(this, false, 0);
  }

  public void onStop()
  {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {

    super.onActivityCreated(savedInstanceState);
    if (this.isAdded()) {
      ActionBarHelper.showMessage(this.activity.getString(R.string.free_gift_title), this.activity);
    }

    // Image loading pauses while the grid is dragged or flung and resumes when it stops, with no
    // further listener chained.
    this.recyclerView.setOnScrollListener(new ImageLoaderScrollListener(ImageLoader.getInstance(), true, true, null));
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Notifying on each resume rebinds every cell from the adapter's current list.
    this.adapter.notifyDataSetChanged();
  }

  @Override
  public void onRequestFinished(Request request, Bundle resultData)
  {
  }

  public void onEventMainThread(SalePageListClickEvent event)
  {
    SalePageShort salePage = event.getSalePageShort();
    FragmentActivity fragmentActivity = this.getActivity();
    // The clicked page id and this fragment's category id go to SalePageActivity with
    // CategoryType.Shop, which is opened with the push_right_in and push_left_out animations.
    Bundle extras = SalePageActivity.createArguments(salePage.SalePageId, this.categoryId, CategoryType.Shop, null);
    StartActivityNavigator builder = new StartActivityNavigator();
    builder.enterAnim = R.anim.push_right_in;
    builder.exitAnim = R.anim.push_left_out;
    builder.activityClass = SalePageActivity.class;
    builder.extras = extras;
    builder.start(fragmentActivity);
  }
}
