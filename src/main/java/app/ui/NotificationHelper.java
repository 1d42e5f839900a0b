/*
 * Builds notifications and holds a priority. buildNotification is static and never reads the
 * priority field.
 */
package app.ui;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.torlanix.shop.s001952.R;

public class NotificationHelper {
	
	public int priority;
	
	public NotificationHelper(int priority) {
		// Negative priorities are clamped to 0, so -2 is stored as 0. The no-argument constructor
		// also leaves it at 0.
		if ( priority < 0 ) {
			priority = 0;
		}
		this.priority = priority;
	}
	public NotificationHelper() {}

	public static NotificationCompat.Builder buildNotification(Context context) {
		final boolean lollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

		// Vibration starts at once and lasts 300 ms. Lights stay on 300 ms and off 1000 ms. The
		// notification clears itself when tapped.
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
			.setWhen(System.currentTimeMillis())
			.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
			.setVibrate(new long[] { 0, 300 })
			.setLights(0xff00ff00, 300, 1000)
			.setAutoCancel(true);

		// On Lollipop and later, the small icon uses the notification drawable and the launcher
		// image becomes the large icon. Older versions use the launcher icon as the small icon.
		if (lollipop) {
			builder.setSmallIcon(R.drawable.notification)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
		} else {
			builder.setSmallIcon(R.drawable.ic_launcher);
		}

		return builder;
	}
}
