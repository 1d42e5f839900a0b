/*
 * Builds the shop home screen and fills it step by step from server replies. onCreateView sets up
 * a six-column grid whose ConcatAdapter puts header views (banner flipper, promotion tags, top
 * image) ahead of SalePageListAdapter. onResume or onRefresh then start the chain, and
 * handleResponse appends each reply's rows to that adapter in arrival order. The steps share
 * state: categoryIdList and layoutCode come from the 205 reply and feed later requests and items.
 * recommendStartIndex pages recommendations by 50, and scrollThreshold drives
 * BackToTopScrollListener.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.InfoModuleOfficialValues;
import com.torlanix.data.model.apirequest.RecommendSalePageListValue;
import com.torlanix.data.model.infomodule.InfoModuleClientOfficial;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.shopinfo.ShopIntroduceEntity;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Home screen: a RecyclerView whose header rows (banner, promotion tags, top image) sit above a
 * list that is filled by a chain of requests, 205 then 206 then the ranking request 5000, then
 * repeated 207 pages.
 */
public final class HomeFragment extends BaseRequestFragment
	implements View.OnClickListener, ImageLoaderListener.Callback
{
	/**
	 * Item count of the list when the first non-empty recommendation page arrived, so it is the
	 * number of rows above the recommendations. Zero means unset. Package-visible for
	 * BackToTopScrollListener.
	 */
	int                     scrollThreshold;
	/**
	 * Package-visible so ScrollToTopClickListener can scroll it.
	 */
	RecyclerView            recyclerView;
	/**
	 * Its headers map is keyed by view type (0 banner, 1 promotions, 2 top image), so a header can
	 * be removed by type, and its size is the header count BackToTopScrollListener subtracts.
	 */
	ConcatAdapter           concatAdapter;
	/**
	 * Built with 1952, the same shop id sent in every request of this fragment.
	 */
	private final HomeLayoutFilter itemMapper     = new HomeLayoutFilter(1952);
	private       FavoriteManager  resultHandler;
	private IndicatorFlipper  bannerFlipper;
	private ImageView topImage;
	/**
	 * Passed by reference, not copied, as the cidList of each recommendation request built by
	 * buildRecommendValue.
	 */
	private ArrayList<Integer>              categoryIdList  = new ArrayList<Integer>();
	private ShopIntroduceEntity             shopIntroduceEntity;
	/**
	 * Code of the official info-module layout entry, saved before the 206 request so the 206
	 * reply's items can be built with it.
	 */
	private String                          layoutCode;
	private SalePageListAdapter adapter;
	/**
	 * startIndex of the next 207 request. It grows by 50 per non-empty page and returns to 0 on
	 * refresh or when the view is destroyed.
	 */
	private int                              recommendStartIndex;
	/**
	 * One listener shared by every banner image; it works from the LayoutTemplateData stored as
	 * each image's tag.
	 */
	private BannerClickListener itemClickListener = new BannerClickListener(this);

	/**
	 * The ShopIntroduction travels in the arguments, so onCreate can read it back when the system
	 * recreates the fragment.
	 */
	public static final HomeFragment newInstance(ShopIntroduction shopIntroduction)
	{
		HomeFragment f = new HomeFragment();
		Bundle       b = new Bundle();
		b.putParcelable("com.torlanix.extra.shopIntroduction", shopIntroduction);
		f.setArguments(b);
		return f;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Every reply, whatever its type, is passed to this handler first in handleResponse.
		resultHandler = new FavoriteManager(getActivity());
		Bundle       b                  = getArguments();
		ShopIntroduction shopIntroduction = b.getParcelable("com.torlanix.extra.shopIntroduction");
		// Only this entity is kept; its coupon and promotion lists feed the promotion header. If
		// the arguments lack the ShopIntroduction, this line throws.
		shopIntroduceEntity = shopIntroduction.ShopIntroduceEntity_2;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.frame_main, container, false);

		// With attachToRoot true, inflate returns the root, so view is the swipe layout itself.
		// That is why it can be cast to ScrollableContainer below and is what this method returns.
		View view = inflater.inflate(R.layout.home_layout, swipeRefreshLayout, true);
		initRefresh();

		recyclerView = (RecyclerView) view.findViewById(R.id.productGridView);
		recyclerView.setHasFixedSize(true);
		((ScrollableContainer) view).setScrollableChild(recyclerView);

		// Six spans per row; SalePageSpanSizeLookup decides how many spans each row uses.
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new RewardItemDecoration());

		LayoutInflater   dummyInflater = getLayoutInflater(null);
		// The RecyclerView is given only for layout params; the image is not attached here but
		// becomes a header row.
		topImage = (ImageView) dummyInflater.inflate(R.layout.list_item_product_top_image, recyclerView, false);

		adapter = new SalePageListAdapter(recyclerView);
		// Wrapping the list adapter lets header rows come before the list items in one adapter.
		concatAdapter = new ConcatAdapter(adapter);

		{ // banner
			bannerFlipper = new IndicatorFlipper(getActivity());
			getResources();
			bannerFlipper.setBackgroundColor(-657931);
			bannerFlipper.setParentViewPager((ViewPager) getActivity().findViewById(R.id.mainContentPager));
			getResources();
			bannerFlipper.setFlipperBackgroundColor(-1);

			// header view type 0
			ConcatAdapter.HeaderItem bannerItem = new ConcatAdapter.HeaderItem(concatAdapter);
			bannerItem.view = bannerFlipper;
			bannerItem.itemViewType = 0;
			// Keyed by its view type, so showBanners can drop it with delete(0) when the reply has
			// no banners.
			concatAdapter.headers.append(bannerItem.itemViewType, bannerItem);
		}

		{ // promo
			IndicatorFlipper promoFlipper = new IndicatorFlipper(getActivity());
			// Unlike the banner flipper, the promotion tags do not flip by themselves.
			promoFlipper.setIsAutoFlippable(false);
			getResources();
			promoFlipper.setBackgroundColor(-657931);
			promoFlipper
				.setParentViewPager((ViewPager) getActivity().findViewById(R.id.mainContentPager));

			SalePageTagsPopulator spTagsPopulator = new SalePageTagsPopulator();
			ShopIntroduceEntity entity = shopIntroduceEntity;
			FragmentActivity activity = getActivity();
			promoFlipper.removeAllViews();
			promoFlipper.setIndicatorGravity(IndicatorFlipper.IndicatorGravity.CENTER);
			spTagsPopulator.tagSection = new ECouponTypeFilter();
			spTagsPopulator.ecoupons = new ArrayList();
			// The filtered list may be null, so both this list and the promotions are null-checked
			// before use.
			spTagsPopulator.ecoupons = spTagsPopulator.filterUsableECoupons(entity.ECouponList);
			// Promotions are sorted first so their tags follow that order, after all coupon tags.
			spTagsPopulator.promotions = PromotionUtils.sortPromotions(entity.PromotionList);

			if (spTagsPopulator.ecoupons != null && spTagsPopulator.ecoupons.size() > 0)
			{
				// One tag row per usable coupon, each opening that coupon's detail page.
				for (int i = 0, size = spTagsPopulator.ecoupons.size(); i < size; i++)
				{
					TagTitleArrowRow tagView = new TagTitleArrowRow(activity);
					tagView.setTagColors(R.color.promotion_tag_fill, R.color.promotion_tag_border);
					tagView.setTagText("折價券");
					tagView.setTagTextColor(R.color.promotion_tag_view_text);
					tagView.setTitleTextColor(R.color.promotion_tag_title_text);
					tagView.setTitle(spTagsPopulator.ecoupons.get(i).EcouponWording);
					tagView.setClickStrategy(new AdClickAction.ECouponDetailAction(activity, spTagsPopulator.ecoupons.get(i)));
					promoFlipper.addView(tagView);
				}
			}

			if (spTagsPopulator.promotions != null && spTagsPopulator.promotions.size() > 0)
			{
				for (Promotion promotion : spTagsPopulator.promotions)
				{
					TagTitleArrowRow tagView = new TagTitleArrowRow(activity);
					// The tag text comes from the promotion's condition type together with its
					// discount type.
					String tagText = PromotionUtils.getPromotionTypeName(promotion.PromotionConditionType,
					                                                 promotion.PromotionConditionDiscountType);
					tagView.setTagColors(R.color.promotion_tag_fill, R.color.promotion_tag_border);
					tagView.setTagText(tagText);
					tagView.setTagTextColor(R.color.promotion_tag_view_text);
					tagView.setTitleTextColor(R.color.promotion_tag_title_text);
					tagView.setTitle(promotion.Title);
					// Tapping opens the page for this promotion's Id.
					tagView.setClickStrategy(new AdClickAction.OpenPageAction(activity, promotion.Id));
					promoFlipper.addView(tagView);
				}
			}

			// a single tag needs no navigation arrows
			if (promoFlipper.getChildCount() == 1)
			{
				// The cast holds because every child added above is a TagTitleArrowRow.
				TagTitleArrowRow onlyTagView = (TagTitleArrowRow) promoFlipper.getChildAt(0);
				onlyTagView.setLeftArrowVisibility(View.GONE);
				onlyTagView.setRightArrowVisibility(View.GONE);
			}

			// The header is added only when there is at least one tag, so view type 1 may be
			// absent from headers.
			if (promoFlipper.getChildCount() > 0)
			{
				// header view type 1
				ConcatAdapter.HeaderItem promoItem = new ConcatAdapter.HeaderItem(concatAdapter);
				promoItem.view = promoFlipper;
				promoItem.itemViewType = 1;
				concatAdapter.headers.append(promoItem.itemViewType, promoItem);
			}
		}

		// header view type 2
		ConcatAdapter.HeaderItem topImageItem = new ConcatAdapter.HeaderItem(concatAdapter);
		topImageItem.view = topImage;
		topImageItem.itemViewType = 2;
		// Always added here; handleResponse deletes type 2 when the 205 reply carries no top
		// image.
		concatAdapter.headers.append(topImageItem.itemViewType, topImageItem);

		recyclerView.setAdapter(concatAdapter);
		SalePageSpanSizeLookup spanSizeLookup = new SalePageSpanSizeLookup();
		spanSizeLookup.adapter = concatAdapter;
		spanSizeLookup.setSpanIndexCacheEnabled(true);
		layoutManager.setSpanSizeLookup(spanSizeLookup);

		final View scrollOnTopButton = view.findViewById(R.id.scrollToTopButton);
		scrollOnTopButton.setOnClickListener(new ScrollToTopClickListener(this));

		// setOnScrollListener keeps a single listener, so the back-to-top listener is wrapped
		// inside the image-loader listeners rather than added separately.
		recyclerView.setOnScrollListener(new ImageLoaderScrollListener(ImageLoader.getInstance(),
			true, true,
			new ImageLoaderListener(this, new BackToTopScrollListener(this, layoutManager, scrollOnTopButton))));

		return view;
	}

	/**
	 * Rebuilds the banner pages from the carousel entry of the 205 reply. If that entry is missing
	 * or empty, it removes banner header 0 instead.
	 */
	private void showBanners(ArrayList<LayoutTemplateCodeAndData> responses)
	{
		LayoutTemplateCodeAndData bannerLayoutResponse =
			(LayoutTemplateCodeAndData) CollectionUtils.find(responses, new SpCarouselPredicate(this));

		if (bannerLayoutResponse != null && bannerLayoutResponse.Data != null
			&& !bannerLayoutResponse.Data.isEmpty())
		{
			bannerFlipper.removeAllViews();

			FrameLayout.LayoutParams lp =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				                             FrameLayout.LayoutParams.WRAP_CONTENT);

			ImageLoader imageLoader = ImageLoader.getInstance();

			int bannerHeight = 0;

			// Every banner uses the first entry's PicHeight. It stays 0 if that first entry is
			// null.
			if (bannerLayoutResponse.Data.get(0) != null)
			{
				bannerHeight = bannerLayoutResponse.Data.get(0).PicHeight;
			}

			for (int i = 0, size = bannerLayoutResponse.Data.size(); i < size; i++)
			{
				LayoutTemplateData data = bannerLayoutResponse.Data.get(i);
				// Null entries are skipped, so the flipper can have fewer pages than Data has
				// items.
				if (data == null)
				{
					continue;
				}

				AspectRatioImageView imageView = new AspectRatioImageView(getActivity(), bannerHeight);
				imageView.setLayoutParams(lp);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// The tag carries the data that itemClickListener reads on a tap.
				imageView.setTag(data);
				imageView.setOnClickListener(itemClickListener);

				// PicturePath must be non-null here, or this throws.
				imageLoader.displayImage(
					"http:" + StringUtils.nullToEmpty(data.PicturePath.FullUrl), imageView);
				bannerFlipper.addView(imageView);
			}
		}
		else
		{
			concatAdapter.headers.delete(0);
		}

		// Runs on both paths, including when the banner header was just removed.
		bannerFlipper.startFlipping();
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// Rebinds every row, headers included, each time the fragment starts.
		recyclerView.getAdapter().notifyDataSetChanged();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// The chain restarts only when the list is empty, as on first display or after
		// onDestroyView. Otherwise the rows already loaded are kept.
		if (adapter.getItemCount() <= 0)
		{
			Request getHomeLayoutRequest = new Request(205);
			getHomeLayoutRequest.setMemoryCacheEnabled(true);
			getHomeLayoutRequest.put("com.torlanix.extra.shopId", Integer.toString(1952));
			sendRequest(getHomeLayoutRequest);
		}
	}

	@Override
	public final void onDestroyView()
	{
		// Same reset as onRefresh, so a later onResume sees an empty list and requests 205 again.
		topImage.setImageDrawable(null);
		adapter.clearItems();
		recommendStartIndex = 0;
		super.onDestroyView();
	}

	@Override
	protected final void onRequestSucceeded(Request originalRequest, Bundle resultData)
	{
		// The request is always dropped from the pending set. Its reply is handled only while an
		// activity is attached, because handleResponse needs it for strings, resources and image
		// views.
		pendingRequests.remove(originalRequest);

		if (getActivity() != null)
		{
			handleResponse(originalRequest, resultData);
		}
	}

	/**
	 * Dispatches on request type. Each branch appends its rows, and every branch but 207 sends the
	 * next request: 205 goes to 206 or 5000 via loadInfoModules, 206 to 5000, and 5000 to 207.
	 */
	private void handleResponse(Request originalRequest, Bundle resultData)
	{
		resultHandler.handleFavoriteResult(originalRequest, resultData);

		if (originalRequest.getRequestType() == 5000)
		{
			SaleRanking hotProductList =
				resultData.getParcelable("com.torlanix.extra.hot.salepage.ranking");

			if (hotProductList != null && hotProductList.data != null
				&& !hotProductList.data.isEmpty())
			{
				ArrayList<ViewTypeItem> productItems = new ArrayList<ViewTypeItem>();
				ContentRedirect fragmentRedirectBuilder =
					ScreenLauncher.buildRankingPage(getString(R.string.sale_ranking));
				productItems.add(new ResourceTextItem("熱銷排行榜", fragmentRedirectBuilder));

				productItems.addAll(HomeLayoutFilter.toSaleRankingItems(hotProductList,
				                                                  getResources().obtainTypedArray(
					                                                  R.array.categoryColors)));
				adapter.addItems(productItems);
			}

			// getNextRecommendData
			final RecommendSalePageListValue values = buildRecommendValue();
			values.cidList.size();
			sendRequest(
				RequestFactory.createRecommendSalePageListRequest(values));
		}
		else if (originalRequest.getRequestType() == 205)
		{
			ArrayList<LayoutTemplateCodeAndData> responses =
				resultData.getParcelableArrayList("com.torlanix.extra.allHomeLayoutList");

			// The top image comes from the first Data item of the matching entry, and that item
			// becomes the tag read by onClick.
			LayoutTemplateCodeAndData topImageLayoutResponse =
				(LayoutTemplateCodeAndData) CollectionUtils.find(responses, new SpImagePredicate(this));

			if (topImageLayoutResponse != null && topImageLayoutResponse.Data != null
				&& !topImageLayoutResponse.Data.isEmpty())
			{
				topImage.setTag(topImageLayoutResponse.Data.get(0));
				topImage.setOnClickListener(this);

				// Any load still pending on this view is cancelled first, so an earlier request's
				// image cannot replace the new one.
				ImageLoader.getInstance().cancelDisplayTask(topImage);
				String topImageUrl = topImageLayoutResponse.Data.get(0).PicturePath.FullUrl;
				ImageLoader.getInstance().displayImage("http:" + StringUtils.nullToEmpty(topImageUrl), topImage);
			}
			else
			{
				concatAdapter.headers.delete(2);
			}

			// set banners
			showBanners(responses);

			ArrayList<ViewTypeItem> mainList = itemMapper.filterLayoutTemplates(responses);
			adapter.addItems(mainList);

			// Runs before loadInfoModules sends anything, so the category ids and the
			// AnimatedAdapter tag are in place before the chain reaches 207.
			collectCategoryIds(responses);

			loadInfoModules(responses);
		}
		else if (originalRequest.getRequestType() == 206)
		{
			ArrayList infoModules =
				resultData.getParcelableArrayList("com.torlanix.extra.infoModuleOfficial");

			// Add info module items
			if (infoModules != null && !infoModules.isEmpty())
			{
				// Add "themes"
				ArrayList<ViewTypeItem> items = new ArrayList<ViewTypeItem>();
				// The themes title row opens ThemeRecommendActivity with bottom-in and fade-out
				// animations. The module items that follow are built with the layoutCode saved in
				// loadInfoModules.
				ContentRedirect fragmentRedirectBuilder = new ContentRedirect();
				fragmentRedirectBuilder.targetClass = ThemeRecommendActivity.class;
				fragmentRedirectBuilder.action = "com.torlanix.CONTENT_REDIRECT";
				fragmentRedirectBuilder.enterAnim = R.anim.from_bottom_in;
				fragmentRedirectBuilder.exitAnim = R.anim.fade_out;
				items.add(new ResourceTextItem("主題推薦", fragmentRedirectBuilder));
				items.addAll(HomeLayoutFilter.toInfoModuleItems(infoModules, layoutCode));
				adapter.addItems(items);
			}

			// The ranking request (5000) is sent whether or not any info modules came back.
			sendRequest(RequestFactory.createHotSaleRankingListRequest(1952, "Weekly", 4));
		}
		else if (originalRequest.getRequestType() == 207)
		{
			RecommendSalePageListReturnCode values = resultData.getParcelable("com.torlanix.extra.returnCode");

			// An empty page adds nothing and leaves recommendStartIndex unchanged.
			if (values.Data != null && !values.Data.isEmpty())
			{
				// Taken once, before the first page's rows are added. If 30 rows exist then, the
				// button appears once the last visible row is 30 or more past the headers.
				if (scrollThreshold <= 0)
				{
					scrollThreshold = adapter.getItemCount();
				}

				ArrayList<ViewTypeItem> products = new ArrayList<ViewTypeItem>();

				// The heading row comes only before the first page.
				if (recommendStartIndex == 0)
				{
					products.add(new ResourceTextItem("最新推薦商品", null));
				}

				// The tag read here is the recommend-category Code stored by collectCategoryIds.
				products.addAll(HomeLayoutFilter.toSalePageItems(values.Data, AnimatedAdapter.getTag()));
				// Advances by the request's maxCount, not by the number returned. A page of 12
				// items still moves the next start from 0 to 50.
				recommendStartIndex += 50;
				adapter.addItems(products);
			}
		}
	}

	@Override
	public final void onRequestConnectionError(Request originalRequest, int statusCode)
	{
		super.onRequestConnectionError(originalRequest, statusCode);
		handleError(originalRequest);
	}

	@Override
	public final void onRequestDataError(Request originalRequest)
	{

		super.onRequestDataError(originalRequest);
		handleError(originalRequest);
	}

	/**
	 * Errors keep the request chain going. A failed 206 still sends the ranking request, and a
	 * failed 5000 still asks for recommendations.
	 */
	private void handleError(Request originalRequest)
	{
		// Only 206 and 5000 are handled here, so a failed 205 or 207 sends nothing further until a
		// refresh or loadMore.
		if (originalRequest.getRequestType() == 206)
		{
			sendRequest(
				RequestFactory.createHotSaleRankingListRequest(1952, "Weekly", 4));
		}
		else if (originalRequest.getRequestType() == 5000)
		{
			final RecommendSalePageListValue values = buildRecommendValue();
			values.cidList.size();
			sendRequest(
				RequestFactory.createRecommendSalePageListRequest(values));
		}
	}

	/**
	 * Turns the official info-module entry of the 205 reply into the JSON body of a 206 request.
	 */
	private void loadInfoModules(ArrayList<LayoutTemplateCodeAndData> responses)
	{
		// infoModule
		final LayoutTemplateCodeAndData officialInfos =
			(LayoutTemplateCodeAndData) CollectionUtils
				.find(responses, new BlogOfficialPredicate(this));

		// With no official info modules, the 206 request is skipped and the chain goes straight to
		// the ranking request.
		if (officialInfos == null || officialInfos.Data == null || officialInfos.Data.isEmpty())
		{
			sendRequest(RequestFactory.createHotSaleRankingListRequest(1952, "Weekly", 4));
			return;
		}
		final InfoModuleOfficialValues values = new InfoModuleOfficialValues();
		values.shopId = 1952;

		for (int i = 0, size = officialInfos.Data.size(); i < size; i++)
		{
			LayoutTemplateData infoModuleData = officialInfos.Data.get(i);
			InfoModuleClientOfficial clientOfficial = new InfoModuleClientOfficial();
			// Each item contributes its target id, target type and Order; an item whose TargetInfo
			// is null makes this throw.
			clientOfficial.InfoModuleId = infoModuleData.TargetInfo.TargetId;
			clientOfficial.InfoModuleType = infoModuleData.TargetInfo.TargetType;
			clientOfficial.Order = infoModuleData.Order;
			values.infoModuleClients.add(clientOfficial);
		}
		// Saved before the request goes out, so the 206 reply can build its items with it.
		layoutCode = officialInfos.Code;

		Request request = new Request(206);
		// InfoModuleOperation reads this key back with the same AppConfig.gson to rebuild the
		// values.
		request.put("com.torlanix.extra.infoModuleValues", AppConfig.gson.toJson(values));
		request.setMemoryCacheEnabled(true);
		sendRequest(request);
	}

	private void collectCategoryIds(ArrayList<LayoutTemplateCodeAndData> responses)
	{
		// Cleared first so a repeated 205 reply, as after a refresh, does not add ids twice. It
		// stays empty if no recommend-category entry exists.
		categoryIdList.clear();
		LayoutTemplateCodeAndData productsCategory = (LayoutTemplateCodeAndData) CollectionUtils
			.find(responses, new RecommendCatPredicate(this));
		if (productsCategory != null)
		{
			// Each Data item is mapped to one id appended to categoryIdList. The entry's Code is
			// kept in the static AnimatedAdapter tag for the 207 items.
			CollectionUtils.collect(productsCategory.Data, new LayoutTemplateTargetTransformer(this), categoryIdList);
			AnimatedAdapter.setTag(productsCategory.Code);
		}
	}

	@Override
	protected final void onRequestCompleted(Request originalRequest, Bundle resultData)
	{
		// Unlike onRequestSucceeded, this handles the reply without checking for an attached
		// activity.
		pendingRequests.remove(originalRequest);
		handleResponse(originalRequest, resultData);
	}

	@Override
	public final void onClick(View view)
	{
		// Only the top image registers this fragment as its click listener, so the view's tag is
		// its LayoutTemplateData.
		RequestFactory.sendEvent("首頁版位", "ad_click", "形象圖");
		LayoutTemplateData data = (LayoutTemplateData) view.getTag();
		ScreenLauncher.launchLayoutTemplate(getActivity(), 1952, data);
	}

	@Override
	public final void onRefresh()
	{
		RequestFactory.sendEvent("ui_action", "pull_to_refresh", "Refresh_Main_最新動態");

		// Clears the list and the paging index, then restarts the chain at 205.
		topImage.setImageDrawable(null);
		adapter.clearItems();
		recommendStartIndex = 0;

		Request getHomeLayoutRequest = new Request(205);
		getHomeLayoutRequest.setMemoryCacheEnabled(true);
		getHomeLayoutRequest.put("com.torlanix.extra.shopId", Integer.toString(1952));
		sendRequest(getHomeLayoutRequest);
	}

	@Override
	public final void loadMore()
	{
		// The index advances only when a non-empty reply arrives, so two calls before a reply both
		// ask for the same start.
		final RecommendSalePageListValue values = buildRecommendValue();
		values.cidList.size();
		sendRequest(
			RequestFactory.createRecommendSalePageListRequest(values));
	}

	private RecommendSalePageListValue buildRecommendValue()
	{
		// Each call asks for up to 50 newest items from recommendStartIndex; after two non-empty
		// pages that start is 100.
		final RecommendSalePageListValue values = new RecommendSalePageListValue();
		values.shopId = 1952;
		values.orderby = "Newest";
		values.startIndex = recommendStartIndex;
		values.maxCount = 50;
		values.cidList = categoryIdList;
		return values;
	}
}
