/*
 * Opens another screen without showing one of its own. onCreate passes the intent's sale page id
 * to ScreenLauncher and closes itself in the same call.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Free gift detail of a promotion: the gift is a sale page, so the sale page screen is opened for
 * the id passed under com.torlanix.promote.freeGiftSalePageId and this entry activity finishes.
 */
public class FreeGiftDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, and that 0 is still passed to ScreenLauncher.
        int freeGiftSalePageId = getIntent().getIntExtra("com.torlanix.promote.freeGiftSalePageId", 0);
        ScreenLauncher.startCategoryActivity(this, freeGiftSalePageId, -1, CategoryType.Shop);
        finish();
    }
}
