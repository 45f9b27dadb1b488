/*
 * Builds and shows the result and exit dialogs for a BasePlayInfoActivity game, choosing button
 * labels and actions from the activity's fields. getInstance creates a new manager on every call
 * and replaces sInstance, so dialogs cached by an earlier manager are not reused. Each dialog is
 * created on its first show call and reconfigured on every show from user_status, playtime,
 * playCount, currentPlayCount and isShowPlayTime. The button handlers call back into the activity
 * to request a match, change video mode, buy play time or leave, and several paths also write
 * mActivity.mGamePrice and user_status.
 */
package com.jalvelix.app.activity.play;

import android.view.View;

import com.jalvelix.app.R;
import com.jalvelix.app.activity.goods.WeiQuListNewActivity;
import com.jalvelix.app.dialog.MyCustomDialog;
import com.jalvelix.app.dialog.PlayZhuaZhongDialog;
import com.jalvelix.app.dialog.PlayZhuaZhongDialog2;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

public class PlayDialogManager {
   private BasePlayInfoActivity mActivity;

    PlayZhuaZhongDialog mZhuaZhongDialog;
    PlayZhuaZhongDialog mWeiZhuaZhongDialog;
    PlayZhuaZhongDialog2 mSecondZhuaZhongDialog;
    PlayZhuaZhongDialog2 mThirdZhuaZhongDialog;
    MyCustomDialog mPlayOutDialog;

    private String mIsFlashsale;

    /**
     * Replaced on every getInstance call; it keeps a reference to the activity it was built with.
     */
    private static PlayDialogManager sInstance;

    public static PlayDialogManager getInstance(BasePlayInfoActivity activity, String isFlashsale) {
        sInstance = new PlayDialogManager(activity);
        sInstance.mIsFlashsale = isFlashsale;
        return sInstance;
    }

    private PlayDialogManager(BasePlayInfoActivity activity) {
        mActivity = activity;
    }

