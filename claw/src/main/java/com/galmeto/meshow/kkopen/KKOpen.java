/*
 * Lets a host app open rooms, recharge, read the balance or profile, open the follow list, sync
 * the name and sex, and upload an avatar, with each request first brought to a matching login.
 * Request methods pass into commonImplement, which rejects a call while another is in flight,
 * stores the request in shared fields and runs login(). login() either goes straight to
 * loginOrRegisteSuccess or sends requests whose replies arrive in onMsg, which moves the chain
 * along and ends it with endProcess. init must run first: while msgCallBack is null,
 * commonImplement does nothing and never invokes the callback.
 */
package com.galmeto.meshow.kkopen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.galmeto.c.d;
import com.galmeto.kkcommon.g.a;
import com.galmeto.kkcommon.g.b;
import com.galmeto.kkcommon.h_2;
import com.galmeto.kkcommon.l.a.g;
import com.galmeto.kkcommon.l.a.h;
import com.galmeto.kkcommon.struct.ak;
import com.galmeto.kkcommon.struct.as;
import com.galmeto.kkcommon.struct.bn;
import com.galmeto.kkcommon.struct.v;
import com.galmeto.kkcommon.util.ac;
import com.galmeto.kkcommon.util.am;
import com.galmeto.meshow.FansOrFollows;
import com.galmeto.meshow.R;
import com.galmeto.meshow.a_2;
import com.galmeto.meshow.c;
import com.galmeto.meshow.room.sns.c_2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies to the requests sent during a call arrive through onMsg once init has registered this
 * object with b.a().
 */
public class KKOpen implements b.a {

    private static final String TAG = KKOpen.class.getSimpleName();

    /**
     * Lazily created shared instance; all request state below lives here, so callers share one
     * in-flight request.
     */
    private static KKOpen instance;

    /**
     * Key returned by the registration in init; non-null means initialised, and unInit hands it
     * back to unregister.
     */
    private String msgCallBack;

    /**
     * Created in init; it carries the delayed reset of isApiCalling, so setApiCalling needs init
     * to have run.
     */
    private Handler mHandler;

    private Context mContext;
    private ProgressDialog mProgressDialog;

    /**
     * Per-request state written by commonImplement and read when replies arrive; a second request
     * would overwrite it, which is why isApiCalling blocks new calls.
     */
    private IKKOpenCallback mIkkOpenCallback;
    private IKKOpenFuncCallback mIKKOpenFuncCallback;
    private KKOpenUserInfo mUserInfo;
    /**
     * Type depends on funcId: KKOpenRoomInfo for FUNC_OPEN_ROOM, KKOpenUserInfo for
     * FUNC_SYNC_USERINFO, a String path for FUNC_SYNC_AVATAR, otherwise null.
     */
    private Object mFuncParam;

    /**
     * Holds the requested name and sex during FUNC_SYNC_USERINFO so the 10005002 reply can copy
     * them into c.P() on success.
     */
    private bn userProfile;

    private boolean isApiCalling;

    //api function id
    private int funcId;

    /**
     * Platform code sent with each login request here and returned by getOpenPlatform during
     * registration.
     */
    public final static int OPEN_PLATFORM_OPERATE = 55;

    /**
     * Operation ids stored in funcId; loginOrRegisteSuccess switches on them.
     */
    public final static int FUNC_OPEN_ROOM = 1;
    public final static int FUNC_START_LIVE = 2;
    public final static int FUNC_GET_ORDER_ID = 3;
    public final static int FUNC_REFRESH_MONEY = 4;
    public final static int FUNC_GET_USERINFO = 5;
    public final static int FUNC_SYNC_USERINFO = 6;
    public final static int FUNC_OPEN_FOLLOW = 7;
    public final static int FUNC_FILL_MONEY = 8;
    public final static int FUNC_SYNC_AVATAR = 9;

