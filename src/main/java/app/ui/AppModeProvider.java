package app.ui;

import android.content.Context;

/**
 * Display of the login screens' "next" button: the verify button background with the "next"
 * label and no left icon.
 */
public class AppModeProvider implements DisplayItem {
    protected Context context;

    public AppModeProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.login_next);
    }

    @Override
    public int getIconResId() {
        return R.drawable.btn_login_verify;
    }

    @Override
    public int getColorRes() {
        return 0;
    }
}
