// Stands in for com.google.android.apps.analytics.i of the old obfuscated analytics SDK (tracker): a(String) records
// the page view; nothing is sent anywhere.
package com.google.android.apps.analytics;

import java.util.ArrayList;
import java.util.List;

public class i {
    public final List<String> pageViews = new ArrayList<String>();

    /** Tracks a page view. */
    public void a(String path) {
        pageViews.add(path);
    }
}
