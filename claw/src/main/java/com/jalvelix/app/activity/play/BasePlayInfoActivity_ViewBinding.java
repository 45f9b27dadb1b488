/*
 * Binds the views of a BasePlayInfoActivity layout into the activity's fields and attaches
 * listeners, then undoes both in unbind. The constructor looks up each required view by resource
 * id under a source view and casts it to the field's type where one is given. It keeps the five
 * views that get listeners in private fields so unbind can detach those listeners later. The four
 * caozuo image views forward touch events to target.onTouch, and the mess_send view forwards
 * debounced clicks to target.messSend. unbind may run only once after construction; it nulls every
 * bound field on the activity and removes the listeners.
 */
package com.jalvelix.app.activity.play;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.jalvelix.app.view.JudgeNestedScrollView;

public class BasePlayInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private BasePlayInfoActivity target;

  /**
   * Held only so unbind can remove the touch listener put on this view; the up, right and left
   * fields below do the same for their views.
   */
  private View viewCaozuoDown;

  private View viewCaozuoUp;

  private View viewCaozuoRight;

  private View viewCaozuoLeft;

  /**
   * Held only so unbind can remove its click listener, because this view is not stored in any
   * activity field.
   */
  private View viewMessSend;

  @UiThread
  public BasePlayInfoActivity_ViewBinding(BasePlayInfoActivity target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in the
    // activity's window; this must run after the content view is set, or the first required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public BasePlayInfoActivity_ViewBinding(final BasePlayInfoActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field assignment and a listener.
    View view;
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'mPlayerContainer'", FrameLayout.class);
    target.mCaozuoContainer = Utils.findRequiredViewAsType(source, R.id.caozuo_container, "field 'mCaozuoContainer'", LinearLayout.class);
    target.mLookContainer = Utils.findRequiredViewAsType(source, R.id.look_container, "field 'mLookContainer'", RelativeLayout.class);
    // Bound without a cast, so this field receives the found view as a plain View.
    target.mImageGameStatus = Utils.findRequiredView(source, R.id.game_status_ing, "field 'mImageGameStatus'");
    target.mDanmuList = Utils.findRequiredViewAsType(source, R.id.danmu_list, "field 'mDanmuList'", RecyclerView.class);
    target.mMessContent = Utils.findRequiredViewAsType(source, R.id.mess_content, "field 'mMessContent'", EditText.class);
    target.mMessageContainer = Utils.findRequiredView(source, R.id.message_container, "field 'mMessageContainer'");
    target.mPopupWindowContainer = Utils.findRequiredViewAsType(source, R.id.popup_window_container, "field 'mPopupWindowContainer'", FrameLayout.class);
    target.mPlayPrice = Utils.findRequiredViewAsType(source, R.id.play_price, "field 'mPlayPrice'", TextView.class);
    target.mPlayBalance = Utils.findRequiredViewAsType(source, R.id.play_balance, "field 'mPlayBalance'", TextView.class);
    target.mPlayerTipsContainer = Utils.findRequiredViewAsType(source, R.id.player_tips_container, "field 'mPlayerTipsContainer'", LinearLayout.class);
    target.mTipsPlayerAvatar = Utils.findRequiredViewAsType(source, R.id.tips_player_avatar, "field 'mTipsPlayerAvatar'", ImageView.class);
    target.mTipsMessage = Utils.findRequiredViewAsType(source, R.id.tips_message, "field 'mTipsMessage'", TextView.class);
    target.mGoTimerText = Utils.findRequiredViewAsType(source, R.id.go_timer_text, "field 'mGoTimerText'", TextView.class);
    target.mCameraChange = Utils.findRequiredViewAsType(source, R.id.camera_change, "field 'mCameraChange'", ImageView.class);
    target.mPlayerGo = Utils.findRequiredViewAsType(source, R.id.player_go, "field 'mPlayerGo'", ImageView.class);
    // The description names both the field and the handler, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.image_caozuo_down, "field 'mImageCaozuoDown' and method 'onTouch'");
    // castView fails with the field description if the found view is not an ImageView.
    target.mImageCaozuoDown = Utils.castView(view, R.id.image_caozuo_down, "field 'mImageCaozuoDown'", ImageView.class);
    viewCaozuoDown = view;
    // The boolean from target.onTouch is returned to Android; if it returns false for the down
    // event, the later move and up events of that gesture are not delivered to this listener.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // Same pattern as the down view; all four caozuo views share the single onTouch handler, which
    // must tell them apart by the view argument v.
    view = Utils.findRequiredView(source, R.id.image_caozuo_up, "field 'mImageCaozuoUp' and method 'onTouch'");
    target.mImageCaozuoUp = Utils.castView(view, R.id.image_caozuo_up, "field 'mImageCaozuoUp'", ImageView.class);
    viewCaozuoUp = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_caozuo_right, "field 'mImageCaozuoRight' and method 'onTouch'");
    target.mImageCaozuoRight = Utils.castView(view, R.id.image_caozuo_right, "field 'mImageCaozuoRight'", ImageView.class);
    viewCaozuoRight = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_caozuo_left, "field 'mImageCaozuoLeft' and method 'onTouch'");
    target.mImageCaozuoLeft = Utils.castView(view, R.id.image_caozuo_left, "field 'mImageCaozuoLeft'", ImageView.class);
    viewCaozuoLeft = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // From here on the lookups are field-only, so these views receive no listeners and need no
    // cleanup beyond nulling.
    target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
    target.mLlPlayView = Utils.findRequiredView(source, R.id.ll_play_view, "field 'mLlPlayView'");
    target.mLlMoreInfo = Utils.findRequiredView(source, R.id.ll_more_info, "field 'mLlMoreInfo'");
    target.mFlMoreInfo = Utils.findRequiredViewAsType(source, R.id.fl_more_info, "field 'mFlMoreInfo'", FrameLayout.class);
    target.mVMoreInfoLine1 = Utils.findRequiredView(source, R.id.v_more_info_line1, "field 'mVMoreInfoLine1'");
    target.mVMoreInfoLine2 = Utils.findRequiredView(source, R.id.v_more_info_line2, "field 'mVMoreInfoLine2'");
    target.mLlTitleMoreInfo = Utils.findRequiredView(source, R.id.ll_title_more_info, "field 'mLlTitleMoreInfo'");
    target.mVTitleMoreInfoLine1 = Utils.findRequiredView(source, R.id.v_title_more_info_line1, "field 'mVTitleMoreInfoLine1'");
    target.mVTitleMoreInfoLine2 = Utils.findRequiredView(source, R.id.v_title_more_info_line2, "field 'mVTitleMoreInfoLine2'");
    target.mSvInfo = Utils.findRequiredViewAsType(source, R.id.sv_info, "field 'mSvInfo'", JudgeNestedScrollView.class);
    target.mBtnGoTop = Utils.findRequiredView(source, R.id.btn_go_top, "field 'mBtnGoTop'");
    target.mRvLoading = Utils.findRequiredView(source, R.id.rv_loading, "field 'mRvLoading'");
    target.mIvLoadingBg = Utils.findRequiredViewAsType(source, R.id.iv_loading_bg, "field 'mIvLoadingBg'", ImageView.class);
    target.mLlShowSend = Utils.findRequiredView(source, R.id.ll_show_send, "field 'mLlShowSend'");
    target.mRlCaozuo = Utils.findRequiredView(source, R.id.rl_caozuo, "field 'mRlCaozuo'");
    target.mIvDanmu = Utils.findRequiredView(source, R.id.iv_danmu, "field 'mIvDanmu'");
    target.mIvFirstCharge = Utils.findRequiredViewAsType(source, R.id.iv_first_charge, "field 'mIvFirstCharge'", ImageView.class);
    target.mIvSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'mIvSignal'", ImageView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'mTvLastTime'", TextView.class);
    // Only a listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.mess_send, "method 'messSend'");
    viewMessSend = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls messSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messSend(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePlayInfoActivity target = this.target;
    // Reading and then clearing this.target first makes a repeated call throw instead of repeating
    // the teardown on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they stop referencing the view hierarchy; code that
    // reads them after unbind gets null.
    target.mPlayerContainer = null;
    target.mCaozuoContainer = null;
    target.mLookContainer = null;
    target.mImageGameStatus = null;
    target.mDanmuList = null;
    target.mMessContent = null;
    target.mMessageContainer = null;
    target.mPopupWindowContainer = null;
    target.mPlayPrice = null;
    target.mPlayBalance = null;
    target.mPlayerTipsContainer = null;
    target.mTipsPlayerAvatar = null;
    target.mTipsMessage = null;
    target.mGoTimerText = null;
    target.mCameraChange = null;
    target.mPlayerGo = null;
    target.mImageCaozuoDown = null;
    target.mImageCaozuoUp = null;
    target.mImageCaozuoRight = null;
    target.mImageCaozuoLeft = null;
    target.mTvUserBalance = null;
    target.mLlPlayView = null;
    target.mLlMoreInfo = null;
    target.mFlMoreInfo = null;
    target.mVMoreInfoLine1 = null;
    target.mVMoreInfoLine2 = null;
    target.mLlTitleMoreInfo = null;
    target.mVTitleMoreInfoLine1 = null;
    target.mVTitleMoreInfoLine2 = null;
    target.mSvInfo = null;
    target.mBtnGoTop = null;
    target.mRvLoading = null;
    target.mIvLoadingBg = null;
    target.mLlShowSend = null;
    target.mRlCaozuo = null;
    target.mIvDanmu = null;
    target.mIvFirstCharge = null;
    target.mIvSignal = null;
    target.mTvPeopleNum = null;
    target.mTvLastTime = null;

    // The anonymous listeners capture the activity, so removing them from the stored views drops
    // those references; the views are then released too.
    viewCaozuoDown.setOnTouchListener(null);
    viewCaozuoDown = null;
    viewCaozuoUp.setOnTouchListener(null);
    viewCaozuoUp = null;
    viewCaozuoRight.setOnTouchListener(null);
    viewCaozuoRight = null;
    viewCaozuoLeft.setOnTouchListener(null);
    viewCaozuoLeft = null;
    viewMessSend.setOnClickListener(null);
    viewMessSend = null;
  }
}
