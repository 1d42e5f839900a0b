/*
 * Background operation for a coupon gift. It reads the coupon, gift, sender and receiver ids from
 * the request and signs a fresh timestamp together with the gift id. It POSTs all of these as
 * query parameters and parses the body into a ReturnCode stored under the receiver coupon gift
 * key.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.apiresponse.ReturnCode;

public final class SetMemberReceiverCouponGiftOperation implements RequestService.Operation {

    /**
     * These are the request keys the caller fills; a missing key reads as null, and string
     * concatenation puts the text null into the URL.
     */
    private static String idKey = "com.id";
    private static String giftIdKey = "com.ecoupon.gift.id";
    private static String senderIdKey = "com.ecoupon.sender.fb.id";
    private static String receiverIdKey = "com.ecoupon.receiver.fb.id";

    @Override
    public final Bundle execute(Context context, Request request) {

        String eCouponId = request.getString(idKey);
        String eCouponGiftId = request.getString(giftIdKey);
        String senderFBId = request.getString(senderIdKey);
        String receiverFBId = request.getString(receiverIdKey);

        // the same timestamp is signed and sent
        final String timestamp = RequestSigner.currentTimestamp();
        // String.valueOf turns a null gift id into the text null before signing, which matches
        // what the URL carries.
        final String signature = AppConfig.getConfig().serviceOptions.hmacSign(timestamp, String.valueOf(eCouponGiftId));

        String url = AppConfig.getSetMemberReceiveCouponGiftUrl();

        // Parameter order is coupon, gift, sender, receiver, then the timestamp and the signature
        // computed above.
        final NetworkConnection networkConnection =
                new NetworkConnection(context, url + "eCouponId=" + eCouponId + "&eCouponGiftId=" + eCouponGiftId
                        + "&SenderFBId=" + senderFBId + "&ReceiverFBId=" + receiverFBId + "&timestamp=" + timestamp + "&signature=" + signature);
        networkConnection.setMethod(NetworkConnection.Method.POST);

        // SSL checking follows the global config flag; when the flag is on, the connection's own
        // setting is left unchanged.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            networkConnection.setSslValidationEnabled(false);
        }

        final NetworkConnection.ConnectionResult connectionResult = networkConnection.execute();

        // The raw body is parsed as a ReturnCode, so the caller reads the outcome from that object
        // rather than from a boolean.
        return TaskContinuation.toBundle(connectionResult.body, "com.torlanix.extra.set.member.receiver.coupon.gift", ReturnCode.class);
    }

}
