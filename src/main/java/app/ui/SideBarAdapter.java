/*
 * Drives a RecyclerView sidebar: getItemViewType maps each SideBarItem class to an integer type,
 * onCreateViewHolder inflates a layout and builds the holder for that type, and onBindViewHolder
 * has the holder fill its row and marks it selected when its position equals selectedPosition.
 * Most holders keep the adapter's items list and navigationListener, and the group-style holders
 * also share one SideBarChooseItem and the ChooseListener. Several holders decide visibility at
 * bind time from stored preferences, collapsing a row to height 0 when it should not show. Badges
 * appear as a positive count, a promotion label or raw text.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.sidebar.SideBarActivity;
import com.torlanix.data.model.sidebar.SideBarChooseItem;
import com.torlanix.sidebar.models.SideBarShopCategory;

import java.util.List;
import java.util.Map;

public final class SideBarAdapter
        extends RecyclerBaseAdapter {

    /**
     * -1 matches no adapter position, so until this is changed no row is marked selected.
     */
    int selectedPosition = -1;
    /**
     * Holders receive this list reference when they are created, so assigning a new list object
     * here leaves already-built holders reading the old one.
     */
    List<SideBarItem> items;
    NavigationListener navigationListener;
    ChooseListener chooseListener;
    /**
     * One instance is handed to every MultiChildHolder, BadgeCategoryHolder and CategoryHolder, so
     * the choice saved through one holder is the same state the others see.
     */
    private SideBarChooseItem chooseItem = new SideBarChooseItem();

    /**
     * BaseItemHolder.selectItem calls onItemSelected first and onChildrenShown second, with the
     * chosen item's child list and the holder's own holder field.
     */
    public interface ChooseListener {

        void onItemSelected(int currentPosition, int size);

        void onChildrenShown(int currentPosition, List<? extends SideBarItem> sideBarItems,
                RecyclerView.ViewHolder holder);
    }

    public interface NavigationListener {

        void navigate(String topic, Bundle extras, int flags);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding or type lookup is requested.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*
         * 0 -> 隱藏會員(未登入顯示)
         * 2 -> 非連結的標題
         * 3 -> 線上客服
         * 4 -> 會員資訊
         * 5 -> 單階連結(未登入顯示)
         * 6 -> 優惠券
         * 7 -> 前往商城
         * 8 -> 無效
         * 9 -> 複製連結
         * 10 -> 商品分類
         * 11 -> 最新活動
         * 12 -> 單階連結
         */
        if (viewType == 0) {
            // Inflating with the parent but attachToRoot false gives the row layout params from
            // the RecyclerView without adding it; CrmCodeHolder and MultiChildHolder read those
            // params in their constructors.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_hidden, parent, false);
            return new LoginHiddenHolder(view);
        }

        if (viewType == 2) {
            View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar_title, parent, false);
            // Title rows get only the list: they take no clicks and need no listener.
            return new PlainTitleHolder(titleView, items);
        }

        if (viewType == 3) {
            View crmCodeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_no_arrow, parent, false);
            return new CrmCodeHolder(crmCodeView, items, navigationListener);
        }

        if (viewType == 4) {
            View memberView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_main, parent, false);
            return new MemberHolder(memberView, items, navigationListener);
        }

        if (viewType == 5) {
            View simpleItemNoArrow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_no_arrow, parent, false);
            return new HiddenWhenLoggedInHolder(simpleItemNoArrow, items, navigationListener);
        }

        if (viewType == 6) {
            View multiItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_no_arrow, parent, false);
            // Group rows receive the shared chooseItem and chooseListener, which selectItem needs;
            // single-level holders are built without them.
            return new MultiChildHolder(multiItemView, items, chooseItem, chooseListener, navigationListener);
        }

        if (viewType == 7) {
            View goToMallView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar_gotomall, parent, false);
            return new IconHolder(goToMallView, items, navigationListener);
        }

        if (viewType == 9) {
            View copyEntryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar_copy, parent, false);
            // BadgeItemHolder extends BaseViewHolder directly, so it has none of BaseItemHolder's
            // choose fields and only navigates.
            return new BadgeItemHolder(copyEntryView, items, navigationListener);
        }

        if (viewType == 10) {
            View normalShopCategoryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_no_arrow, parent, false);
            return new BadgeCategoryHolder(normalShopCategoryView, items, chooseItem, chooseListener, navigationListener);
        }

        if (viewType == 11) {
            View normalActivityView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_no_arrow, parent, false);
            return new CategoryHolder(normalActivityView, items, chooseItem, chooseListener, navigationListener);
        }

        if (viewType == 12) {
            View simpleItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_no_arrow, parent, false);
            return new SimpleItemHolder(simpleItemView, items, navigationListener);
        }

        //預設 simpleItem
        View simpleItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_no_arrow, parent, false);
        // Types with no branch above, namely 1 (CouponMenuItem, InfoModuleSideBarItem) and 8
        // (unmatched items), are rendered with this default SimpleItemHolder.
        return new SimpleItemHolder(simpleItemView, items, navigationListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder finalHolder, int position) {
        // The cast holds because each holder built in onCreateViewHolder extends BaseViewHolder.
        final BaseViewHolder baseHolder = (BaseViewHolder) finalHolder;
        baseHolder.bind(position);
        // Selection is set in both branches because a recycled view keeps the selected state from
        // the row it showed before.
        if (selectedPosition == position) {
            baseHolder.itemView.setSelected(true);
        } else {
            baseHolder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItemCount, this does not allow a null items list.
        SideBarItem sideBarItem = items.get(position);
        // The first matching instanceof wins, so if one listed class extends another, its place in
        // this chain decides its type.
        if (sideBarItem instanceof NullSideMenuItem) {
            return 0;
        } else if (sideBarItem instanceof TitleItem) {
            return 2;
        } else if (sideBarItem instanceof CouponMenuItem) {
            return 1;
        } else if (sideBarItem instanceof InfoModuleSideBarItem) {
            return 1;
        } else if (sideBarItem instanceof SideBarAddLineItem) {
            return 3;
        } else if (sideBarItem instanceof LoginSideBarItem) {
            return 4;
        } else if (sideBarItem instanceof SideBarMenuEntry) {
            return 5;
        } else if (sideBarItem instanceof DefaultSideMenuItem) {
            return 5;
        } else if (sideBarItem instanceof CouponMenuGroup) {
            return 6;
        } else if (sideBarItem instanceof SideBarGoToMallItem) {
            return 7;
        } else if (sideBarItem instanceof SideBarCopyEntry) {
            return 9;
        } else if (sideBarItem instanceof SideBarShopCategory) {
            return 10;
        } else if (sideBarItem instanceof SideBarActivity) {
            return 11;
        } else if (sideBarItem instanceof PlainItem) {
            return 12;
        }
        // 8 is the fallback for items of any other class.
        return 8;
    }

    /**
     * Base for clickable rows: holds the shared list, listeners and the common icon, title and
     * arrow views looked up by id.
     */
    public static class BaseItemHolder extends BaseViewHolder {

        protected ImageView icon;
        protected TextView title;
        protected ImageView arrow;
        /**
         * Subclasses that want to be passed to onChildrenShown set this to themselves; otherwise
         * it stays null and selectItem passes null.
         */
        protected BaseItemHolder holder;
        protected int selectedPosition;
        public List<SideBarItem> items;
        /**
         * The constructor overwrites this default with the argument, which is null for holders
         * built without a chooser.
         */
        public SideBarChooseItem chooseItem = new SideBarChooseItem();
        public ChooseListener chooseListener;
        public NavigationListener navigationListener;

        /**
         * Holds a listener for later use; it is not attached to itemView by this class.
         */
        protected View.OnClickListener clickListener;

        public BaseItemHolder(View itemView, List<SideBarItem> items, SideBarChooseItem chooseItem,
                ChooseListener chooseListener, NavigationListener navigationListener) {
            super(itemView);
            this.items = items;
            this.chooseItem = chooseItem;
            this.chooseListener = chooseListener;
            this.navigationListener = navigationListener;
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
            // A View keeps a single OnClickListener, so any subclass that calls setOnClickListener
            // after this replaces this one.
            itemView.setOnClickListener(new SideBarExpandClickListener(this));
        }

        /**
         * Requires non-null chooseListener and chooseItem, so holders built with nulls
         * (SimpleItemHolder, CrmCodeHolder, MemberHolder, IconHolder) must not reach it.
         */
        protected final void selectItem(int childCount, int currentPosition) {
            // The first argument is also used as a list index, so it must be a valid position
            // whose item has a non-null next list.
            chooseListener.onItemSelected(childCount, items.get(childCount).getNextList().size());
            //hold the last expanded item
            chooseItem.saveChoose(currentPosition);
            chooseListener.onChildrenShown(currentPosition,
                    items.get(currentPosition).getNextList(),
                    holder);
        }

        @Override
        public void bind(int position) {
        }

        /**
         * Only stores the listener; itemView keeps whatever listener the constructors attached.
         */
        public final void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    /**
     * Same fields as BaseItemHolder, with the base expand listener swapped for a
     * CouponMenuGroupClickListener.
     */
    public static class ClickableItemHolder extends BaseItemHolder {

        public ClickableItemHolder(View itemView, List<SideBarItem> items, SideBarChooseItem chooseItem,
                ChooseListener chooseListener, NavigationListener navigationListener) {
            super(itemView, items, chooseItem, chooseListener, navigationListener);
            itemView.setOnClickListener(new CouponMenuGroupClickListener(this));
        }
    }

    /**
     * A single-level link that is shown only while no auth cookie is stored.
     */
    public static final class HiddenWhenLoggedInHolder extends SimpleItemHolder {

        public HiddenWhenLoggedInHolder(View itemView, List<SideBarItem> items, NavigationListener navigationListener) {
            super(itemView, items, navigationListener);
        }

        @Override
        public void bind(int position) {
            // The parent fills title, icon, arrow and badge first; this only decides visibility on
            // top of that.
            super.bind(position);

            //hide item when logged in
            final SessionManager appContext = SessionManager.getInstance(itemView.getContext());
            final String cookie = appContext.preferenceHelper.preferences.getString("com.torlanix.cookie.auth", null);
            // Any stored cookie value counts as logged in; only its presence is tested.
            boolean loggedIn = (null != cookie);
            if (loggedIn) {
                itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams lParams = itemView.getLayoutParams();
                // Height is zeroed as well as set GONE so the row takes no space in the list.
                lParams.height = 0;
                itemView.setLayoutParams(lParams);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plain link row: title, icon, arrow when the item has children, and a badge.
     */
    public static class SimpleItemHolder extends BaseItemHolder {

        private ImageView icon2;
        private TextView title2;
        private ImageView arrow2;
        private TextView badge;
        List<SideBarItem> items2;
        int lastPosition = 0;

        public SimpleItemHolder(View itemView, List<SideBarItem> items, final NavigationListener navListener) {
            // No chooser or choose listener is given, so this holder only navigates.
            super(itemView, items, null, null, navListener);
            items2 = items;
            icon2 = (ImageView) itemView.findViewById(R.id.icon);
            title2 = (TextView) itemView.findViewById(R.id.title);
            arrow2 = (ImageView) itemView.findViewById(R.id.arrow);
            badge = (TextView) itemView.findViewById(R.id.txt_badge_center_count);
            // Sets the inherited holder field so this holder is the one passed on where that field
            // is read.
            holder = this;
            title2.setSingleLine();
            // Replaces the expand listener attached by BaseItemHolder.
            itemView.setOnClickListener(new SideBarSimpleItemClickListener(this));
        }

        @Override
        public void bind(int position) {

            title2.setText(items2.get(position).getSideBarTitle());
            icon2.setImageResource(items2.get(position).getDrawable());

            // A null next list and an empty one both hide the arrow; one or more children show it.
            if (items2.get(position).getNextList() != null && items2.get(position).getNextList().size() > 0) {
                arrow2.setVisibility(View.VISIBLE);
            } else {
                arrow2.setVisibility(View.GONE);
            }

            if (items2.get(position).getBadge() != null) {
                // Badge "5" is shown as 5, "0" or "-3" hides it, "New" is shown as is, and no
                // badge hides the view.
                if (isNumericBadge(position)) {
                    Integer badgeCount = Integer.valueOf(Integer.parseInt(items2.get(position).getBadge()));
                    if (badgeCount > 0) {
                        badge.setText(items2.get(position).getBadge());
                        badge.setVisibility(View.VISIBLE);
                    } else {
                        badge.setVisibility(View.GONE);
                    }
                } else {
                    badge.setText(items2.get(position).getBadge());
                    badge.setVisibility(View.VISIBLE);
                }
            } else {
                badge.setVisibility(View.GONE);
            }
            // Records the position of the latest bind on this holder.
            lastPosition = position;
        }

        /**
         * True only when the whole badge parses as an int; "12a" and out-of-range text such as
         * "99999999999" give false and fall through to the raw-text case.
         */
        private boolean isNumericBadge(int position) {
            Integer content = null;
            try {
                content = Integer.parseInt(items2.get(position).getBadge());
            } catch (NumberFormatException e) {
            }
            return content != null;
        }
    }

    /**
     * Row with an optional icon and a badge; a numeric badge, a PromotionType name and plain text
     * each get their own look.
     */
    public static final class BadgeItemHolder extends BaseViewHolder {

        private ImageView icon;
        private TextView title;
        private ImageView arrow;
        private TextView badge;
        List<SideBarItem> items;
        int lastPosition = 0;
        NavigationListener navigator;


        public BadgeItemHolder(View itemView, List<SideBarItem> items, final NavigationListener navigationListener) {
            super(itemView);
            this.items = items;
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
            badge = (TextView) itemView.findViewById(R.id.txt_badge_center_count);
            title.setSingleLine();
            this.navigator = navigationListener;
            // The only click listener this row gets; it has no expand or choose behaviour.
            itemView.setOnClickListener(new NavItemClickListener(this));
        }

        @Override
        public void bind(int position) {

            title.setText(items.get(position).getSideBarTitle());
            icon.setImageResource(items.get(position).getDrawable());
            // A drawable id of 0 loads a placeholder and makes the icon INVISIBLE, so the title
            // keeps the same indent as rows with icons.
            if (items.get(position).getDrawable() == 0) {
                icon.setImageResource(R.drawable.ic_product_reco_share);
                icon.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
            }
            arrow.setVisibility(View.GONE);

            // Order of tests: numeric first, then an exact PromotionType constant name, then plain
            // text; e.g. "FreeGift" shows 贈禮 on the free-gift background, while "2" shows 2 on the
            // numbers background.
            if (items.get(position).getBadge() != null) {
                if (isNumericBadge(position)) {
                    Integer badgeCount = Integer.valueOf(Integer.parseInt(items.get(position).getBadge()));
                    if (badgeCount > 0) {
                        badge.setText(items.get(position).getBadge());
                        badge.setVisibility(View.VISIBLE);
                        badge.setBackgroundResource(R.drawable.bg_sidebar_numbers);
                    } else {
                        badge.setVisibility(View.GONE);
                    }
                } else if (isPromotionBadge(position)) {
                    // valueOf cannot throw here because isPromotionBadge has just accepted the
                    // same string.
                    PromotionType promotionType = PromotionType.valueOf(items.get(position).getBadge());
                    switch (promotionType) {
                        case None:
                            badge.setVisibility(View.GONE);
                            break;
                        case Promotion:
                            badge.setText("折扣");
                            badge.setVisibility(View.VISIBLE);
                            badge.setBackgroundResource(R.drawable.bg_sidebar_numbers);
                            break;
                        case PromotionAndFreeGift:
                            badge.setText("折+贈");
                            badge.setVisibility(View.VISIBLE);
                            badge.setBackgroundResource(R.drawable.bg_sidebar_free_gift_promotion);
                            break;
                        case FreeGift:
                            badge.setText("贈禮");
                            badge.setVisibility(View.VISIBLE);
                            badge.setBackgroundResource(R.drawable.bg_sidebar_free_gift);
                            break;
                    }
                } else {
                    badge.setText(items.get(position).getBadge());
                    badge.setVisibility(View.VISIBLE);
                    badge.setBackgroundResource(R.drawable.bg_sidebar_numbers);
                }
            } else {
                badge.setVisibility(View.GONE);
            }
            lastPosition = position;
        }

        private boolean isNumericBadge(int position) {
            Integer content = null;
            try {
                content = Integer.parseInt(items.get(position).getBadge());
            } catch (NumberFormatException e) {
            }
            return content != null;
        }

        /**
         * Enum valueOf matches constant names exactly and case-sensitively, so "freegift" is false
         * and is shown as plain text.
         */
        private boolean isPromotionBadge(int position) {
            try {
                PromotionType.valueOf(items.get(position).getBadge());
            } catch (IllegalArgumentException ex) {
                return false;
            }
            return true;
        }

    }

    /**
     * Non-clickable heading row that only shows the item's title.
     */
    public static final class PlainTitleHolder extends BaseViewHolder {
        private TextView titleView;
        private List<SideBarItem> items;

        public PlainTitleHolder(View itemView, List<SideBarItem> items) {
            super(itemView);
            // The inflated title layout's root view is itself the TextView; a different root would
            // fail this cast at creation.
            this.titleView = (TextView) itemView;
            this.items = items;
        }

        @Override
        public void bind(int position) {
            titleView.setText(items.get(position).getSideBarTitle());

        }
    }

    /**
     * Placeholder row that reads nothing from the list and is only shown while no auth cookie is
     * stored.
     */
    public static final class LoginHiddenHolder extends BaseViewHolder {
        private static final String cookieKey = "com.torlanix.cookie.auth";

        public LoginHiddenHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            final SessionManager appContext = SessionManager.getInstance(itemView.getContext());
            final String cookie = appContext.preferenceHelper.preferences.getString(cookieKey, null);
            boolean loggedIn = (null != cookie);
            if (loggedIn) {
                // Both GONE and height 0 are needed so the placeholder leaves no gap once the user
                // is logged in.
                itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams lParams = itemView.getLayoutParams();
                lParams.height = 0;
                itemView.setLayoutParams(lParams);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Online support row shown only when a CRM code is stored in the app's shared preferences.
     */
    public static final class CrmCodeHolder extends BaseItemHolder {

        private ImageView icon6;
        private TextView title5;
        List<SideBarItem> items7;
        int lastPosition = 0;
        private final int fullHeight;

        public CrmCodeHolder(View itemView, List<SideBarItem> items, final NavigationListener navigationListener) {
            super(itemView, items, null, null, navigationListener);
            this.items7 = items;
            // Captured before any bind can zero it, so later binds have a height to restore.
            fullHeight = itemView.getLayoutParams().height;
            icon6 = (ImageView) itemView.findViewById(R.id.icon);
            title5 = (TextView) itemView.findViewById(R.id.title);
            title5.setSingleLine();
            itemView.setOnClickListener(new SideBarItemClickListener(this));
        }

        @Override
        public void bind(int position) {
            title5.setText(items7.get(position).getSideBarTitle());
            icon6.setImageResource(items7.get(position).getDrawable());
            // Only the presence of the code matters; its value is not used in the row.
            String code = itemView.getContext().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                    .getString("com.torlanix.shop.onlineCRMCode", null);
            // A missing code hides the row and sets its height to 0; showing it again restores
            // the height the row had when it was created.
            if (code != null) {
                itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lParams = itemView.getLayoutParams();
                lParams.height = fullHeight;
                itemView.setLayoutParams(lParams);
            } else {
                itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams lParams = itemView.getLayoutParams();
                lParams.height = 0;
                itemView.setLayoutParams(lParams);
            }
            lastPosition = position;
        }
    }

    /**
     * Member row: shows the member info panel when logged in, and the quick-link group with title
     * and icon when not.
     */
    public static final class MemberHolder extends BaseItemHolder {

        private ImageView icon4;
        private TextView title3;
        private MemberInfoView memberView;
        private View favContainer;
        List<SideBarItem> items5;
        int lastPosition = 0;

        public MemberHolder(View itemView, List<SideBarItem> items, final NavigationListener navigationListener) {
            super(itemView, items, null, null, navigationListener);
            // Icon and title are looked up inside the quick-link group, not on the whole row.
            this.favContainer = itemView.findViewById(R.id.sidebar_member_quickLinkGroup);
            this.memberView = (MemberInfoView) itemView.findViewById(R.id.memberInfoView);
            this.items5 = items;
            icon4 = (ImageView) favContainer.findViewById(R.id.icon);
            title3 = (TextView) favContainer.findViewById(R.id.title);
            title3.setSingleLine();
            itemView.setOnClickListener(new SideBarMemberItemClickListener(this));
        }

        @Override
        public void bind(int position) {
            // Every reflection call below can throw checked exceptions; the catch rethrows them
            // unchanged.
            try {
                title3.setText(items5.get(position).getSideBarTitle());
                icon4.setImageResource(items5.get(position).getDrawable());

                final SessionManager appContext = SessionManager.getInstance(itemView.getContext());
                final String cookie = appContext.preferenceHelper.preferences.getString("com.torlanix.cookie.auth", null);
                boolean loggedIn = (null != cookie);
                // Logged in hides the quick links and shows the member panel, filling its level
                // hint, info text and favourite badge.
                if (loggedIn) {
                    favContainer.setVisibility(View.GONE);
                    memberView.setVisibility(View.VISIBLE);

                    // Since && binds tighter than ||, the hint shows when LocationMember is
                    // enabled and the stored type is not LocationVip, or MemberModule is enabled
                    // and the type is empty or equals Normal ignoring case.
                    MemberInfoView infoView = memberView;
                    // the enabled modules are read from a static map found by reflection
                    if (((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LocationMember")
                            && !infoView.memberHelper.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "")
                            .equalsIgnoreCase(MemberLevel.LocationVip.value)
                            || ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                            .containsKey("MemberModule")
                            && infoView.memberHelper.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").isEmpty()
                            || ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                            .containsKey("MemberModule")
                            && infoView.memberHelper.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "")
                            .equalsIgnoreCase(MemberLevel.Normal.value)) {
                        infoView.levelHintView.setVisibility(View.VISIBLE);
                    } else {
                        infoView.levelHintView.setVisibility(View.GONE);
                    }
                    // Info text is set only when a module key is present and both type and full
                    // name are non-empty; otherwise the text view keeps whatever it had.
                    if ((((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("LocationMember")
                            || ((Map) ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null))
                            .containsKey("MemberModule"))
                            && !infoView.memberHelper.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").isEmpty()
                            && !infoView.memberHelper.preferences.getString(MemberPreferences.FULL_NAME_KEY, "").isEmpty()) {
                        // A missing card id gives -1, so formatNumber gets -1; the cast to int
                        // keeps only the low 32 bits of larger stored values.
                        infoView.infoTextView.setText(MemberInfoView.formatNumber(
                                (int) infoView.memberHelper.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L))
                                + infoView.memberHelper.preferences.getString(MemberPreferences.FULL_NAME_KEY, ""));
                    }

                    // The favourite badge comes from the item at the index LastExpandedFinder
                    // returns over the same list, not from this row's item.
                    int index = new LastExpandedFinder(items5).find();
                    memberView.setFavBadge(items5.get(index).getBadge());
                } else {
                    favContainer.setVisibility(View.VISIBLE);
                    memberView.setVisibility(View.GONE);
                }
                lastPosition = position;
            } catch (Throwable thrown) {
                // Writing throw keeps the compiler treating this branch as ending, though
                // sneakyThrow itself always throws.
                throw sneakyThrow(thrown);
            }
        }

        // rethrows checked reflection exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original Throwable is thrown as is,
            // checked or not.
            throw (T) thrown;
        }
    }

    /**
     * Expandable group row whose look depends on how many children it has.
     */
    public static final class MultiChildHolder extends ClickableItemHolder {

        private ImageView icon5;
        private TextView title4;
        private TextView badge;
        private ImageView arrow3;
        List<SideBarItem> items6;
        private final int fullHeight;

        public MultiChildHolder(View itemView, List<SideBarItem> items, SideBarChooseItem chooseItem,
                ChooseListener chooseListener, NavigationListener navigationListener) {
            super(itemView, items, chooseItem, chooseListener, navigationListener);
            this.items6 = items;
            // The inflated height, restored at the start of every bind because a previous bind may
            // have zeroed it.
            fullHeight = itemView.getLayoutParams().height;
            icon5 = (ImageView) itemView.findViewById(R.id.icon);
            title4 = (TextView) itemView.findViewById(R.id.title);
            badge = (TextView) itemView.findViewById(R.id.txt_badge_center_count);
            arrow3 = (ImageView) itemView.findViewById(R.id.arrow);
            holder = this;
            title4.setSingleLine();
            // Kept in the clickListener field; the click on the row itself goes to the
            // CouponMenuGroupClickListener set by ClickableItemHolder.
            setClickListener(new MultiChildClickListener(this));
        }

        @Override
        public void bind(int position) {
            // Resetting first lets a recycled row that was collapsed for an empty group show again
            // at full height.
            ViewGroup.LayoutParams fullParams = itemView.getLayoutParams();
            fullParams.height = fullHeight;
            itemView.setLayoutParams(fullParams);
            // getNextList() is called without a null check, so items bound here must have a
            // non-null child list.
            if (items6.get(position).getNextList().size() == 0) {
                // An empty group collapses to height 0; the height from creation is restored
                // above before each bind.
                itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams lParams = itemView.getLayoutParams();
                lParams.height = 0;
                itemView.setLayoutParams(lParams);
            } else if (items6.get(position).getNextList().size() == 1) {
                itemView.setVisibility(View.VISIBLE);
                title4.setText(items6.get(position).getSideBarTitle());
                icon5.setImageResource(items6.get(position).getDrawable());
                arrow3.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                title4.setText(items6.get(position).getSideBarTitle());
                icon5.setImageResource(items6.get(position).getDrawable());
                arrow3.setVisibility(View.VISIBLE);
            }

            // The arrow image follows the expanded flag even when the arrow itself is hidden.
            if (items6.get(position).getExpend()) {
                arrow3.setImageResource(R.drawable.ic_arrow_up);
            } else {
                arrow3.setImageResource(R.drawable.ic_arrow_down);
            }

            // Any non-null badge is shown as text without numeric or promotion checks, so "0"
            // appears; a missing badge is INVISIBLE, keeping its space.
            if (items6.get(position).getBadge() != null) {
                badge.setText(items6.get(position).getBadge());
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.INVISIBLE);
            }
            // Updates this holder's own field, not the adapter's selectedPosition.
            selectedPosition = position;
        }
    }

    /**
     * Shop category row with expand arrow and the same three-way badge rules as BadgeItemHolder.
     */
    public static final class BadgeCategoryHolder extends BaseItemHolder {

        private TextView badge;
        List<SideBarItem> items8;
        int lastPosition = 0;

        public BadgeCategoryHolder(View itemView, List<SideBarItem> items, SideBarChooseItem chooseItem,
                final ChooseListener chooseListener, NavigationListener navigationListener) {
            super(itemView, items, chooseItem, chooseListener, navigationListener);
            items8 = items;
            holder = this;
            badge = (TextView) itemView.findViewById(R.id.txt_badge_center_count);
            title.setSingleLine();
            // Stored in the field only; the row's click still goes to the
            // SideBarExpandClickListener set by BaseItemHolder.
            setClickListener(new NavLeafClickListener(this));
        }

        @Override
        public void bind(int position) {
            title.setText(items8.get(position).getSideBarTitle());
            icon.setImageResource(items8.get(position).getDrawable());

            // Arrow visibility follows whether the item has children; its image follows the
            // expanded flag.
            if (items8.get(position).getNextList() != null && items8.get(position).getNextList().size() > 0) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }

            if (items8.get(position).getExpend()) {
                arrow.setImageResource(R.drawable.ic_arrow_up);
            } else {
                arrow.setImageResource(R.drawable.ic_arrow_down);
            }

            // Same order as BadgeItemHolder: positive number, then PromotionType name, then raw
            // text; e.g. "Promotion" shows 折扣 on the numbers background.
            if (items8.get(position).getBadge() != null) {
                if (isNumericBadge(position)) {
                    Integer badgeCount = Integer.valueOf(Integer.parseInt(items8.get(position).getBadge()));
                    if (badgeCount > 0) {
                        badge.setText(items8.get(position).getBadge());
                        badge.setVisibility(View.VISIBLE);
                        badge.setBackgroundResource(R.drawable.bg_sidebar_numbers);
                    } else {
                        badge.setVisibility(View.GONE);
                    }
                } else if (isPromotionBadge(position)) {
                    PromotionType promotionType = PromotionType.valueOf(items8.get(position).getBadge());
                    switch (promotionType) {
                        case None:
                            badge.setVisibility(View.GONE);
                            break;
                        case Promotion:
                            badge.setText("折扣");
                            badge.setVisibility(View.VISIBLE);
                            badge.setBackgroundResource(R.drawable.bg_sidebar_numbers);
                            break;
                        case PromotionAndFreeGift:
                            badge.setText("折+贈");
                            badge.setVisibility(View.VISIBLE);
                            badge.setBackgroundResource(R.drawable.bg_sidebar_free_gift_promotion);
                            break;
                        case FreeGift:
                            badge.setText("贈禮");
                            badge.setVisibility(View.VISIBLE);
                            badge.setBackgroundResource(R.drawable.bg_sidebar_free_gift);
                            break;
                    }
                } else {
                    badge.setText(items8.get(position).getBadge());
                    badge.setVisibility(View.VISIBLE);
                    badge.setBackgroundResource(R.drawable.bg_sidebar_numbers);
                }
            } else {
                badge.setVisibility(View.GONE);
            }

            lastPosition = position;
            // Both fields belong to this holder; the adapter's selection is unaffected.
            selectedPosition = position;
        }

        private boolean isNumericBadge(int position) {
            Integer content = null;
            try {
                content = Integer.parseInt(items8.get(position).getBadge());
            } catch (NumberFormatException e) {
            }
            return content != null;
        }

        private boolean isPromotionBadge(int position) {
            try {
                PromotionType.valueOf(items8.get(position).getBadge());
            } catch (IllegalArgumentException ex) {
                return false;
            }
            return true;
        }
    }

    /**
     * Latest-activity row with expand arrow; the analytics listener is stored, and the row keeps
     * the base expand listener for its click.
     */
    public static final class CategoryHolder extends BaseItemHolder {

        private List<SideBarItem> items4;

        public CategoryHolder(View itemView, List<SideBarItem> items, SideBarChooseItem chooseItem,
                final ChooseListener chooseListener, NavigationListener navigationListener) {
            super(itemView, items, chooseItem, chooseListener, navigationListener);
            // Repeats the lookups BaseItemHolder's constructor already made on the same view, so
            // the fields hold the same views.
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
            items4 = items;
            holder = this;
            title.setSingleLine();
            setClickListener(new AnalyticsClickListener(this));
        }

        @Override
        public void bind(int position) {
            // items and items4 both refer to the list passed in, so reading either gives the same
            // item.
            title.setText(items.get(position).getSideBarTitle());
            icon.setImageResource(items.get(position).getDrawable());
            if (items4.get(position).getNextList() != null && items4.get(position).getNextList().size() > 0) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
            if (items4.get(position).getExpend()) {
                arrow.setImageResource(R.drawable.ic_arrow_up);
            } else {
                arrow.setImageResource(R.drawable.ic_arrow_down);
            }
            // The holder's own field, as in the other group holders.
            selectedPosition = position;
        }
    }

    /**
     * Row that shows only an image, taken from the item's drawable.
     */
    public static final class IconHolder extends BaseItemHolder {

        private ImageView icon3;
        List<SideBarItem> items3;
        int lastPosition;

        public IconHolder(View itemView, List<SideBarItem> items, NavigationListener navListener) {
            super(itemView, items, null, null, navListener);
            icon3 = (ImageView) itemView.findViewById(R.id.sidebar_gotomall);
            this.items3 = items;
            // Replaces the base expand listener with the icon item's own listener.
            itemView.setOnClickListener(new SideBarIconItemClickListener(this));
        }

        @Override
        public void bind(int position) {
            lastPosition = position;
            // Only the image is updated; the item's title and badge are not used by this row.
            icon3.setImageResource(items3.get(position).getDrawable());
        }
    }
}
