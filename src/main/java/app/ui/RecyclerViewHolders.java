/*
 * Binds each kind of info-module list item into its row views. Each nested holder looks up its
 * child views once in its constructor. Its bind casts the shared ShareContent payload to the one
 * subtype it handles and fills the views from it, so the adapter that builds a holder must hand it
 * that subtype or the cast throws ClassCastException. Product holders show an image, title, price
 * and a favorite box keyed by sale page id. Web, video and banner holders add an HTML introduction
 * in a WebView, a video thumbnail or a paged gallery with a fading page counter.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;
import com.torlanix.data.model.php.PhpInfomoduleItemElement;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base view holder for the info module list items.
 */
public abstract class RecyclerViewHolders<T extends ShareContent> extends RecyclerView.ViewHolder {
    /**
     * Stores the row's root view through RecyclerView.ViewHolder; subclasses find their child
     * views under it right after this call.
     */
    public RecyclerViewHolders(View itemView) {
        super(itemView);
    }

    /**
     * Called for each bind, including a recycled holder, so any view state a holder changes is set
     * again here rather than relying on the constructor.
     */
    public abstract void bind(T payload, int finerType);

    /**
     * Shows neither its text nor its button: each bind sets both to GONE and does not read the
     * payload, so only the root layout stays visible.
     */
    public static final class PlaceholderHolder extends RecyclerViewHolders {
        private TextView titleView;
        private Button actionButton;

