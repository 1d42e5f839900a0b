package app.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Action bar activity base of the e-coupon login step.
 */
public class BaseActionBarActivity extends AppCompatActivity {
}
