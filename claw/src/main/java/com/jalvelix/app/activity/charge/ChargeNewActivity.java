/*
 * Shows the user's balance and one tab per recharge package, then starts a payment for the package
 * under the selected tab. initViews shows the cached balance and calls initData, which posts the
 * package and pay-type requests. requestSuccess matches each response by its exact URL: the
 * package response rebuilds the parallel lists titles and mPPMList and then the pager. The top-up
 * button opens a bottom dialog whose two buttons set paytype_id and call pay(). The begin_pay
 * response picks WeChat, Alipay or a browser, and onResume refreshes the balance when the user
 * comes back.
 */
package com.jalvelix.app.activity.charge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.PayModel;
import com.jalvelix.app.model.PayPackageModel;
import com.jalvelix.app.pay.alipay.Alipay;
import com.jalvelix.app.pay.alipay.PayResult;
import com.jalvelix.app.pay.wechat.Wechat;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.config.ConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChargeNewActivity extends BaseProtocolActivity {
  private TabLayout mTabLayout;
  private ViewPager mViewPager;
  @BindView(R.id.my_balance_text)
  TextView mMybalanceText;
  /**
   * Shown by pay() and dismissed either in onResume or by the Alipay result handler, whichever
   * runs first.
   */
  Dialog mLoadingDialog;
  /**
   * Built lazily on the first top-up click and reused afterwards, so its button listeners are
   * wired only once.
   */
  private Dialog dialog;
  /**
   * titles and mPPMList are parallel: index i of each describes the same package, and tab position
   * i indexes both.
   */
  private List<String> titles = new ArrayList<>();
  private ArrayList<PayPackageModel> mPPMList = new ArrayList<>();
  ArrayList<PayModel> payModels = new ArrayList<>();
  ArrayList<CheckBox> cbs = new ArrayList<>();
  private ConfigBean configBean;
  private String mToken;
  private String mBalance;
  /**
   * Empty until one of the dialog buttons sets it just before pay() reads it.
   */
  private String paytype_id = "";
  /**
   * The only msg.what value mHandler acts on; other messages fall through untouched.
   */
  private static final int SDK_PAY_FLAG = 1;

  public ChargeNewActivity() {
    super(R.layout.activity_charge_new);
  }

  @Override
  public void getIntentData() {

    // Reads cached values from shared preferences rather than the intent; mBalance is replaced
    // once getUserInfo answers.
    mToken = SPUtils.getInstance().getString("token");
    mBalance = SPUtils.getInstance().getString("balance");
  }

  @Override
  public void initViews() {
    mTitle = new CommonTitleBar(this);
    mTitle.setLeftIcon(R.drawable.ic_back_black, this);
    mTitle.setTitle("充值");
    mViewPager = findViewById(R.id.viewpager);
    mTabLayout = findViewById(R.id.tabs);
    mMybalanceText.setText(mBalance);
    initData();
  }

  /**
   * The first call inflates the layout and routes btn_pay1 and btn_pay2 to this activity's
   * onClick. It then stretches the window to full width at the bottom with no decor padding, so
   * the dialog spans the screen edge to edge.
   */
  private void showPayMethodDialog() {
    if (dialog == null) {
      View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_method, null);
      view.findViewById(R.id.btn_pay1).setOnClickListener(this);
      view.findViewById(R.id.btn_pay2).setOnClickListener(this);
      AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_FS);
      builder.setView(view);
      dialog = builder.create();
      dialog.show();
      Window window = dialog.getWindow();
      window.getDecorView().setPadding(0, 0, 0, 0);
      window.setGravity(Gravity.BOTTOM);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(lp);
    } else {
      dialog.show();
    }
  }

  /**
   * Builds one ChargeFragment per title, fed with mPPMList.get(i). This relies on the two lists
   * having equal size.
   */
  private void initViewPager() {
    List<Fragment> fragmentList = new ArrayList<>();
    for (int i = 0; i < titles.size(); i++) {
      ChargeFragment chargeFragment = new ChargeFragment();
      chargeFragment.setPpm(mPPMList.get(i));
      fragmentList.add(chargeFragment);
    }
    FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
    mViewPager.setAdapter(adapter);
    // The adapter supplies no page titles, so the loop below sets each tab's text on a custom
    // view.
    mTabLayout.setupWithViewPager(mViewPager);
    for (int i = 0; i < adapter.getCount(); i++) {
      TabLayout.Tab tab = mTabLayout.getTabAt(i);
      tab.setCustomView(R.layout.item_charge_tab);
      TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
      // Clears the padding of the view two levels above the text, so the custom layout fills the
      // tab.
      View parent = (View) textView.getParent().getParent();
      parent.setPadding(0, 0, 0, 0);
      textView.setText(titles.get(i));
      // The listener is added only after setup, so it missed the initial selection; the first
      // tab's text is marked selected by hand.
      if (i == 0) {
        textView.setSelected(true);
      }
    }
    // Keeps each tab text's selected state in step with the tab and moves the pager to match.
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        textView.setSelected(true);
        mViewPager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        textView.setSelected(false);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override
  @OnClick({R.id.btn_top_up})
  public void onClick(View v) {
    // The base class handles its own ids first, such as the title bar's back icon registered with
    // this activity.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.btn_top_up:
        showPayMethodDialog();
        break;
      case R.id.btn_pay1:
        // btn_pay1 sends "2" and btn_pay2 sends "1"; the request is posted before the dialog is
        // closed.
        paytype_id = "2";
        pay();
        dialog.dismiss();
        break;
      case R.id.btn_pay2:
        paytype_id = "1";
        pay();
        dialog.dismiss();
        break;
    }
  }

  /**
   * item_id comes from the selected tab index, which matches mPPMList because the tabs are built
   * in list order. With no packages loaded the position is -1 and nothing is paid.
   */
  public void pay() {
    if (mTabLayout.getSelectedTabPosition() < 0) {
      return;
    }
    // Stays visible while begin_pay is pending and while the external payment app or browser is
    // open.
    mLoadingDialog = StyledDialog.buildLoading().setActivity(this).show();
    JSONObject json = new JSONObject();
    json.put("token", mToken);
    json.put("item_id", mPPMList.get(mTabLayout.getSelectedTabPosition()).getId());
    json.put("paytype_id", paytype_id);
    Api.excutePost("https://www.app.example//Api/Pay/begin_pay", this, json, this);
  }

  @Override
  protected void onResume() {
    // Runs on first display and again after returning from a payment app or browser. It closes the
    // loading dialog and refetches the balance, so a finished recharge appears.
    super.onResume();
    if(mLoadingDialog!=null){
      mLoadingDialog.dismiss();
    }
    getUserInfo();
  }

  private void getPayPackages() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("token", mToken);
    Api.excutePost("https://www.app.example//Api/SiSi/getPayPackages", this, map, this);
  }

  /**
   * Posts two independent requests; their responses may arrive in either order, and requestSuccess
   * handles each one separately.
   */
  private void initData() {
    getPayPackages();
    JSONObject json = new JSONObject();
    json.put("token", mToken);
    Api.excutePost("https://www.app.example//Api/Appconfig/getPayType", this, json, this);

  }

  public void getUserInfo() {
    JSONObject json = new JSONObject();
    json.put("token", mToken);
    // The stored id is a string that defaults to "0". A non-numeric value makes parseInt throw
    // NumberFormatException.
    json.put("id", Integer.parseInt(SPUtils.getInstance().getString("id", "0")));
    Api.excutePost("https://www.app.example/Api/SiSi/getUserInfo", this, json, this);
  }

  @Override
  public void requestSuccess(String url, int requestCode, JSONObject responseInfo) {
    // Dispatch uses exact string equality, so each URL here must match the one passed to
    // excutePost character for character. The balance is also written back to preferences so the
    // next read of "balance" sees it.
    if (url.equals("https://www.app.example/Api/SiSi/getUserInfo")) {
      JSONObject data = responseInfo.getJSONObject("data");
      mBalance = data.getString("balance");
      mMybalanceText.setText(mBalance);
      SPUtils.getInstance().put("balance", mBalance);
      return;
    }
    if (url.equals("https://www.app.example//Api/Appconfig/getPayType")) {
      JSONArray array = responseInfo.getJSONArray("data");
      for (int i = 0; i < array.size(); i++) {
        PayModel payModel = new PayModel();
        payModel.setId(array.getJSONObject(i).getString("id"));
        payModel.setIcon(array.getJSONObject(i).getString("icon"));
        payModel.setName(array.getJSONObject(i).getString("name"));
        payModel.setType(array.getJSONObject(i).getString("type"));
        payModels.add(payModel);
      }
    } else if (url.equals("https://www.app.example//Api/SiSi/getPayPackages")) {
      // Both lists are cleared together so they stay parallel with the response order.
      titles.clear();
      mPPMList.clear();
      JSONArray array = responseInfo.getJSONArray("data");
      for (int i = 0; i < array.size(); i++) {
        JSONObject jsonObject = array.getJSONObject(i);
        PayPackageModel ppm = new PayPackageModel();
        ppm.setId(jsonObject.getString("id"));
        ppm.setMoney_num(jsonObject.getString("money_num"));
        ppm.setDiamond_num(jsonObject.getString("diamond_num"));
        ppm.setStatus(jsonObject.getString("status"));
        ppm.setIntegral(jsonObject.getString("integral"));
        ppm.setMsg1(jsonObject.getString("msg1"));
        ppm.setMsg2(jsonObject.getString("msg2"));
        ppm.setMsg3(jsonObject.getString("msg3"));
        // For example money_num "30.00" gives the title "30元", while "30.50" keeps its decimals as
        // "30.50元".
        titles.add(ppm.getMoney_num().replace(".00", "") + "元");
        mPPMList.add(ppm);
      }
      initViewPager();
    } else if (url.equals("https://www.app.example//Api/Pay/begin_pay")) {
      String class_name = responseInfo.getString("class_name");
      // A null class_name makes this String switch throw NullPointerException. Any unlisted value
      // treats "request" as a URL.
      switch (class_name) {
        case "wxpay_app":
          JSONObject request = responseInfo.getJSONObject("request");
          Wechat wechat = new Wechat(this);
          wechat.pay(request.toJSONString());
          break;
        case "alipay_app":
          String payInfo = responseInfo.getString("request");
          Alipay alipay = new Alipay(this);
          alipay.pay(payInfo);
          // The handler below reads a PayResult from messages whose what is SDK_PAY_FLAG.
          alipay.setHander(mHandler);
          break;
        default:
          String payUrl = responseInfo.getString("request");
          Intent intent = new Intent();
          intent.setAction("android.intent.action.VIEW");
          Uri content_url = Uri.parse(payUrl);
          intent.setData(content_url);
          // Throws ActivityNotFoundException if no installed app can open the URI.
          startActivity(intent);
          break;
      }
    }
  }


  /**
   * Created in a field initializer, so it is bound to the thread that constructs the activity.
   * Status "9000" shows the success toast, "8000" the pending-confirmation toast, and any other
   * status the failure toast.
   */
  private Handler mHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG:
          PayResult payResult = new PayResult((String) msg.obj);

          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
              Toast.makeText(ChargeNewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
          } else if (TextUtils.equals(resultStatus, "8000")){
            Toast.makeText(ChargeNewActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
          }else {
                Toast.makeText(ChargeNewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
          }
          // The loading dialog closes whatever the outcome.
          if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
          }
          break;
        default:
          break;
      }
      // Returning false lets the Handler's own handleMessage run afterwards.
      return false;
    }
  });


}
