/*
 * Fills the activity's two bound fields, mRefreshLayout and mRecyclerView, from its layout and
 * clears them again on unbind. Butter Knife's findRequiredViewAsType throws when an id is missing
 * or the view has another type, so a layout change breaks binding at once.
 */
package com.jalvelix.app.activity.lucky;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordLuckyGoddessListActivity_ViewBinding implements Unbinder {
    private RecordLuckyGoddessListActivity boundActivity;

    @UiThread
    public RecordLuckyGoddessListActivity_ViewBinding(RecordLuckyGoddessListActivity activity) {
        // The decor view is the root of the whole window, so the ids set through setContentView
        // are found under it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RecordLuckyGoddessListActivity_ViewBinding(RecordLuckyGoddessListActivity activity, View view) {
        this.boundActivity = activity;
        activity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordLuckyGoddessListActivity activity = this.boundActivity;
        // boundActivity is nulled on the first call, so calling unbind a second time throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundActivity = null;
            activity.mRefreshLayout = null;
            activity.mRecyclerView = null;
        }
    }
}
