/*
 * Binds the name text and the avatar image of a ConfirmDeliveryRecyclerListAdapter row and nulls
 * both on unbind. Binding throws if either id is missing or has another type, and unbinding twice
 * throws IllegalStateException.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class ConfirmDeliveryRecyclerListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ConfirmDeliveryRecyclerListAdapter.MyViewHolder target;

    @UiThread
    public ConfirmDeliveryRecyclerListAdapter$MyViewHolder_ViewBinding(ConfirmDeliveryRecyclerListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDeliveryRecyclerListAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mIvAvatar = null;
    }
}
