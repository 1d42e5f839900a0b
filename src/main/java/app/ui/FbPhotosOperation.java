/*
 * Background operation that fetches a Facebook post's attachments through the Graph API, using the
 * id and token carried by the request. It parses the body with Gson and returns it in a Bundle
 * under one of two keys, chosen by the reply's shape.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.fanpage.FBAttachment;
import com.torlanix.data.model.fanpage.FBPhotos;
import com.torlanix.data.model.fanpage.FBSubPhoto;

public final class FbPhotosOperation implements RequestService.Operation {
    @Override
    public final Bundle execute(Context context, Request request) throws ConnectionException {
        String urlString = String.format("https://graph.facebook.com/v2.3/%s/attachments?access_token=%s", request.getString("fb.id"), request.getString("fb.token"));
        NetworkConnection connection = new NetworkConnection(context, urlString);
        connection.setMethod(NetworkConnection.Method.GET);

        NetworkConnection.ConnectionResult result = connection.execute();
        Bundle bundle = new Bundle();
        FBPhotos photos = AppConfig.gson.fromJson(result.body, FBPhotos.class);
        // Requires at least one entry in data. When the first entry has no sub-attachment, the
        // same body is parsed again as FBSubPhoto and stored under the sub-photos key instead.
        if (photos.getData().get(0).getSubAttachment() == null) {
            FBSubPhoto subPhoto = AppConfig.gson.fromJson(result.body, FBSubPhoto.class);
            bundle.putParcelable("com.torlanix.extra.fb.sub.photos", subPhoto);
        } else {
            bundle.putParcelable("com.torlanix.extra.fb.photos", photos);
        }

        return bundle;
    }
}
