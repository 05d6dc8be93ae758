/*
 * Sends a referrer string as a URL-encoded query parameter in one HTTP GET from a background
 * thread; the reply is never read and any error is swallowed.
 */
package com.gartevik.postman.manager;

import android.os.AsyncTask;

import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final  class ReferrerPingTask extends AsyncTask {

    @Override
    protected final Object doInBackground(final Object... objects) {

        // The cast works only because callers pass a String[] as the whole varargs array, as
        // ReferrerCatcherManager does.
        return this.sendReferrer((String[]) objects);
    }

    protected static Void sendReferrer(final String... data) {

        String referrer = data[0];
        try {
            HttpClient client = new DefaultHttpClient();

            String requestURL = "http://games-backend.example/ios/referer_api.php?ref=" + URLEncoder.encode(referrer)+"&app_id=YOUR_APP_ID";

            client.execute(new HttpGet(requestURL));

        } catch (Exception e) {

        }
        return null;
    }

}
