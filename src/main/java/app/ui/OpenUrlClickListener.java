package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Opens the login info page in a BaseWebFragment, passing the URL under the "com.torlanix.extra.url"
 * key.
 */
final class OpenUrlClickListener implements DialogInterface.OnClickListener{

    private MemberActivity owner;

    OpenUrlClickListener(MemberActivity memberActivity) {
        this.owner = memberActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MemberActivity memberActivity = owner;
        String url = AppConfig.getLoginInfoUrl();
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);
        ScreenLauncher.buildActivityRedirect(BaseWebFragment.class, bundle).start(memberActivity);
    }
}