        public PlaceholderHolder(final View rootView) {
            super(rootView);
            this.titleView = (TextView) rootView.findViewById(R.id.placeholder_content);
            this.actionButton = (Button) rootView.findViewById(R.id.placeholder_action);
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            titleView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Product row built from an InfomoduleCommonDetailDataItemListModel inside a
     * DetailItemPayload; the favorite box is made visible once here and stays so across binds.
     */
    public static final class InfomoduleProductHolder extends RecyclerViewHolders {
        InfomoduleAdapter.CommonItemListener callback;
        private ImageView thumbnailView;
        private TextView nameView;
        private TextView priceView;
        private FavoriteCheckBox selectorView;
        private RelativeLayout containerView;

        public InfomoduleProductHolder(View rootView, final InfomoduleAdapter.PhpItemListener listener) {
            super(rootView);
            this.thumbnailView = (ImageView) rootView.findViewById(R.id.item_product_icon);
            this.nameView = (TextView) rootView.findViewById(R.id.item_product_title);
            this.priceView = (TextView) rootView.findViewById(R.id.item_product_price);
            this.selectorView = (FavoriteCheckBox) rootView.findViewById(R.id.item_product_favorite);
            this.selectorView.setVisibility(View.VISIBLE);
            this.containerView = (RelativeLayout) rootView.findViewById(R.id.item_product_container);
            // The callback is kept only when the given listener also implements
            // CommonItemListener; for any other listener, or null, the field stays null.
            if(listener instanceof InfomoduleAdapter.CommonItemListener) {
                callback = (InfomoduleAdapter.CommonItemListener) listener;
            }
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            // Throws ClassCastException if the adapter passes any payload other than
            // DetailItemPayload.
            final InfomoduleCommonDetailDataItemListModel item = ((ShareContent.DetailItemPayload) payload).item;
            String imageUrl = StringUtils.nullToEmpty(item.PicUrl);
            ImageLoader.getInstance().displayImage("http:" + imageUrl, this.thumbnailView);
            this.nameView.setText(StringUtils.nullToEmpty(item.Title));
            // The price text is a dollar sign followed by whatever StringUtils.formatPrice returns
            // for the item's price.
            this.priceView.setText("$" + StringUtils.formatPrice(item.Price));
            this.selectorView.setMode(0);

            // Mode is reset to 0 before the checked state is set for this sale page id, since a
            // recycled holder may carry the box state of another item.
            this.selectorView.setCheckedWithId(item.SalePageId, false);
            // The tag keeps the sale page id as an Integer so code that later reads this view's
            // tag can tell which item the box belongs to.
            this.selectorView.setTag(Integer.valueOf(item.SalePageId));
            // A new listener is built for each bind from this holder and the current item,
            // replacing the previous one, so a recycled row never reacts with the item it showed
            // before.
            this.containerView.setOnClickListener(new InfomoduleProductClickListener(this, item));
        }
    }



    /**
     * Same layout ids and steps as InfomoduleProductHolder, but the data comes from a
     * PhpInfomoduleItemElement inside an ItemElementPayload and the listener is stored as given,
     * with no type check.
     */
    public static final class ProductItemHolder extends RecyclerViewHolders {
        InfomoduleAdapter.PhpItemListener callback;
        private ImageView thumbnailView;
        private TextView nameView;
        private TextView priceView;
        private FavoriteCheckBox selectorView;
        private RelativeLayout containerView;

        public ProductItemHolder(View rootView, final InfomoduleAdapter.PhpItemListener listener) {
            super(rootView);
            this.thumbnailView = (ImageView) rootView.findViewById(R.id.item_product_icon);
            this.nameView = (TextView) rootView.findViewById(R.id.item_product_title);
            this.priceView = (TextView) rootView.findViewById(R.id.item_product_price);
            this.selectorView = (FavoriteCheckBox) rootView.findViewById(R.id.item_product_favorite);
            this.selectorView.setVisibility(View.VISIBLE);
            this.containerView = (RelativeLayout) rootView.findViewById(R.id.item_product_container);
            this.callback = listener;
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            // Throws ClassCastException for any payload other than ItemElementPayload.
            final PhpInfomoduleItemElement item = ((ShareContent.ItemElementPayload) payload).element;
            String imageUrl = StringUtils.nullToEmpty(item.PicUrl);
            ImageLoader.getInstance().displayImage("http:" + imageUrl, this.thumbnailView);
            this.nameView.setText(StringUtils.nullToEmpty(item.Title));
            this.priceView.setText("$" + StringUtils.formatPrice(item.Price));
            this.selectorView.setMode(0);

            this.selectorView.setCheckedWithId(item.SalePageId, false);
            this.selectorView.setTag(Integer.valueOf(item.SalePageId));
            // The click listener holds this holder and the element of the current bind.
            this.containerView.setOnClickListener(new InfomoduleItemClickListener(this, item));
        }
    }

    /**
     * Finds simple_text_view once; bind casts the payload to EmptyPayload, which throws
     * ClassCastException for any other subtype, and changes no view.
     */
    public static final class SimpleTextHolder extends RecyclerViewHolders {
        private TextView textView;

        public SimpleTextHolder(View rootView) {
            super(rootView);
            this.textView = (TextView) rootView.findViewById(R.id.simple_text_view);
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            final ShareContent.EmptyPayload contents = (ShareContent.EmptyPayload) payload;
        }
    }

    public static final class WebViewVideoHolder extends RecyclerViewHolders {
        /**
         * Set by bind only when the clip link is non-empty; when the link is empty the field keeps
         * the id from an earlier bind of this holder.
         */
        String videoId;
        private TextView titleView;
        private TextView updateView;
        private ViewGroup container;
        private WebView webView;
        private VideoIdParser videoParser;

        /**
         * One VideoIdParser is made per holder and reused by loadThumbnail for every later bind.
         */
        public WebViewVideoHolder(View rootView) {
            super(rootView);
            this.titleView = (TextView) rootView.findViewById(R.id.tv_infomodule_title);
            this.updateView = (TextView) rootView.findViewById(R.id.tv_infomodule_update);
            container = (ViewGroup) rootView.findViewById(R.id.ll_image_container);

            this.webView = (WebView) rootView.findViewById(R.id.web_content);
            this.videoParser = new VideoIdParser();
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            // Needs a ShopLinkPayload; the shop's title and the published date both come from it.
            final ShareContent.ShopLinkPayload contents = (ShareContent.ShopLinkPayload) payload;
            this.titleView.setText(StringUtils.nullToEmpty(contents.title));
            this.updateView.setText(contents.shop.title);
            String updateTime = StringUtils.nullToEmpty(contents.publishedDate);
            MainApplication.getInstance();
            // The date line is the published date followed by a fixed suffix; a null date leaves
            // the suffix alone.
            this.updateView.setText(updateTime + "\u66f4\u65b0");
            this.webView.setVisibility(View.VISIBLE);
            // Zoom is turned off and JavaScript on for each bind before the HTML is loaded.
            this.webView.getSettings().setBuiltInZoomControls(false);
            this.webView.getSettings().setSupportZoom(false);
            this.webView.getSettings().setJavaScriptEnabled(true);

            // The introduction is loaded as inline HTML in UTF-8 with a null base URL, so the
            // WebView uses about:blank as the base and relative links inside it do not resolve to
            // any site; null text loads an empty page.
            this.webView.loadDataWithBaseURL(null, StringUtils.nullToEmpty(contents.introduction), "text/html", "UTF-8", null);

            // A fresh client per bind gives link handling access to this holder and the current
            // payload.
            this.webView.setWebViewClient(new InfoWebViewClient(this, contents));

            // These named JavaScript interfaces are removed from the WebView and password saving
            // is turned off on each bind.
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
            this.webView.getSettings().setSavePassword(false);

            // A link with a video id shows the video's thumbnail and play button, and a tap plays
            // it; a link with no id shows the plain image.
            if (!StringUtils.isEmpty(contents.cliplink)) {
                // The parsed id decides the layout: a non-empty id leads to loadThumbnail with the
                // play button, an empty one to the plain image only.
                this.videoId = VideoIdParser.parseVideoId(contents.cliplink);
                if (!StringUtils.isEmpty(videoId)) {
                    loadThumbnail(contents);
                } else {
                    ((ImageView) container.findViewById(R.id.image_involved_thumbnail)).setVisibility(View.VISIBLE);
                }
            } else {
                ((ImageView) container.findViewById(R.id.image_involved_thumbnail)).setVisibility(View.VISIBLE);
            }
        }

        /**
         * Runs only when bind found a non-empty id; it parses the clip link again and formats the
         * id into the thumbnail image URL.
         */
        private void loadThumbnail(ShareContent.ShopLinkPayload contents) {
            ImageView imageView = (ImageView) container.findViewById(R.id.image_involved_thumbnail);
            imageView.setVisibility(View.VISIBLE);
            // The image load gets an ImageAspectListener built from this holder, which is handed
            // the loaded image for this holder.
            ImageLoader.getInstance().displayImage(
                    String.format("http://img.youtube.com/vi/%s/0.jpg", videoParser.parseVideoId(contents.cliplink)),
                    imageView, new ImageAspectListener(this));
            ((ImageView) container.findViewById(R.id.image_video_play_button)).setVisibility(View.VISIBLE);
            // Tapping the thumbnail goes to a listener holding this holder and the payload it was
            // bound with.
            imageView.setOnClickListener(new WebViewVideoClickListener(this, contents));

            // requestFocus works only on a focusable view, so the container is made focusable for
            // that call and set back afterward, leaving focus on it rather than on the WebView
            // below.
            container.setFocusable(true);
            container.requestFocus();
            container.setFocusable(false);
        }
    }

    /**
     * Same layout and flow as WebViewVideoHolder, but it reads a ShopSimpleHeaderPayload, whose
     * shop name and clipLink field replace the shop title and cliplink.
     */
    public static final class ShopVideoHolder extends RecyclerViewHolders {
        String videoId;
        private TextView titleView;
        private TextView updateView;
        private ViewGroup container;
        private WebView webView;
        private VideoIdParser videoParser;

        public ShopVideoHolder(View rootView) {
            super(rootView);
            this.titleView = (TextView) rootView.findViewById(R.id.tv_infomodule_title);
            this.updateView = (TextView) rootView.findViewById(R.id.tv_infomodule_update);
            container = (ViewGroup) rootView.findViewById(R.id.ll_image_container);
            this.webView = (WebView) rootView.findViewById(R.id.web_content);
            this.videoParser = new VideoIdParser();
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            // Throws ClassCastException for any payload other than ShopSimpleHeaderPayload.
            final ShareContent.ShopSimpleHeaderPayload contents = (ShareContent.ShopSimpleHeaderPayload) payload;
            this.titleView.setText(StringUtils.nullToEmpty(contents.title));
            this.updateView.setText(contents.shop.ShopName);
            String updateTime = StringUtils.nullToEmpty(contents.publishedDate);
            MainApplication.getInstance();
            this.updateView.setText(updateTime + "\u66f4\u65b0");
            this.webView.setVisibility(View.VISIBLE);
            this.webView.getSettings().setBuiltInZoomControls(false);
            this.webView.getSettings().setSupportZoom(false);
            this.webView.getSettings().setJavaScriptEnabled(true);

            this.webView.loadDataWithBaseURL(null, StringUtils.nullToEmpty(contents.introduction), "text/html", "UTF-8", null);

            // Link handling uses an InfoModuleWebViewClient built from this holder and the
            // payload.
            this.webView.setWebViewClient(new InfoModuleWebViewClient(this, contents));

            // A link with a video id shows the video's thumbnail and play button, and a tap plays
            // it; a link with no id shows the plain image.
            if (!StringUtils.isEmpty(contents.clipLink)) {
                // A non-empty parsed id shows the thumbnail and play button; otherwise only the
                // plain image is made visible.
                this.videoId = VideoIdParser.parseVideoId(contents.clipLink);
                if (!StringUtils.isEmpty(videoId)) {
                    loadThumbnail(contents);
                } else {
                    ((ImageView) container.findViewById(R.id.image_involved_thumbnail)).setVisibility(View.VISIBLE);
                }
            } else {
                ((ImageView) container.findViewById(R.id.image_involved_thumbnail)).setVisibility(View.VISIBLE);
            }
        }

        /**
         * Called only with a clipLink that parsed to a non-empty id; the image load reports to an
         * ImageSizeAdjustListener and taps go to a VideoClickListener.
         */
        private void loadThumbnail(ShareContent.ShopSimpleHeaderPayload contents) {
            ImageView imageView = (ImageView) container.findViewById(R.id.image_involved_thumbnail);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    String.format("http://img.youtube.com/vi/%s/0.jpg", videoParser.parseVideoId(contents.clipLink)),
                    imageView, new ImageSizeAdjustListener(this));
            ((ImageView) container.findViewById(R.id.image_video_play_button)).setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new VideoClickListener(this, contents));

            // Focus is moved to the container the same way as in the other video holder: focusable
            // for requestFocus, then not focusable again.
            container.setFocusable(true);
            container.requestFocus();
            container.setFocusable(false);
        }
    }

