/*
 * Opens the e-coupon how-to-use page on click by building a ContentRedirect to BaseWebFragment
 * that carries the configured URL, then starting it from the fragment's host activity with push
 * animations.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class ContentRedirectClickListener implements View.OnClickListener
{
    private ECouponDetailFragment fragment;

    ContentRedirectClickListener(ECouponDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        FragmentActivity activity = this.fragment.getActivity();
        String url = AppConfig.getEcouponHowToUseUrl();

        Bundle data = new Bundle();
        data.putString("com.torlanix.extra.url", url);

        ContentRedirect builder = new ContentRedirect();
        builder.targetClass = BaseWebFragment.class;
        builder.action = "com.torlanix.CONTENT_REDIRECT";
        builder.enterAnim = R.anim.push_right_in;
        builder.exitAnim = R.anim.push_left_out;
        builder.arguments = data;
        // start reads the fields assigned above, so they must all be set before this call.
        builder.start(activity);
    }
}
