/*
 * Loads layout template data through the shared ApiRequestManager and hands it to a registered
 * listener. Requests enter through onRequestFinished2, which sends each one and records it in
 * pendingRequests. Every result callback acts only on a request still in that list, and removes it
 * first, so a repeated or unknown callback changes nothing. A finished request of type 201 stores
 * the parceled list in layoutTemplates and passes it to listener. The three error callbacks cancel
 * the loading view and show a long toast.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

public final class LayoutTemplateLoader implements RequestManager.RequestListener, RequestListener {

    /**
     * Set by the caller after construction. When it is null, results are still stored in
     * layoutTemplates but no one is told.
     */
    public LayoutTemplateListener listener;
    public ArrayList<LayoutTemplateData> layoutTemplates;
    private Context context;
    private StatusCallback loadingView;
    private ApiRequestManager requestSender;
    /**
     * Requests sent by this loader that have no reply yet. The contains and remove checks use
     * Request equality.
     */
    private ArrayList<Request> pendingRequests;

    public LayoutTemplateLoader(FragmentActivity context,
            ClassRedirectFragment loadingView) {
        this.context = context;
        this.loadingView = loadingView;
        this.requestSender = ApiRequestManager.getInstance(this.context);
        this.pendingRequests = new ArrayList<>();
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            int requestType = request.getRequestType();
            switch (requestType) {
                // Only type 201 is handled. A finished request of any other type is removed from
                // the list and has no other effect.
                case 201:
                    layoutTemplates = resultData.getParcelableArrayList(
                            "com.torlanix.extra.layoutTemplateData");
                    if (listener != null) {
                        listener.onLayoutTemplatesLoaded(layoutTemplates);
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        new Throwable().getStackTrace();
        // This runs before the pending check, so the loading view is cancelled even for a request
        // this loader never sent. The toast shows only for pending ones.
        loadingView.onCancel();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.common_request_connectionerror), Toast.LENGTH_LONG)
                 .show();
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        new Throwable().getStackTrace();
        loadingView.onCancel();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.common_request_dataerror), Toast.LENGTH_LONG)
                 .show();
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        new Throwable().getStackTrace();
        loadingView.onCancel();
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            Toast.makeText(context.getApplicationContext(),
                    context.getText(R.string.common_request_dataerror), Toast.LENGTH_LONG)
                 .show();
        }
    }

    @Override
    public void onRequestFinished2(Request request) {
        // Recording the request is what lets the callbacks above accept its reply.
        requestSender.execute(request, this);
        pendingRequests.add(request);
    }


    public interface LayoutTemplateListener {
        void onLayoutTemplatesLoaded(ArrayList<LayoutTemplateData> layouts);
    }

}
