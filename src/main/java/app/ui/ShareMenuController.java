/*
 * Builds and shows the side bar's share dialog in code, and holds the views and window that
 * ShareMenuItemClickListener reads when a row is tapped. The constructor keeps the activity, its
 * window manager and a ShopInfoFactory.DefaultFactory that supplies share content. show() creates
 * the title, the list and a hidden QR area, and must run before any row click because the listener
 * dereferences those fields. getOfficialShopUrl builds the shop link used by the QR and copy rows.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

public final class ShareMenuController {
    public Window window;
    public Activity activity;

    public ListView listView;
    public TextView titleText;
    public LinearLayout qrContainer;
    public ImageView qrImage;

    /**
     * Used by the QR row to size the code from the screen.
     */
    WindowManager windowManager;
    ShopInfoFactory.DefaultFactory dataSource;

    public ShareMenuItemClickListener itemClickListener = new ShareMenuItemClickListener(this);

    public ShareMenuController(FragmentActivity activity1) {

        this.activity = activity1;
        activity.getApplicationContext();
        // "window" is the WINDOW_SERVICE name.
        WindowManager wm = (WindowManager) activity.getSystemService("window");
        this.windowManager = wm;
        dataSource = new ShopInfoFactory.DefaultFactory();
    }

    /**
     * Shows the share menu of the side bar: its six rows (LINE, Facebook, QR code, SMS, e-mail,
     * copy link) in the order ShareMenuItemClickListener handles them, and the QR code area that
     * replaces the list when the QR row is tapped.
     */
    public final void show() {
        Dialog dialog = new Dialog(this.activity);
        LinearLayout root = new LinearLayout(this.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        this.titleText = new TextView(this.activity);
        this.titleText.setText(this.activity.getString(R.string.title_sidebar_share_menu));
        root.addView(this.titleText);
        this.listView = new ListView(this.activity);
        this.listView.setAdapter(new ArrayAdapter<String>(this.activity, android.R.layout.simple_list_item_1,
                new String[] { "LINE", "Facebook", "QR Code", "\u7c21\u8a0a", "E-mail", "\u8907\u88fd\u9023\u7d50" }));
        this.listView.setOnItemClickListener(this.itemClickListener);
        root.addView(this.listView);
        this.qrContainer = new LinearLayout(this.activity);
        this.qrContainer.setOrientation(LinearLayout.VERTICAL);
        // Hidden until the QR row swaps it in for the list.
        this.qrContainer.setVisibility(android.view.View.GONE);
        TextView qrText = new TextView(this.activity);
        // The id lets the listener find this text through the dialog window, since no field keeps
        // it.
        qrText.setId(R.id.share_qrcode_text);
        this.qrContainer.addView(qrText);
        this.qrImage = new ImageView(this.activity);
        this.qrContainer.addView(this.qrImage);
        root.addView(this.qrContainer);
        dialog.setContentView(root);
        // Kept so the listener can look up views by id inside this dialog.
        this.window = dialog.getWindow();
        dialog.show();
    }

    static String getOfficialShopUrl()
    {
        try
        {
            if (((Map)ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).containsKey("OfficialShopUrl"))
            {
                Object str1 = ((Map)ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("OfficialShopUrl");
                // A null entry counts as empty, so a key mapped to null also falls back to the
                // default host.
                if (!(str1 == null ? "" : (String) str1).isEmpty())
                {
                    Object str2 = ((Map)ClassLookup.forName("o.\u02c9").getField("\u02ce").get(null)).get("OfficialShopUrl");
                    return "http://" + (str2 == null ? "" : (String) str2) + AppConfig.getRefPathPrefix();
                }
            }
            return "http://shop.example" + AppConfig.getRefPathPrefix();
        }
        catch (Throwable throwable)
        {
            // Reflection failures leave through the click listener that called this, so a tap on
            // the QR or copy row then ends in an exception.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the reflection failure unchecked without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
