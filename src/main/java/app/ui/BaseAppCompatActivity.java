package app.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * AppCompat activity base under the toolbar activities (BaseToolbarActivity).
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
}
