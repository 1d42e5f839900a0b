/*
 * One reward-point redemption section for an adapter: name, subtitle, description, URL, code and
 * its list of stores, plus a click action, reported as view type 0.
 */
package app.ui;

import com.torlanix.data.model.reward.RewardPointStoreList;

import java.util.ArrayList;

/**
 * 集點兌換門市的項目
 */
public final class RewardStoreSection implements AdapterItem {
    private String name;
    private String subtitle;
    private String desc;
    private String url;
    private String code;
    /**
     * The constructor takes a RewardActivityOpener and stores it as the Runnable field.
     */
    public Runnable action;
    /**
     * The caller's list is stored by reference, so later changes to it show up here.
     */
    private ArrayList<RewardPointStoreList> stores;

    public RewardStoreSection(String name, String subtitle, String desc,
                              String url, String code, ArrayList<RewardPointStoreList> stores,
                              RewardActivityOpener action) {
        this.name = name;
        this.desc = desc;
        this.url = url;
        this.subtitle = subtitle;
        this.code = code;
        this.stores = stores;
        this.action = action;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
