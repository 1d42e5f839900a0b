/*
 * Scroll listener for the phone screen that hides the soft keyboard whenever the scroll view
 * moves.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoginScrollListener implements ObservableScrollView.OnScrollChangedListener {
    private ClassRedirectFragment fragment;

    LoginScrollListener(ClassRedirectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled() {
        // Reads the fragment's package-visible fields, so it needs onAttach and onCreateView to
        // have set them.
        Context context = this.fragment.activity;
        View view = this.fragment.phoneInput;
        ((InputMethodManager) context.getSystemService(Context.
                INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.
                getWindowToken(), 0);
    }
}
