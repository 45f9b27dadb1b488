/*
 * Butter Knife binding for CatchRankActivity: the constructor looks up each view by id in a source
 * view and stores it in the matching activity field, and unbind clears those fields again. The
 * one-argument constructor uses the activity window's decor view as the source, so it needs the
 * layout to be set already. Binding and unbinding pair up once per target, and a second unbind
 * throws.
 */
package com.jalvelix.app.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class CatchRankActivity_ViewBinding implements Unbinder {
    private CatchRankActivity target;

    @UiThread
    public CatchRankActivity_ViewBinding(CatchRankActivity target) {
        // Delegates to the two-argument form, using the decor view that holds the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CatchRankActivity_ViewBinding(CatchRankActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has the wrong
        // type, so the layout and these fields must stay in step.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mBtnRankTitleMenu = Utils.findRequiredViewAsType(source, R.id.btn_rank_title_menu, "field 'mBtnRankTitleMenu'", ImageView.class);
        target.mIvRankAvatar1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_avatar1, "field 'mIvRankAvatar1'", ImageView.class);
        target.mTvRankName1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name1, "field 'mTvRankName1'", TextView.class);
        target.mTvRankCount1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_count1, "field 'mTvRankCount1'", TextView.class);
        target.mTvRankUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_unit1, "field 'mTvRankUnit1'", TextView.class);
        target.mIvRankAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_avatar2, "field 'mIvRankAvatar2'", ImageView.class);
        target.mTvRankName2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name2, "field 'mTvRankName2'", TextView.class);
        target.mTvRankCount2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_count2, "field 'mTvRankCount2'", TextView.class);
        target.mTvRankUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_unit2, "field 'mTvRankUnit2'", TextView.class);
        target.mIvRankAvatar3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_avatar3, "field 'mIvRankAvatar3'", ImageView.class);
        target.mTvRankName3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name3, "field 'mTvRankName3'", TextView.class);
        target.mTvRankCount3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_count3, "field 'mTvRankCount3'", TextView.class);
        target.mTvRankUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_rank_unit3, "field 'mTvRankUnit3'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        // mLlUserInfo is declared as a plain View, so it is looked up without a type check.
        target.mLlUserInfo = Utils.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and this.target is cleared before the fields are nulled, so a
        // repeated call hits the exception instead of clearing twice.
        CatchRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mRecyclerView = null;
        target.mBtnRankTitleMenu = null;
        target.mIvRankAvatar1 = null;
        target.mTvRankName1 = null;
        target.mTvRankCount1 = null;
        target.mTvRankUnit1 = null;
        target.mIvRankAvatar2 = null;
        target.mTvRankName2 = null;
        target.mTvRankCount2 = null;
        target.mTvRankUnit2 = null;
        target.mIvRankAvatar3 = null;
        target.mTvRankName3 = null;
        target.mTvRankCount3 = null;
        target.mTvRankUnit3 = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvInfo = null;
        target.mTvCount = null;
        target.mTvUnit = null;
        target.mLlUserInfo = null;
    }
}
