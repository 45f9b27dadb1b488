/*
 * Sets the fragment's one bound field, mRecyclerView, from the given view; Butter Knife's
 * findRequiredViewAsType throws when R.id.recyclerview is missing or is not a RecyclerView. unbind
 * clears the field and the stored fragment, so it works once and a second call throws.
 */
package com.jalvelix.app.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class GameDeviceFragment_ViewBinding implements Unbinder {
    private GameDeviceFragment boundFragment;

    @UiThread
    public GameDeviceFragment_ViewBinding(GameDeviceFragment fragment, View view) {
        this.boundFragment = fragment;

        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDeviceFragment fragment = this.boundFragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundFragment = null;

            fragment.mRecyclerView = null;
        }
    }
}