    /**
     * Does nothing; used for the first button in the fallback branch of showWeiZhuaZhong.
     */
    View.OnClickListener mEmptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };
    View.OnClickListener mRequestMatchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mActivity.startRequestmatchId();
        }
    };
    /**
     * Sends channel status "2" to the activity before switching the video mode.
     */
    View.OnClickListener mChangeModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mActivity.changeChannelStatus("2", null);
            mActivity.changeVideoMode();
        }
    };
    View.OnClickListener mBuyTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mActivity.buyPlayTime();
        }
    };

    /**
     * Picks the second button from user_status: "1" compares playCount with currentPlayCount, "0"
     * or "2" offers bought play time unless isShowPlayTime is set, and any other value, null
     * included, sets both buttons.
     */
    public void showWeiZhuaZhong() {
        if (mWeiZhuaZhongDialog == null) {
            mWeiZhuaZhongDialog = new PlayZhuaZhongDialog(mActivity,
                    "关闭", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }, "再次挑战", mRequestMatchClickListener, mChangeModeClickListener);
            // The image is set once, at creation, because later calls reuse this dialog.
            mWeiZhuaZhongDialog.getmIvImg().setImageResource(R.drawable.result_no);
        }

        if ("1".equals(mActivity.user_status)) {
            mWeiZhuaZhongDialog.hiddenBtnOk();
            // Example: playCount 5 and currentPlayCount 3 give a label starting with 2, and the
            // next game keeps the normal price mmPlayPrice.
            if (mActivity.currentPlayCount < mActivity.playCount) {
                mActivity.mGamePrice = mActivity.mmPlayPrice;
                mWeiZhuaZhongDialog.setBtnOk2((mActivity.playCount - mActivity.currentPlayCount) + "次后无限抓，直到你抓中", mRequestMatchClickListener);
            } else {
                // When the count has been reached, the next game price is set to "0".
                mActivity.mGamePrice = "0";
                mWeiZhuaZhongDialog.setBtnOk2("继续玩", mRequestMatchClickListener);
            }
        } else if ("0".equals(mActivity.user_status) || "2".equals(mActivity.user_status)) {
            mWeiZhuaZhongDialog.hiddenBtnOk();
            if (!mActivity.isShowPlayTime) {
                String timeString = "";
                if (!StringUtils.isEmpty(mActivity.playtime)) {
                    // Long.parseLong throws NumberFormatException on a non-numeric playtime; the
                    // round trip normalizes the number, so "030" is shown as 30.
                    timeString = (Long.parseLong(mActivity.playtime)+"") + "秒无限抓";
                } else {
                    timeString = "无限抓";
                }
                mActivity.mGamePrice = mActivity.mmPlayPrice;
                mWeiZhuaZhongDialog.setBtnOk2(mActivity.fee + "金币 " + timeString, mBuyTimeClickListener);
            } else {
                mWeiZhuaZhongDialog.setBtnOk2("继续玩", mRequestMatchClickListener);
            }
        } else {
            mActivity.mGamePrice = mActivity.mmPlayPrice;
            // Only this branch sets the first button; the other two branches call hiddenBtnOk
            // instead.
            mWeiZhuaZhongDialog.setBtnOk("关闭", mEmptyClickListener);
            mWeiZhuaZhongDialog.setBtnOk2("再次挑战", mRequestMatchClickListener);
        }
        mWeiZhuaZhongDialog.show();
    }
    public void showZhuaZhong() {
        if (mZhuaZhongDialog == null) {
            mZhuaZhongDialog = new PlayZhuaZhongDialog(mActivity,
                    "去领娃娃", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.startActivity(WeiQuListNewActivity.class);
                }
            }, "霸机再抓", mRequestMatchClickListener, mChangeModeClickListener);
        }

        // user_status is overwritten before the check, so only "-1" or "2" reach it. A playtime of
        // "0" gives "-1" and the else branch; any other playtime, null or empty included, gives
        // "2".
        if ("0".equals(mActivity.playtime)) {
            mActivity.user_status = "-1";
        } else {
            mActivity.user_status = "2";
        }
        if ("0".equals(mActivity.user_status) || "2".equals(mActivity.user_status)) {
            if (!mActivity.isShowPlayTime) {
                String timeString = "";
                // With user_status "2" and an empty playtime, the label has no seconds count.
                if (!StringUtils.isEmpty(mActivity.playtime)) {
                    timeString = (Long.parseLong(mActivity.playtime)+"") + "秒无限抓";
                } else {
                    timeString = "无限抓";
                }
                mActivity.mGamePrice = mActivity.mmPlayPrice;
                mZhuaZhongDialog.setBtnOk2(mActivity.fee + "金币 " + timeString, mBuyTimeClickListener);
            } else {
                mZhuaZhongDialog.setBtnOk2("继续玩", mRequestMatchClickListener);
            }
        } else {
            mActivity.mGamePrice = mActivity.mmPlayPrice;
            mZhuaZhongDialog.setBtnOk2("霸机再抓", mRequestMatchClickListener);
        }

        mZhuaZhongDialog.show();
    }

    /**
     * Confirmation before leaving a game; the dialog is created once and reused on later calls.
     */
    public void showPlayOutDialog() {
        if (mPlayOutDialog == null) {
            mPlayOutDialog = new MyCustomDialog(mActivity,
                    "您正在退出本局", "", "我要退出", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Order on exit: report channel status "1", send p2p code 11, cancel the
                    // countdown if one exists, dismiss the dialog, then finish. Dismissing before
                    // finish closes the dialog window while the activity is still alive.
                    mActivity.changeChannelStatus("1", null);
                    mActivity. agoraSendP2p(11);
                    if (mActivity.mPlayerDaoJishi != null) {
                        mActivity.mPlayerDaoJishi.cancel();
                    }
                    mPlayOutDialog.dismiss();
                    mActivity.finish();
                }
            }, "我点错了", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining only dismisses the dialog and leaves the game running.
                    mPlayOutDialog.dismiss();
                }
            });
        }

        mPlayOutDialog.show();
    }
}
