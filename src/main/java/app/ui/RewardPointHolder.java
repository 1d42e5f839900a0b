package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.reward.RewardPointListRoot;

/**
 * The member zone's reward point row: asks for the shop's reward point campaigns (10000) and,
 * once the shop has any, shows the row, which opens them (RewardPointListClickListener). A
 * request that fails says so in a dialog; the row stays hidden.
 */
final class RewardPointHolder implements RequestManager.RequestListener {
    RewardPointListRoot response;
    FragmentActivity activity;
    private View row;

    RewardPointHolder(FragmentActivity activity, View row) {
        this.activity = activity;
        this.row = row;
        // The row is hidden before the request is sent, so it appears only after a non-empty
        // campaign list arrives.
        row.setVisibility(View.GONE);
        Request request = new Request(10000);
        // The shop id is the configured environment number as a decimal string.
        // RewardPointListOperation reads it back under the same key.
        request.put("com.torlanix.extra.shopId", Integer.toString(AppConfig.config.environment));
        ApiRequestManager.getInstance(activity).execute(request, this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        this.response = resultData.getParcelable("com.torlanix.extra.getrewardpoint.list");
        // A null response, a return code other than API0001, or a missing or empty list keeps the
        // row hidden without any dialog. Only request errors show one.
        if (this.response != null && ApiReturnCode.API0001.toString().equals(this.response.getReturnCode())
                && this.response.getRewardPointListDatum() != null
                && this.response.getRewardPointListDatum().getRewardPointLists() != null
                && !this.response.getRewardPointListDatum().getRewardPointLists().isEmpty()) {
            this.row.setVisibility(View.VISIBLE);
            this.row.setOnClickListener(new RewardPointListClickListener(this));
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        showError(R.string.common_request_connectionerror);
    }

    @Override
    public void onRequestDataError(Request request) {
        showError(R.string.common_request_dataerror);
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        showError(R.string.common_request_dataerror);
    }

    private void showError(int message) {
        // No dialog is shown once the activity is finishing.
        if (!this.activity.isFinishing()) {
            new AlertDialog.Builder(this.activity).setMessage(message)
                    .setPositiveButton(R.string.login_ok, new PositiveDismissListener(this)).show();
        }
    }
}