    /**
     * Gallery row: a ViewPager of images with a "current/total" counter over it and colored header
     * and description bars. The pager, counter and animator fields are package-private, so the
     * listeners built here from this holder can reach them.
     */
    public static final class BannerHolder extends RecyclerViewHolders {
        /**
         * Two entries, so any index used with this array must be 0 or 1; the bars take one entry
         * and the text the other.
         */
        private static final int[] TEXT_COLORS =
                {Color.WHITE, Color.BLACK};
        /**
         * Null until the first fade; each fade replaces it after cancelling the old one.
         */
        ObjectAnimator fadeAnimator;
        /**
         * Created on the first bind and kept for later binds of this holder, together with the
         * click dispatcher made from that first payload.
         */
        ImagePagerAdapter adapter;
        ViewPager pager;
        TextView pageIndicator;
        OnIndexSelectedListener config;
        private TextView titleView;
        private TextView subtitleView;
        private ViewGroup pagerContainer;
        private TextView descriptionView;
        private LinearLayout topBar;
        private LinearLayout bottomBar;

        public BannerHolder(final View rootView, InfomoduleAdapter infoAdapter) {
            super(rootView);
            this.titleView = (TextView) rootView.findViewById(R.id.tv_infomodule_title);
            this.subtitleView = (TextView) rootView.findViewById(R.id.tv_infomodule_update);
            this.topBar = (LinearLayout) rootView.findViewById(R.id.ll_header_background);
            this.bottomBar = (LinearLayout) rootView.findViewById(R.id.ll_description_bar);
            this.pager = (ViewPager) rootView.findViewById(R.id.vp_pager);
            this.pagerContainer = (ViewGroup) rootView.findViewById(R.id.fl_pager_container);
            this.pageIndicator = (TextView) rootView.findViewById(R.id.tv_page_indicator);
            this.descriptionView = (TextView) rootView.findViewById(R.id.tv_page_description);
            this.config = infoAdapter;
        }

