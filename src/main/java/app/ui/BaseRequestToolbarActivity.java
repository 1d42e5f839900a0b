package app.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Request activity base for screens with their own toolbar: setupToolbar turns the toolbar's
 * navigation button into Back.
 */
public class BaseRequestToolbarActivity extends BaseActivity {

    /**
     * Shows the Up button on the toolbar, which must already be the support action bar, and makes
     * it press Back.
     */
    public void setupToolbar(Toolbar toolbar) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
