/*
 * Runs the play screen for one remote machine: its stream is watched through TXLivePlayer, a chat
 * list and pop-ups are fed by channel messages, and when the local user takes control the
 * RtcEngine channel is joined and direction presses are sent to the machine as peer-to-peer
 * signalling messages. Setup runs from initViews into init(), which reads saved preferences and
 * intent extras, posts the room and channel-key requests, starts the stream and, one second later,
 * the signalling login. Server replies return through requestSuccess, told apart by request URL.
 * Signalling callbacks become Messages on myHandler, so view changes happen on the main thread. A
 * string state code passed to changeChannelStatus decides which panels show, while mCurPlayerId,
 * the balance fields and two CountDownTimers are shared by all these paths.
 */
package com.jalvelix.app.activity.play;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jalvelix.app.R;
import com.jalvelix.app.activity.UserCenterOtherActivity;
import com.jalvelix.app.activity.service.CustomerServiceActivity;
import com.jalvelix.app.adapter.MessageRecyclerListAdapter;
import com.jalvelix.app.agora.MyEngineEventHandler;
import com.jalvelix.app.base.BaseEditProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.common.SoundUtils;
import com.jalvelix.app.common.Utile;
import com.jalvelix.app.image.GlideBlurTransform;
import com.jalvelix.app.model.DanmuMessage;
import com.jalvelix.app.model.Game;
import com.jalvelix.app.receiver.NetworkStateBroadcastReceiver;
import com.jalvelix.app.view.CommonTitleBar;
import com.jalvelix.app.view.JudgeNestedScrollView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;

import io.agora.AgoraAPIOnlySignal;
import io.agora.NativeAgoraAPI;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Subclasses may pass another layout through the int constructor and fill in the empty showRecord
 * and initGuideView hooks; the rest is shared play logic.
 */
public class BasePlayInfoActivity extends BaseEditProtocolActivity implements View.OnTouchListener {
    protected String mTag = "BasePlayInfoActivity";
    /**
     * Plays mChannelStream into mPlayView; created in initTencentPlayer, muted during the local
     * round and stopped and cleared in onDestroy.
     */
    TXLivePlayer mLivePlayer;
    TXCloudVideoView mPlayView;

