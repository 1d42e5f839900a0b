/*
 * Handles taps on the share dialog's rows by position, in the order ShareMenuController.show
 * creates them. The LINE, Facebook, SMS and e-mail positions take their content from the
 * controller's data source and pass it to share helpers. The QR row swaps the list for a generated
 * QR image of the shop link, and the last row copies that link to the clipboard.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

final class ShareMenuItemClickListener implements AdapterView.OnItemClickListener {
    private ShareMenuController host;

    ShareMenuItemClickListener(ShareMenuController controller) {

        this.host = controller;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareTextProvider shareContentDataSource;
        // Positions outside 0 to 5 match no case and do nothing.
        switch (position) {
            case 0:
                LineShareMessage shareContent3 = this.host.dataSource.createSecondary();
                InfoItem.CommonListItem.shareToLine(this.host.activity, shareContent3.getMessage());
                break;
            case 1:
                FacebookShareContent shareContent2 = this.host.dataSource.createPrimary();
                SocialShareHelper shareHelper = new SocialShareHelper(this.host.activity);
                String title = shareContent2.getTitle();
                shareHelper.linkContentBuilder.setContentTitle(title);
                String shareUrl = shareContent2.getShareUrl();
                shareHelper.linkContentBuilder.setContentUrl(Uri.parse(shareUrl));
                String subtitle = shareContent2.getSubtitle();
                shareHelper.linkContentBuilder.setContentDescription(subtitle);
                // An empty image URL is skipped, so the link content then carries no image.
                if (!StringUtils.isEmpty(shareContent2.getImageUrl())) {
                    String imageUrl = shareContent2.getImageUrl();
                    shareHelper.linkContentBuilder.setImageUrl(Uri.parse(imageUrl));
                }
                shareHelper.doShare();
                break;
            case 2:
                RequestFactory.sendScreenViewWithDimension("分享這個APP_QRCode");
                ((TextView) this.host.window.findViewById(R.id.share_qrcode_text)).setText(this.host.activity.getString(R.string.action_share_app_qrcode_hint));
                // The list is hidden and the QR area shown in the same dialog, so the dialog stays
                // open with its title replaced.
                this.host.listView.setVisibility(View.GONE);
                this.host.qrContainer.setVisibility(View.VISIBLE);
                TextView textView = this.host.titleText;
                MainApplication.getInstance();
                textView.setText("Sample Shop");
                ShareMenuController shareMenuController = this.host;
                String officialShopUrl = ShareMenuController.getOfficialShopUrl();
                Display display = shareMenuController.windowManager.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                Bitmap bitmap = null;
                // The side length is three quarters of the shorter screen side, multiplied before
                // the integer division; a 1080 by 1920 display gives 1080*3/4 = 810 pixels.
                QrCodeGenerator qrCodeGenerator = new QrCodeGenerator(officialShopUrl, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), (width < height ? width : height)*3/4);
                try {
                    bitmap = qrCodeGenerator.toBitmap();
                    shareMenuController.qrImage.setImageBitmap(bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                shareContentDataSource = this.host.dataSource.createTertiary();
                InfoItem.CommonListItem.shareBySms(this.host.activity, shareContentDataSource.getShareText());
                break;
            case 4:
                ShareMessage shareMessage = this.host.dataSource.createQuaternary();
                InfoItem.CommonListItem.shareByEmail(this.host.activity, shareMessage.getSubject(), shareMessage.getBody(), shareMessage.getActionLabel());
                break;
            case 5:
                // "clipboard" is the CLIPBOARD_SERVICE name; the same link as the QR row is copied
                // as plain text.
                ClipboardManager clipboardManager = (ClipboardManager) this.host.activity.getApplicationContext().getSystemService("clipboard");
                ShareMenuController shareMenuController2 = this.host;
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text label", ShareMenuController.getOfficialShopUrl()));
                Toast.makeText(view.getContext(), "複製成功", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
