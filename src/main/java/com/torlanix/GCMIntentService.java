/*
 * Turns an incoming cloud message into a system notification that, when tapped, reopens the app
 * through WelcomePageActivity with redirect extras naming where to go next. onHandleIntent filters
 * the message type, parses the payload into a NotifyMessage, picks target extras by its
 * TargetType, and wraps them in a PendingIntent. The body and title are styled from optional
 * payload extras by the build*Text and build*Title helpers, which all end in buildStyledText.
 * After posting, it sends a string event on the app EventBus, and every path hands the intent back
 * to GCMReceiver to finish the wakeful handling.
 */
package com.torlanix;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.torlanix.data.model.NotifyMessage;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.ui.AppUtils;
import app.ui.BackPressActivity;
import app.ui.BoldText;
import app.ui.ColorSpan;
import app.ui.EventBus;
import app.ui.IntentRedirectBuilder;
import app.ui.CategoryType;
import app.ui.NotificationHelper;
import app.ui.NotifyTargetType;
import app.ui.RequestFactory;
import app.ui.SalePageActivity;
import app.ui.SizeSpan;
import app.ui.SpannableText;
import app.ui.TextValue;

public class GCMIntentService extends IntentService {

    /**
     * The name given to IntentService labels its worker thread, and onHandleIntent runs there, so
     * the blocking image load below stays off the main thread.
     */
    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only the plain message type reaches the notification code; send errors, deleted-message
        // notices and any other type fall through to the wakeful completion at the end.
        String messageType = GoogleCloudMessaging.getInstance(this)
            .getMessageType(intent);

