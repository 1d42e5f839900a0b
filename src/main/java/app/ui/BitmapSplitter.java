/*
 * Acts as the login listener of an EcouponLoginActivity: a successful login posts an EventBus
 * event chosen by the intent action, and success, cancel and error all finish the activity. The
 * static splitBitmap separately cuts one bitmap into two stacked pieces.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;

import com.torlanix.event.ECouponActivityResultStickyEvent;
import com.torlanix.event.LoginStickyEvent;

public class BitmapSplitter implements FacebookLoginHelper.LoginListener {
	private EcouponLoginActivity activity;

	BitmapSplitter(EcouponLoginActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public final void onSuccess() {
		Intent ecouponIntent = activity.getIntent();
		String ecouponPatchEvent = ecouponIntent.getStringExtra(EcouponLoginActivity.intentExtraKey);
		String action = activity.getIntent().getAction();
		// Stays null for any other action, so nothing is posted.
		Object event = null;
		if(action != null)
		{
			if (action.equals(EcouponLoginActivity.activityResultAction))
			{

				// Rebuilds the event from the JSON in the intentExtraKey extra.
				event = AppConfig.gson.fromJson(ecouponPatchEvent, ECouponActivityResultStickyEvent.class);
			}
			else if (action.equals(EcouponLoginActivity.loginAction))
			{

				Bundle b = new Bundle();
				b.putBoolean("bundle.should.accesstoken", true);
				event = new LoginStickyEvent(b);
			}
			if(event != null)
			{
				EventBus.getDefault().post(event);
			}
		}

		activity.finish();
	}

	@Override
	public final void onCancel() {

		activity.finish();
	}

	@Override
	public final void onError() {

		activity.finish();
	}

	@Override
	public final void onLogout() {
	}

	public BitmapSplitter()
	{
	}

	/***
	 *
	 * 將圖片切為上半部與下半部兩張圖片
	 * @param source
	 * @return 上半部圖片, 下半部圖片
	 */
	public static Bitmap[] splitBitmap(Bitmap source, int sourceWidth, int newHeight)
	{
		// Both outputs are newHeight wide and sourceWidth tall: a 100x300 source with sourceWidth
		// 150 and newHeight 100 yields rows 0-150 and rows 150-300, each 100x150.
		Bitmap firstBitmap = Bitmap.createBitmap(newHeight, sourceWidth, Bitmap.Config.ARGB_8888);
		// 切第二張圖片
		Bitmap secondBitmap = Bitmap.createBitmap(newHeight, sourceWidth, Bitmap.Config.ARGB_8888);
		Canvas firstCanvas = new Canvas(firstBitmap);
		Canvas secondCanvas = new Canvas(secondBitmap);
		Rect rectUpperHalf = new Rect(0, 0, newHeight, sourceWidth);
		// Rows from sourceWidth to the bottom are scaled into that same target size.
		Rect rectLowerHalf = new Rect(0, sourceWidth, newHeight, source.getHeight());
		Rect rectTarget = new Rect(0, 0, newHeight, sourceWidth);
		firstCanvas.drawBitmap(source, rectUpperHalf, rectTarget, null);
		secondCanvas.drawBitmap(source, rectLowerHalf, rectTarget, null);
		// Recycles the source, so callers must not use it afterwards.
		source.recycle();
		return new Bitmap[]{firstBitmap, secondBitmap};
	}

}
