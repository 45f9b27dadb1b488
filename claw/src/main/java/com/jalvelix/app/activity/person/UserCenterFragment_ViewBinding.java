/*
 * Connects the profile fragment's views to its fields and click listeners. The avatar and name are
 * both display fields and tap targets, and they must exist in the layout. The ll_ rows are
 * optional: they are looked up with findViewById and wired to onClick only if present. unbind
 * undoes each link, checks the optional rows for null, and can run only once.
 */
package com.jalvelix.app.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserCenterFragment target;

  /**
   * Each view held below is kept only so unbind can detach its click listener.
   */
  private View viewUserAvatar;

  private View viewUserName;

  private View viewUserBalance;

  private View viewUserGoddess;

  private View viewUserIntegral;

  private View viewUserWqnum;

  private View viewShouHuo;

  private View viewHeadMenu1;

  private View viewHeadMenu2;

  private View viewHeadMenu3;

  private View viewHeadMenu4;

  private View viewInvitation;

  private View viewCustomerService;

  private View viewFeedback;

  private View viewSetting;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is absent or the view type differs.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
    target.mTvUserGoddess = Utils.findRequiredViewAsType(source, R.id.tv_user_goddess, "field 'mTvUserGoddess'", TextView.class);
    target.mTvUserIntegral = Utils.findRequiredViewAsType(source, R.id.tv_user_integral, "field 'mTvUserIntegral'", TextView.class);
    // The avatar needs both a typed field and a listener, so the view is found once and then cast.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = Utils.castView(view, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    viewUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced taps all go to the single onClick, which switches on the view id.
        target.onClick(v);
      }
    });
    // The name view follows the same find-cast-listen pattern; a tap opens the nickname editor.
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ID and wqnum are display-only, so no listener is attached to them.
    target.mUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserId'", TextView.class);
    target.mUserWqnum = Utils.findRequiredViewAsType(source, R.id.tv_user_wqnum, "field 'mUserWqnum'", TextView.class);
    // findViewById returns null rather than throwing, which makes these rows optional in the
    // layout.
    view = source.findViewById(R.id.ll_user_balance);
    // The field stays null when the row is absent, and unbind checks for that.
    if (view != null) {
      viewUserBalance = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The goddess row leads to the lucky tab or restarts HomeActivity.
    view = source.findViewById(R.id.ll_user_goddess);
    if (view != null) {
      viewUserGoddess = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The integral row opens its screen only for a logged-in user.
    view = source.findViewById(R.id.ll_user_integral);
    if (view != null) {
      viewUserIntegral = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The wqnum row opens the WeiQu list.
    view = source.findViewById(R.id.ll_user_wqnum);
    if (view != null) {
      viewUserWqnum = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The shipping-address row opens ShouhuoActivity.
    view = source.findViewById(R.id.ll_shou_huo);
    if (view != null) {
      viewShouHuo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The four head menu rows open the coin, quiz, lucky and grab record lists, in that order.
    view = source.findViewById(R.id.ll_user_head_menu1);
    if (view != null) {
      viewHeadMenu1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.ll_user_head_menu2);
    if (view != null) {
      viewHeadMenu2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.ll_user_head_menu3);
    if (view != null) {
      viewHeadMenu3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.ll_user_head_menu4);
    if (view != null) {
      viewHeadMenu4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The invitation row opens InvitationFriendActivity, with no analytics event.
    view = source.findViewById(R.id.ll_invitation);
    if (view != null) {
      viewInvitation = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The service row switches tabs in HomeActivity or opens CustomerServiceActivity.
    view = source.findViewById(R.id.ll_customer_service);
    if (view != null) {
      viewCustomerService = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The feedback row calls openFeedback on the host activity.
    view = source.findViewById(R.id.ll_feedback);
    if (view != null) {
      viewFeedback = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The settings row opens SettingActivity for a result when logged in.
    view = source.findViewById(R.id.ll_setting);
    if (view != null) {
      viewSetting = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared before the views are reset.
    UserCenterFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes the fragment's own null check in requestFinished skip late
    // responses.
    target.mRefreshLayout = null;
    target.mTvUserBalance = null;
    target.mTvUserGoddess = null;
    target.mTvUserIntegral = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserId = null;
    target.mUserWqnum = null;

    // The required views are always set, so they need no null check.
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    // Each optional row is detached only if it was found when binding.
    if (viewUserBalance != null) {
      viewUserBalance.setOnClickListener(null);
      viewUserBalance = null;
    }
    if (viewUserGoddess != null) {
      viewUserGoddess.setOnClickListener(null);
      viewUserGoddess = null;
    }
    if (viewUserIntegral != null) {
      viewUserIntegral.setOnClickListener(null);
      viewUserIntegral = null;
    }
    if (viewUserWqnum != null) {
      viewUserWqnum.setOnClickListener(null);
      viewUserWqnum = null;
    }
    if (viewShouHuo != null) {
      viewShouHuo.setOnClickListener(null);
      viewShouHuo = null;
    }
    if (viewHeadMenu1 != null) {
      viewHeadMenu1.setOnClickListener(null);
      viewHeadMenu1 = null;
    }
    if (viewHeadMenu2 != null) {
      viewHeadMenu2.setOnClickListener(null);
      viewHeadMenu2 = null;
    }
    if (viewHeadMenu3 != null) {
      viewHeadMenu3.setOnClickListener(null);
      viewHeadMenu3 = null;
    }
    if (viewHeadMenu4 != null) {
      viewHeadMenu4.setOnClickListener(null);
      viewHeadMenu4 = null;
    }
    if (viewInvitation != null) {
      viewInvitation.setOnClickListener(null);
      viewInvitation = null;
    }
    if (viewCustomerService != null) {
      viewCustomerService.setOnClickListener(null);
      viewCustomerService = null;
    }
    if (viewFeedback != null) {
      viewFeedback.setOnClickListener(null);
      viewFeedback = null;
    }
    if (viewSetting != null) {
      viewSetting.setOnClickListener(null);
      viewSetting = null;
    }
  }
}