        // Fades the page indicator out after a short delay.
        static void fadeOutPageIndicator(BannerHolder holder) {
            if (holder.fadeAnimator != null) {
                holder.fadeAnimator.cancel();
            }
            // Alpha goes from 1 to 0: the fade waits 3000 ms and lasts 500 ms, so the counter is
            // fully hidden 3.5 s after the call; cancelling first keeps two fades from running on
            // the same view.
            holder.fadeAnimator = ObjectAnimator.ofFloat(holder.pageIndicator, "alpha", 1.0F, 0.0F);
            holder.fadeAnimator.setStartDelay(3000L);
            holder.fadeAnimator.setDuration(500L);
            holder.fadeAnimator.start();
        }

        // Stops any running fade and shows the page indicator fully.
        static void showPageIndicator(BannerHolder holder) {
            if (holder.fadeAnimator != null) {
                holder.fadeAnimator.cancel();
            }
            // Alpha is set after the cancel, so a cancelled fade cannot leave the counter half
            // faded.
            holder.pageIndicator.setAlpha(1.0F);
        }

        /**
         * Always writes exactly three views; fewer arguments throw ArrayIndexOutOfBoundsException
         * and any extra views are not colored.
         */
        private static void applyTextColor(int index, TextView... views) {
            for (int i = 0; i < 3; ++i) {
                // The text takes the other color from the background: index 0 gives white bars and
                // black text, index 1 gives black bars and white text.
                views[i].setTextColor(TEXT_COLORS[1 - index]);
            }
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            // Throws ClassCastException for any payload other than ShopTagsPayload.
            final ShareContent.ShopTagsPayload content = (ShareContent.ShopTagsPayload) payload;
            this.titleView.setText(StringUtils.nullToEmpty(content.title));
            this.subtitleView.setText(content.shop.title);
            String updateTime = StringUtils.nullToEmpty(content.publishedDate);
            MainApplication.getInstance();
            this.subtitleView.setText(updateTime + "\u66f4\u65b0");
            this.pager.setVisibility(View.VISIBLE);

            pagerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The pager area is as wide as its parent and 300 dp tall, converted to pixels with
            // the screen density; at density 2.0 that is 600 px, with any fraction cut off by the
            // int cast.
            pagerContainer.getLayoutParams().height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    300,
                    MainApplication.getAppResources().getDisplayMetrics());