    public static KKOpen getInstance() {
        // Double-checked under the class lock so concurrent first calls create one instance.
        if (instance == null) {
            synchronized (KKOpen.class) {
                if (instance == null) {
                    instance = new KKOpen();
                }
            }
        }

        return instance;
    }

    /**
     * 注册回调接口
     */
    public void registerApp(IKKOpenFuncCallback callback, String schemes) {
        // Unlike mIkkOpenCallback, this one outlives single requests until unInit and receives
        // room-mode changes from 5001 messages.
        this.mIKKOpenFuncCallback = callback;
    }

    public void init(Context context, boolean isTestMode) {
        Log.i("KKOpen", "180403,init:" + (context != null) + " :" + (msgCallBack == null) + ", isDebug=" + isTestMode);
        // A second init does nothing while msgCallBack is set, so the test-mode flag of the first
        // call stays in effect until unInit.
        if (msgCallBack == null) {

            if (msgCallBack == null) {
                msgCallBack = b.a().a(this);
            }

            mHandler = new Handler();

            userProfile = new bn();

            isApiCalling = false;

            a_2.a(context, isTestMode);
        }
    }

    public void unInit() {
        Log.i("KKOpen", "unInit:" + (msgCallBack != null));
        // After this, msgCallBack is null again, so a later init starts fresh.
        if (msgCallBack != null) {
            mContext = null;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            isApiCalling = false;

            if (msgCallBack != null) {
                b.a().a(msgCallBack);
                msgCallBack = null;
            }

            userProfile = null;

            mIKKOpenFuncCallback = null;
            mIkkOpenCallback = null;
            a_2.a();
        }
    }

    /**
     * 打开房间
     */
    public void openRoom(Context context, KKOpenUserInfo kkOpenUserInfo, KKOpenRoomInfo kkOpenRoomInfo, IKKOpenCallback callback) {
        // Checked here because loginOrRegisteSuccess casts mFuncParam to KKOpenRoomInfo and reads
        // its fields.
        if (kkOpenRoomInfo == null) {
            if(callback != null) {
                callback.onResult(FUNC_OPEN_ROOM, new KKOpenRet(KKOpenRet.INVALID_PARAM, "Invalid param"), null);
            }

            return;
        }
        commonImplement(FUNC_OPEN_ROOM, context, kkOpenUserInfo, kkOpenRoomInfo, callback);
    }


    /**
     * 充值
     */
    public void fillMoney(Context context, KKOpenUserInfo kkOpenUserInfo, IKKOpenCallback callback) {
        // The context is kept as mContext and handed to am.o once login matches.
        commonImplement(FUNC_FILL_MONEY, context, kkOpenUserInfo, null, callback);
    }

    /**
     * 获取余额
     */
    public void refreshMoney(KKOpenUserInfo kkOpenUserInfo, IKKOpenCallback callback) {
        // The FUNC_REFRESH_MONEY branch sends a request without calling endProcess, so the
        // callback runs only when a reply reaches onMsg.
        commonImplement(FUNC_REFRESH_MONEY, null, kkOpenUserInfo, null, callback);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(KKOpenUserInfo kkOpenUserInfo, IKKOpenCallback callback) {
        Log.i("KKOpen", "getUserInfo");
        // With a matching login, the result is built from cached values and passed to the callback
        // as a JSON string.
        commonImplement(FUNC_GET_USERINFO, null, kkOpenUserInfo, null, callback);
    }

    /*
     *关注页面
     */
    public void openFollows(Context context, KKOpenUserInfo kkOpenUserInfo, IKKOpenCallback callback) {
        commonImplement(FUNC_OPEN_FOLLOW, context, kkOpenUserInfo, null, callback);
    }

    /**
     * 同步用户信息
     */
    public void syncUserInfo(Context context, KKOpenUserInfo kkOpenUserInfoOld, KKOpenUserInfo kkOpenUserInfoNew, IKKOpenCallback callback) {
        // The old info drives login; the new info becomes mFuncParam and is compared with the
        // cached name and sex.
        commonImplement(FUNC_SYNC_USERINFO, context, kkOpenUserInfoOld, kkOpenUserInfoNew, callback);
    }

    /*
     *同步头像
     */
    public void syncUserAvatar(Context context, KKOpenUserInfo kkOpenUserInfo, String path, boolean showProgress, IKKOpenCallback callback) {
        // The dialog is built before dispatch: with the cached login already matching, the upload
        // starts inside commonImplement. A call still running keeps its own dialog, and one that
        // is not taken up or ends at once drops this one.
        if (!isApiCalling && showProgress) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
        }
        commonImplement(FUNC_SYNC_AVATAR, context, kkOpenUserInfo, path, callback);
        if (!isApiCalling) {
            mProgressDialog = null;
        }
    }

