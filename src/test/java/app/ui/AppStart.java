package app.ui;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): with the API stand-in running, launches the manifest's launcher
 * activity under Robolectric, lets the welcome sequence run and prints the screen it lands on.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // The activity the welcome page starts. settle then gives its requests 3 s before the
        // screen is printed.
        Activity screen = AppDriver.next(AppDriver.launch(null));
        AppDriver.settle(3000);
        System.out.println("\n==== The app landed on ====\n" + AppDriver.describe(screen));
    }
}
