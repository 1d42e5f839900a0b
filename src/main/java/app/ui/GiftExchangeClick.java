/*
 * When run, sends a button-press analytics event and opens the reward location screen for the gift
 * at a fixed list position. It passes the gift's name, image URL, barcode and barcode type, plus
 * the fragment's detail id.
 */
package app.ui;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

public final class GiftExchangeClick implements Runnable {
    private RewardActivityDetailFragment fragment;
    private ArrayList gifts;
    private int position;

    GiftExchangeClick(RewardActivityDetailFragment fragment, ArrayList gifts, int position) {
        this.fragment = fragment;
        this.gifts = gifts;
        this.position = position;
    }

    @Override
    public final void run() {
        RequestFactory.sendEvent("門市積點", "btn_press", "贈品說明兌換");
        // The list is read when the runnable runs, not when it is built, so the list must still
        // hold an item at this position then.
        ScreenLauncher.startRewardLocation(this.fragment.getActivity(), ((RewardPointGiftList) this.gifts.get(this.position)).getName(), ((RewardPointGiftList) this.gifts.get(this.position)).getImageUrl(), ((RewardPointGiftList) this.gifts.get(this.position)).getBarCode(), ((RewardPointGiftList) this.gifts.get(this.position)).getBarCodeTypeDef(), this.fragment.detailData.getId());
    }
}
