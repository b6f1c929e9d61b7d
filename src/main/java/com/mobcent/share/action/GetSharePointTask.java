/*
 * Background task that sends a GET-style request to the model's url and ignores the response.
 */
package com.mobcent.share.action;

import android.os.AsyncTask;
import com.mobcent.share.model.SharePointsModel;
import java.io.IOException;
import java.net.URL;

public class GetSharePointTask extends AsyncTask<Void, Void, Void> {
    private SharePointsModel model;

    public GetSharePointTask(SharePointsModel model) {
        this.model = model;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The stream is opened only to make the request and is closed at once. Any
            // IOException, such as no network, is dropped silently.
            new URL(model.url).openStream().close();
        } catch (IOException ignored) {
        }
        return null;
    }
}