            if (adapter == null) {
                adapter = new ImagePagerAdapter(MainApplication.getInstance(), new ItemClickDispatcher(this, content));
            }
            // The adapter is set again and the page-change listener replaced on each bind, so the
            // listener always holds this holder.
            pager.setAdapter(adapter);
            pager.setOnPageChangeListener(new PageChangeListener(this));
            if (this.adapter.getCount() != 0) {
                // The counter starts at the first page: with 4 images it reads 1/4. With no images
                // this step is skipped until the list is filled below.
                this.pageIndicator.setText("1/" + this.adapter.getCount());
            }

            this.pageIndicator.setVisibility(View.VISIBLE);

            // Images are copied in only while the adapter is empty; once it holds images, later
            // binds of this holder keep that list and do not read this payload's gallery.
            if (this.adapter != null && this.adapter.getCount() == 0) {
                this.adapter.imageUrls.clear();
                this.adapter.imageUrls.addAll(content.gallery);
                this.adapter.notifyDataSetChanged();
                this.pageIndicator.setText("1/" + this.adapter.getCount());
                // After the new list is set the pager is moved to page 0 so the 1/N counter
                // matches what is shown.
                this.pager.setCurrentItem(0);
            }

            this.descriptionView.setText(content.introduction);
            this.descriptionView.setVisibility(View.VISIBLE);

