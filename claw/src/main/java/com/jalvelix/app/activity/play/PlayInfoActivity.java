/*
 * Completes the shared play room for devices opened from the list. It fills the slots that
 * BasePlayInfoActivity leaves open. getIntentData sets mGameUrl and mIsFlashsale before the base
 * setup uses them. initViews then picks the info fragment, adds the hidden record popup and wires
 * the start and GO buttons. It also posts getActivitySetting, whose answer the base reads. The
 * record popup does not load its data until showRecord reveals it.
 */
package com.jalvelix.app.activity.play;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalvelix.app.R;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.Game;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;

/**
 * The play room the device list opens: BasePlayInfoActivity plus what it leaves open, namely its
 * fragments, the start and GO buttons and the getActivitySetting request whose answer the base
 * reads.
 */
public class PlayInfoActivity extends BasePlayInfoActivity {

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The base's initViews loads mGameUrl and hands mIsFlashsale on before init() reads the
        // extras, so both are taken from the extras here first.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A serialized Game takes priority; without one, the picture and flash-sale flag come
            // from the separate "thumb" and "is_flashsale" extras.
            Game game = (Game) extras.getSerializable("item");
            mGameUrl = game == null ? extras.getString("thumb") : game.getGameUrl();
            mIsFlashsale = game == null ? extras.getString("is_flashsale") : game.getIs_flashsale();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The info under the play view: the flash-sale page for flash-sale devices, else the prize.
        // The room's win records wait hidden in the popup container until showRecord.
        Fragment info;
        // Only the exact string "1" selects the web page; null or any other value shows the prize
        // picture.
        if ("1".equals(mIsFlashsale)) {
            pwFragment = new PlayWebFragment();
            // The web fragment needs the device id and the outer scroll view, so both are set
            // before the fragment is added.
            pwFragment.deviceid = mRemoteUid;
            pwFragment.setScrollView(mSvInfo);
            info = pwFragment;
        } else {
            info = ppFragment = new PlayPrizeFragment();
        }
        recordZjFragment = new RecordZjFragment();
        // The record fragment is added already hidden, so its onViewCreated skips loading; it
        // fetches only when showRecord unhides it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_more_info, info)
                .add(R.id.popup_window_container, recordZjFragment).hide(recordZjFragment).commitAllowingStateLoss();
        // The second tab of the info bar (and of its pinned copy) is the one holding line 2.
        View.OnClickListener recordListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecord(v);
            }
        };
        ((View) mVMoreInfoLine2.getParent()).setOnClickListener(recordListener);
        ((View) mVTitleMoreInfoLine2.getParent()).setOnClickListener(recordListener);

        mImageGameStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a round requires a login; when the check fails nothing is requested
                // here.
                if (hasLogin()) {
                    startRequestmatchId();
                }
            }
        });
        mPlayerGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GO ends the round at once, as the end of the countdown does: the grab (11) goes
                // to the device.
                CountDownTimer timer = mPlayerDaoJishi;
                mPlayerDaoJishi = null;
                if (timer != null) {
                    timer.cancel();
                    timer.onFinish();
                }
            }
        });

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("device_id", mRemoteUid);
        // The answer goes to the base's request handling, with the device id as the only key
        // besides the token.
        Api.excutePost("https://www.app.example/Api/DevicePlay/getActivitySetting", this, map, this);
    }

    @Override
    public void showRecord(View view) {
        // Showing an already visible fragment is skipped, so repeated taps do not trigger
        // RecordZjFragment's onHiddenChanged reload again.
        if (recordZjFragment != null && recordZjFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(recordZjFragment).commitAllowingStateLoss();
        }
    }
}
