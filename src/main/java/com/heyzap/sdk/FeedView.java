/*
 * A list view for feed items, where each of the three constructors sets its fields and then calls
 * setupView for the shared styling and click handling, and setItems supplies the data.
 */
package com.heyzap.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

/**
 * List view showing feed items
 */
public class FeedView extends ListView {
    private boolean active;

    /**
     * adapter for the feed items
     */
    protected FeedAdapterBase adapter;

    private Bundle savedState;

    public FeedView(Context context) {
        super(context);
        active = true;
        savedState = null;
        setupView();
    }

    public FeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        active = true;
        savedState = null;
        setupView();
    }

    public FeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        active = true;
        savedState = null;
        setupView();
    }

    /**
     * Each call builds a new FeedAdapter over the given list and replaces the previous one; the
     * cast is needed because the field is typed as FeedAdapterBase.
     */
    public final void setItems(List<FeedItem> items) {
        adapter = new FeedAdapter(getContext(), items);
        setFastScrollEnabled(true);
        setAdapter((FeedAdapter) adapter);
    }

    private void setupView() {
        setItemsCanFocus(true);
        setScrollingCacheEnabled(true);
        setVerticalFadingEdgeEnabled(false);
        // The listener receives this view.
        setOnItemClickListener(new FeedItemClickListener(this));
        setDividerHeight(0);
        setSelector(android.R.color.transparent);
    }
}
