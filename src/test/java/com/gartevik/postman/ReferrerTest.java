/*
 * Sends the store's install referrer broadcast to the app and checks, through the local server
 * from RemoteConfigTest.serve, the request that the receiver makes. The server answers an empty
 * body and records every request URI. Each recorded request must carry the backend's referrer path
 * and the referrer URL-encoded in its query.
 */
package com.gartevik.postman;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The store's INSTALL_REFERRER broadcast reaches the backend with the referrer. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    @Test
    public void installReferrerBroadcastReachesTheBackend() throws Exception {
        String referrer = "utm_source=store&utm_medium=cpc";
        // A CopyOnWriteArrayList, because the server's handler thread adds to it while the test
        // thread reads it.
        List<URI> requests = new CopyOnWriteArrayList<URI>();
        HttpServer server = RemoteConfigTest.serve(new String[]{""}, requests);
        try {
            // As the store sends it: to the installed package, which the manifest's receiver answers.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                    .setPackage("com.gartevik.postman").putExtra("referrer", referrer));
            // Idling the main looper delivers the broadcast; await then polls until the first
            // request arrives or 10 s pass.
            shadowOf(getMainLooper()).idle();
            RemoteConfigTest.await(() -> !requests.isEmpty());
        } finally {
            // Stopped in finally so that port 80 is free for the next test even when the wait
            // times out.
            server.stop(0);
        }
        assertFalse(requests.isEmpty());
        // Every request is checked, so any second call must carry the same query.
        for (URI request : requests) {
            assertEquals("/ios/referer_api.php", request.getPath());
            assertEquals("ref=" + URLEncoder.encode(referrer, StandardCharsets.UTF_8) + "&app_id=YOUR_APP_ID",
                    request.getRawQuery());
        }
    }
}
