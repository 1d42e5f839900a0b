/*
 * Opens the private FacebookPersonalData preferences file and builds an Intent that shows this
 * app's store page.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class PersonalDataPrefs
{
	public SharedPreferences preferences;

	/**
	 * This constructor leaves preferences null.
	 */
	public PersonalDataPrefs()
	{
	}

	public PersonalDataPrefs(Context context)
	{
		preferences = context.getSharedPreferences("FacebookPersonalData", Context.MODE_PRIVATE);
	}

	/**
	 * 建立開啟本 App 於市集（market://）頁面的 Intent
	 */
	public static Intent createMarketIntent(Activity activity)
	{
		String packageName = activity.getPackageName().toString();
		String uriStr = "market://details?id=" + packageName;
		// If no app handles the market: scheme, starting this Intent throws
		// ActivityNotFoundException.
		return new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
	}
}