        // Payloads with no extras or without a "message" key are dropped without a notification,
        // because that text is the default content line.
        if (!intent.getExtras()
            .isEmpty()) {
            if (intent.getExtras()
                .containsKey("message")) {
                // Retrieve message from GCM intent
                String message = intent.getStringExtra("message");

                if (!GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType) &&
                    !"deleted_messages"
                        .equals(messageType)) {
                    if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(
                        messageType)) {
                        // Builds the notification and issues it
                        NotificationCompat.Builder notificationBuilder =
                            NotificationHelper.buildNotification(this);
                        // This plain text is only a fallback: every style branch below replaces it
                        // with a styled version.
                        notificationBuilder.setContentText(message);

                        PendingIntent pendingIntent;
                        Intent notifyIntent;
                        // The payload is parsed twice. notifyMessageParcel only chooses the
                        // PendingIntent flags further down, while notifyMsg supplies TargetType,
                        // TraceFR and CustomField1 for the redirect extras.
                        NotifyMessage notifyMessageParcel =
                            RequestFactory.parseNotifyMessage(intent);
                        NotifyMessage notifyMsg = RequestFactory
                            .parseNotifyMessage(intent);
                        // A missing TargetType sends the tap to BackPressActivity. Every branch
                        // launches WelcomePageActivity in a fresh task (NEW_TASK with CLEAR_TASK)
                        // and names the real destination in EXTRA_TARGET_CLASS, so the startup
                        // checks run first.
                        if (notifyMsg.TargetType == null) {
                            Bundle extras = new Bundle();
                            // The frcode and fromwhere keys match the constants
                            // WelcomePageActivity reads; "FromGcm" makes it save TraceFR, or
                            // "direct" when that is empty, as the ad tracking id.
                            extras.putString(
                                "com.torlanix.welcomepageactivity.frcode",
                                notifyMsg.TraceFR);
                            extras.putString(
                                "com.torlanix.welcomepageactivity.fromwhere",
                                "FromGcm");

                            IntentRedirectBuilder redirectBuilder =
                                new IntentRedirectBuilder();
                            redirectBuilder.intent = new Intent(this,
                                WelcomePageActivity.class);
                            redirectBuilder.intent
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            redirectBuilder.intent
                                .putExtra(IntentRedirectBuilder.EXTRA_TARGET_CLASS, BackPressActivity.class);
                            redirectBuilder.intent
                                .putExtras(extras);
                            notifyIntent = redirectBuilder.intent;
                        } else if (notifyMsg.TargetType.equals(
                            NotifyTargetType.SalePage.name())) {

                            Bundle salePageBundle = new Bundle();
                            // CustomField1 holds the sale page id for this target type; it is
                            // converted with AppUtils.parseId before being stored as an int extra.
                            salePageBundle.putInt(
                                "com.torlanix.product.extra.salePageId",
                                AppUtils.parseId(notifyMsg.CustomField1));
                            // Every sale-page push uses category id -1 with CategoryType.Shop.
                            salePageBundle.putInt(
                                "com.torlanix.product.extra.categoryId",
                                -1);
                            salePageBundle.putSerializable(
                                "com.torlanix.product.extra.categoryType",
                                CategoryType.Shop);

                            salePageBundle.putString(
                                "com.torlanix.welcomepageactivity.frcode",
                                notifyMsg.TraceFR);
                            salePageBundle.putString(
                                "com.torlanix.welcomepageactivity.fromwhere",
                                "FromGcm");

                            IntentRedirectBuilder redirectBuilder =
                                new IntentRedirectBuilder();
                            redirectBuilder.intent = new Intent(this,
                                WelcomePageActivity.class);
                            redirectBuilder.intent
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            redirectBuilder.intent
                                .putExtra(
                                    IntentRedirectBuilder.EXTRA_TARGET_CLASS,
                                    SalePageActivity.class);
                            redirectBuilder.intent
                                .putExtras(salePageBundle);
                            // Only this branch sets EXTRA_FULL_SCREEN; WelcomePageActivity reports
                            // its presence through hasFullScreenExtra.
                            redirectBuilder.intent
                                .putExtra(
                                    IntentRedirectBuilder.EXTRA_FULL_SCREEN,
                                    true);
                            notifyIntent = redirectBuilder.intent;
                        } else if (notifyMsg.TargetType.equals(
                            NotifyTargetType.MallHome.name()) ||
                            notifyMsg.TargetType.equals(
                                NotifyTargetType.ShopHome.name())) {

                            // MallHome and ShopHome share one branch and build the same extras as
                            // the null case, landing on BackPressActivity.
                            Bundle acBundle = new Bundle();
                            acBundle.putString(
                                "com.torlanix.welcomepageactivity.frcode",
                                notifyMsg.TraceFR);
                            acBundle.putString(
                                "com.torlanix.welcomepageactivity.fromwhere",
                                "FromGcm");

                            IntentRedirectBuilder redirectBuilder =
                                new IntentRedirectBuilder();
                            redirectBuilder.intent = new Intent(this,
                                WelcomePageActivity.class);
                            redirectBuilder.intent
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            redirectBuilder.intent
                                .putExtra(IntentRedirectBuilder.EXTRA_TARGET_CLASS, BackPressActivity.class);
                            redirectBuilder.intent
                                .putExtras(acBundle);
                            notifyIntent = redirectBuilder.intent;
                        } else {
                            // Any other TargetType carries the whole payload: the raw message text
                            // and the parsed NotifyMessage go in under the two private keys at the
                            // bottom of this class. String.valueOf stores the text "null" if the
                            // extra holds no string.
                            Bundle unknownExtra = new Bundle();
                            unknownExtra.putString(
                                GCMIntentService.KEY_GCM_MESSAGE_TEXT,
                                String.valueOf(
                                    intent.getStringExtra("message")));
                            unknownExtra.putParcelable(
                                GCMIntentService.KEY_GCM_NOTIFY_MESSAGE,
                                notifyMsg);
                            unknownExtra.putString(
                                "com.torlanix.welcomepageactivity.frcode",
                                notifyMsg.TraceFR);
                            unknownExtra.putString(
                                "com.torlanix.welcomepageactivity.fromwhere",
                                "FromGcm");

                            IntentRedirectBuilder redirectBuilder =
                                new IntentRedirectBuilder();
                            redirectBuilder.intent = new Intent(this,
                                WelcomePageActivity.class);
                            redirectBuilder.intent
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            redirectBuilder.intent
                                .putExtra(IntentRedirectBuilder.EXTRA_TARGET_CLASS, BackPressActivity.class);
                            redirectBuilder.intent
                                .putExtras(unknownExtra);
                            notifyIntent = redirectBuilder.intent;
                        }

                        // Every notification shares request code 0 and the same component.
                        // FLAG_UPDATE_CURRENT therefore makes a newer push overwrite the extras of
                        // an older pending one instead of creating a second PendingIntent.
                        if (notifyMessageParcel.TargetType == null) {
                            pendingIntent =
                                PendingIntent.getActivity(this, 0, notifyIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                        } else if (notifyMessageParcel.TargetType.equals(
                            NotifyTargetType.SalePage.name())) {
                            pendingIntent =
                                PendingIntent.getActivity(this, 0, notifyIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                        } else if (notifyMessageParcel.TargetType.equals(
                            NotifyTargetType.MallHome.name()) ||
                            notifyMessageParcel.TargetType.equals(
                                NotifyTargetType.ShopHome.name())) {
                            pendingIntent =
                                PendingIntent.getActivity(this, 0, notifyIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                        } else {
                            // Unknown targets add FLAG_ONE_SHOT, so this PendingIntent can be sent
                            // only once.
                            pendingIntent =
                                PendingIntent.getActivity(this, 0, notifyIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_ONE_SHOT);
                        }
                        notificationBuilder.setContentIntent(pendingIntent);

                        // show big view
                        boolean isShowImage = intent.hasExtra("image_url") &&
                            !"".equals(intent.getStringExtra("image_url"));

                        // An image is tried only when image_url is present and not empty;
                        // otherwise the big-text layout is used.
                        if (isShowImage) {
                            ImageLoader imageLoader =
                                ImageLoader.getInstance();
                            // loadImageSync blocks until the image is loaded or fails; a null
                            // bitmap falls back to the big-text layout.
                            Bitmap bigView = imageLoader.loadImageSync(
                                intent.getStringExtra("image_url"));
                            if (bigView != null) {
                                NotificationCompat.BigPictureStyle bigPicStyle =
                                    new NotificationCompat.BigPictureStyle();
                                bigPicStyle.bigPicture(bigView);

                                // With a picture, both the content line and the summary use
                                // buildMessageText, which applies colour and bold but never the ms
                                // size.
                                notificationBuilder.setContentText(
                                    buildMessageText(intent));
                                bigPicStyle.setSummaryText(
                                    buildMessageText(intent));
                                notificationBuilder.setStyle(bigPicStyle);
                            } else {
                                applyBigTextStyle(notificationBuilder, intent);
                            }
                        } else {
                            applyBigTextStyle(notificationBuilder, intent);
                        }

                        // The title follows the image outcome. A non-null bitmap gets
                        // buildBigTitle (colour and bold only), and no image URL gets buildTitle
                        // with the ts size as well. A URL whose bitmap comes back null sets no
                        // title or ticker here, leaving whatever NotificationHelper put in the
                        // builder.
                        if (isShowImage) {
                            ImageLoader imageLoader =
                                ImageLoader.getInstance();
                            Bitmap bigView = imageLoader.loadImageSync(
                                intent.getStringExtra("image_url"));
                            if (bigView != null) {
                                notificationBuilder
                                    .setContentTitle(buildBigTitle(intent));
                                notificationBuilder
                                    .setTicker(buildBigTitle(intent));
                            }
                        } else {
                            notificationBuilder
                                .setContentTitle(buildTitle(intent));
                            notificationBuilder.setTicker(buildTitle(intent));
                        }

                        Notification notification = notificationBuilder.build();

                        // Every push uses notification id 1, so a new one replaces the one already
                        // shown instead of stacking.
                        NotificationManager notIidManager = (NotificationManager) getSystemService(
                            Context.NOTIFICATION_SERVICE);
                        // Issues the notification
                        notIidManager
                            .notify(1,
                                notification);
                        // Posted after the notification is issued; subscribers receive only this
                        // fixed string, not the message content.
                        EventBus.getDefault()
                            .post(
                                "onReceiveGcmMessage");
                    }
                }
            }
        }

        // Reached by every path that does not throw, including dropped and non-message intents, so
        // the wakeful handling started by GCMReceiver is finished.
        GCMReceiver.completeWakefulIntent(intent);
    }

