/*
 * Hosts LiveFragment under a title bar and sets up KKOpen: initTitle registers and initialises it,
 * and onDestroy uninitialises it. The right-hand title action opens the follows list through
 * KKOpen. It does so only for a logged-in user and only once READ_PHONE_STATE is granted, asking
 * for the permission first if needed. The user details handed to KKOpen are read from the SPUtils
 * keys user_nicename and id.
 */
package com.jalvelix.app.activity.live;

import android.Manifest;
import android.view.View;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseFragmentActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.view.CommonTitleBar;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.IKKOpenFuncCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;

public class LiveActivity extends BaseFragmentActivity implements IKKOpenFuncCallback {
    private View.OnClickListener navLiveWatchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the user is not logged in the tap does nothing, and a denied permission request
            // also ends without any feedback.
            if (hasLogin()) {
                if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)){
                    openFollows();
                }else {
                    PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    openFollows();
                                }

                                @Override
                                public void onDenied() {
                                }
                            }).request();
                }
            }
        }
    };
    @Override
    protected void initTitle() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("直播");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setRightText("关注",navLiveWatchClickListener);
        // KKOpen is registered before it is initialised; onDestroy undoes the init with unInit.
        KKOpen.getInstance().registerApp(this,"YOUR_KKOPEN_APP_ID");
        KKOpen.getInstance().init(this, false);
    }

    @Override
    protected BaseProtocolFragment getFragment() {
        return new LiveFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KKOpen.getInstance().unInit();
    }

    @Override
    public void roomModeChanged(int mode) {

    }
    public void openFollows(){
        // The stored id is passed for both id arguments, and the result callback ignores every
        // outcome.
        KKOpen.getInstance().openFollows(this, new KKOpenUserInfo(SPUtils.getInstance().getString("user_nicename"), SPUtils.getInstance().getString("id"),SPUtils.getInstance().getString("id"), 0), new IKKOpenCallback() {
            @Override
            public void onResult(int funcId, KKOpenRet ret, Object info) {
            }
        });
    }
}
