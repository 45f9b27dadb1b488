/*
 * Butter Knife binding for InvitationActivity: it looks up the six digit views by id in a source
 * view, the window's decor view by default, and assigns them to the activity's fields. unbind
 * nulls those fields and may be called only once.
 */
package com.jalvelix.app.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class InvitationActivity_ViewBinding implements Unbinder {
    private InvitationActivity target;

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout; the fields are plain Views, so
        // no type check is made.
        target.v_num1 = Utils.findRequiredView(source, R.id.v_num1, "field 'v_num1'");
        target.v_num2 = Utils.findRequiredView(source, R.id.v_num2, "field 'v_num2'");
        target.v_num3 = Utils.findRequiredView(source, R.id.v_num3, "field 'v_num3'");
        target.v_num4 = Utils.findRequiredView(source, R.id.v_num4, "field 'v_num4'");
        target.v_num5 = Utils.findRequiredView(source, R.id.v_num5, "field 'v_num5'");
        target.v_num6 = Utils.findRequiredView(source, R.id.v_num6, "field 'v_num6'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first makes a second unbind throw rather than run again.
        InvitationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.v_num1 = null;
        target.v_num2 = null;
        target.v_num3 = null;
        target.v_num4 = null;
        target.v_num5 = null;
        target.v_num6 = null;
    }
}