    /**
     * Sets the same styled text, including the ms size, as both the collapsed content line and the
     * expanded body.
     */
    private void applyBigTextStyle(NotificationCompat.Builder builder,
                                   Intent intent) {
        NotificationCompat.BigTextStyle bigTextStyle =
            new NotificationCompat.BigTextStyle();

        builder.setContentText(buildBigText(intent));
        bigTextStyle.bigText(buildBigText(intent));
        builder.setStyle(bigTextStyle);
    }

    /**
     * Styles the message for the picture layout from the mc colour and mb bold extras; size is
     * passed empty, so no SizeSpan is added. A missing or empty extra becomes an empty string,
     * which buildStyledText treats as off. For example, mc "#FF0000" with mb "1" gives red bold
     * text.
     */
    private CharSequence buildMessageText(Intent intent) {

        String mc;
        if (intent.hasExtra("mc") && !"".equals(intent.getExtras()
            .get("mc"))) {
            mc = (String) intent.getExtras()
                .get("mc");
        } else {
            mc = "";
        }

        String mb;
        if (intent.hasExtra("mb") && !"".equals(intent.getExtras()
            .get("mb"))) {
            mb = (String) intent.getExtras()
                .get("mb");
        } else {
            mb = "";
        }

        return buildStyledText(intent.getStringExtra("message"), mc, "", mb);
    }

