package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 會員專區的項目View
 */
public class MemberZoneItemView extends RelativeLayout {

    public TextView badgeText;
    private TextView titleView;
    private ImageView arrowView;
    private ImageView badgeImageHolder;
    private ImageView badgeImage;


    private String titleText;
    private String titleColor;
    private int marginStart;
    private int marginEnd;
    private int titleTextSize;
    /**
     * 是否顯示右方的icon
     */
    private int arrowVisibility;
    private int titlePadding;

    public MemberZoneItemView(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    /**
     * 在元件實體化時由系統呼叫
     *
     * @param context 上下文
     * @param attrs   自定義屬性s
     */
    public MemberZoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public MemberZoneItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    /**
     * 取得屬性
     *
     * @param attrs    自定義屬性s
     * @param defStyle 預設的Style參數
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Attribute indexes below follow the order of R.styleable.MemberZoneTextView; reordering
        // that styleable shifts every read here.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.MemberZoneTextView, defStyle, 0);

        // Read all values before initViews, because initViews applies them to the inflated
        // children right away.
        titleText = attributes.getString(1);
        titleColor = attributes.getString(2);
        marginStart = attributes.getDimensionPixelSize(3, 0);
        marginEnd = attributes.getDimensionPixelSize(4, 0);
        arrowVisibility = attributes.getInteger(5, 0);
        titleTextSize = attributes.getDimensionPixelSize(0, 0);
        titlePadding = attributes.getDimensionPixelSize(6, 0);
        // Recycle only after every value is read; a TypedArray must not be used after recycle.
        attributes.recycle();

        initViews();
    }

    /**
     * 初始化所有的元件
     */
    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.viewholder_member_zone_item_view, this, true);

        titleView = (TextView) v.findViewById(R.id.list_title);
        arrowView = (ImageView) v.findViewById(R.id.list_arrow);
        badgeText = (TextView) v.findViewById(R.id.list_badge);
        badgeImageHolder = (ImageView) v.findViewById(R.id.list_badge_image_holder);
        badgeImage = (ImageView) v.findViewById(R.id.list_badge_img);

        titleView.setText(titleText);
        // Color.parseColor throws when the title colour attribute is missing (null) or malformed,
        // so the layout must always supply a colour.
        titleView.setTextColor(Color.parseColor(titleColor));
        titleView.setPadding(titlePadding,0,0,0);
        // Zero means no size was given, so the size from the layout is kept; a non-zero value is
        // already in pixels.
        if(0 != titleTextSize){
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

        Drawable arrow = new ChevronDrawable(Color.parseColor("#999999"));
        arrowView.setImageDrawable(arrow);

        RelativeLayout.LayoutParams badgeImageHolderParams = (RelativeLayout.LayoutParams) badgeImageHolder.getLayoutParams();
        badgeImageHolderParams.setMargins(marginStart ,0 ,marginEnd , 0);
        badgeImageHolder.setLayoutParams(badgeImageHolderParams);

        // The raw attribute integer is passed as a View visibility, so it must be 0, 4 or 8
        // (VISIBLE, INVISIBLE, GONE); the default 0 shows the arrow.
        arrowView.setVisibility(arrowVisibility);
    }

    /**
     * 若有傳入未讀訊息數量 Badge，TextView(R.id.list_badge)內容會更新且可見。
     * @param count 未讀的訊息數量
     */
    public void setBadge(int count) {
        // A count of zero or less leaves the badge as it was and does not hide one that is already
        // shown.
        if (count > 0) {
            badgeText.setText(String.valueOf(count));
            badgeText.setVisibility(View.VISIBLE);
        }
    }

    public void setImageBadge(int resId) {
        // Zero is never a valid resource id, so zero or below leaves the image badge untouched.
        if (resId > 0) {
            badgeImage.setImageResource(resId);
            badgeImage.setVisibility(View.VISIBLE);
        }
    }

    public void setSingleLine() {
        titleView.setSingleLine(true);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        titleView.setEllipsize(where);
    }

    /**
     * Unlike setBadge(int), this always shows the badge, even for an empty string.
     */
    public void setBadge(String content) {
        badgeText.setText(content);
        badgeText.setVisibility(View.VISIBLE);
    }

    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }

    public void setTagName(String value) {
        titleView.setText(value);
    }
}