            // Both bars use the color chosen by the payload's theme, through the two-entry array.
            topBar.setBackgroundColor(TEXT_COLORS[ShareContent.colorIndex(content.theme)]);
            bottomBar.setBackgroundColor(TEXT_COLORS[ShareContent.colorIndex(content.theme)]);

            // The subtitle, title and description all get the color opposite to the bars.
            applyTextColor(ShareContent.colorIndex(content.theme), subtitleView, titleView, descriptionView);

            // The pager takes focus the same way the video holders do: focusable just for the
            // requestFocus call.
            pager.setFocusable(true);
            pager.requestFocus();
            pager.setFocusable(false);
        }
    }

    /**
     * Same layout and flow as BannerHolder, but it reads a ShopSimpleTagsPayload: galleryList
     * fills the pager, subtitle is the description, backgroundColor picks the colors, and the
     * click and page-change handlers are UriParamHelper and ShopBannerPageChangeListener.
     */
    public static final class ShopBannerHolder extends RecyclerViewHolders {
        private static final int[] TEXT_COLORS =
                {Color.WHITE, Color.BLACK};
        ObjectAnimator fadeAnimator;
        ImagePagerAdapter adapter;
        ViewPager pager;
        TextView pageIndicator;
        OnIndexSelectedListener config;
        private TextView titleView;
        private TextView subtitleView;
        private ViewGroup pagerContainer;
        private TextView descriptionView;
        private LinearLayout topBar;
        private LinearLayout bottomBar;

        public ShopBannerHolder(final View rootView, InfomoduleAdapter infoAdapter) {
            super(rootView);
            this.titleView = (TextView) rootView.findViewById(R.id.tv_infomodule_title);
            this.subtitleView = (TextView) rootView.findViewById(R.id.tv_infomodule_update);
            this.topBar = (LinearLayout) rootView.findViewById(R.id.ll_header_background);
            this.bottomBar = (LinearLayout) rootView.findViewById(R.id.ll_description_bar);
            this.pager = (ViewPager) rootView.findViewById(R.id.vp_pager);
            this.pagerContainer = (ViewGroup) rootView.findViewById(R.id.fl_pager_container);
            this.pageIndicator = (TextView) rootView.findViewById(R.id.tv_page_indicator);
            this.descriptionView = (TextView) rootView.findViewById(R.id.tv_page_description);
            this.config = infoAdapter;
        }

        // Fades the page indicator out after a short delay.
        static void fadeOutPageIndicator(ShopBannerHolder holder) {
            if (holder.fadeAnimator != null) {
                holder.fadeAnimator.cancel();
            }
            // Same timing as in BannerHolder: a 3000 ms wait, then 500 ms from alpha 1 to 0, after
            // any earlier fade is cancelled.
            holder.fadeAnimator = ObjectAnimator.ofFloat(holder.pageIndicator, "alpha", 1.0F, 0.0F);
            holder.fadeAnimator.setStartDelay(3000L);
            holder.fadeAnimator.setDuration(500L);
            holder.fadeAnimator.start();
        }

        // Stops any running fade and shows the page indicator fully.
        static void showPageIndicator(ShopBannerHolder holder) {
            if (holder.fadeAnimator != null) {
                holder.fadeAnimator.cancel();
            }
            holder.pageIndicator.setAlpha(1.0F);
        }

        /**
         * Needs three views; the text color is the entry opposite to the index, as in
         * BannerHolder.
         */
        private static void applyTextColor(int index, TextView... views) {
            for (int i = 0; i < 3; ++i) {
                views[i].setTextColor(TEXT_COLORS[1 - index]);
            }
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            // Throws ClassCastException for any payload other than ShopSimpleTagsPayload.
            final ShareContent.ShopSimpleTagsPayload content = (ShareContent.ShopSimpleTagsPayload) payload;
            this.titleView.setText(StringUtils.nullToEmpty(content.title));
            this.subtitleView.setText(content.shop.ShopName);
            String updateTime = StringUtils.nullToEmpty(content.publishedDate);
            MainApplication.getInstance();
            this.subtitleView.setText(updateTime + "\u66f4\u65b0");
            this.pager.setVisibility(View.VISIBLE);

            pagerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            pagerContainer.getLayoutParams().height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    300,
                    MainApplication.getAppResources().getDisplayMetrics());

            if (adapter == null) {
                // Built only on the first bind, so the UriParamHelper keeps the first payload for
                // as long as this holder is used.
                adapter = new ImagePagerAdapter(MainApplication.getInstance(), new UriParamHelper(this, content));
            }
            pager.setAdapter(adapter);
            pager.setOnPageChangeListener(new ShopBannerPageChangeListener(this));
            if (this.adapter.getCount() != 0) {
                this.pageIndicator.setText("1/" + this.adapter.getCount());
            }

            this.pageIndicator.setVisibility(View.VISIBLE);

            // Like BannerHolder, the gallery is loaded only while the adapter is still empty, then
            // the pager is moved back to page 0.
            if (this.adapter != null && this.adapter.getCount() == 0) {
                this.adapter.imageUrls.clear();
                this.adapter.imageUrls.addAll(content.galleryList);
                this.adapter.notifyDataSetChanged();
                this.pageIndicator.setText("1/" + this.adapter.getCount());
                this.pager.setCurrentItem(0);
            }

            this.descriptionView.setText(content.subtitle);
            this.descriptionView.setVisibility(View.VISIBLE);

            // backgroundColor must map to 0 or 1, the only indexes of TEXT_COLORS.
            topBar.setBackgroundColor(TEXT_COLORS[ShareContent.colorIndex(content.backgroundColor)]);
            bottomBar.setBackgroundColor(TEXT_COLORS[ShareContent.colorIndex(content.backgroundColor)]);

            applyTextColor(ShareContent.colorIndex(content.backgroundColor), subtitleView, titleView, descriptionView);

            pager.setFocusable(true);
            pager.requestFocus();
            pager.setFocusable(false);
        }
    }

    /**
     * Article row: title, date line, one image loaded into a ThumbnailView and the HTML
     * introduction in a WebView, from a ShopHeaderPayload.
     */
    public static final class WebContentHolder extends RecyclerViewHolders {
        private TextView titleView;
        private TextView updateView;
        private ThumbnailView thumbnailView;
        private WebView webView;

        public WebContentHolder(View rootView) {
            super(rootView);
            this.titleView = (TextView) rootView.findViewById(R.id.tv_infomodule_title);
            this.updateView = (TextView) rootView.findViewById(R.id.tv_infomodule_update);
            this.thumbnailView = (ThumbnailView) rootView.findViewById(R.id.list_content_image);
            this.webView = (WebView) rootView.findViewById(R.id.web_content);
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            final ShareContent.ShopHeaderPayload contents = (ShareContent.ShopHeaderPayload) payload;
            this.titleView.setText(StringUtils.nullToEmpty(contents.title));
            this.updateView.setText(contents.shop.title);
            String updateTime = StringUtils.nullToEmpty(contents.publishedDate);
            MainApplication.getInstance();
            this.updateView.setText(updateTime + "\u66f4\u65b0");
            // The payload's uuid is passed to the image loader unchanged as the image URI.
            ImageLoader.getInstance().displayImage(contents.uuid, this.thumbnailView);
            this.webView.setVisibility(View.VISIBLE);
            this.webView.getSettings().setBuiltInZoomControls(false);
            this.webView.getSettings().setSupportZoom(false);
            this.webView.getSettings().setJavaScriptEnabled(true);

            this.webView.loadDataWithBaseURL(null, StringUtils.nullToEmpty(contents.introduction), "text/html", "UTF-8", null);

            // Link handling uses a WebViewClientAux built from this holder and the payload.
            this.webView.setWebViewClient(new WebViewClientAux(this, contents));

            // The same JavaScript interfaces are removed and password saving turned off as in
            // WebViewVideoHolder.
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
            this.webView.getSettings().setSavePassword(false);


            // Focus goes to the thumbnail by making it focusable just for the requestFocus call.
            this.thumbnailView.setFocusable(true);
            this.thumbnailView.requestFocus();
            this.thumbnailView.setFocusable(false);
        }
    }

    /**
     * Same layout as WebContentHolder, but it reads a ShopSimpleLinkPayload: the shop name is the
     * subtitle and imageUrl is the image.
     */
    public static final class ShopWebContentHolder extends RecyclerViewHolders {
        private TextView titleView;
        private TextView updateView;
        private ThumbnailView thumbnailView;
        private WebView webView;

        public ShopWebContentHolder(View rootView) {
            super(rootView);
            this.titleView = (TextView) rootView.findViewById(R.id.tv_infomodule_title);
            this.updateView = (TextView) rootView.findViewById(R.id.tv_infomodule_update);
            this.thumbnailView = (ThumbnailView) rootView.findViewById(R.id.list_content_image);
            this.webView = (WebView) rootView.findViewById(R.id.web_content);
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            final ShareContent.ShopSimpleLinkPayload contents = (ShareContent.ShopSimpleLinkPayload) payload;
            this.titleView.setText(StringUtils.nullToEmpty(contents.title));
            this.updateView.setText(contents.shop.ShopName);
            String updateTime = StringUtils.nullToEmpty(contents.publishedDate);
            MainApplication.getInstance();
            this.updateView.setText(updateTime + "\u66f4\u65b0");
            // imageUrl is passed to the image loader as is, with no scheme added.
            ImageLoader.getInstance().displayImage(contents.imageUrl, this.thumbnailView);
            this.webView.setVisibility(View.VISIBLE);
            this.webView.getSettings().setBuiltInZoomControls(false);
            this.webView.getSettings().setSupportZoom(false);
            this.webView.getSettings().setJavaScriptEnabled(true);

            this.webView.loadDataWithBaseURL(null, StringUtils.nullToEmpty(contents.introduction), "text/html", "UTF-8", null);

            // Link handling goes to a UrlOverrideWebViewClient built from this holder and the
            // payload.
            this.webView.setWebViewClient(new UrlOverrideWebViewClient(this, contents));

            // Moves focus to the thumbnail the same way as WebContentHolder.
            this.thumbnailView.setFocusable(true);
            this.thumbnailView.requestFocus();
            this.thumbnailView.setFocusable(false);
        }
    }

    /**
     * Uses the same two view ids as PlaceholderHolder and, like it, hides both views on each bind
     * without reading the payload.
     */
    public static final class TextButtonHolder extends RecyclerViewHolders {
        private TextView titleView;
        private Button actionButton;

        public TextButtonHolder(final View rootView) {
            super(rootView);
            this.titleView = (TextView) rootView.findViewById(R.id.placeholder_content);
            this.actionButton = (Button) rootView.findViewById(R.id.placeholder_action);
        }

        @Override
        public void bind(ShareContent payload, int finerType) {
            titleView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }
}