    /**
     * Works like buildMessageText but also reads ms, which buildStyledText parses as an integer
     * size, so a non-numeric ms throws NumberFormatException.
     */
    private CharSequence buildBigText(Intent intent) {
        String mc;
        if (intent.hasExtra("mc") && !"".equals(intent.getExtras()
            .get("mc"))) {
            mc = (String) intent.getExtras()
                .get("mc");
        } else {
            mc = "";
        }

        String ms;
        if (intent.hasExtra("ms") && !"".equals(intent.getExtras()
            .get("ms"))) {
            ms = (String) intent.getExtras()
                .get("ms");
        } else {
            ms = "";
        }

        String mb;
        if (intent.hasExtra("mb") && !"".equals(intent.getExtras()
            .get("mb"))) {
            mb = (String) intent.getExtras()
                .get("mb");
        } else {
            mb = "";
        }

        return buildStyledText(intent.getStringExtra("message"), mc, ms, mb);
    }

    /**
     * Title for the picture layout: getAppTitle's text with tc colour and tb bold, never a size.
     */
    private CharSequence buildBigTitle(Intent intent) {
        String tc;
        if (intent.hasExtra("tc") && !"".equals(intent.getExtras()
            .get("tc"))) {
            tc = (String) intent.getExtras()
                .get("tc");
        } else {
            tc = "";
        }

        String tb;
        if (intent.hasExtra("tb") && !"".equals(intent.getExtras()
            .get("tb"))) {
            tb = (String) intent.getExtras()
                .get("tb");
        } else {
            tb = "";
        }

        return buildStyledText(getAppTitle(intent), tc, "", tb);
    }

    /**
     * Full title: getAppTitle's text with tc colour, ts size and tb bold each applied when
     * present.
     */
    private CharSequence buildTitle(Intent intent) {
        String tc;
        if (intent.hasExtra("tc") && !"".equals(intent.getExtras()
            .get("tc"))) {
            tc = (String) intent.getExtras()
                .get("tc");
        } else {
            tc = "";
        }

        String ts;
        if (intent.hasExtra("ts") && !"".equals(intent.getExtras()
            .get("ts"))) {
            ts = (String) intent.getExtras()
                .get("ts");
        } else {
            ts = "";
        }

        String tb;
        if (intent.hasExtra("tb") && !"".equals(intent.getExtras()
            .get("tb"))) {
            tb = (String) intent.getExtras()
                .get("tb");
        } else {
            tb = "";
        }

        return buildStyledText(getAppTitle(intent), tc, ts, tb);
    }

    /**
     * Uses the payload's t extra when it is present and not empty, otherwise the app_name
     * resource, so a title always exists.
     */
    private String getAppTitle(Intent intent) {
        if (intent.hasExtra("t") && !"".equals(intent.getExtras()
            .get("t"))) {
            return intent.getStringExtra("t");
        }
        return getString(R.string.app_name);
    }

    /**
     * Wraps the text in decorators, innermost first: colour, then size, then bold, and build()
     * renders the chain. An empty argument skips its layer, and any non-empty bold value, even
     * "0", turns bold on. Color.parseColor throws IllegalArgumentException on an unknown colour,
     * and Integer.parseInt throws NumberFormatException on a non-numeric size. For example,
     * ("Sale", "#00FF00", "", "y") yields green bold "Sale" with no size layer.
     */
    private static CharSequence buildStyledText(String text, String color,
                                                String size, String bold) {
        SpannableText styledText = new TextValue(text);
        boolean hasColor = !color.isEmpty();
        if (hasColor) {
            styledText = new ColorSpan(styledText, Color.parseColor(color));
        }

        boolean hasSize = !size.isEmpty();
        if (hasSize) {
            styledText = new SizeSpan(styledText, Integer.parseInt(size));
        }

        boolean isBold = !bold.isEmpty();
        if (isBold) {
            styledText = new BoldText(styledText);
        }

        return styledText.build();
    }

    /**
     * These keys are set only by the unknown-target branch, for the raw message text and the
     * parsed NotifyMessage.
     */
    private static final String KEY_GCM_MESSAGE_TEXT = "com.torlanix.gcm.message.text";

    private static final String KEY_GCM_NOTIFY_MESSAGE = "com.torlanix.gcm.notify.message";
}
