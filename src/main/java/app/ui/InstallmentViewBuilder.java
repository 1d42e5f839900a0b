/*
 * Fills a LinearLayout on the sale page with two optional sections taken from
 * SalePageDataAccessor: payment types and shipping channels. Each section, when its count is above
 * zero, starts with a divider and a header and then adds one installment_item row per recognised
 * type. Credit card installment plans get one row each; a plan offered by several banks shows a
 * bank count and an expand button, and clicking it opens InstallmentFragment with that plan
 * through a ContentRedirect. The caller decides the section order by the order it calls
 * addInstallmentItems and addPaymentChannels.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;

import java.util.ArrayList;

public final class InstallmentViewBuilder implements View.OnClickListener {

    private Context context;
    private LinearLayout container;
    private SalePageDataAccessor data;
    private LayoutInflater inflater;

    public InstallmentViewBuilder(LinearLayout container, SalePageDetailActivity activity, SalePageDataAccessor salePageData) {
        this.container = container;
        this.context = activity;
        this.data = salePageData;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Builds a header row: the string resource, vertically centred in a full-width RelativeLayout
     * with 16dp start padding and 8dp above and below, appended to the container.
     */
    private void addHeader(int title) {
        RelativeLayout rLayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rLayout.setLayoutParams(params);

        TextView tv = new TextView(this.context);
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tv.setLayoutParams(tvParams);
        tv.setText(this.context.getString(title));
        tv.setTextSize(12.0f);
        this.context.getResources();
        tv.setTextColor(-6710887);
        tv.setGravity(19);

        rLayout.addView(tv);

        // Padding is converted from dp so the spacing matches across screen densities.
        rLayout.setPadding(AppUtils.dpToPx(16.0f), AppUtils.dpToPx(8.0f), 0, AppUtils.dpToPx(8.0f));

        this.container.addView(rLayout);
    }

    public final void addInstallmentItems() 
    {
        // With no pay types neither the divider nor the header is added.
        if (this.data.getPayTypeCount() > 0) 
        {
            addDivider();
            addHeader(R.string.salle_page_texts_payway);

            for (int i = 0; i < this.data.getPayTypeCount(); i++) {
                String type = this.data.getPayTypeDef(i);
                // Types are matched by enum constant name, and a type that matches none of the
                // four branches adds no row; the last branch compares against StoreType rather
                // than SalePagePayType.
                if (type.equals(SalePagePayType.CreditCardInstallment.name())) {
                    // Every plan in the list becomes its own row, so a single
                    // CreditCardInstallment entry can add several rows.
                    ArrayList<InstallmentShopInstallmentList> arr = this.data.getInstallmentList();
                    for (InstallmentShopInstallmentList ib : arr) {
                        View layout = this.inflater.inflate(R.layout.installment_item, null);
                        RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.installment_item);
                        TextView installmentText = (TextView) layout.findViewById(R.id.installment_text);
                        TextView bankText = (TextView) layout.findViewById(R.id.bank_text);
                        ImageView icon = (ImageView) layout.findViewById(R.id.icon);
                        if (ib.HasInterest) {
                            icon.setBackgroundResource(R.drawable.ui_salepage_icon_installment);
                        } else {
                            icon.setBackgroundResource(R.drawable.ui_salepage_icon_installment_free);
                        }
                        ImageButton expandButton = (ImageButton) layout.findViewById(R.id.expand_btn);
                        installmentText.setText(ib.DisplayName);
                        // An empty bank list keeps the layout's default visibility for the bank
                        // text and button; one bank shows its name, two or more show a count and
                        // make the row clickable.
                        if (ib.BankList.size() != 0) {
                            if (ib.BankList.size() == 1) {
                                bankText.setVisibility(View.VISIBLE);
                                bankText.setText(ib.BankList.get(0));
                            } else {
                                // %2d pads the count to two characters, so three banks format as a
                                // space followed by 3.
                                String s = String.format("共%2d家銀行", ib.BankList.size());
                                bankText.setVisibility(View.VISIBLE);
                                bankText.setText(s);
                                expandButton.setVisibility(View.VISIBLE);
                                // The click listener and the plan tag are set together, so onClick
                                // finds a plan on every row that can be clicked.
                                relativeLayout.setOnClickListener(this);
                                relativeLayout.setTag(ib);
                            }
                        }
                        this.container.addView(layout);
                    }
                } else if (type.equals(SalePagePayType.Family.name())) {
                    // Each of the other recognised pay types adds one icon row, with its text
                    // taken from the pay type at the same index i.
                    addIconItem(R.drawable.ui_salepage_icon_paytype_1, i);
                } else if (type.equals(SalePagePayType.CreditCardOnce.name())) {
                    addIconItem(R.drawable.ui_salepage_icon_paytype_6, i);
                } else if(type.equals(StoreType.SevenEleven.name())) {
                    addIconItem(R.drawable.ui_icon_711, i);
                }
            }
        }
    }

    private void addDivider() 
    {
        ImageView divider = new ImageView(this.context);
        ViewGroup.LayoutParams layoutParams = 
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        divider.setLayoutParams(layoutParams);
        
        divider.setBackgroundResource(R.drawable.ui_iconrow_item_divider_shorter);
        
        this.container.addView(divider);
    }

    /**
     * strType is the pay type index, not text; the row text is the accessor's pay type at that
     * index, and with a null inflate parent the container supplies default layout parameters.
     */
    private void addIconItem(int icon, int strType) 
    {
        View layout = this.inflater.inflate(R.layout.installment_item, null);
        TextView installmentText = (TextView) layout.findViewById(R.id.installment_text);
        ImageView imageView = (ImageView) layout.findViewById(R.id.icon);
        imageView.setBackgroundResource(icon);
        installmentText.setText(this.data.getPayType(strType));
        this.container.addView(layout);
    }
    
    public final void addPaymentChannels() 
    {
        // Same shape as the pay type section, and skipped entirely when there are no shipping
        // types.
        if (this.data.getShippingTypeCount() > 0) 
        {
            addDivider();
            addHeader(R.string.payment_channel_title);

            for (int i = 0; i < this.data.getShippingTypeCount(); i++) {
                String value = this.data.getShippingTypeDef(i);
                // Shipping types are matched by StoreType name, the row text is the display string
                // at the same index, and unmatched types add nothing.
                if (value.equals(StoreType.Home.name())) {
                    addTextItem(this.data.getShippingDisplayString(i), R.drawable.ui_salepage_icon_shipping_3);
                } else if (value.equals(StoreType.Family.name())) {
                    addTextItem(this.data.getShippingDisplayString(i), R.drawable.ui_salepage_icon_shipping_1);
                } else if (value.equals(StoreType.SevenEleven.name())) {
                    addTextItem(this.data.getShippingDisplayString(i), R.drawable.ui_icon_711);
                }
            }
        }
    }

    private void addTextItem(String strText, int icon) 
    {
        // Inflated against the container without attaching it, so the root's layout attributes
        // become LinearLayout parameters and addView attaches the row once.
        View layout = this.inflater.inflate(R.layout.installment_item, this.container, false);
        TextView installmentText = (TextView) layout.findViewById(R.id.installment_text);
        ImageView imageView = (ImageView) layout.findViewById(R.id.icon);
        installmentText.setText(strText);
        imageView.setBackgroundResource(icon);
        this.container.addView(layout);
    }

    @Override
    public final void onClick(View v) 
    {
        Context context1 = this.context;
        // The tag is the plan stored in addInstallmentItems; it travels under the key
        // InstallmentFragment reads, and the redirect opens that fragment with the paired slide
        // animations.
        InstallmentShopInstallmentList data = (InstallmentShopInstallmentList) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.extra.shopinstallmentlist", data);
        ContentRedirect redirect = new ContentRedirect();
        redirect.targetClass = InstallmentFragment.class;
        redirect.action = "com.torlanix.CONTENT_REDIRECT";
        redirect.enterAnim = R.anim.slide_from_right_into_left;
        redirect.exitAnim = R.anim.slide_from_left_into_right;
        redirect.arguments = bundle;
        redirect.start(context1);
    }
}