    @BindView(R.id.image_caozuo_up)
    ImageView mImageCaozuoUp;
    @BindView(R.id.game_status_ing)
    View mImageGameStatus;
    @BindView(R.id.image_caozuo_left)
    ImageView mImageCaozuoLeft;
    @BindView(R.id.image_caozuo_right)
    ImageView mImageCaozuoRight;
    @BindView(R.id.image_caozuo_down)
    ImageView mImageCaozuoDown;
    @BindView(R.id.danmu_list)
    RecyclerView mDanmuList;
    @BindView(R.id.player_tips_container)
    LinearLayout mPlayerTipsContainer;
    @BindView(R.id.tips_player_avatar)
    ImageView mTipsPlayerAvatar;
    @BindView(R.id.tips_message)
    TextView mTipsMessage;
    @BindView(R.id.look_container)
    RelativeLayout mLookContainer;
    @BindView(R.id.mess_content)
    EditText mMessContent;
    @BindView(R.id.go_timer_text)
    TextView mGoTimerText;
    @BindView(R.id.caozuo_container)
    LinearLayout mCaozuoContainer;
    @BindView(R.id.player_go)
    ImageView mPlayerGo;
    @BindView(R.id.message_container)
    View mMessageContainer;
    @BindView(R.id.tv_user_balance)
    TextView mTvUserBalance;
    @BindView(R.id.play_price)
    TextView mPlayPrice;
    @BindView(R.id.play_balance)
    TextView mPlayBalance;
    @BindView(R.id.btn_go_top)
    View mBtnGoTop;
    @BindView(R.id.ll_show_send)
    View mLlShowSend;
    @BindView(R.id.fl_more_info)
    FrameLayout mFlMoreInfo;
    @BindView(R.id.rl_caozuo)
    View mRlCaozuo;
    @BindView(R.id.ll_more_info)
    View mLlMoreInfo;
    @BindView(R.id.v_more_info_line1)
    View mVMoreInfoLine1;
    @BindView(R.id.v_more_info_line2)
    View mVMoreInfoLine2;
    @BindView(R.id.sv_info)
    JudgeNestedScrollView mSvInfo;
    @BindView(R.id.ll_title_more_info)
    View mLlTitleMoreInfo;
    @BindView(R.id.v_title_more_info_line1)
    View mVTitleMoreInfoLine1;
    @BindView(R.id.v_title_more_info_line2)
    View mVTitleMoreInfoLine2;
    @BindView(R.id.camera_change)
    ImageView mCameraChange;
    @BindView(R.id.popup_window_container)
    FrameLayout mPopupWindowContainer;
    @BindView(R.id.iv_danmu)
    View mIvDanmu;
    @BindView(R.id.iv_loading_bg)
    ImageView mIvLoadingBg;
    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.iv_signal)
    ImageView mIvSignal;
    @BindView(R.id.rv_loading)
    View mRvLoading;
    @BindView(R.id.player_container)
    FrameLayout mPlayerContainer;
    @BindView(R.id.ll_play_view)
    View mLlPlayView;
    @BindView(R.id.iv_first_charge)
    ImageView mIvFirstCharge;
    @BindView(R.id.tv_last_time)
    TextView mTvLastTime;
    /**
     * What codes for myHandler. Peer messages reuse their messageType as the what code (see
     * onMessageInstantReceive), and these values lie above every message type this class sends or
     * switches on, which run from 1 to 16.
     */
    protected final static int INIT_IM = 100;
    protected final static int IM_ONLINE_NUM = 101;
    protected final static int IM_ONLINE_LEAVE = 102;
    protected final static int IM_ONLINE_JOIN = 103;
    protected final static int IM_MSG = 104;
    protected final static int IM_MSG_COMING = 105;
    protected final static int UPLOAD_RECORD = 106;
    protected final static int REQUEST_CODE = 1;
    protected final static int INIT_FRAME = 1000;


    /**
     * State codes arrive as strings, for example channel_status from the room reply, and pick a
     * branch in changeChannelStatus; any other string matches no branch and leaves the views as
     * they are.
     */
    protected final static String GAME_STATE_OVER = "1";
    protected final static String GAME_STATE_FREE = "2";//游戏空闲
    protected final static String GAME_STATE_CONNECTION = "3";//游戏connection
    protected final static String GAME_STATE_PREPARE = "4";//游戏准备中
    protected final static String GAME_STATE_START = "5";//游戏进行中

    protected String mChannelStatus;
    protected String agora_appid;
    protected String mGamePrice;
    protected String fee;
    protected String user_status;
    protected String mIsFlashsale;
    /**
     * "1" once changeTongXinMode has joined the RTC channel, "0" after changeVideoMode; onDestroy
     * only leaves the channel when it is "1".
     */
    protected String mIsOnline = "0";
    protected String mSignalKey = "", mToken, mUsername, mUserAvatar, mGameUrl;
    /**
     * Device id of the machine. It is sent as deviceid or device_id in requests, used as the
     * remote uid whose video is rendered, and used as the signalling account that peer messages go
     * to. The default only holds until initDefalut replaces it from the intent.
     */
    protected int mRemoteUid = 100000;
    protected int mLocalUid;
    /**
     * String form of the device id; it names both the signalling channel and the RTC channel.
     */
    protected String mChannleName = "10000";
    protected String mChannelKey = "";
    protected RtcEngine mRtcEngine;
    protected AgoraAPIOnlySignal m_agoraAPI;
    SurfaceView remoteVideoView;
    protected String mChannelStream = "";
    protected String mmPlayBalance, mmPlayPrice;
    protected int colorWhite;
    /**
     * Switches for music, effects and vibration; each is on only when it equals "1". initDefalut
     * overwrites them from preferences, so these defaults apply only before init runs.
     */
    protected String mBgm = "1", mYinXiao = "1", mZhengDong = "1";
    protected String mPlayId = "";
    protected String mCurMatchId = "";
    protected RelativeSizeSpan sizeSpan;
    protected SpannableString spannableString;
    protected Fragment currentF;
    /**
     * Signalling channel member count: set from the query result and moved by one on each join or
     * leave; setPlayerNum shows a scaled form of it.
     */
    protected int mOnlineNum = 0;
    protected ArrayList<DanmuMessage> mDanmuData = new ArrayList<>();
    protected MessageRecyclerListAdapter mDanmuAdapter;
    protected Vibrator vibrator;
    protected SoundPool soundPool;
    /**
     * Maps effect names to the ids returned by SoundPool.load. It is filled only when effects are
     * on, and every play call checks soundPool for null first.
     */
    protected HashMap<String, Integer> soundID = new HashMap<>();
    protected Random random = new Random();
    protected MediaPlayer mMediaPlayer;
    protected NetworkStateBroadcastReceiver wifiIntentReceiver;
    IntentFilter wifiIntentFilter;
    /**
     * Eight-second wait started after this user gets control; if no start arrives before it ends,
     * the start button is enabled again. Cancelled when the round starts and in onDestroy.
     */
    CountDownTimer mTimerEnture;
    CountDownTimer mPlayerDaoJishi;
    /**
     * Id of whoever holds the machine. The empty string means nobody, and equality with mLocalUid
     * marks the local user as the player, as checked in onBackPressed and the CONNECTION state.
     */
    protected String mCurPlayerId = "";
    protected String mCurPlayerAvatar = "";
    protected String mCurPlayerName = "";
    protected String mDollId;
    PlayPrizeFragment ppFragment;
    PlayWebFragment pwFragment;
    RecordZjFragment recordZjFragment;
    protected boolean canRecord = false;
    boolean receiverRegistered = false;

    public BasePlayInfoActivity(int layoutResId) {
        super(layoutResId);
    }

    public BasePlayInfoActivity() {
        this(R.layout.act_play_info);
    }

    @Override
    public void initViews() {
        // Keeps the display on for the whole session, so the stream and the controls aren't cut
        // off by the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Glide.with(this).load(mGameUrl).transform(new GlideBlurTransform(this)).into(mIvLoadingBg);
        colorWhite = getResources().getColor(R.color.bg_white);
        sizeSpan = new RelativeSizeSpan(0.6f);
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle(AppUtils.getAppName());
        mTitle.getTvTitle().setTextColor(getResources().getColor(R.color.bg_white));
        mTitle.getRlTitle().setBackgroundResource(R.color.colorPrimary);
        mTitle.hideTitleLine();
        setPlayerNum(0);
        mTitle.getRightText().setTextColor(colorWhite);
        mTitle.setRightText("客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(CustomerServiceActivity.class);
            }
        });
        mTitle.setLeftIcon(R.drawable.ic_back_white, this);

        // Posted so it runs after the title bar has been laid out, when parent heights are known.
        // The play area gets its grandparent's height minus the fl_doll strip, and the info
        // section gets one pixel more than that grandparent height.
        mTitle.getRlTitle().post(new Runnable() {
            @Override
            public void run() {
                mLlPlayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((View) mLlPlayView.getParent().getParent()).getHeight() - findViewById(R.id.fl_doll).getHeight()));
                mLlMoreInfo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((View) mLlPlayView.getParent().getParent()).getHeight() + 1));
                initGuideView();
            }
        });
        // Shows the back-to-top button as soon as the view is scrolled at all. Once the scroll
        // passes the top of the info section, the pinned title tabs appear and
        // setNeedScroll(false) goes to the scroll view; scrolling back above restores both.
        mSvInfo.setScrollViewListener(new JudgeNestedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(JudgeNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                mBtnGoTop.setVisibility(y > 0 ? View.VISIBLE : View.GONE);
                if (y > mLlMoreInfo.getTop()) {
                    mLlTitleMoreInfo.setVisibility(View.VISIBLE);
                    mSvInfo.setNeedScroll(false);
                } else {
                    mLlTitleMoreInfo.setVisibility(View.GONE);
                    mSvInfo.setNeedScroll(true);
                }
                LogUtils.e("y:" + y, "mLlMoreInfo.getTop():" + mLlMoreInfo.getTop(), "scrollView:" + (y > mLlMoreInfo.getTop() - 1));
            }
        });
        mSvInfo.setNotNeedView(mLlPlayView);
        // The recording manager exists only when the app configuration's "record" value is "1";
        // every later use checks playRecordManager for null.
        if (Utile.getAppE(this) != null && "1".equals(Utile.getAppE(this).getString("record"))) {
            playRecordManager = PlayRecordManager.getInstance(this);
        }
        playDialogManager = PlayDialogManager.getInstance(this, mIsFlashsale);
        // Without a login the room stays uninitialised; onActivityResult runs init() later for
        // request code 9999 with RESULT_OK.
        if (hasLogin()) {
            init();
        }
        mVMoreInfoLine2.setVisibility(View.GONE);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        wifiIntentReceiver = new NetworkStateBroadcastReceiver();
        wifiIntentFilter = new IntentFilter();
        wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        Glide.with(this).load(R.drawable.ic_first_charge).into(mIvFirstCharge);
        // When init() has run, mRemoteUid already holds the device id here. These two requests are
        // answered in the enterGameRoom and getBarrage branches of requestSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("device_id", mRemoteUid);
        Api.excutePost("https://www.app.example/Api/SiSi/enterGameRoom", this, map, this);
        Api.excutePost("https://www.app.example/Api/DevicePlay/getBarrage", this, map, this);

    }

    /**
     * Order matters: initDefalut must run first, because it fills mToken, mRemoteUid,
     * mChannelStream and the sound switches that the room request, the stream and the effect
     * loading read. Signalling is started through INIT_IM on myHandler one second later, not
     * called directly.
     */
    private void init() {
        initDefalut();
        initDanmu();
        enterPlayer();
        initTencentPlayer();
        myHandler.sendEmptyMessageDelayed(INIT_IM, 1000);
        // Effects load only when enabled; otherwise soundPool stays null and every play call is
        // skipped.
        if ("1".equals(mYinXiao)) {
            soundPool = SoundUtils.getSoundPool();
            soundID.put("move", soundPool.load(this, R.raw.move, 1));
            soundID.put("daojishi", soundPool.load(this, R.raw.daojishi, 1));
            soundID.put("fail", soundPool.load(this, R.raw.fail, 1));
            soundID.put("go", soundPool.load(this, R.raw.go, 1));
            soundID.put("ready", soundPool.load(this, R.raw.ready, 1));
            soundID.put("success", soundPool.load(this, R.raw.success, 1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music is rebuilt on each resume because onPause releases and nulls the player.
        if ("1".equals(mBgm)) {
            initBgm();
        }
        // receiverRegistered keeps register and unregister paired, since unregistering a receiver
        // that isn't registered throws IllegalArgumentException.
        if (!receiverRegistered) {
            receiverRegistered = true;
            registerReceiver(wifiIntentReceiver, wifiIntentFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here pairs with initBgm in onResume, so each resume creates a fresh player and
        // none outlives the foreground.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(wifiIntentReceiver);
        }
        // Any running recording is closed when the screen leaves the foreground.
        if (playRecordManager != null) {
            playRecordManager.closeRecord();
        }
    }

    /**
     * Picks one of three tracks at random: nextInt(3) gives 0 to 2, so the name is bg1, bg2 or bg3
     * (a draw of 1 gives "bg2"), and the raw resource id is looked up by that name.
     */
    private void initBgm() {
        int musicCount = random.nextInt(3) + 1;
        String fileName = "bg" + musicCount;
        int resId = getResources().getIdentifier(fileName, "raw", getPackageName());
        mMediaPlayer = SoundUtils.playSoundByMedia(resId);
    }

    /**
     * Starts the watch-only stream of mChannelStream, which initDefalut must already have set. The
     * player keeps running during the local round and is only muted there.
     */
    private void initTencentPlayer() {
        mPlayView = this.findViewById(R.id.player_surface);
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mPlayView);
        mLivePlayer.startPlay(mChannelStream, 0);
    }

    /**
     * Answered in the enterDeviceRoom branch of requestSuccess, which loads price, current player,
     * state and past messages.
     */
    private void enterPlayer() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", mToken);
        jsonObject.put("deviceid", mRemoteUid);
        Api.excutePost("https://www.app.example/Api/SiSi/enterDeviceRoom", this, jsonObject, this);
    }

    /**
     * Reads the saved session from preferences, then the machine from the intent: a serialized
     * Game under "item" when present, otherwise separate string extras. With no extras at all, a
     * toast is shown and the screen finishes. It ends by asking for the RTC channel key, whose
     * reply creates the engine.
     */
    private void initDefalut() {
        // With no saved id the default "0" parses to 0.
        mLocalUid = Integer.parseInt(SPUtils.getInstance().getString("id", "0"));
        mUsername = SPUtils.getInstance().getString("user_nicename");
        mSignalKey = SPUtils.getInstance().getString("signaling_key");
        mToken = SPUtils.getInstance().getString("token");
        mUserAvatar = SPUtils.getInstance().getString("avatar");
        mmPlayBalance = SPUtils.getInstance().getString("balance");
        mBgm = SPUtils.getInstance().getString("bgm");
        mYinXiao = SPUtils.getInstance().getString("yinxiao");
        mZhengDong = SPUtils.getInstance().getString("zhengdong");

        mTvUserBalance.setText(mmPlayBalance);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            toast(getString(R.string.net_error));
            finish();
        } else {
            Game game = (Game) getIntent().getExtras().getSerializable("item");
            if (game == null) {
                mRemoteUid = Integer.parseInt(getIntent().getStringExtra("deviceid"));
                mChannleName = getIntent().getStringExtra("deviceid");
                mChannelStream = getIntent().getStringExtra("channel_stream");
                mIsFlashsale = getIntent().getStringExtra("is_flashsale");
                mGameUrl = getIntent().getStringExtra("thumb");
            } else {
                mRemoteUid = Integer.parseInt(game.getGameId());
                mChannleName = game.getGameId();
                mChannelStream = game.getGamePlayUrl();
                mIsFlashsale = game.getIs_flashsale();
                mGameUrl = game.getGameUrl();
            }
            // The app id from resources is replaced by the server-provided value whenever
            // Utile.getShengWangId returns an object.
            agora_appid = getResources().getString(R.string.agora_appid);
            if (Utile.getShengWangId(this) != null) {
                agora_appid = Utile.getShengWangId(this).getString("shengwang_app_id");
            }
            getChannelKey();
        }
    }

    /**
     * The key comes back in "info", is kept in mChannelKey for joinChannel, and its arrival
     * triggers initAgora.
     */
    private void getChannelKey() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", mToken);
        jsonObject.put("deviceid", mChannleName);
        Api.excutePost("https://www.app.example/Api/SiSi/getChannelKey", this, jsonObject, this);
    }

    /**
     * Blank or whitespace-only text only shows a toast. Otherwise the message is broadcast on the
     * channel and added to the local list directly, since channel messages from the local account
     * are skipped in onMessageChannelReceive; the field is then cleared.
     */
    @OnClick({R.id.send})
    public void messSend(View view) {
        String content = mMessContent.getText().toString();
        if (StringUtils.isTrimEmpty(content)) {
            toast(getResources().getString(R.string.empty_tip));
        } else {
            DanmuMessage danmu = new DanmuMessage();
            danmu.setUid(mLocalUid + "");
            danmu.setUserName(mUsername);
            danmu.setMessageType(1);
            danmu.setMessageContent(content);
            agoraSend(danmu);
            addDanmuList(danmu);
            mMessContent.setText("");
        }
    }

    /**
     * Appends the entry, notifies the adapter of the single inserted row and scrolls to it, so the
     * newest message stays in view.
     */
    private void addDanmuList(DanmuMessage danmu) {
        mDanmuData.add(danmu);
        mDanmuAdapter.notifyItemInserted(mDanmuData.size() - 1);
        mDanmuList.smoothScrollToPosition(mDanmuData.size() - 1);
    }

    /**
     * Serialises the message into the JSON read by addDanmuItem on other clients (messageType,
     * uid, messageContent, userName), plus remoteUid and the sender's avatar.
     */
    private void agoraSend(DanmuMessage danmu) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("messageType", danmu.getMessageType());
        jsonObject.put("uid", danmu.getUid());
        jsonObject.put("messageContent", danmu.getMessageContent());
        jsonObject.put("userName", danmu.getUserName());
        jsonObject.put("remoteUid", danmu.getRemoteUid());
        jsonObject.put("userAvatar", mUserAvatar);
        // Nothing is sent until signalling has been set up.
        if (m_agoraAPI != null) {
            m_agoraAPI.messageChannelSend(mChannleName, jsonObject.toJSONString(), "");
        }
    }

    /**
     * Sends a control message of the given type straight to the machine's signalling account,
     * tagged with the local user and the current match id. Feedback depends on the type: 2 to 5,
     * the direction presses from onTouch, play the move sound; 11 plays the go sound; both groups
     * vibrate for 100 ms when vibration is on; 13 and 16 are only sent.
     */
    public void agoraSendP2p(int type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("messageType", type);
        jsonObject.put("uid", mLocalUid + "");
        jsonObject.put("remoteUid", mRemoteUid);
        jsonObject.put("playerUid", mLocalUid + "");
        jsonObject.put("playerUserName", mUsername);
        jsonObject.put("playerAvatar", mUserAvatar);
        jsonObject.put("matchID", mCurMatchId);
        if (m_agoraAPI != null) {
            m_agoraAPI.messageInstantSend(mRemoteUid + "", 0, jsonObject.toJSONString(), null);
        }
        if ("1".equals(mYinXiao)) {
            switch (type) {
                case 2:
                case 3:
                case 4:
                case 5:
                    if (soundPool != null) {
                        soundPool.play(soundID.get("move"), 1f, 1f, 0, 0, 1f);
                    }
                    break;
                case 11:
                    if (soundPool != null) {
                        soundPool.play(soundID.get("go"), 1f, 1f, 0, 0, 1f);
                    }
                    break;
            }
        }

        if ("1".equals(mZhengDong)) {
            switch (type) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 11:
                    vibrator.vibrate(100L);
                    break;
            }
        }
    }

    /**
     * Vertical list over mDanmuData; addDanmuList changes that list and notifies this adapter.
     */
    private void initDanmu() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDanmuList.setLayoutManager(layoutManager);
        mDanmuAdapter = new MessageRecyclerListAdapter(this, mDanmuData);
        mDanmuList.setAdapter(mDanmuAdapter);
    }

    /**
     * Builds the RTC engine once, so a repeat call does nothing, and sends engine events to
     * myHandler through MyEngineEventHandler. The render view is made here but only added to
     * mPlayerContainer under INIT_FRAME. An exception is printed and swallowed; if it came from
     * create, mRtcEngine stays null and later RTC steps are skipped by their null checks.
     */
    private void initAgora() {
        try {
            if (mRtcEngine == null) {
                mRtcEngine = RtcEngine.create(this, agora_appid, new MyEngineEventHandler(this, myHandler));
                mRtcEngine.setChannelProfile(1);
                mRtcEngine.enableVideo();
                mRtcEngine.setVideoProfile(39, true);
                mRtcEngine.setClientRole(2, "");
                mRtcEngine.setVideoQualityParameters(true);
                remoteVideoView = RtcEngine.CreateRendererView(getApplicationContext());
                remoteVideoView.setId(R.id.videoId);
                // These z-order flags put the video surface above the window, so it draws over the
                // stream view.
                remoteVideoView.setZOrderOnTop(true);
                remoteVideoView.setZOrderMediaOverlay(true);
                // Binds the view to mRemoteUid, the machine's uid in the channel;
                // changeTongXinMode binds it again before each join.
                mRtcEngine.setupRemoteVideo(new VideoCanvas(remoteVideoView, VideoCanvas.RENDER_MODE_HIDDEN, mRemoteUid));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs from INIT_IM. If the shared client is offline it logs in and joins the channel in
     * onLoginSuccess; if it is already online it joins at once. Each callback below either logs or
     * posts a Message to myHandler, which makes all view and count changes.
     */
    private void initAgoraIm() {
        m_agoraAPI = AgoraAPIOnlySignal.getInstance(this, agora_appid);
        if (m_agoraAPI.isOnline() == 0) {
            m_agoraAPI.login2(agora_appid, mLocalUid + "", mSignalKey, 0, "", 5, 5);
        } else {
            m_agoraAPI.channelJoin(mChannleName);
        }
        m_agoraAPI.callbackSet(new NativeAgoraAPI.CallBack() {
            @Override
            public void onLoginSuccess(int uid, int fd) {
                log("login successfully");
                m_agoraAPI.channelJoin(mChannleName);
            }

            @Override
            public void onLoginFailed(int ecode) {
                log("login onLoginFailed");
            }

            @Override
            public void onLogout(int ecode) {
                log("onLogout");
            }

            @Override
            public void onLog(String txt) {

            }

            @Override
            public void onChannelJoined(String channelID) {
                log(channelID);
                // IM_MSG_COMING announces the arrival in chat through sendLaile; the member-count
                // query answers in onChannelQueryUserNumResult.
                Message.obtain(myHandler, IM_MSG_COMING).sendToTarget();
                m_agoraAPI.channelQueryUserNum(channelID);
            }

            @Override
            public void onChannelUserJoined(String account, int uid) {
                // Masking with 0xFFFFFFFFL logs the uid as unsigned: an int of -1 prints as
                // 4294967295.
                log(account + ":" + (uid & 0xFFFFFFFFL) + " joined");
                Message.obtain(myHandler, IM_ONLINE_JOIN).sendToTarget();
            }

            @Override
            public void onChannelJoinFailed(String channelID, int ecode) {
                log("Join " + channelID + " failed : ecode " + ecode);
            }

            @Override
            public void onChannelUserLeaved(String account, int uid) {
                log(account + ":" + (uid & 0xFFFFFFFFL) + " leaved");
                Message.obtain(myHandler, IM_ONLINE_LEAVE).sendToTarget();
            }

            @Override
            public void onChannelUserList(String[] accounts, int[] uids) {
                log("Channel user list:");
                for (int i = 0; i < accounts.length; i++) {
                    long uid = uids[i] & 0xFFFFFFFFL;
                    log(accounts[i] + ":" + (uid & 0xFFFFFFFFL));
                }
            }

            @Override
            public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
                log("onMessageChannelReceive " + channelID + " " + account + " : " + msg);
                // Messages from the local account are dropped because messSend and sendLaile
                // already added them to the list. The raw JSON travels in the bundle and is parsed
                // on the main thread under IM_MSG.
                if (!account.equals(mLocalUid + "")) {
                    Message message = Message.obtain(myHandler, IM_MSG);
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", msg);
                    message.setData(bundle);
                    message.sendToTarget();
                }
            }

            @Override
            public void onMessageInstantReceive(String account, int uid, String msg) {
                log("onMessageInstantReceive ");
                // The peer message's messageType becomes the Message's what code, so it reaches
                // the same switch as the internal codes. Among the small types only 14 has a case
                // there; a type that no case names is dropped.
                JSONObject json = (JSONObject) JSON.parse(msg);
                int type = json.getIntValue("messageType");
                Message.obtain(myHandler, type).sendToTarget();
            }

            @Override
            public void onMessageSendError(String messageID, int ecode) {
                super.onMessageSendError(messageID, ecode);
                log("onMessageSendError ");
            }

            @Override
            public void onMessageSendSuccess(String messageID) {
                super.onMessageSendSuccess(messageID);
                log("onMessageSendSuccess ");
            }

            @Override
            public void onChannelQueryUserNumResult(String channelID, int ecode, int num) {
                super.onChannelQueryUserNumResult(channelID, ecode, num);
                // Written here and read under IM_ONLINE_NUM; later join and leave callbacks step
                // it by one.
                mOnlineNum = num;
                Message.obtain(myHandler, IM_ONLINE_NUM).sendToTarget();
            }

        });
    }

    private void log(String msg) {
        Log.i("========", msg);
    }

    /**
     * Bound to the main looper, so every case may touch views whichever thread posted the message.
     * onDestroy clears its queue.
     */
    public Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Peer message 14 from the machine starts the round: the START state, plus
                // recording when a record manager exists.
                case 14:
                    changeChannelStatus(GAME_STATE_START, null);
                    if (playRecordManager != null) {
                        playRecordManager.startRecord();
                    }
                    break;
                case INIT_IM:
                    initAgoraIm();
                    break;
                case IM_ONLINE_NUM:
                    setPlayerNum(mOnlineNum);
                    break;
                case IM_ONLINE_LEAVE:
                    setPlayerNum(--mOnlineNum);
                    break;
                case IM_ONLINE_JOIN:
                    setPlayerNum(++mOnlineNum);
                    break;
                case IM_MSG:
                    Bundle bundle = msg.getData();
                    // Channel messages are ignored while the screen isn't active. Type 1 is chat;
                    // 8 switches to the connection state using the sender's player fields; 9 goes
                    // to zhuaZhu (success sound, showZhuaZhong) and 10 to meiZhuazhu (fail sound,
                    // showWeiZhuaZhong); 15 hides the controls and disables starting after a
                    // device-error toast.
                    if (bundle != null && active) {
                        JSONObject json = (JSONObject) JSON.parse(bundle.getString("msg"));
                        int messageType = json.getIntValue("messageType");
                        switch (messageType) {
                            case 9:
                                zhuaZhu(json);
                                break;
                            case 10:
                                meiZhuazhu(json);
                                break;
                            case 1:
                                addDanmuItem(json);
                                break;
                            case 8:
                                changeChannelStatus(GAME_STATE_CONNECTION, json);//呼叫中
                                break;
                            case 15:
                                mCaozuoContainer.setVisibility(View.GONE);
                                mPlayerContainer.setVisibility(View.VISIBLE);
                                mImageGameStatus.setEnabled(false);
                                toast(getResources().getString(R.string.device_error));
                                break;
                        }
                    }
                    break;
                case IM_MSG_COMING:
                    sendLaile();
                    break;
                case UPLOAD_RECORD:
                    if (playRecordManager != null) {
                        playRecordManager.uploadRecord();
                    }
                    break;
                // The render view is added only if the container has no child with its id yet, so
                // a repeated INIT_FRAME doesn't add it twice; its full-size params are set again
                // each time, undoing the 1-pixel height from changeVideoMode, and the ready sound
                // plays.
                case INIT_FRAME:
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    if (mPlayerContainer.findViewById(R.id.videoId) == null) {
                        mPlayerContainer.addView(remoteVideoView, params);
                    }
                    remoteVideoView.setLayoutParams(params);
                    if (soundPool != null) {
                        soundPool.play(soundID.get("ready"), 1f, 1f, 0, 0, 1f);
                    }
                    break;
            }
        }
    };

    /**
     * Asks the server for control of the machine. The old match id is cleared first, so nothing
     * sent before the reply carries the previous round's id; the reply is handled in the
     * connDeviceControl branch of requestSuccess.
     */
    public void startRequestmatchId() {
        mCurMatchId = "";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", mToken);
        jsonObject.put("deviceid", mRemoteUid);
        Api.excutePost("https://www.app.example/Api/SiSi/connDeviceControl", this, jsonObject, this);
    }

    /**
     * Toggles the input row and the keyboard together; the message list is made visible in both
     * cases.
     */
    public void showSend(View view) {
        if (mMessageContainer.getVisibility() == View.GONE) {
            mMessageContainer.setVisibility(View.VISIBLE);
            KeyboardUtils.showSoftInput(mMessContent);
        } else {
            mMessageContainer.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(mMessContent);
        }
        mDanmuList.setVisibility(View.VISIBLE);
    }

    private
    boolean isDestroy = false;

    @Override
    protected void onDestroy() {
        // Set before anything else, so requestSuccess ignores replies that land after destruction.
        isDestroy = true;
        super.onDestroy();
        // Queued signalling start and countdown, and the round's timers, end with the screen.
        myHandler.removeCallbacksAndMessages(null);
        if (mPlayerDaoJishi != null) {
            mPlayerDaoJishi.cancel();
        }
        if (mTimerEnture != null) {
            mTimerEnture.cancel();
        }
        // All steps share one try, so an exception stops the steps after it but is only printed.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SPUtils.getInstance().getString("token"));
            map.put("device_id", mRemoteUid);
            Api.excutePost("https://www.app.example/Api/DevicePlay/confirmCloseTime", this, map, this);
            // Leaves the RTC channel only when changeTongXinMode joined it.
            if (mRtcEngine != null && "1".equals(mIsOnline)) {
                mRtcEngine.leaveChannel();
                mRtcEngine = null;
            }
            if (m_agoraAPI != null && m_agoraAPI.isOnline() == 1) {
                m_agoraAPI.channelLeave(mChannleName);
            }
            if (mLivePlayer != null) {
                mLivePlayer.stopPlay(true);
                mLivePlayer = null;
                mPlayView.onDestroy();
                mPlayView = null;
            }
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            if (playRecordManager != null) {
                playRecordManager.closeRecord();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows three times the member count, or a random 3 to 9 when the count is 0. With 4 members
     * the text is "12" followed by the unit character, which sizeSpan draws at 0.6 size because
     * the span starts right after the digits.
     */
    private void setPlayerNum(int playerNum) {
        String num = playerNum * 3 + "";
        if (playerNum == 0) {
            num = (random.nextInt(7) + 3) + "";
        }
        spannableString = new SpannableString(num + "人");
        spannableString.setSpan(sizeSpan, num.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPeopleNum.setText(spannableString);
    }


    /**
     * Announces the local user with the fixed "coming" string, both on the channel and in the
     * local list.
     */
    private void sendLaile() {
        DanmuMessage danmu = new DanmuMessage();
        danmu.setUid(mLocalUid + "");
        danmu.setUserName(mUsername);
        danmu.setMessageType(1);
        danmu.setMessageContent(getResources().getString(R.string.coming));
        agoraSend(danmu);
        addDanmuList(danmu);
    }

    /**
     * Maps a state code to what shows: the controls (mCaozuoContainer), the watcher bar
     * (mLookContainer), the current-player tip, and whether the start button is enabled. OVER and
     * CONNECTION take player fields from playerInfo when one is given and keep the stored ones
     * otherwise. Nothing happens while the screen isn't active.
     */
    public void changeChannelStatus(String status, JSONObject playerInfo) {
        if (!active)
            return;
        switch (status) {
            case GAME_STATE_OVER:
                if (playerInfo != null) {
                    mCurPlayerId = playerInfo.getString("playerUid");
                    mCurPlayerName = playerInfo.getString("playerUserName");
                    mCurPlayerAvatar = playerInfo.getString("playerAvatar");
                }
                mImageGameStatus.setEnabled(false);
                mCaozuoContainer.setVisibility(View.GONE);
                mLookContainer.setVisibility(View.VISIBLE);
                mPlayerTipsContainer.setVisibility(View.VISIBLE);
                // Names that match the phone-number pattern are masked by keeping the first three
                // and last four characters: "13912340000" becomes "139****0000".
                if (mCurPlayerName.matches("^1[3|4|5|7|8]\\d{9}$")) {
                    mTipsMessage.setText(mCurPlayerName.substring(0, 3) + "****" + mCurPlayerName.substring(7) + getResources().getString(R.string.playing));
                } else {
                    mTipsMessage.setText(mCurPlayerName + getResources().getString(R.string.playing));
                }
                Glide.with(this).load(mCurPlayerAvatar).error(R.mipmap.logo).transform(new GlideCircleTransform(this)).into(mTipsPlayerAvatar);
                break;
            // Switches to interactive video, shows the controls and starts the 30-second timer.
            // The balance is charged locally only when the balance and price strings are both
            // non-blank: balance "50" with mGamePrice "10" leaves "40", which is saved and shown.
            // mGamePrice is "0" while free play time applies, so those rounds leave the balance
            // unchanged.
            case GAME_STATE_START:
                changeTongXinMode();
                mCaozuoContainer.setVisibility(View.VISIBLE);
                mLookContainer.setVisibility(View.GONE);
                mImageGameStatus.setEnabled(false);
                mPlayerTipsContainer.setVisibility(View.GONE);
                startTimerPlay();
                if (StringUtils.isTrimEmpty(mmPlayBalance) || StringUtils.isTrimEmpty(mmPlayPrice)) {
                    toast(getString(R.string.data_error));
                } else {
                    currentPlayCount++;
                    mmPlayBalance = (Integer.parseInt(mmPlayBalance) - Integer.parseInt(mGamePrice)) + "";
                    SPUtils.getInstance().put("balance", mmPlayBalance);
                    mTvUserBalance.setText(mmPlayBalance);
                    // The connect-wait timer has no more use once the round has started.
                    if (mTimerEnture != null) {
                        mTimerEnture.cancel();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid+device_id", SPUtils.getInstance().getString("id") + "+" + mChannleName);
                    map.put("device_id+uid", mChannleName + "+" + SPUtils.getInstance().getString("id"));
                    map.put("device_id", mChannleName);
                    map.put("uid", SPUtils.getInstance().getString("id"));
                    // Analytics event carrying the user and device ids, combined in both orders
                    // and also on their own.
                    MobclickAgent.onEvent(this, "click_game_start", map);
                    HashMap<String, Object> map1 = new HashMap<>();
                    map1.put("token", SPUtils.getInstance().getString("token"));
                    map1.put("device_id", mChannleName);
                    map1.put("uid", SPUtils.getInstance().getString("id"));
                    // The reply may carry remaining free-play seconds, handled in the
                    // startRecordVideo branch of requestSuccess.
                    Api.excutePost("https://www.app.example//Api/SiSi/startRecordVideo", this, map1, this);
                }
                break;

            case GAME_STATE_FREE:
                mCurPlayerId = "";
                mCaozuoContainer.setVisibility(View.GONE);
                mLookContainer.setVisibility(View.VISIBLE);
                mImageGameStatus.setEnabled(true);
                mPlayerTipsContainer.setVisibility(View.GONE);
                break;
            case GAME_STATE_CONNECTION:
                if (playerInfo != null) {
                    mCurPlayerId = playerInfo.getString("playerUid");
                    mCurPlayerName = playerInfo.getString("playerUserName");
                    mCurPlayerAvatar = playerInfo.getString("playerAvatar");
                }
                // When the holder is the local user, the controls show; anyone else is shown as
                // the current player, with the start button disabled.
                if (mCurPlayerId.equals(mLocalUid + "")) {
                    mCaozuoContainer.setVisibility(View.VISIBLE);
                    mLookContainer.setVisibility(View.GONE);
                    mPlayerTipsContainer.setVisibility(View.GONE);
                } else {
                    mImageGameStatus.setEnabled(false);
                    mCaozuoContainer.setVisibility(View.GONE);
                    mLookContainer.setVisibility(View.VISIBLE);
                    mPlayerTipsContainer.setVisibility(View.VISIBLE);
                    if (mCurPlayerName.matches("^1[3|4|5|7|8]\\d{9}$")) {
                        mTipsMessage.setText(mCurPlayerName.substring(0, 3) + "****" + mCurPlayerName.substring(7) + getResources().getString(R.string.playing));
                    } else {
                        mTipsMessage.setText(mCurPlayerName + getResources().getString(R.string.playing));
                    }
                    Glide.with(this).load(mCurPlayerAvatar).error(R.mipmap.logo).transform(new GlideCircleTransform(this)).into(mTipsPlayerAvatar);
                }
                break;
            case GAME_STATE_PREPARE:
                mCaozuoContainer.setVisibility(View.GONE);
                mLookContainer.setVisibility(View.VISIBLE);
                mImageGameStatus.setEnabled(true);
                mPlayerTipsContainer.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Rebuilds a chat entry from another client's JSON; the type is set to 1 whatever the payload
     * says.
     */
    private void addDanmuItem(JSONObject json) {
        DanmuMessage danmu = new DanmuMessage();
        danmu.setUid(json.getString("uid"));
        danmu.setUserName(json.getString("userName"));
        danmu.setMessageType(1);
        danmu.setMessageContent(json.getString("messageContent"));
        addDanmuList(danmu);
    }

    /**
     * Handles result type 9 for every client. The server is told recording ended, the result goes
     * to the list and a pop-up, and the machine is shown free. Only the player's own client also
     * leaves the RTC channel, shows the dialog, plays the success sound and closes the recording.
     */
    private void zhuaZhu(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("device_id", mChannleName);
        map.put("uid", SPUtils.getInstance().getString("id"));
        Api.excutePost("https://www.app.example//Api/SiSi/endRecordVideo", this, map, this);
        mCurPlayerId = "";
        DanmuMessage danmu = new DanmuMessage();
        danmu.setUid(json.getString("playerUid"));
        danmu.setUserName(json.getString("playerUserName"));
        danmu.setMessageType(9);
        danmu.setMessageContent(getResources().getString(R.string.play_zhuazhu_tips));
        addDanmuList(danmu);
        showDanmuAnim(danmu);
        changeChannelStatus(GAME_STATE_FREE, null);
        if ((mLocalUid + "").equals(json.getString("playerUid"))) {
            changeVideoMode();
            playDialogManager.showZhuaZhong();
            if (soundPool != null) {
                soundPool.play(soundID.get("success"), 1f, 1f, 0, 0, 1f);
            }
            if (playRecordManager != null) {
                playRecordManager.closeRecord();
            }
        }

    }

    /**
     * Same flow as zhuaZhu for result type 10, with the fail sound and showWeiZhuaZhong for the
     * player's own client.
     */
    private void meiZhuazhu(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("device_id", mChannleName);
        map.put("uid", SPUtils.getInstance().getString("id"));
        Api.excutePost("https://www.app.example//Api/SiSi/endRecordVideo", this, map, this);
        mCurPlayerId = "";
        DanmuMessage danmu = new DanmuMessage();
        danmu.setUid(json.getString("playerUid"));
        danmu.setUserName(json.getString("playerUserName"));
        danmu.setMessageType(10);
        danmu.setMessageContent(getResources().getString(R.string.play_meizhuazhu_tips));
        addDanmuList(danmu);
        showDanmuAnim(danmu);
        changeChannelStatus(GAME_STATE_FREE, null);
        if ((mLocalUid + "").equals(json.getString("playerUid"))) {
            changeVideoMode();
            playDialogManager.showWeiZhuaZhong();
            if (soundPool != null) {
                soundPool.play(soundID.get("fail"), 1f, 1f, 0, 0, 1f);
            }
            if (playRecordManager != null) {
                playRecordManager.closeRecord();
            }
        } else {
            // Watchers check the state again three seconds later: if someone has claimed the
            // machine meanwhile (mCurPlayerId set, for example by a type 8 message), CONNECTION is
            // shown with the stored player fields instead of FREE.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("".equals(mCurPlayerId)) {
                        changeChannelStatus(GAME_STATE_FREE, null);
                    } else {
                        changeChannelStatus(GAME_STATE_CONNECTION, null);
                    }
                }
            }, 3000);
        }
    }

    protected int goTimeLeft = 30;

    /**
     * Counts the round down from 30 once a second. The value is shown while positive, and the
     * countdown sound plays for 9 down to 1. At the end the label shows 0, type 11 goes to the
     * machine, and the machine is shown free.
     */
    private void startTimerPlay() {
        goTimeLeft = 30;
        // A round ended early by its result leaves its timer running; it must not count or grab
        // during this one.
        if (mPlayerDaoJishi != null) {
            mPlayerDaoJishi.cancel();
        }
        mPlayerDaoJishi = new CountDownTimer(30 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                goTimeLeft--;
                if (goTimeLeft > 0) {
                    mGoTimerText.setText(goTimeLeft + "");
                }
                if (goTimeLeft < 10 && goTimeLeft > 0) {
                    if (soundPool != null) {
                        soundPool.play(soundID.get("daojishi"), 1f, 1f, 0, 0, 1f);
                    }
                }
            }

            @Override
            public void onFinish() {
                mGoTimerText.setText("0");
                agoraSendP2p(11);
                changeChannelStatus(GAME_STATE_FREE, null);
            }

        }.start();
    }

    /**
     * Eight seconds after a successful connect the start button is enabled again; the ticks do
     * nothing.
     */
    private void startTimerEnsture() {
        mTimerEnture = new CountDownTimer(8 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mImageGameStatus.setEnabled(true);
            }

        }.start();
    }

    /**
     * Returns to watching: the stream is unmuted and the RTC channel left. The render view is
     * squeezed to 1 pixel high rather than removed, so it stays in the container for INIT_FRAME's
     * id check, and the camera switch is hidden.
     */
    public
    void changeVideoMode() {
        if (mLivePlayer != null) {
            //	更改当前设备的静音状态
            mLivePlayer.setMute(false);
        }
        mIsOnline = "0";
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        if (remoteVideoView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1);
            remoteVideoView.setLayoutParams(params);
        }
        mCameraChange.setVisibility(View.GONE);
    }

    /**
     * Reverse of changeVideoMode for the local round: the stream is muted, the remote view rebound
     * to mRemoteUid, and the channel joined with mChannelKey as mLocalUid without sending local
     * video.
     */
    private void changeTongXinMode() {
        if (mLivePlayer != null) {
            //	更改当前设备的静音状态
            mLivePlayer.setMute(true);
        }
        if (mRtcEngine != null) {
            mRtcEngine.setupRemoteVideo(new VideoCanvas(remoteVideoView, VideoCanvas.RENDER_MODE_HIDDEN, mRemoteUid));
            mRtcEngine.muteLocalVideoStream(true);
            mRtcEngine.joinChannel(mChannelKey, mChannleName, null, mLocalUid);
        }
        mIsOnline = "1";
        mCameraChange.setVisibility(View.VISIBLE);
    }

    /**
     * A touch outside the input row closes it only while its text is empty, so a draft isn't
     * hidden; the event is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mMessageContainer.getVisibility() == View.VISIBLE && isShouldHideKeyboard(mMessageContainer, event) && mMessContent.length() == 0) {
            mMessageContainer.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reached only for touches that no view consumed. Here the row closes even when it has text,
     * and a visible record fragment is hidden.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMessageContainer.getVisibility() == View.VISIBLE && isShouldHideKeyboard(mMessageContainer, event)) {
            mMessageContainer.setVisibility(View.GONE);
        }
        if (recordZjFragment != null && recordZjFragment.isVisible()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(recordZjFragment);
            ft.commit();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Builds the view's box from its window position and size and returns true when the touch lies
     * outside it. The comparisons are strict, so a touch exactly on an edge counts as outside; a
     * null view gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Uses the current player's avatar, as last set from the room reply or round messages.
     */
    public void showDanmuAnim(DanmuMessage danmu) {
        showDanmuAnim(danmu, mCurPlayerAvatar);
    }

    /**
     * Adds a pop-up with avatar, name and text over the player container and plays the enter
     * animation. Removal is posted to a new Handler from onAnimationEnd, so the view leaves the
     * container after the animation callback returns rather than during it. Skipped while the
     * screen isn't active.
     */
    public void showDanmuAnim(DanmuMessage danmu, String avatar) {
        if (!active) {
            return;
        }
        final View popView = View.inflate(this, R.layout.item_danmu_pop, null);
        ImageView danmuAvatar = popView.findViewById(R.id.gift_pop_avatar);
        TextView danmuUsername = popView.findViewById(R.id.gift_pop_username);
        TextView danmuContent = popView.findViewById(R.id.gift_pop_content);
        Glide.with(this).load(avatar).error(R.mipmap.logo).into(danmuAvatar);
        danmuUsername.setText(danmu.getUserName());
        danmuContent.setText(danmu.getMessageContent());
        mPlayerContainer.addView(popView);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.danmu_enter);
        popView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        mPlayerContainer.removeView(popView);
                    }
                });
            }
        });
    }

    /**
     * Same add, animate and remove cycle for plain text, with 120 dp of bottom padding on the
     * pop-up.
     */
    public void showDanmuAnim(String content) {
        if (!active) {
            return;
        }
        final View popView = View.inflate(this, R.layout.item_danmu_text_pop, null);
        TextView danmuContent = popView.findViewById(R.id.tv_pop_text);
        danmuContent.setText(content);
        popView.setPadding(0, 0, 0, SizeUtils.dp2px(120));
        mPlayerContainer.addView(popView);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.danmu_enter);
        popView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        mPlayerContainer.removeView(popView);
                    }
                });
            }
        });
    }

    /**
     * Opens the profile of mCurPlayerId; an empty id is passed on as it is.
     */
    public void playerOnClick(View view) {
        MobclickAgent.onEvent(this, "playerOnClick");
        Bundle bundle = new Bundle();
        bundle.putString("userId", mCurPlayerId);
        ActivityUtils.startActivity(bundle, UserCenterOtherActivity.class);
    }


    /**
     * Single callback for every request in this class, told apart by the URL string. Each branch
     * must match the posted URL character for character, including the doubled slash in the
     * record-video ones. Nothing runs once isDestroy is set.
     */
    @Override
    public void requestSuccess(String url, int requestCode, JSONObject data) {
        if (!isDestroy) {
            if (url.equals("https://www.app.example/Api/SiSi/connDeviceControl")) {
                String connected = data.getString("status");
                JSONObject datas = data.getJSONObject("data");
                // Status "1" means the local user got control: the new match id and any non-blank
                // server balance are stored, the local user becomes current player, type 13 goes
                // to the machine and the 8-second wait starts. Status "0" means someone else holds
                // it, and that player is shown through CONNECTION.
                if ("1".equals(connected)) {
                    mCurMatchId = datas.getString("match_id");
                    if (!StringUtils.isTrimEmpty(datas.getString("balance"))) {
                        SPUtils.getInstance().put("balance", datas.getString("balance"));
                        mmPlayBalance = datas.getString("balance");
                    }
                    mTvUserBalance.setText(mmPlayBalance);
                    mCurPlayerId = mLocalUid + "";
                    mCurPlayerName = mUsername;
                    mCurPlayerAvatar = mUserAvatar;
                    agoraSendP2p(13);
                    mTipsMessage.setText(getString(R.string.is_connecting));
                    startTimerEnsture();
                    Glide.with(this).load(mCurPlayerAvatar).error(R.mipmap.logo).transform(new GlideCircleTransform(this)).into(mTipsPlayerAvatar);
                    mImageGameStatus.setEnabled(false);
                    mPlayerTipsContainer.setVisibility(View.VISIBLE);
                }
                if ("0".equals(connected)) {
                    mCurPlayerId = datas.getString("uid");
                    mCurPlayerAvatar = datas.getString("avatar");
                    mCurPlayerName = datas.getString("user_nicename");
                    changeChannelStatus(GAME_STATE_CONNECTION, null);
                }
            } else if ("https://www.app.example/Api/SiSi/getChannelKey".equals(url)) {
                // joinChannel needs this key, so the engine is only created once it has arrived.
                mChannelKey = data.getString("info");
                initAgora();
            } else if (url.equals("https://www.app.example/Api/SiSi/enterDeviceRoom")) {
                // Room state on entry: the price, also copied to mGamePrice as the amount charged
                // per round; the current player and match; and the state code, applied through
                // changeChannelStatus. Each item of "msg" is appended as chat with its title as
                // sender, then the showRecord hook receives the fl_doll view.
                JSONObject playinfo = data.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("msg");
                mChannelStatus = playinfo.getString("channel_status");
                mmPlayPrice = playinfo.getString("price");
                mGamePrice = mmPlayPrice;
                mPlayPrice.setText(String.format("%s/次", mmPlayPrice));
                mCurPlayerId = playinfo.getString("uid");
                mCurPlayerName = playinfo.getString("user_nicename");
                mCurPlayerAvatar = playinfo.getString("avatar");
                mCurMatchId = playinfo.getString("match_id");
                mDollId = playinfo.getString("doll_id");
                changeChannelStatus(mChannelStatus, null);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject message = jsonArray.getJSONObject(i);
                    DanmuMessage danmuMessage = new DanmuMessage();
                    danmuMessage.setMessageType(1);
                    danmuMessage.setUserName(message.getString("title"));
                    danmuMessage.setMessageContent(message.getString("msg"));
                    addDanmuList(danmuMessage);
                }
                showRecord(findViewById(R.id.fl_doll));
            } else if (url.equals("https://www.app.example/Api/SiSi/enterGameRoom")) {
                if (data.containsKey("data")) {
                    JSONObject json = data.getJSONObject("data");
                    // A pop-up appears only for a non-empty user_nicename, showing the fixed
                    // prefix text followed by the "name" value.
                    if (json != null && json.containsKey("user_nicename") && !StringUtils.isEmpty(json.getString("user_nicename"))) {
                        DanmuMessage danmu = new DanmuMessage();
                        danmu.setUserName(json.getString("user_nicename"));
                        danmu.setMessageContent("抓中了" + json.getString("name"));
                        showDanmuAnim(danmu, json.getString("avatar"));
                    }
                }
            } else if ("https://www.app.example/Api/DevicePlay/getBarrage".equals(url)) {
                if (data.containsKey("data")) {
                    JSONObject json = data.getJSONObject("data");
                    // A non-empty channel_words string is shown as a text pop-up.
                    if (json != null && json.containsKey("channel_words") && !StringUtils.isEmpty(json.getString("channel_words"))) {
                        showDanmuAnim(json.getString("channel_words"));
                    }
                }
            } else if ("https://www.app.example/Api/DevicePlay/getActivitySetting".equals(url)) {
                JSONObject json = data.getJSONObject("data");
                json.getString("type");
                // Empty values fall back: fee to "", times to 0, playtime to "0", user_status to
                // "-1".
                fee = StringUtils.isEmpty(json.getString("fee")) ? "" : json.getString("fee");
                String times = json.getString("times");
                playCount = StringUtils.isEmpty(times) ? 0 : Integer.parseInt(times);
                playtime = StringUtils.isEmpty(json.getString("playtime")) ? "0" : json.getString("playtime");
                user_status = StringUtils.isEmpty(json.getString("user_status")) ? "-1" : json.getString("user_status");
            } else if ("https://www.app.example/Api/DevicePlay/buyPlayTime".equals(url)) {
                // A bought time period makes rounds free and shows the playtime value from the
                // settings reply as the remaining seconds, so getActivitySetting must have been
                // answered first.
                mGamePrice = "0";
                isShowPlayTime = true;
                lastPlaytime = Long.parseLong(playtime);
                showPlayTime();
            } else if ("https://www.app.example/Api/DevicePlay/updatePlayLogVideoInfo".equals(url)) {
                // no handling needed for this response
            } else if ("https://www.app.example//Api/SiSi/startRecordVideo".equals(url)) {
                // A positive time means free play is running: rounds cost nothing and
                // lastTimeRunnable starts its one-second countdown. Zero or missing time hides the
                // label.
                if (data.containsKey("data")) {
                    JSONObject json = data.getJSONObject("data");
                    String time = json.getString("time");
                    lastPlaytime = StringUtils.isEmpty(time) ? 0 : Long.parseLong(time);
                    if (lastPlaytime > 0) {
                        mGamePrice = "0";
                        isShowPlayTime = true;
                        isStartPlayTime = true;
                        myHandler.postDelayed(lastTimeRunnable, 1000);
                    }else{
                        mTvLastTime.setVisibility(View.GONE);
                    }
                }
            } else if ("https://www.app.example//Api/SiSi/endRecordVideo".equals(url)) {
                // Clearing the flag keeps lastTimeRunnable from scheduling itself again after its
                // next run.
                isStartPlayTime = false;
            }
        }
    }

    /**
     * Remaining free-play seconds, shown by showPlayTime.
     */
    protected long lastPlaytime = 0;
    protected String playtime;
    /**
     * playCount holds the "times" value from the activity settings; currentPlayCount counts rounds
     * started on this screen, incremented in the START state.
     */
    protected int playCount = 0;
    protected int currentPlayCount = 0;
    /**
     * Counts lastPlaytime down once a second on myHandler and reschedules itself only while
     * isStartPlayTime holds. Reaching 0 clears both flags and hides the label. Starting at 3, it
     * shows 2, then 1, then hides on the third run.
     */
    private Runnable lastTimeRunnable = new Runnable() {
        @Override
        public void run() {
            lastPlaytime = lastPlaytime - 1;
            if (lastPlaytime > 0) {
                showPlayTime();
                if (isStartPlayTime)
                    myHandler.postDelayed(lastTimeRunnable, 1000);
            } else {
                isStartPlayTime = false;
                isShowPlayTime = false;
                mTvLastTime.setVisibility(View.GONE);
            }
        }
    };

    protected boolean isStartPlayTime = false;
    protected boolean isShowPlayTime = false;

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5.
     */
    private void showPlayTime() {
        long hours = lastPlaytime / 60 / 60;
        long mins = lastPlaytime / 60 % 60;
        long secs = lastPlaytime % 60;
        mTvLastTime.setText("无限抓还剩" + hours + "小时" + mins + "分钟" + secs + "秒");
        mTvLastTime.setVisibility(View.VISIBLE);
    }

    /**
     * Press-and-hold control. ACTION_DOWN sends the direction type (up 2, down 3, left 4, right 5)
     * and shows the pressed image; release or cancel sends 16 and resets all four images.
     * Returning true claims the gesture, which is what lets the later UP reach this method.
     */
    @OnTouch({R.id.image_caozuo_up, R.id.image_caozuo_left, R.id.image_caozuo_right, R.id.image_caozuo_down})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.image_caozuo_up:
                    agoraSendP2p(2);
                    mImageCaozuoUp.setImageResource(R.drawable.caozuo_up_press);
                    break;
                case R.id.image_caozuo_left:
                    agoraSendP2p(4);
                    mImageCaozuoLeft.setImageResource(R.drawable.caozuo_left_press);
                    break;
                case R.id.image_caozuo_right:
                    agoraSendP2p(5);
                    mImageCaozuoRight.setImageResource(R.drawable.caozuo_right_press);
                    break;
                case R.id.image_caozuo_down:
                    agoraSendP2p(3);
                    mImageCaozuoDown.setImageResource(R.drawable.caozuo_down_press);
                    break;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            agoraSendP2p(16);
            mImageCaozuoDown.setImageResource(R.drawable.caozuo_down);
            mImageCaozuoUp.setImageResource(R.drawable.caozuo_up);
            mImageCaozuoLeft.setImageResource(R.drawable.caozuo_left);
            mImageCaozuoRight.setImageResource(R.drawable.caozuo_right);
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // While the local user holds the machine, back shows the exit dialog instead of leaving;
        // everyone else leaves normally.
        if (mCurPlayerId != null && mCurPlayerId.equals(mLocalUid + "")) {
            playDialogManager.showPlayOutDialog();
        } else {
            super.onBackPressed();
        }
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The record manager sees every result first. A successful result for request code 9999
        // then runs init(), the step initViews skips without a login.
        super.onActivityResult(requestCode, resultCode, data);
        if (playRecordManager != null) {
            playRecordManager.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9999:
                    init();
                    break;
            }
        }

    }

    protected PlayRecordManager playRecordManager;

    protected PlayDialogManager playDialogManager;

    /**
     * Empty here for subclasses to override: showRecord runs after the room reply, and
     * initGuideView after the first layout pass.
     */
    public void showRecord(View view) {
    }

    public void initGuideView() {
    }

    /**
     * The reply is handled in the buyPlayTime branch of requestSuccess.
     */
    public void buyPlayTime() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("device_id", mRemoteUid);
        Api.excutePost("https://www.app.example/Api/DevicePlay/buyPlayTime", this, map, this);
    }

    /**
     * Links the recording name to mPlayId; the reply needs no handling.
     */
    public void updatePlayLogVideoInfo(String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("play_id", mPlayId);
        map.put("url", name);
        Api.excutePost("https://www.app.example/Api/DevicePlay/updatePlayLogVideoInfo", this, map, this);
    }
}
