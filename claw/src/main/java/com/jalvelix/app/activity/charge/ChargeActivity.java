/*
 * Lets the user buy a recharge package. initViews requests the package list and the payment types.
 * requestSuccess fills a two-column package grid and a row of payment-type views from the replies,
 * and the pay button posts the chosen package and type to begin_pay. The begin_pay reply picks the
 * Alipay helper, the WeChat helper or a browser URL. An Alipay result reaches mHandler, which on
 * success re-fetches the user record; that reply caches it in SPUtils and finishes the activity.
 * mCur and paytype_id hold the current choices, shared by the click handlers and the reply
 * branches.
 */
package com.jalvelix.app.activity.charge;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.PayMethodRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.PayMethod;
import com.jalvelix.app.model.PayModel;
import com.jalvelix.app.pay.alipay.Alipay;
import com.jalvelix.app.pay.alipay.PayResult;
import com.jalvelix.app.pay.wechat.Wechat;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.hss01248.dialog.StyledDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ChargeActivity extends BaseProtocolActivity implements OnRecyclerViewItemClickListener{


    @BindView(R.id.pay_method_list)
    RecyclerView mPayMethodList;
    @BindView(R.id.my_balance_text)
    TextView mMybalanceText;
    @BindView(R.id.my_integral_text)
    TextView mMyIntegralText;
    @BindView(R.id.beigin_pay)
    View mBeginPay;
    @BindView(R.id.pay_container)
    LinearLayout mChargeContainer;


    /**
     * Read once in getIntentData and sent only with begin_pay; the other requests read the token
     * from SPUtils again.
     */
    private String mToken;
    /**
     * Index into mPayMethodData of the selected package, or -1 while nothing is selected, which
     * the pay button refuses. It becomes 0 when a package reply with at least one item arrives,
     * then follows grid clicks.
     */
    private int mCur = -1;

    private ArrayList<PayMethod> mPayMethodData = new ArrayList<>();

    private PayMethodRecyclerListAdapter mPaymethidAdapter;
    /**
     * Stays empty until a getPayType reply with at least one type arrives, after which it holds
     * the selected type's id.
     */
    private String paytype_id = "";//支付id
    /**
     * Payment types from getPayType replies, kept in the same order as cbs so index i in both
     * refers to one entry.
     */
    ArrayList<PayModel> payModels=new ArrayList<>();
    /**
     * The rl_info view of each inflated payment row, whose selected state checkPayWay toggles.
     */
    ArrayList<View> cbs=new ArrayList<>();


    public ChargeActivity() {
        // Hands the screen's layout id to BaseProtocolActivity.
        super(R.layout.activity_charge);
    }

    @Override
    public void getIntentData() {
        mToken = SPUtils.getInstance().getString("token");
    }

    @Override
    public void initViews() {
        mTitle=new CommonTitleBar(this);
        mTitle.setTitle("充值");
        mTitle.setLeftIcon(R.drawable.ic_back_black,this);
        // Balance and integral come from the values cached in SPUtils, which the getUserInfo reply
        // overwrites.
        mMybalanceText.setText(SPUtils.getInstance().getString("balance"));
        mMyIntegralText.setText(SPUtils.getInstance().getString("integral"));

        mPaymethidAdapter = new PayMethodRecyclerListAdapter(this,mPayMethodData);
        GridLayoutManager manager = new GridLayoutManager(this,2);
        mPayMethodList.setLayoutManager(manager);
        mPayMethodList.setAdapter(mPaymethidAdapter);
        mPaymethidAdapter.setOnRecyclerViewItemClickListener(this);
        // Requests start only after the adapter is attached, so the reply branches that call
        // notifyDataSetChanged always find an adapter.
        initData();
    }
    /**
     * Loading dialog shown while begin_pay is pending. It is dismissed in onResume and after an
     * Alipay result.
     */
    Dialog mLoadingDialog;
    @Override
    @OnClick({R.id.beigin_pay})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.beigin_pay:
                MobclickAgent.onEvent(this,"beigin_pay");
                // Without a selected package, mPayMethodData.get(mCur) would throw, so a toast is
                // shown instead.
                if(mCur == -1){
                    toast(getResources().getString(R.string.data_error));
                    return;
                }

                mLoadingDialog = StyledDialog.buildLoading()
                        .setActivity(ChargeActivity.this)
                        .show();
                // Disabling the button keeps a second tap from posting another begin_pay while the
                // first is pending. onResume makes it clickable again, for example on returning
                // from a payment app or the browser.
                mBeginPay.setClickable(false);
                JSONObject mObject = new JSONObject();
                mObject.put("token",mToken);
                // The package id comes from the grid position in mCur, and the type id from the
                // payment row chosen through checkPayWay.
                mObject.put("item_id",mPayMethodData.get(mCur).getId());
                mObject.put("paytype_id",paytype_id);
                Api.excutePost("https://www.chargeapp.example//Api/Pay/begin_pay", this, mObject,this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display. Restoring the button here and dropping the dialog lets the
        // user retry after leaving the screen for payment.
        mBeginPay.setClickable(true);
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Two independent requests whose replies may arrive in either order; each reply fills its own
     * list in requestSuccess.
     */
    private void initData() {
        HashMap<String, Object> hashMap=new HashMap<>();
        hashMap.put("token",SPUtils.getInstance().getString("token"));
        Api.excutePost("https://www.chargeapp.example/Api/SiSi/get_recharge_package", ChargeActivity.this, hashMap, ChargeActivity.this);
        //监听监听获取额支付方式


        JSONObject mObject = new JSONObject();
        mObject.put("token",SPUtils.getInstance().getString("token"));
        Api.excutePost("https://www.chargeapp.example//Api/Appconfig/getPayType", this, mObject,this);
    }

    /**
     * Inflates one pay_item row per entry into mChargeContainer, loads its icon with Glide and
     * sets its name. The first row starts selected and sets paytype_id; for types [a, b],
     * paytype_id becomes a's id. Rows are only appended, never removed.
     */
    private void insertPayItem(ArrayList<PayModel> payModels) {
        for (int i=0;i<payModels.size();i++) {
            View cbView= LayoutInflater.from(this).inflate(R.layout.pay_item,null);
            View cbMask=cbView.findViewById(R.id.rl_info);
            ImageView pay_icon= cbView.findViewById(R.id.pay_icon);
            TextView pay_name= cbView.findViewById(R.id.pay_name);
            // The type id stored as the tag is what checkPayWay matches against payModels.
            cbView.setTag(payModels.get(i).getId());
            if(i==0){
                //第一个默认选择
                cbMask.setSelected(true);
                paytype_id=payModels.get(i).getId();
            }
            // The inner rl_info view, not the whole row, is kept and marked selected, so the
            // selection is drawn by that child.
            cbs.add(cbMask);
            Glide.with(this).load(payModels.get(i).getIcon()).into(pay_icon);
            pay_name.setText(payModels.get(i).getName());
            mChargeContainer.addView(cbView);
            cbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPayWay(v);
                }
            });
        }
    }

    /**
     * Clears every stored mask, then selects the one whose type id equals the clicked row's tag
     * and records that id. For [a, b], tapping b's row deselects a, selects b and sets paytype_id
     * to b's id. The same index i is used for payModels and cbs, so the two lists must stay in
     * step.
     */
    private void checkPayWay(View v){
        String id= (String) v.getTag();
        for (int i=0;i<payModels.size();i++) {
            cbs.get(i).setSelected(false);
            if(payModels.get(i).getId().equals(id)){
                cbs.get(i).setSelected(true);
                paytype_id=payModels.get(i).getId();
            }
        }
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {
        mPaymethidAdapter.setCheck(position);
        mCur = position;
    }
    //获取用户最新信息
    private void getUserInfo() {
        JSONObject mObject = new JSONObject();
        mObject.put("token",SPUtils.getInstance().getString("token"));
        mObject.put("id",SPUtils.getInstance().getString("id"));
        // In this class this request is sent only after a successful Alipay result, and its reply
        // closes the screen.
        Api.excutePost("https://www.chargeapp.example/Api/SiSi/getUserInfo", this, mObject,this);
    }


    private static final int SDK_PAY_FLAG = 1;
    /**
     * A Handler made with the no-argument constructor uses the looper of the thread that creates
     * the activity, so handleMessage runs there and can show toasts and dismiss the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is cast to String; PayResult parses it and supplies resultStatus.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ChargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // After success the user record is fetched again so the cached balance and
                        // integral match the server. The activity finishes once that reply
                        // arrives.
                        showDialog();
                        getUserInfo();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ChargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ChargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The dialog is dropped whatever the outcome, so a failed or pending payment
                    // still returns control to the user.
                    if(mLoadingDialog!=null){
                        mLoadingDialog.dismiss();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void requestSuccess(String url, int tag, JSONObject mJson) {
        if (url.equals("https://www.chargeapp.example/Api/SiSi/getUserInfo")) {
            JSONObject mData = mJson.getJSONObject("data");
            // Cached values are read later by initViews and by other code that reads SPUtils.
            SPUtils.getInstance().put("integral",mData.getString("integral"));
            SPUtils.getInstance().put("goddess_num",mData.getString("goddess_num"));
            SPUtils.getInstance().put("balance",mData.getString("balance"));
            SPUtils.getInstance().put("id",mData.getString("id"));
            SPUtils.getInstance().put("avatar",mData.getString("avatar"));
            SPUtils.getInstance().put("user_nicename",mData.getString("user_nicename"));
            SPUtils.getInstance().put("signaling_key",mData.getString("signaling_key"));
            SPUtils.getInstance().put("not_token_num",mData.getString("not_token_num"));
            mMybalanceText.setText(SPUtils.getInstance().getString("balance"));
            mMyIntegralText.setText(SPUtils.getInstance().getString("integral"));
            finish();
        } else if(url.equals("https://www.chargeapp.example/Api/SiSi/get_recharge_package")) {
            // Clearing first makes a repeated reply replace the grid contents instead of adding to
            // them.
            mPayMethodData.clear();
            JSONArray mListData = mJson.getJSONArray("info");
            for (int i = 0; i < mListData.size(); i++) {
                JSONObject mObject = mListData.getJSONObject(i);
                PayMethod payMethod = new PayMethod();
                payMethod.setId(mObject.getString("id"));
                payMethod.setPrice(mObject.getString("money_num"));
                payMethod.setCoin(mObject.getString("diamond_num"));
                payMethod.setStatus(mObject.getString("status"));
                payMethod.setIntegral(mObject.getString("integral"));
                payMethod.setMsg(mObject.getString("msg"));
                payMethod.setGive_gold_title(mObject.getString("give_gold_title"));
                payMethod.setGive_integral_title(mObject.getString("give_integral_title"));
                // Every package starts unchecked, and only the first is flagged, matching mCur =
                // 0. Three packages give the flags "1", "0", "0".
                payMethod.setIf_check("0");
                //充值包优惠信息
                payMethod.setMsg1(mObject.getString("msg1"));
                payMethod.setMsg2(mObject.getString("msg2"));
                payMethod.setMsg3(mObject.getString("msg3"));
                if(i == 0){
                    payMethod.setIf_check("1");
                    mCur = 0;
                }
                mPayMethodData.add(payMethod);
            }
            mPaymethidAdapter.notifyDataSetChanged();

        }else if(url.equals("https://www.chargeapp.example//Api/SiSi/getPayPackages")){
            // Reads the data array rather than info, fills fewer fields than the branch above, and
            // appends to mPayMethodData without clearing it first.
            JSONArray mListData = mJson.getJSONArray("data");

            for (int i = 0; i < mListData.size(); i++) {
                JSONObject mObject = mListData.getJSONObject(i);
                PayMethod payMethod = new PayMethod();
                payMethod.setId(mObject.getString("id"));
                payMethod.setPrice(mObject.getString("money_num"));
                payMethod.setCoin(mObject.getString("diamond_num"));
                payMethod.setStatus(mObject.getString("status"));
                payMethod.setIntegral(mObject.getString("integral"));
                payMethod.setMsg(mObject.getString("msg"));
                //充值包优惠信息
                payMethod.setMsg1(mObject.getString("msg1"));
                payMethod.setMsg2(mObject.getString("msg2"));
                payMethod.setMsg3(mObject.getString("msg3"));

                if(i == 0){
                    payMethod.setIf_check("1");
                    mCur = 0;
                }
                mPayMethodData.add(payMethod);
            }
            mPaymethidAdapter.notifyDataSetChanged();

        }else if (url.equals("https://www.chargeapp.example//Api/Appconfig/getPayType")){//监听监听获取额支付方式
            JSONArray mListData = mJson.getJSONArray("data");
            for (int i=0;i<mListData.size();i++){
                PayModel payModel=new PayModel();
                payModel.setId(mListData.getJSONObject(i).getString("id"));
                payModel.setIcon(mListData.getJSONObject(i).getString("icon"));
                payModel.setName(mListData.getJSONObject(i).getString("name"));
                payModel.setType(mListData.getJSONObject(i).getString("type"));
                payModels.add(payModel);
            }
            // The whole payModels list is passed, so a row is inflated for every entry it holds at
            // this point.
            insertPayItem(payModels);

        }

        else if(url.equals("https://www.chargeapp.example//Api/Pay/begin_pay")){
            // class_name picks the channel. request is read as an order string for alipay_app, as
            // a JSON object for wxpay_app, and as a URL otherwise.
            String type = mJson.getString("class_name");
            String payInfo = "";
            switch (type){
                case "alipay_app":
                    payInfo = mJson.getString("request");
                    Alipay mAlipay = new Alipay(this);
                    mAlipay.pay(payInfo);
                    // mHandler's SDK_PAY_FLAG case is where Alipay results are parsed and shown.
                    mAlipay.setHander(mHandler);
                    break;
                case "wxpay_app":
                    JSONObject jsonObject = mJson.getJSONObject("request");
                    Wechat mwchat = new Wechat(this);
                    // The request object is turned back into a JSON string, the form Wechat.pay
                    // takes.
                    mwchat.pay(jsonObject.toJSONString());
                    break;
                default://给浏览器打开跳转
                    // Any other class_name is treated as a URL opened with ACTION_VIEW. On return,
                    // onResume restores the button and dismisses the dialog.
                    payInfo = mJson.getString("request");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(payInfo));
                    startActivity(intent);
            }
        }
    }
}
