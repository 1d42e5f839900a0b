/*
 * Turns an incoming Intent into navigation. A deep-link URI, or a notification parcel from the
 * extras, is reduced to a NotifyMessage, and showNotification hands it to the app component's
 * resolveNotifyMessage and starts the resulting Navigator on the held activity. handleIntent
 * checks the URI scheme first and reads the extras only when the intent has no scheme. The
 * optional Callback is told before navigation starts. The boolean result tells the caller whether
 * the intent was consumed.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.NotifyMessage;

import java.util.ArrayList;
import java.util.List;

public class PushIntentHandler {
    /**
     * Package-visible and assigned from outside; when it is null, handleIntent skips the callback
     * but still navigates.
     */
    Callback listener;
    private FragmentActivity activity;

    public PushIntentHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public final boolean handleIntent(Intent intent) {
        NotifyMessage notifyMessage;
        String scheme = intent.getScheme();
        // An intent with any scheme is consumed and returns true, even when no branch below
        // matches; the NotifyMessage then stays as newly built, with no field set here.
        if (scheme != null) {
            Uri uri = intent.getData();
            NotifyMessage linkMessage = new NotifyMessage();
            if ("http".equals(scheme)) {
                List<String> list = uri.getPathSegments();
                // For http links, the third and fourth path segments become TargetType and
                // CustomField1: the path /a/b/Product/55 gives Product and 55, and a path of two
                // segments or fewer sets neither field.
                if (list.size() > 2) {
                    linkMessage.TargetType = list.get(2);
                    if (list.size() > 3) {
                        linkMessage.CustomField1 = list.get(3);
                    }
                }
            } else {
                MainApplication.getInstance();
                // For a custom scheme, the host becomes TargetType and all path segments joined by
                // ", " become CustomField1: host product with path /123/abc gives product and
                // "123, abc", because List.toString yields "[123, abc]" and the brackets are
                // stripped.
                if ("com-torlanix-shop-s001952".equals(scheme)) {
                    String segments = uri.getPathSegments().toString();
                    ArrayList targets = new ArrayList();
                    targets.add(uri.getHost());
                    targets.add(segments.replace("[", "").replace("]", ""));
                    // The list always holds two entries here, the host and then the joined
                    // segments, so both fields are set.
                    if (targets.size() > 0) {
                        linkMessage.TargetType = (String)targets.get(0);
                        if (targets.size() > 1) {
                            linkMessage.CustomField1 = (String)targets.get(1);
                        }
                    }
                } else {
                    MainApplication.getInstance();
                    // The second custom scheme is handled in the same way as the one above.
                    if ("comnineyishops001952".equals(scheme)) {
                        String segments = uri.getPathSegments().toString();
                        ArrayList targets = new ArrayList();
                        targets.add(uri.getHost());
                        targets.add(segments.replace("[", "").replace("]", ""));
                        if (targets.size() > 0) {
                            linkMessage.TargetType = (String)targets.get(0);
                            if (targets.size() > 1) {
                                linkMessage.CustomField1 = (String)targets.get(1);
                            }
                        }
                    }
                }
            }
            if (this.listener != null) {
                this.listener.onReset();
            }
            PushIntentHandler.showNotification(RequestFactory.getAppComponent(this.activity), linkMessage, this.activity);
            return true;
        }
        // Without a scheme, the extra keys are tested in a fixed order and the first one present
        // wins, so a bundle with several keys is handled only for the first of them.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        if (bundle.containsKey("com.torlanix.gcm.notify.message")) {
            notifyMessage = (NotifyMessage)bundle.getParcelable("com.torlanix.gcm.notify.message");
            if (this.listener != null) {
                this.listener.onReset();
            }
            PushIntentHandler.showNotification(RequestFactory.getAppComponent(this.activity), notifyMessage, this.activity);
            // Only the push branch also sends an event through RequestFactory, carrying the
            // message text string from the same bundle.
            RequestFactory.sendEvent("\u8a0a\u606f\u63a8\u64ad", "push_press", bundle.getString("com.torlanix.gcm.message.text"));
            return true;
        }
        if (bundle.containsKey("com.torlanix.coupon.notifyMessage")) {
            notifyMessage = (NotifyMessage)bundle.getParcelable("com.torlanix.coupon.notifyMessage");
            if (this.listener != null) {
                this.listener.onReset();
            }
            PushIntentHandler.showNotification(RequestFactory.getAppComponent(this.activity), notifyMessage, this.activity);
            return true;
        }
        if (bundle.containsKey("com.torlanix.o2o.notify.message")) {
            notifyMessage = (NotifyMessage)bundle.getParcelable("com.torlanix.o2o.notify.message");
            // Unlike the push and coupon keys, this key hands the whole bundle to onExtras instead
            // of calling onReset.
            if (this.listener != null) {
                this.listener.onExtras(bundle);
            }
            PushIntentHandler.showNotification(RequestFactory.getAppComponent(this.activity), notifyMessage, this.activity);
            return true;
        }
        // A bundle with none of the three keys leaves the intent unhandled, the same as a missing
        // bundle.
        return false;
    }

    /**
     * Does nothing when the component is null or it resolves no Navigator for the message;
     * otherwise the Navigator is started from the given activity.
     */
    private static void showNotification(DeepLinkRouter application, NotifyMessage notifyMessage, FragmentActivity fragmentActivity) {
        if (application == null) {
            return;
        }
        Navigator navigator = application.resolveNotifyMessage(notifyMessage);
        if (navigator == null) {
            return;
        }
        if (navigator.isIgnoreMemoryWarning()) {
            fragmentActivity.hasWindowFocus();
        }
        navigator.start(fragmentActivity);
    }

    public PushIntentHandler() {
    }

    /**
     * Notified just before handleIntent navigates: onReset for links, push and coupon messages,
     * and onExtras with the bundle for the o2o message.
     */
    public interface Callback {
        void onReset();

        void onExtras(Bundle bundle);
    }

}
