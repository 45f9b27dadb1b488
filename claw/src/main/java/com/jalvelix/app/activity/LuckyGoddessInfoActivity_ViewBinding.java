/*
 * Wires a LuckyGoddessInfoActivity to its layout. The constructor looks up sixteen views by
 * resource id and stores them in the activity's fields. It also attaches click listeners to four
 * more views, and all four forward to the activity's single onClick(View). Those four views are
 * kept here so unbind can detach their listeners. unbind clears the activity's view fields and
 * listeners, and a second call throws.
 */
package com.jalvelix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LuckyGoddessInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is what makes a
   * repeated unbind fail.
   */
  private LuckyGoddessInfoActivity target;

  /**
   * Held only so unbind can remove the listener on the people-list row; the other three view
   * fields do the same for their views.
   */
  private View viewPeopleList;

  private View viewList;

  private View viewInfo;

  private View viewLuckyDraw;

  @UiThread
  public LuckyGoddessInfoActivity_ViewBinding(LuckyGoddessInfoActivity target) {
    // The one-argument form searches the whole window through the decor view, so it only works
    // once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyGoddessInfoActivity_ViewBinding(final LuckyGoddessInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source or, for the typed form, when
    // the view is of another class; the quoted string names the field in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvPeopleList = Utils.findRequiredViewAsType(source, R.id.rv_people_list, "field 'mRvPeopleList'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvLastPeople = Utils.findRequiredViewAsType(source, R.id.tv_last_people, "field 'mTvLastPeople'", TextView.class);
    target.mPbPeople = Utils.findRequiredViewAsType(source, R.id.pb_people, "field 'mPbPeople'", ProgressBar.class);
    target.mTvCursor1 = Utils.findRequiredViewAsType(source, R.id.tv_cursor1, "field 'mTvCursor1'", TextView.class);
    target.mTvCursor2 = Utils.findRequiredViewAsType(source, R.id.tv_cursor2, "field 'mTvCursor2'", TextView.class);
    target.mTvCursor3 = Utils.findRequiredViewAsType(source, R.id.tv_cursor3, "field 'mTvCursor3'", TextView.class);
    // The cursor views are taken as plain View with no cast, so any widget type is accepted for
    // these three ids.
    target.mVCursor1 = Utils.findRequiredView(source, R.id.v_cursor1, "field 'mVCursor1'");
    target.mVCursor2 = Utils.findRequiredView(source, R.id.v_cursor2, "field 'mVCursor2'");
    target.mVCursor3 = Utils.findRequiredView(source, R.id.v_cursor3, "field 'mVCursor3'");
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mSvInfo = Utils.findRequiredViewAsType(source, R.id.sv_info, "field 'mSvInfo'", ScrollView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'mTvIssue'", TextView.class);
    // The "method 'onClick'" text is only the label used in the error if this view is missing.
    view = Utils.findRequiredView(source, R.id.ll_people_list, "method 'onClick'");
    viewPeopleList = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call this same method, which has to tell them apart by the id
        // of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list, "method 'onClick'");
    viewList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lucky_draw, "method 'onClick'");
    viewLuckyDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyGoddessInfoActivity target = this.target;
    // Reading and then nulling target makes the method run once; a second call stops here instead
    // of touching the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvPeopleList = null;
    target.mRvList = null;
    target.mIvIcon = null;
    target.mTvLastPeople = null;
    target.mPbPeople = null;
    target.mTvCursor1 = null;
    target.mTvCursor2 = null;
    target.mTvCursor3 = null;
    target.mVCursor1 = null;
    target.mVCursor2 = null;
    target.mVCursor3 = null;
    target.mTvInfo = null;
    target.mSvInfo = null;
    target.mTvContent = null;
    target.mTvIssue = null;

    // Listeners are removed, not just the references dropped, because each anonymous listener
    // captures target and would keep the activity reachable through the view.
    viewPeopleList.setOnClickListener(null);
    viewPeopleList = null;
    viewList.setOnClickListener(null);
    viewList = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewLuckyDraw.setOnClickListener(null);
    viewLuckyDraw = null;
  }
}
