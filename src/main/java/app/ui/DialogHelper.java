/*
 * Holds a copy of the server settings and offers a static helper that builds and shows a
 * non-cancelable alert dialog. The constructor taking a ServerConfig copies each of that config's
 * host, environment, SSL, signing, credential, debug and name fields, so later reassignment of
 * those fields is not seen here. The no-argument constructor leaves every field at its default.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
    public boolean debugMode;
    public int environment;
    /** 主機位址 */
    public String webApiHost;
    public String api2Host;
    public String backupWebApiHost;
    public String ecouponHost;
    public String twHost;
    /** SSL安全性驗證 */
    public boolean sslValidationEnabled;
    public String serverName;

    public RequestSigner serviceOptions;
    public ValueHolder serverCredentials;

    public static void showAlertDialog(Context context, String title, String msg, String positiveBtnText, DialogInterface.OnClickListener okListener, String negativeBtnText, DialogInterface.OnClickListener cancelListener, DialogInterface.OnCancelListener dismissListener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        // Title and message are set only when they are non-null and not blank after trimming, so "
        // " leaves the dialog without a title.
        if(!(title == null || "".equals(title.trim())))
            builder.setTitle(title);
        if( !(msg == null || "".equals(msg.trim())))
            builder.setMessage(msg);


        // A button is added only when its listener is given; a null or blank label then falls back
        // to the app's default positive or negative string resource.
        if (okListener != null) {

            if (positiveBtnText == null || "".equals(positiveBtnText.trim()))
                positiveBtnText = context.getString(R.string.dialog_positive);
            builder.setPositiveButton(positiveBtnText, okListener);
        }
        if (cancelListener != null) {

            if (negativeBtnText == null || "".equals(negativeBtnText.trim()))
                negativeBtnText = context.getString(R.string.dialog_negative);
            builder.setNegativeButton(negativeBtnText, cancelListener);
        }
        /** 點框框旁邊的區塊能不能關掉此dialog */
        builder.setCancelable(false);
        // With cancelable set to false, back press and outside touches do not close the dialog;
        // only its buttons do.
        builder.show();
    }

    public DialogHelper() {
    }

    public DialogHelper(ServerConfig config) {
        this.environment = config.environment;
        this.webApiHost = config.webApiHost;
        this.api2Host = config.api2Host;
        this.backupWebApiHost = config.backupWebApiHost;
        this.ecouponHost = config.ecouponHost;
        this.twHost = config.twHost;
        this.sslValidationEnabled = config.sslValidationEnabled;
        this.serviceOptions = config.serviceOptions;
        this.serverCredentials = config.serverCredentials;
        this.debugMode = config.debugMode;
        this.serverName = config.serverName;
    }
}
