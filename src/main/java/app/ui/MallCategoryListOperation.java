/*
 * Sends one request with no parameters to the configured all-category URL and turns the response
 * body into a bundle for the request service.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.category.MallCategoryList;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches the mall category list with no parameters and returns it in the bundle under
 * "com.torlanix.extra.mallCategoryList".
 */
public final class MallCategoryListOperation implements RequestService.Operation {

    @Override
    public final Bundle execute(Context context, Request request) {
        ArrayList<BasicNameValuePair> parameterList = new ArrayList<>();

        NetworkConnection n = new NetworkConnection(context, AppConfig.getAllCategoryListUrl());
        n.setParameters(parameterList);
        // SSL validation is switched off only when the app config disables it; otherwise the
        // connection keeps its default.
        if (!AppConfig.getConfig().sslValidationEnabled) {
            n.setSslValidationEnabled(false);
        }
        // The response body goes to TaskContinuation.toBundle with MallCategoryList as the target
        // type.
        return TaskContinuation.toBundle(n.execute().body, "com.torlanix.extra.mallCategoryList", MallCategoryList.class);
    }

}