    /**
     * Requests are silently dropped before init; otherwise exactly one of three outcomes follows:
     * an API_CALL_FREQUENCY result, an INVALID_PARAM result, or login.
     */
    private void commonImplement(int function, Context context, KKOpenUserInfo kkOpenUserInfo, Object funcParam, IKKOpenCallback callback) {
        if (msgCallBack != null) {
            if (isApiCalling) {//  上一次接口调用还进行中
                if(callback != null) {
                    callback.onResult(function, new KKOpenRet(KKOpenRet.API_CALL_FREQUENCY, "Api call frequency"), null);
                }

            } else {
                // A null user info is rejected before the busy flag is set, so it doesn't block
                // later calls.
                if(kkOpenUserInfo != null) {
                    setApiCalling(true);

                    // A null context keeps the previous mContext, so calls without a context reuse
                    // whatever an earlier call set.
                    if (context != null) {
                        this.mContext = context;
                    }

                    this.mIkkOpenCallback = callback;
                    this.funcId = function;
                    this.mUserInfo = kkOpenUserInfo;
                    this.mFuncParam = funcParam;
                    login();
                } else {
                    if(callback != null) {
                        callback.onResult(function, new KKOpenRet(KKOpenRet.INVALID_PARAM, "Invalid param"), null);
                    }
                }
            }
        }
    }

