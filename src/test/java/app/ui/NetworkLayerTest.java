/*
 * Sends requests straight through ApiRequestManager, with no screen involved, and checks the one
 * listener call each request gets. send registers an Outcome, then idles the main looper and
 * sleeps in 10 ms steps until a callback has run or 20 s have passed. Outcome records which
 * callback fired, its data, and whether it ran on the main looper. ShopApiServer is started once
 * for the class, and its seed decides the answers, so a test that changes the seed puts it back in
 * finally. Results are read from the parcelables in the result Bundle; failures are read from
 * connectionStatus.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.data.model.openapp.CDNDomainData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopapi.ShopApiServer;

/**
 * The network layer: requests built as the app builds them go through ApiRequestManager
 * (DataDroid) over HTTPS, with the app's host names and SSL validation, to the API stand-in
 * (stubs/api), and the parsed model or the error arrives on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /**
     * The wait limit for one request, in milliseconds; send converts it to nanoseconds (20000 ms
     * is 20,000,000,000 ns).
     */
    private static final long TIMEOUT_MS = 20000;

    @BeforeClass
    public static void startApi() {
        // Started once for the whole class rather than before every test.
        ShopApiServer.start();
    }

    /** Records the one listener call a request gets, and on which thread. */
    private static final class Outcome implements RequestManager.RequestListener {
        /**
         * Volatile because send polls it in a loop; record sets it last, so once called is seen
         * true the fields written before it are visible too.
         */
        volatile boolean called;
        boolean onMainThread;
        Request request;
        Bundle result;
        Integer connectionStatus;
        boolean dataError;
        boolean customError;

        private void record(Request request) {
            // Checked when the callback runs, so onMainThread tells whether the callback was
            // delivered on the main looper.
            this.onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.request = request;
            // Written after the other fields, so the volatile write publishes them to the thread
            // that polls called.
            this.called = true;
        }

        @Override
        public void onRequestFinished(Request request, Bundle resultData) {
            result = resultData;
            record(request);
        }

        @Override
        public void onRequestConnectionError(Request request, int statusCode) {
            connectionStatus = statusCode;
            record(request);
        }

        @Override
        public void onRequestDataError(Request request) {
            dataError = true;
            record(request);
        }

        @Override
        public void onRequestCustomError(Request request, Bundle resultData) {
            customError = true;
            record(request);
        }

        String describe() {
            // Used in failure messages to show which callback fired, if any.
            return "finished=" + (result != null) + " connectionError=" + connectionStatus
                    + " dataError=" + dataError + " customError=" + customError;
        }
    }

    /** Sends the request through the app's ApiRequestManager and idles the main looper until answered. */
    private static Outcome send(Request request) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Outcome outcome = new Outcome();
        // The listener must run on the main thread, so the loop below idles the main looper; a
        // callback posted there would otherwise never run in this test.
        ApiRequestManager.getInstance(app).execute(request, outcome);
        long deadline = System.nanoTime() + TIMEOUT_MS * 1000000L;
        while (!outcome.called) {
            if (System.nanoTime() > deadline) {
                // fail throws, which ends the loop once the deadline has passed.
                fail("No answer to request " + request.getRequestType() + " within " + TIMEOUT_MS + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives other threads time to make progress between idles, instead of
            // spinning.
            Thread.sleep(10);
        }
        assertTrue("the listener runs on the main thread", outcome.onMainThread);
        // The listener must report the same request it was given.
        assertEquals(request, outcome.request);
        return outcome;
    }

    private static Outcome sendExpectingResult(Request request) throws InterruptedException {
        Outcome outcome = send(request);
        assertNotNull("request " + request.getRequestType() + " should finish with a result: "
                + outcome.describe() + " (webApiHost " + AppConfig.getConfig().webApiHost + ")", outcome.result);
        return outcome;
    }

    /** The welcome page's first request (709), built as WelcomePageActivity.onResume builds it. */
    private static Request webApiStatusRequest() {
        Request request = new Request(709);
        // Memory caching is switched on just as in the app's own request, so the same path runs.
        request.setMemoryCacheEnabled(true);
        return request;
    }

    @Test
    public void webApiStatusArrivesParsedOnTheMainThread() throws Exception {
        // The configuration is checked first, so a failure here points at the setup rather than at
        // the request.
        assertEquals("webapi.shop.example", AppConfig.getConfig().webApiHost);
        assertTrue("the app keeps SSL validation", AppConfig.getConfig().sslValidationEnabled);

        Outcome outcome = sendExpectingResult(webApiStatusRequest());

        // The parsed AppNotificationData comes back as a parcelable in the result bundle under
        // this key.
        AppNotificationData status = outcome.result.getParcelable("com.torlanix.extra.app.notification");
        assertNotNull(status);
        assertEquals("online", status.Status);
    }

    @Test
    public void offlineShopAnswersItsMessage() throws Exception {
        // The same seed flag the offline launch test uses; here the answer is read directly and
        // must carry status offline and the shop's offline message.
        ShopApiServer.shop().seed().addProperty("online", false);
        try {
            Outcome outcome = sendExpectingResult(webApiStatusRequest());

            AppNotificationData status = outcome.result.getParcelable("com.torlanix.extra.app.notification");
            assertEquals("offline", status.Status);
            assertEquals(ShopApiServer.shop().offlineMessage(), status.OfflineMessage);
        } finally {
            ShopApiServer.shop().seed().addProperty("online", true);
        }
    }

    @Test
    public void cdnDomainComesFromTheShop() throws Exception {
        // Type 710 is built the same way as the status request, with memory caching on.
        Request request = new Request(710);
        request.setMemoryCacheEnabled(true);

        Outcome outcome = sendExpectingResult(request);

        CDNDomainData cdn = outcome.result.getParcelable("com.torlanix.extra.app.get.cdn.domain");
        assertEquals(ShopApiServer.shop().cdnDomain(), cdn.CDNDomain);
    }

    @Test
    public void deviceRegistersEncryptedThenUpdatesItsToken() throws Exception {
        // 700 is encrypted and signed by RequestSigner with the credentials of o.\u02c9; the
        // stand-in decrypts and checks it with the same bytes.
        Outcome registered = sendExpectingResult(
                RequestFactory.createDeviceTokenRequest("udid-network-layer-test", "token-1"));

        // Code, message and the new guid all come back in one ReturnCode parcelable; Message is
        // the assertion text, so a refusal shows its reason.
        ReturnCode registration = registered.result.getParcelable("com.torlanix.extra.returnCode");
        assertEquals(registration.Message, ApiReturnCode.API0001.toString(), registration.ReturnCode);
        // Data holds the guid the server assigned; it keys the devices map and names the device in
        // the token update below.
        String guid = registration.Data;
        assertNotNull(guid);
        assertNotNull(registration.uAUTH);
        assertEquals("udid-network-layer-test", ShopApiServer.shop().devices.get(guid).udid);
        assertEquals("token-1", ShopApiServer.shop().devices.get(guid).token);

        // The update names the device by guid alone, and the server must replace its stored token.
        Outcome updated = sendExpectingResult(RequestFactory.createGuidTokenRequest(guid, "token-2"));

        ReturnCode update = updated.result.getParcelable("com.torlanix.extra.returnCode");
        assertEquals(ApiReturnCode.API0001.toString(), update.ReturnCode);
        // The new token is also given back in the result bundle under notifyGcmToken.
        assertEquals("token-2", updated.result.getString("com.torlanix.extra.notifyGcmToken"));
        assertEquals("token-2", ShopApiServer.shop().devices.get(guid).token);
    }

    @Test
    public void tokenOfAnUnknownDeviceIsRefused() throws Exception {
        // An unknown guid still arrives as a finished request; the refusal is only a ReturnCode
        // other than API0001, not an error callback.
        Outcome outcome = sendExpectingResult(RequestFactory.createGuidTokenRequest("no-such-guid", "token"));

        ReturnCode update = outcome.result.getParcelable("com.torlanix.extra.returnCode");
        assertFalse(ApiReturnCode.API0001.toString().equals(update.ReturnCode));
        // The refused update must not create a device under that guid.
        assertNull(ShopApiServer.shop().devices.get("no-such-guid"));
    }

    @Test
    public void serverErrorReachesOnRequestConnectionErrorWithItsStatus() throws Exception {
        // failNext makes the server answer the next request on this path with HTTP 500; send is
        // used because no result is expected.
        ShopApiServer.failNext("/webapi/APPNotification/checkwebapistatus", 500);

        Outcome outcome = send(webApiStatusRequest());

        // The HTTP status reaches onRequestConnectionError unchanged, and no result bundle is
        // delivered.
        assertEquals(outcome.describe(), Integer.valueOf(500), outcome.connectionStatus);
        assertNull(outcome.result);
    }
}
