/*
 * Binds the invitation screen's views by id into the activity's fields. Clicks from the four share
 * rows and the invite-code row are routed to the activity's onClick, each through a
 * DebouncingOnClickListener. Every lookup is required and fails on a missing id, so the layout
 * must be set before the constructor runs. unbind may be called only once; it nulls the activity's
 * fields and detaches every listener it set.
 */
package com.jalvelix.app.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class InvitationFriendActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private InvitationFriendActivity target;

  private View viewShareQq;

  private View viewShareQqzone;

  private View viewShareWechat;

  private View viewShareCircle;

  /**
   * The invite-code row has no field in the activity, so this is its only reference and the only
   * way unbind can reach it to remove the listener.
   */
  private View viewInvitation;

  @UiThread
  public InvitationFriendActivity_ViewBinding(InvitationFriendActivity target) {
    // The window's decor view is used as the source, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationFriendActivity_ViewBinding(final InvitationFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "field 'mLlShareQq' and method 'onClick'");
    target.mLlShareQq = view;
    viewShareQq = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on a share row
    // opens one sheet rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qqzone, "field 'mLlShareQqzone' and method 'onClick'");
    target.mLlShareQqzone = view;
    viewShareQqzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "field 'mLlShareWechat' and method 'onClick'");
    target.mLlShareWechat = view;
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_circle, "field 'mLlShareCircle' and method 'onClick'");
    target.mLlShareCircle = view;
    viewShareCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInviteRules = Utils.findRequiredViewAsType(source, R.id.tv_invite_rules, "field 'mTvInviteRules'", TextView.class);
    target.mTvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'mTvInvitation'", TextView.class);
    // ll_invitation is bound only for its click, which carries the copy action, so the description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.ll_invitation, "method 'onClick'");
    viewInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFriendActivity target = this.target;
    // A second call fails here, before it would null views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlShareQq = null;
    target.mLlShareQqzone = null;
    target.mLlShareWechat = null;
    target.mLlShareCircle = null;
    target.mTvInviteRules = null;
    target.mTvInvitation = null;

    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareQqzone.setOnClickListener(null);
    viewShareQqzone = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareCircle.setOnClickListener(null);
    viewShareCircle = null;
    viewInvitation.setOnClickListener(null);
    viewInvitation = null;
  }
}