    private void setApiCalling(boolean calling) {
        // The delayed reset clears the flag after 3600 ms but doesn't call endProcess, so a lost
        // reply releases the lock without reporting to the caller.
        if (calling) {
            // 超时后默认执行完成
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isApiCalling = false;
                }
            }, 3600L);
        } else {
            // Removes every pending message on mHandler, which cancels that delayed reset.
            mHandler.removeCallbacksAndMessages(null);
        }
        isApiCalling = calling;
    }

    private void login() {
        // Branches on c.P() state: missing G() or K() triggers a login with the caller's uid, and
        // a cached G() equal to mUid skips network work and runs the operation at once.
        if (c.P().I() <= 0) {

            // no cache account
            c_2.a().h();

        } else if (TextUtils.isEmpty(c.P().G()) || TextUtils.isEmpty(c.P().K())) {
            c_2.a().a(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);

        } else {
            // A different uid calls c.P().O() before sending the new login.
            if (!mUserInfo.mUid.equals(c.P().G())) {
                // different user, log in again
                c.P().O();
                c_2.a().a(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);

            } else {
                loginOrRegisteSuccess();
            }
        }
    }

    /**
     * Reached from onMsg when a login reply carries rc 1070103; the caller's session id is sent as
     * the token.
     */
    private void registe() {

        ak regInfo = new ak() {
            private static final long serialVersionUID = 1L;

            @Override
            public int getOpenPlatform() {
                return OPEN_PLATFORM_OPERATE;
            }
        };

        regInfo.uid = mUserInfo.mUid;
        regInfo.token = mUserInfo.mSessionId;
        regInfo.name = mUserInfo.mUserName;

        c_2.a().a(regInfo);
    }

    /**
     * The busy flag is cleared before the callback runs, so a callback that starts a new operation
     * from onResult is accepted instead of getting API_CALL_FREQUENCY.
     */
    private void endProcess(KKOpenRet ret, Object info) {
        mProgressDialog = null;
        setApiCalling(false);
        if (mIkkOpenCallback != null) {
            mIkkOpenCallback.onResult(funcId, ret, info);
        }
    }

    private void getUserChargeInfo() {
        // Called after a successful login or register reply, right before the stored operation
        // runs.
        c_2.a().c(c.P().I());
        c_2.a().g();
        c_2.a().k();

    }

    /**
     * Runs the stored operation; most branches call endProcess at once, but refresh-money, a
     * changed profile and a started upload leave the busy flag set and report from onMsg.
     */
    private void loginOrRegisteSuccess(){
        if(!c.P().y()) {
            c_2.a().a(new v(h_2.b()));
        }

        switch (funcId) {
            case FUNC_OPEN_ROOM:
                Intent intent;
                // mRoomId fills both id arguments; a ClassNotFoundException reports ERROR, and its
                // break skips the SUCCESS report.
                try {
                    intent = am.a(mContext, Long.valueOf(((KKOpenRoomInfo) mFuncParam).mRoomId)
                            , Long.valueOf(((KKOpenRoomInfo) mFuncParam).mRoomId), ((KKOpenRoomInfo) mFuncParam).mRoomSource, ((KKOpenRoomInfo) mFuncParam).mStreamType, null);

                    am.a(mContext, intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    endProcess(new KKOpenRet(KKOpenRet.ERROR, "room not opened"), null);
                    break;
                }

                endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), null);
                break;

            case FUNC_OPEN_FOLLOW:
                intent = new Intent(mContext, FansOrFollows.class);
                // The list is opened for the cached user id, with c.P().k() passed as the count
                // extra.
                intent.putExtra("functionTag", 10003003);
                intent.putExtra("userid", c.P().I());
                intent.putExtra("count", c.P().k());
                mContext.startActivity(intent);

                endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), null);
                break;

            case FUNC_REFRESH_MONEY:
                c_2.a().a(0l);
                break;

            case FUNC_GET_USERINFO:
                JSONObject ret = new JSONObject();
                // A JSONException here still ends with SUCCESS and whatever fields were put before
                // it.
                try {
                    ret.put("userId", c.P().I());
                    ret.put("avatarUrl", c.P().f());
                    ret.put("currentMoney", String.valueOf(c.P().a()));
                    ret.put("nickName", c.P().g());
                    ret.put("gender", c.P().e());
                    ret.put("uid", c.P().G());
                    ret.put("richLv", c.P().b());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), ret.toString());
                break;

            case FUNC_SYNC_USERINFO:

                // Example: cached name "Ann" and sex 1 with requested "Ann" and 1 ends here with
                // no request; a sex-only change skips the name check below.
                if (TextUtils.equals(c.P().g(), ((KKOpenUserInfo)mFuncParam).mUserName) && c.P().e() == ((KKOpenUserInfo)mFuncParam).mSex) {
                    endProcess(new KKOpenRet(KKOpenRet.SUCCESS, "Same userInfo"), null);
                    return;
                }

                if (!TextUtils.equals(c.P().g(), ((KKOpenUserInfo)mFuncParam).mUserName)) {
                    // A non-null return from am.c is the error text reported with NAME_NOT_VALID.
                    String nameError = am.c(mContext, ((KKOpenUserInfo)mFuncParam).mUserName);
                    if (nameError != null) {
                        endProcess(new KKOpenRet(KKOpenRet.NAME_NOT_VALID, nameError), null);
                        return;
                    }
                }

                userProfile.i(((KKOpenUserInfo)mFuncParam).mUserName);
                userProfile.g(((KKOpenUserInfo)mFuncParam).mSex);
                // The reply is handled in onMsg under 10005002, where userProfile's values are
                // copied to the cache on success.
                c_2.a().a(userProfile);
                break;

            case FUNC_FILL_MONEY:
                am.o(mContext);
                endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), null);
                break;

            case FUNC_SYNC_AVATAR:
                // A return of 0 from am.d is treated as no network and ends the call before
                // touching the file.
                int isNetWorkAvailable = am.d(mContext);
                if (isNetWorkAvailable == 0) {
                    endProcess(new KKOpenRet(KKOpenRet.NO_NETWORK, null), null);
                    return;
                }

                // A null or empty path reports ERROR; a path to a missing file reports
                // FILE_NOT_EXIST.
                if (!TextUtils.isEmpty((String) mFuncParam)) {
                    if (new File((String) mFuncParam).exists()) {
                        final g task = new g((String) mFuncParam, 0);
                        task.a(mContext);
                        task.b(mProgressDialog);
                        // The dialog exists only when syncUserAvatar asked for progress;
                        // cancelling it removes the task through h.a() and reports USER_CANCEL.
                        if (mProgressDialog != null) {
                            mProgressDialog.setMessage(mContext.getResources().getString(R.string.kk_uploading));
                            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    ac.a(TAG, " ==>ProgressDialog onCancel");
                                    h.a().a(task);

                                    endProcess(new KKOpenRet(KKOpenRet.USER_CANCEL, "user cancel"), null);
                                }
                            });
                            task.a(mContext);
                            task.b(mProgressDialog);
                            mProgressDialog.show();
                        }
                        // The busy flag stays set; the upload outcome is reported from the 206
                        // branch of onMsg.
                        d.a().a(task);
                    } else {//file not exist
                        endProcess(new KKOpenRet(KKOpenRet.FILE_NOT_EXIST, "file not exist"), null);
                    }
                } else {
                    endProcess(new KKOpenRet(KKOpenRet.ERROR, "avatar path is null"), null);
                }
                break;
        }
    }

    /**
     * Returns true after re-sending the login with the stored uid; callers then skip endProcess,
     * and a later successful login reply reruns the stored operation.
     */
    private boolean hanldeTokenInvalid(long rc) {
        ac.a("KKOpen", "hanldeTokenInvalid=" + rc);
        if (rc == 30001005 || rc == 30001007) { //Token过期或token无效
            c_2.a().a(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
            return true;
        }

        return false;
    }

    @Override
    public void onMsg(a msg) {
        if (msgCallBack != null) {
            switch (msg.a()) {
                case 10001006:
                    long rc = msg.b();
                    ac.a(TAG, "registe rc:" + rc);

                    // Register and login successes take the same path: fetch charge info, then run
                    // the stored operation.
                    if (rc == 0) {
                        ac.b(TAG, "registe ok");
                        getUserChargeInfo();
                        loginOrRegisteSuccess();
                    } else {
                        // The server's rc becomes the reported errorCode.
                        endProcess(new KKOpenRet(rc, KKOpenRet.REGISTER_ERROR, "register fail"), null);
                    }
                    break;

                case 10001013:
                case 40000021:
                    rc = msg.b();
                    ac.a("KKOpen", "login:" + rc);

                    if (rc == 0) {
                        getUserChargeInfo();
                        loginOrRegisteSuccess();
                        break;
                    }

                    // rc 1070103 switches to registration with the caller's info; any other
                    // nonzero rc ends the call with that rc.
                    if (rc != 1070103) {
                        endProcess(new KKOpenRet(rc, KKOpenRet.LOGIN_ERROR, "login fail"), null);

                    } else {
                        ac.a(TAG, "to register");
                        registe();
                    }
                    break;

                case 10007006:
                    rc = msg.b();
                    ac.a(TAG, "GuestLogin rc=" + rc);

                    // Whatever rc arrives, the login is re-sent with the stored uid.
                    c_2.a().a(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
                    break;

                case 40000016:
                    ac.a("KKOpen", "guest:" + msg.b() + " :" + msg.d());
                    // msg.d() is parsed as the new user id; a positive id is stored via c.P().d
                    // and followed by c_2.a().i(), while zero, a negative id or a failed reply
                    // fall back to a login request.
                    if (msg.b() == 0) {// get uid success
                        long userId = Long.parseLong(msg.d());
                        if (userId > 0) {
                            ac.a(TAG, "get userId =" + userId);
                            c.P().d(userId);
                            ac.a(TAG, "GuestLogin (AainActivity)");
                            c_2.a().i();
                        } else {
                            c_2.a().a(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
                            ac.d(TAG, "get userId error=" + userId);
                        }

                    } else {// get uid failed
                        c_2.a().a(OPEN_PLATFORM_OPERATE, mUserInfo.mUid);
                        ac.d(TAG, "error tag=40000016,return =" + msg.b());
                    }
                    break;

                case 10005901:
                    rc = msg.b();
                    if (!hanldeTokenInvalid(rc)) {
                        // Only rc 0 passes msg.d() as the result info; other non-token codes
                        // report null.
                        endProcess(new KKOpenRet(rc, 0, "order"), rc == 0 ? msg.d(): null);
                    }
                    break;

                case 10005030:
                    rc = msg.b();
                    if (!hanldeTokenInvalid(rc)) {
                        // On rc 0, msg.d() is parsed and stored via c.P().a; a value that fails to
                        // parse ends the call at once, skipping the report below.
                        if (rc == 0) {
                            try {
                                c.P().a(Long.valueOf(msg.d()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                endProcess(new KKOpenRet(rc, 0), null);
                                break;
                            }
                        }

                        endProcess(new KKOpenRet(rc, 0, "refresh"), null);
                    }
                    break;

                case 10005002:
                    rc = msg.b();
                    if (!hanldeTokenInvalid(rc)) {
                        if (rc == 0) {
                            // Only rc 0 copies the requested profile into the cache; rc 30001047
                            // reports NICKNAME_VERIFYING, and every other rc, including 0, is
                            // reported as it is.
                            c.P().d(userProfile.u());
                            c.P().b(userProfile.A());
                        }

                        if (rc == 30001047) {
                            endProcess(new KKOpenRet(KKOpenRet.NICKNAME_VERIFYING, "update profile"), null);
                        } else {
                            endProcess(new KKOpenRet(rc, KKOpenRet.SYNC_FAIL, "update profile"), null);
                        }
                    }
                    break;

                case 206:
                    // Dismissed first so the dialog closes whatever the outcome.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }

                    rc = msg.b();
                    if (rc == 0) {
                        ac.a(TAG, "upload success-");
                        as uploadtask = (as) msg.f();

                        if (uploadtask == null) {
                            ac.d(TAG, "no uploadtask data");
                            endProcess(new KKOpenRet(KKOpenRet.UPLOAD_AVATAR_FAIL, "return data is null"), null);
                            return;
                        }

                        ac.a(TAG, "uploadtask.getUploadType()=" + msg.c());

                        // upload type 0: avatar
                        if (msg.c() == 0) {
                            ac.b(TAG, "upload avatar success");

                            c.P().c(uploadtask.a);
                            endProcess(new KKOpenRet(KKOpenRet.SUCCESS, null), null);
                        }
                    }else{

                        // The failing rc is reported as the errorCode.
                        endProcess(new KKOpenRet(rc, KKOpenRet.UPLOAD_AVATAR_FAIL, "upload fail"), null);
                    }
                    break;

                case 5001:
                    // Handled even when no request is in flight; sub-type 2 forwards msg.f() as an
                    // Integer room mode to the registered callback.
                    switch (msg.c()) {
                        case 1:
                            if (mIKKOpenFuncCallback != null && msg.b() > 0) {
                            }

                            break;

                        case 2:
                            if (mIKKOpenFuncCallback != null) {
                                mIKKOpenFuncCallback.roomModeChanged((Integer) msg.f());
                            }
                            break;

                        case 3:
                            if (mIKKOpenFuncCallback != null) {
                            }

                            break;
                    }
                    break;
            }
        }
    }
}
