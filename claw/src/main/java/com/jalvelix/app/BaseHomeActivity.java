package com.jalvelix.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvelix.app.activity.MessageActivity;
import com.jalvelix.app.activity.live.LiveActivity;
import com.jalvelix.app.activity.lucky.LuckyGoddessFragment;
import com.jalvelix.app.activity.main.MainFragment;
import com.jalvelix.app.activity.person.UserCenterFragment;
import com.jalvelix.app.activity.quiz.QuizGameFragment;
import com.jalvelix.app.activity.service.CustomerServiceFragment;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.Utile;
import com.jalvelix.app.common.WebviewActivity;
import com.jalvelix.app.dialog.MyAdDialog;
import com.jalvelix.app.dialog.PlayZhuaZhongDialog;
import com.jalvelix.app.model.AdInfoModel;
import com.jalvelix.app.receiver.MyReceiver;
import com.jalvelix.app.view.BadgeView;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.IKKOpenFuncCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen with five bottom tabs, one fragment per tab. Network responses and their completion
 * are handled here first and then passed on to whichever tab fragment is current (currentFragment).
 */
public class BaseHomeActivity extends BaseProtocolActivity implements IKKOpenFuncCallback {
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.im_menu1_icon)
    ImageView mImMenu1Icon;
    @BindView(R.id.tv_menu1)
    TextView mTvMenu1;
    @BindView(R.id.rl_menu1)
    RelativeLayout mRlMenu1;
    @BindView(R.id.im_menu2_icon)
    ImageView mImMenu2Icon;
    @BindView(R.id.tv_menu2)
    TextView mTvMenu2;
    @BindView(R.id.rl_menu2)
    RelativeLayout mRlMenu2;
    @BindView(R.id.im_menu3_icon)
    ImageView mImMenu3Icon;
    @BindView(R.id.tv_menu3)
    TextView mTvMenu3;
    @BindView(R.id.rl_menu3)
    RelativeLayout mRlMenu3;
    @BindView(R.id.im_menu4_icon)
    ImageView mImMenu4Icon;
    @BindView(R.id.tv_menu4)
    TextView mTvMenu4;
    @BindView(R.id.rl_menu4)
    RelativeLayout mRlMenu4;
    @BindView(R.id.im_menu5_icon)
    ImageView mImMenu5Icon;
    @BindView(R.id.tv_menu5)
    TextView mTvMenu5;
    @BindView(R.id.rl_menu5)
    RelativeLayout mRlMenu5;
    private int colorWhite;
    private int colorPrimary;
    /**
     * Window in milliseconds for the double back press exit in onBackPressed.
     */
    protected static int TIME_TO_WAIT = 3000;
    protected long lastEventTime;
    private int defaultMenuTextColor = 0;
    private int menuTextColor = 0;
    private int currentPosition = 0;
    private int lastPosition = 0;
    private String page;
    protected ArrayList<BaseProtocolFragment> fragmentList = new ArrayList<>();
    private BaseProtocolFragment currentFragment;

    /**
     * Static, so it is shared by every instance. It is true only between onResume and onPause.
     */
    protected static boolean isForeground = false;

    public final static int REQUEST_SETTING = 1;
    public final static int REQUEST_MESSAGE = 2;
    @BindView(R.id.btn_close_first_page)
    ImageView mBtnCloseFirstPage;
    @BindView(R.id.iv_first_page)
    ImageView mIvFirstPage;

    public BaseHomeActivity() {
        super(R.layout.act_home);
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The "data" extra is read as a tab number string. initFragment accepts "2" to "5",
            // and anything else, null included, opens tab 1.
            page = (String) getIntent().getExtras().getSerializable("data");
        }

        if (Utile.getOpenLive(this) != null) {
            // Live mode is on only for the exact value "1". It changes the tab 2 title and what
            // goToLive does.
            isOpenLive = "1".equals(Utile.getOpenLive(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;

        // A stored token means the user is logged in, so the guide image container stays hidden on
        // every resume.
        if (SPUtils.getInstance().contains("token")) {
            ((View) mIvFirstPage.getParent()).setVisibility(View.GONE);
            onLoginIM();
        }
    }

    public void updateMessageCount() {
        if (hasLogin(false)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", SPUtils.getInstance().getString("token"));
            Api.excutePost("https://www.app-server.example//Api/SiSi/getUnreadMessageNums", this, map, this);
        }
    }

    protected BadgeView badgeView;

    public void initMessageCount() {
        if (badgeView == null) {
            badgeView = new BadgeView(this);
            // The badge is created once and attached to the title bar's right icon. Later calls
            // only update its visibility and count.
            badgeView.setTargetView(mTitle.getIm_right());
            badgeView.setVisibility(View.GONE);
        }
        badgeView.setVisibility(showBadgeView ? View.VISIBLE : View.GONE);
        badgeView.setBadgeCount(total);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void requestSuccess(String url, int type, JSONObject response) {
        // An answer arriving after the home has closed has no screen left to show it on.
        if (isDestroyed()) {
            return;
        }
        // Dispatch is by exact string match, so each URL here must equal, character for character,
        // the one passed to Api.excutePost, including any "//".
        if (url.equals("https://www.app-server.example/Api/SiSi/checkAndroidVer")) {
            JSONObject data = response.getJSONObject("data");
            // The upgrade dialog appears only when the server returns a non-empty package URL.
            if (!StringUtils.isEmpty(data.getString("package"))) {
                checkUpgrade(data.getString("package"), data.getString("description"));
            }
        } else if (url.equals("https://www.quiz-server.example//Api/MatchGuess/addMath")) {
            LogUtils.e("aaaaaaaaaa", response.toJSONString());
            getUserInfo();
        } else if (url.equals("https://www.app-server.example/Api/SiSi/getUserInfo")) {
            JSONObject data = response.getJSONObject("data");
            SPUtils.getInstance().put("integral", data.getString("integral"));
            SPUtils.getInstance().put("goddess_num", data.getString("goddess_num"));
            SPUtils.getInstance().put("balance", data.getString("balance"));
            SPUtils.getInstance().put("id", data.getString("id"));
            SPUtils.getInstance().put("avatar", data.getString("avatar"));
            SPUtils.getInstance().put("user_nicename", data.getString("user_nicename"));
            SPUtils.getInstance().put("signaling_key", data.getString("signaling_key"));

            ((View) mIvFirstPage.getParent()).setVisibility(View.GONE);
        } else if (url.equals("https://www.app-server.example//Api/SiSi/getGuideRegisterAd")) {
            Glide.with(this).load(response.getString("data")).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvFirstPage);
            // Stops the guide from being requested again this run. onDestroy sets the flag back to
            // true.
            SPUtils.getInstance().put("firstIn", false);

            ((View) mIvFirstPage.getParent()).setVisibility(View.VISIBLE);
        } else if (url.equals("https://www.app-server.example//Api/SiSi/login")) {
            ((View) mIvFirstPage.getParent()).setVisibility(View.GONE);
            SPUtils.getInstance().put("firstIn", false);
        } else if ("https://www.app-server.example//Api/SiSi/getUnreadMessageNums".equals(url)) {
            // The count is kept as the server's string and passed to BadgeView as is.
            total = response.getJSONObject("data").getString("total");
            initMessageCount();
        } else if ("https://www.app-server.example/Api/ad/getAdInfo".equals(url)) {
            AdInfoModel adInfoModel = new Gson().fromJson(response.getString("data"), new TypeToken<AdInfoModel>() {
            }.getType());

            showAdDialog(adInfoModel);
        }

        // Every response, including those handled above, also reaches the current tab's fragment.
        if (currentFragment != null) {
            currentFragment.requestSuccess(url, type, response);
        }
    }

    @Override
    public void requestFinished(String type) {
        super.requestFinished(type);
        if (currentFragment != null) {
            currentFragment.requestFinished(type);
        }
    }

    @Override
    public void initViews() {
        // KKOpen is set up here and torn down in onDestroy. The two calls must stay paired.
        KKOpen.getInstance().registerApp(this, "YOUR_KKOPEN_APP_ID");
        KKOpen.getInstance().init(this, false);
        UMConfigure.setLogEnabled(true);

        // The colours and mTitle must exist before initFragment, because clickMenu goes through
        // showMenu and showTitle, which use both.
        defaultMenuTextColor = getResources().getColor(R.color.colorText2);
        menuTextColor = getResources().getColor(R.color.colorPrimary);
        colorWhite = getResources().getColor(R.color.bg_white);
        colorPrimary = getResources().getColor(R.color.colorPrimary);

        mTitle = new CommonTitleBar(this);
        mTitle.getTvTitle().setTextColor(colorWhite);
        mTitle.getRlTitle().setBackgroundColor(colorPrimary);
        mIvFirstPage.setOnClickListener(this);
        mBtnCloseFirstPage.setOnClickListener(this);

        initFragment();
        checkUpdate();
        showWeiZhuaZhong();
        updateMessageCount();

        Api.excutePost("https://www.app-server.example/Api/ad/getAdInfo", this, this);
    }

    public void checkUpdate() {
        JSONObject json_obj = new JSONObject();
        try {
            // If the lookup fails, the request is still sent, but without "ver_num".
            json_obj.put("ver_num", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Api.excutePost("https://www.app-server.example/Api/SiSi/checkAndroidVer", this, json_obj, this);
    }

    private void checkUpgrade(final String apkUrl, String content) {
        new MaterialDialog.Builder(this).title(R.string.set_update).content(content).positiveText(R.string.agree).negativeText(R.string.disagree).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Declining the update closes every activity, so the app cannot be used without
                // updating.
                ActivityUtils.finishAllActivities();
            }
        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The URL opens in whatever app handles ACTION_VIEW, usually a browser. It is not
                // downloaded here.
                intent.setData(Uri.parse(apkUrl));
                startActivity(intent);
            }
        }).show();

    }

    protected void initFragment() {
        // The fragments are built only once. List order defines the tabs: tab position p uses
        // index p - 1.
        if (fragmentList.size() == 0) {
            fragmentList.add(new MainFragment());
            fragmentList.add(new QuizGameFragment());
            fragmentList.add(new LuckyGoddessFragment());
            fragmentList.add(new CustomerServiceFragment());
            fragmentList.add(new UserCenterFragment());
        }
        // Unlike a tap on tab 5, opening tab 5 from the intent skips the login check.
        if ("5".equals(page)) {
            lastPosition = 5;
            clickMenu(5);
        } else if ("4".equals(page)) {
            lastPosition = 4;
            clickMenu(4);
        } else if ("3".equals(page)) {
            lastPosition = 3;
            clickMenu(3);
        } else if ("2".equals(page)) {
            lastPosition = 2;
            clickMenu(2);
        } else {
            lastPosition = 1;
            clickMenu(1);
        }
    }

    /**
     * Hides every other added fragment and adds the target on its first show. currentFragment is updated
     * last, so later callbacks and the title "规则" handlers reach this fragment.
     */
    public void switchFragment(BaseProtocolFragment target) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseProtocolFragment f : fragmentList) {
            if (f != null && f.isAdded()) {
                if (target != f) {
                    transaction.hide(f);
                }
            }
        }
        if (!target.isAdded()) {
            transaction.add(mFlContent.getId(), target);
        } else {
            transaction.show(target);
        }
        // Allows switching after the state has been saved, for example from onActivityResult. The
        // transaction may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        currentFragment = target;
    }

    /**
     * lastPosition records the tab the user asked for even when login is refused. onActivityResult
     * returns to it after a successful login.
     */
    @Override
    @OnClick({R.id.rl_menu1, R.id.rl_menu2, R.id.rl_menu3, R.id.rl_menu4, R.id.rl_menu5})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_menu1:
                lastPosition = 1;
                clickMenu(1);
                break;
            case R.id.rl_menu2:
                lastPosition = 2;
                clickMenu(2);
                break;
            case R.id.rl_menu3:
                lastPosition = 3;
                clickMenu(3);
                break;
            case R.id.rl_menu4:
                lastPosition = 4;
                clickMenu(4);
                break;
            case R.id.rl_menu5:
                lastPosition = 5;
                if (hasLogin()) {
                    clickMenu(5);
                }
                break;
            // This falls through on purpose: tapping the guide image asks for login and then hides
            // the guide, just like the close button.
            case R.id.iv_first_page:
                hasLogin();
            case R.id.btn_close_first_page:
                ((View) mIvFirstPage.getParent()).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * position must be 1 to 5. Any other value makes fragmentList.get throw.
     */
    public void clickMenu(int position) {
        currentPosition = position;
        switchFragment(fragmentList.get(position - 1));
        showMenu(position);
    }

    /**
     * The selected tab is made non-clickable, so tapping it again does not switch to it a second
     * time.
     */
    public void showMenu(int position) {
        mImMenu1Icon.setSelected(false);
        mImMenu2Icon.setSelected(false);
        mImMenu3Icon.setSelected(false);
        mImMenu4Icon.setSelected(false);
        mImMenu5Icon.setSelected(false);
        mRlMenu1.setClickable(true);
        mRlMenu2.setClickable(true);
        mRlMenu3.setClickable(true);
        mRlMenu4.setClickable(true);
        mRlMenu5.setClickable(true);
        mTvMenu1.setTextColor(defaultMenuTextColor);
        mTvMenu2.setTextColor(defaultMenuTextColor);
        mTvMenu3.setTextColor(defaultMenuTextColor);
        mTvMenu4.setTextColor(defaultMenuTextColor);
        mTvMenu5.setTextColor(defaultMenuTextColor);
        switch (position) {
            case 1:
                mImMenu1Icon.setSelected(true);
                mRlMenu1.setClickable(false);
                mTvMenu1.setTextColor(menuTextColor);
                break;
            case 2:
                mImMenu2Icon.setSelected(true);
                mRlMenu2.setClickable(false);
                mTvMenu2.setTextColor(menuTextColor);
                break;
            case 3:
                mImMenu3Icon.setSelected(true);
                mRlMenu3.setClickable(false);
                mTvMenu3.setTextColor(menuTextColor);
                break;
            case 4:
                mImMenu4Icon.setSelected(true);
                mRlMenu4.setClickable(false);
                mTvMenu4.setTextColor(menuTextColor);
                break;
            case 5:
                mImMenu5Icon.setSelected(true);
                mRlMenu5.setClickable(false);
                mTvMenu5.setTextColor(menuTextColor);
                break;
        }
        showTitle(position);
    }

    private boolean showBadgeView = false;

    /**
     * The title bar is reset to defaults before each tab's setup, so settings from the previous
     * tab do not carry over.
     */
    public void showTitle(int position) {
        mTitle.hideLeftIcon();
        mTitle.hideRightIcon();
        mTitle.hideRightIcon2();
        mTitle.hideRightText();
        mTitle.hideTitleLine();
        mTitle.getIm_right().setSelected(false);
        showBadgeView = false;
        mTitle.getTvTitle().setTextColor(getResources().getColor(R.color.bg_white));
        mTitle.getRlTitle().setBackgroundResource(R.color.colorPrimary);
        switch (position) {
            case 1:
                MobclickAgent.onEvent(this, "open_main");
                mTitle.setTitle(getString(R.string.app_name));
                mTitle.setRightIcon(R.drawable.sl_title_message, messageClickListener);
                showBadgeView = true;
                break;
            case 2:
                if (isOpenLive) {
                    mTitle.setTitle(getString(R.string.main_bottom_menu_text_fuli));
                    mTitle.getTvTitle().setTextColor(getResources().getColor(R.color.colorPrimary));
                    mTitle.getRlTitle().setBackgroundResource(R.color.bg_white);
                    mTitle.setRightText("关注", navLiveWatchClickListener);
                } else {
                    MobclickAgent.onEvent(this, "open_integral");
                    mTitle.setTitle(getString(R.string.main_bottom_menu_text2));
                    mTitle.getTvTitle().setTextColor(getResources().getColor(R.color.colorPrimary));
                    mTitle.getRlTitle().setBackgroundResource(R.color.bg_white);
                    mTitle.setRightText("规则", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((QuizGameFragment) currentFragment).showQuizRulesDialog();
                        }
                    });
                }
                break;
            case 3:
                MobclickAgent.onEvent(this, "open_wawa");
                mTitle.setTitle(getString(R.string.main_bottom_menu_text3));
                mTitle.getTvTitle().setTextColor(getResources().getColor(R.color.colorPrimary));
                mTitle.getRlTitle().setBackgroundResource(R.color.bg_white);
                mTitle.setRightText("规则", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((LuckyGoddessFragment) currentFragment).showRulesDialog();
                    }
                });

                break;
            case 4:
                MobclickAgent.onEvent(this, "open_service");
                mTitle.setTitle(getString(R.string.main_bottom_menu_text4));
                mTitle.getTvTitle().setTextColor(getResources().getColor(R.color.colorPrimary));
                mTitle.getRlTitle().setBackgroundResource(R.color.bg_white);
                break;
            case 5:
                MobclickAgent.onEvent(this, "open_my");
                mTitle.setTitle(getString(R.string.main_bottom_menu_text5));
                mTitle.setRightIcon(R.drawable.sl_title_message, messageClickListener);
                showBadgeView = true;
                break;
        }
        // Runs for every tab, so the badge follows showBadgeView and the last unread total.
        initMessageCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On a cancelled or failed result, REQUEST_SETTING falls through into the 9999 handling.
        // Tabs 4 and 5 are then left for tab 1.
        if (resultCode != RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SETTING:
                    hasLogin();
                case 9999:
                    if (SPUtils.getInstance().contains("token")) {
                        ((View) mIvFirstPage.getParent()).setVisibility(View.GONE);
                    }

                    if (currentPosition == 5 || currentPosition == 4) {
                        clickMenu(1);
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case REQUEST_MESSAGE:
                    updateMessageCount();
                    break;
                case 9999:
                    SPUtils.getInstance().put("firstIn", false);
                    // The login result also goes to the current fragment, so it can refresh its
                    // own state.
                    currentFragment.onActivityResult(requestCode, resultCode, intent);
                    if (SPUtils.getInstance().contains("token")) {
                        ((View) mIvFirstPage.getParent()).setVisibility(View.GONE);
                        onLoginIM();
                    }
                    break;
            }

            // After a successful result, this returns to the tab that was requested before the
            // login prompt.
            if (lastPosition != currentPosition) {
                clickMenu(lastPosition);
            }

        }
    }

    public void getUserInfo() {
        JSONObject json_obj = new JSONObject();
        json_obj.put("token", SPUtils.getInstance().getString("token"));
        json_obj.put("id", SPUtils.getInstance().getString("id"));
        Api.excutePost("https://www.app-server.example/Api/SiSi/getUserInfo", this, json_obj, this);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A first press shows the hint. A second press within TIME_TO_WAIT closes all activities
        // and ends the process.
        if ((currentTime - lastEventTime) > TIME_TO_WAIT) {
            Toast.makeText(this, R.string.tip_finishapp, Toast.LENGTH_LONG).show();
            lastEventTime = currentTime;
        } else {
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            Runtime.getRuntime().gc();
        }
    }

    private PlayZhuaZhongDialog firstInDialog;

    private void showWeiZhuaZhong() {
        // The guide ad is requested only on a first entry (the flag defaults to true) and only
        // while no token is stored.
        if (SPUtils.getInstance().getBoolean("firstIn", true)) {
            if (!SPUtils.getInstance().contains("token")) {
                Api.excutePost("https://www.app-server.example//Api/SiSi/getGuideRegisterAd", this, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the flag makes the guide appear again on the next launch if the user is still
        // logged out.
        SPUtils.getInstance().put("firstIn", true);
        KKOpen.getInstance().unInit();
    }

    protected boolean isOpenLive = false;
    private View.OnClickListener messageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (hasLogin()) {
                // The unread count is cleared before opening messages. An OK result from
                // REQUEST_MESSAGE then reloads it from the server.
                MyReceiver.unreadCount = 0;
                Intent intent = new Intent(BaseHomeActivity.this, MessageActivity.class);
                startActivityForResult(intent, REQUEST_MESSAGE);
            }
        }
    };

    private View.OnClickListener navLiveWatchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (hasLogin()) {
                // openFollows needs READ_PHONE_STATE. If the user denies it, nothing happens.
                if (PermissionUtils.isGranted("android.permission.READ_PHONE_STATE")) {
                    openFollows();
                } else {
                    PermissionUtils.permission("android.permission.READ_PHONE_STATE")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    openFollows();
                                }

                                @Override
                                public void onDenied() {
                                }
                            })
                            .request();
                }
            }
        }
    };

    private String total = "0";

    @Override
    public void roomModeChanged(int mode) {
    }

    public void openFollows() {
        // The stored "id" is passed for both id arguments of KKOpenUserInfo.
        KKOpen.getInstance().openFollows(this, new KKOpenUserInfo(SPUtils.getInstance().getString("user_nicename"),
                SPUtils.getInstance().getString("id"), SPUtils.getInstance().getString("id"), 0), new IKKOpenCallback() {
            @Override
            public void onResult(int code, KKOpenRet ret, Object data) {
            }
        });
    }

    private MyAdDialog myAdDialog;

    public void showAdDialog(AdInfoModel adInfoModel) {
        if (adInfoModel != null) {
            boolean canOpen = adInfoModel.canOpen();
            LogUtils.e(canOpen);
            if (canOpen) {
                // The dialog and its click listener are built once. Later calls only change the
                // image, and the jump target stays the one from the first model.
                if (myAdDialog == null) {
                    myAdDialog = new MyAdDialog(BaseHomeActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (adInfoModel.canJump()) {
                                Bundle b = new Bundle();
                                b.putString("title", adInfoModel.getTitle());
                                b.putString("jump", adInfoModel.getTarget_url());
                                ActivityUtils.startActivity(b, WebviewActivity.class);
                            }
                        }
                    });
                }
                myAdDialog.setImg(this, adInfoModel.getImage());
                myAdDialog.show();
            }
        }
    }

    public void goToMain() {
        clickMenu(1);
    }

    public void goToQuiz() {
        clickMenu(2);
    }

    /**
     * With live mode on, tab 2 hosts live content. Otherwise live content opens as a separate
     * activity.
     */
    public void goToLive() {
        if (isOpenLive) {
            clickMenu(2);
        } else {
            ActivityUtils.startActivity(LiveActivity.class);
        }
    }

    public void goToLucky() {
        clickMenu(3);
    }

    public void goToIntegral() {
        clickMenu(4);
    }

    /**
     * Both goToIntegral and goToService open tab 4.
     */
    public void goToService() {
        clickMenu(4);
    }

    public void goToMy() {
        clickMenu(5);
    }
}
