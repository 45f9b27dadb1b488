/*
 * Drives the quiz list. When the view is created, and each time the fragment is shown again,
 * initData resets paging and fires four requests: bet amount options, top shared gold, user info
 * and the first page of matches. Every response returns through requestSuccess, which picks a
 * branch by exact URL and updates mData, the header text, cached user values or dialogs. mData and
 * mWinUserData are shared with their adapters, so each branch changes the list first and then
 * notifies. After a successful bet, the addMath branch sets isAddMath and refetches the bet row,
 * so the next list response redraws only that row.
 */
package com.jalvelix.app.activity.quiz;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.HomeActivity;
import com.jalvelix.app.R;
import com.jalvelix.app.adapter.QuizGameRecyclerListAdapter;
import com.jalvelix.app.adapter.WinUserRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.dialog.MyCustomDialog;
import com.jalvelix.app.model.QuizModel;
import com.jalvelix.app.model.WinUserModel;
import com.jalvelix.app.view.LeftSpaceItemDecoration;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizGameFragment extends BaseProtocolFragment implements View.OnClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Match rows shown by the adapter. Indexes here do not count the header view, so an adapter
     * position is one higher while the header is present.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    private QuizGameRecyclerListAdapter mAdapter;
    /**
     * Offset sent with the list request. When it is 0 the response replaces mData; any other value
     * merges the response into it.
     */
    private int limit_begin = 0;
    /**
     * Winner rows shared with mWinUserAdapter. The winning-users response refills this list before
     * the dialog is shown.
     */
    private ArrayList<Object> mWinUserData = new ArrayList<>();

    private AlertDialog mWinUserListDialog;
    private WinUserRecyclerListAdapter mWinUserAdapter;
    private RecyclerView mRvList;
    TextView mTvTopBalance;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setBackgroundResource(R.color.colorBg);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mAdapter = new QuizGameRecyclerListAdapter(mBaseActivity, mData);
        // The header holds the top-balance text and the help and rules links, and this fragment's
        // onClick handles both links.
        View headview = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_quiz_game_head, null, false);
        mTvTopBalance = headview.findViewById(R.id.tv_top_balance);
        headview.findViewById(R.id.tv_help).setOnClickListener(this);
        headview.findViewById(R.id.tv_rules).setOnClickListener(this);
        mAdapter.addHeaderView(headview);
        mRecyclerview.addItemDecoration(new LeftSpaceItemDecoration(mBaseActivity, SizeUtils.dp2px(5)));
        mRecyclerview.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //初始化数据
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already held: with 40 rows loaded, the
                // request asks for 20 rows from offset 40.
                limit_begin = mData.size();
                getData();
            }
        });
        mRefreshLayout.autoRefresh();
        // Shows 0 until the top-gold response replaces it.
        setTopBalance("0");
        // Built once and shown after each successful bet. The first button opens the recharge page
        // and the second only closes the dialog.
        dialog2Btn = new MyCustomDialog(mBaseActivity, "押注越多赔率越高", "", "去充值", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaseActivity.goCharge();
                dialog2Btn.dismiss();
            }
        }, "继续下注", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2Btn.dismiss();
            }
        });
        initData();
    }

    /**
     * 设置最高可平分金币数
     *
     * @param balance 金币数
     */
    private void setTopBalance(String balance) {
        // The balance string goes unescaped inside a colored font tag, so it appears highlighted
        // in the middle of the sentence.
        mTvTopBalance.setText(Html.fromHtml("最高可平分 <font color='#fe4504'>" + balance + "</font> 金币"));
    }

    /**
     * limit_begin is reset first so the list response clears mData instead of merging into it. The
     * four requests are independent and may answer in any order.
     */
    private void initData() {
        limit_begin = 0;
        getAddMathGoldDatas();
        getMatchTopBalance();
        getUserInfo();
        getData();
    }

    /**
     * 获取下注金额选项
     */
    private void getAddMathGoldDatas() {

        Api.excutePost("https://www.quiz-server.example//Api/MatchGuess/getAddMathGoldDatas", mBaseActivity, this);
    }

    /**
     * 获取最高可平分金币数
     */
    private void getMatchTopBalance() {

        Api.excutePost("https://www.quiz-server.example//Api/MatchGuess/getMatchTopGold", mBaseActivity, this);
    }

    /**
     * 获取用户数据
     */
    private void getUserInfo() {
        // Skipped when no token is stored, so the cached balance stays as it was.
        if (SPUtils.getInstance().contains("token")) {
            JSONObject params = new JSONObject();
            params.put("token", SPUtils.getInstance().getString("token"));
            params.put("id", SPUtils.getInstance().getString("id"));
            Api.excutePost("https://www.quiz-server.example/Api/SiSi/getUserInfo", mBaseActivity, params, this);
        }
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit_begin", limit_begin);
        // Page size is 20; load-more moves the offset by the current row count.
        map.put("limit_num", 20);
        Api.excutePost("https://www.quiz-server.example//Api/MatchGuess/getMatchGuessLists", mBaseActivity, map, this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.custom_refresh_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads everything each time the fragment becomes visible again.
        if (!hidden) {
            initData();
        }
    }

    /**
     * The bet-success branch sets this, and the next list response clears it, so only that one
     * response takes the single-row refresh path.
     */
    private boolean isAddMath = false;

    @Override
    public void requestSuccess(String url, int what, JSONObject jobj) {
        // The branch is chosen by exact URL string. Any exception inside a branch, such as a
        // missing field, is printed and the rest of that branch is skipped.
        try {
            if (url.equals("https://www.quiz-server.example//Api/MatchGuess/getMatchGuessLists")) {
                // Offset 0 means a fresh load, so old rows are dropped.
                if (limit_begin == 0) {
                    mData.clear();
                }
                JSONArray data = jobj.getJSONArray("data");
                for (int i = 0; i < data.size(); i++) {
                    QuizModel bean = QuizModel.createModel(data.getJSONObject(i));
                    // contains and indexOf compare with equals. A row already present is replaced
                    // at its old index and keeps its place; new rows are appended.
                    if (!mData.contains(bean)) {
                        mData.add(bean);
                    } else {
                        int index = mData.indexOf(bean);
                        mData.remove(index);
                        mData.add(index, bean);
                    }
                }
                if (isAddMath) {
                    //刷新某一条数据
                    mAdapter.notifyItemChanged(mAdapter.currentPosition +(mAdapter.haveHeaderView() ? 1 : 0) );
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                isAddMath = false;
            } else if (url.equals("https://www.quiz-server.example//Api/MatchGuess/getAddMathGoldDatas")) {

                JSONArray betData = jobj.getJSONArray("data");
                ArrayList betList = new ArrayList();
                // Bet amounts arrive as a JSON array and are passed to the adapter as strings.
                betList.addAll(betData.toJavaList(String.class));
                mAdapter.initBatList(betList);


            } else if (url.equals("https://www.quiz-server.example//Api/MatchGuess/getMatchTopGold")) {

                // The top-gold and top-integral responses both write the same header line.
                setTopBalance(jobj.getString("data"));

            } else if (url.equals("https://www.quiz-server.example//Api/MatchGuess/getMatchTopIntegral")) {

                setTopBalance(jobj.getString("data"));

            } else if (url.equals("https://www.quiz-server.example//Api/MatchGuess/getMatchGuessRule")) {

                // Cached so later rule clicks open the dialog without a new request; an empty
                // value shows nothing.
                rulesInfo = jobj.getString("data");
                if(StringUtils.isEmpty(rulesInfo)==false) {
                    showQuizRulesDialog();
                }

            } else if (url.equals("https://www.quiz-server.example/Api/SiSi/getUserInfo")) {
                JSONObject data = jobj.getJSONObject("data");
                // User fields are cached in shared preferences, and the balance is read back from
                // there to update the label in the open bet dialog.
                SPUtils.getInstance().put("integral",data.getString("integral"));
                SPUtils.getInstance().put("goddess_num",data.getString("goddess_num"));
                SPUtils.getInstance().put("balance",data.getString("balance"));
                SPUtils.getInstance().put("id",data.getString("id"));
                SPUtils.getInstance().put("avatar",data.getString("avatar"));
                SPUtils.getInstance().put("user_nicename",data.getString("user_nicename"));
                SPUtils.getInstance().put("signaling_key",data.getString("signaling_key"));
                if(mAdapter!=null&&mAdapter.dialog!=null) {
                    mAdapter.mTvBalance.setText(SPUtils.getInstance().getString("balance"));
                }
            } else if (url.equals("https://www.quiz-server.example//Api/MatchGuess/addMath")) {
                // After a bet, the bet row is fetched by id and the list is reloaded from that
                // row. With currentPosition 5, the list request asks for 20 rows from offset 5,
                // and rows already present are replaced in place through the equals check. If the
                // bet row is the first row, the offset is 0 and the whole list is rebuilt.
                isAddMath = true;
                mBaseActivity.loadingRequests.add(false);
                HashMap<String, Object> map = new HashMap<>();
                // currentPosition indexes mData, which holds only QuizModel items.
                map.put("mid", ((QuizModel) mData.get(mAdapter.currentPosition)).getId());
                Api.excutePost("https://www.quiz-server.example//Api/MatchGuess/getMatchGuessByMid", mBaseActivity, map, this);
                limit_begin = mAdapter.currentPosition;
                getUserInfo();
                getData();
                // The follow-up dialog is shown at once, without waiting for either refetch.
                dialog2Btn.show();
            } else if (url.equals("https://www.quiz-server.example//Api/MatchGuess/getMatchGuessByMid")) {
                // The row at currentPosition is swapped for one built from the response. It is
                // removed and reinserted at the same index so the order is kept, and the bet
                // dialog is then closed.
                mData.remove(mAdapter.currentPosition);
                final JSONObject item = jobj.getJSONObject("data");
                QuizModel bean = new QuizModel();
                bean.setMid(item.getString("mid"));
                bean.setTitle(item.getString("title"));
                bean.setEnd_time(item.getString("end_time"));
                bean.setWinning_basis(item.getString("winning_basis"));
                bean.setIshot(item.getString("ishot"));
                bean.setSort(item.getString("sort"));
                bean.setStart_winning_time(item.getString("start_winning_time"));
                bean.setStatus(item.getString("status"));
                bean.setCreate_time(item.getString("create_time"));
                bean.setStart_time(item.getString("start_time"));
                bean.setIsStart(item.getString("isStart"));
                // Answers are parsed with the match status passed along.
                bean.addAnswers(item.getJSONArray("answers"), bean.getStatus());
                mData.add(mAdapter.currentPosition, bean);
                mAdapter.dialog.dismiss();
                mAdapter.notifyDataSetChanged();

            } else if (url.equals("https://www.quiz-server.example//Api/MatchGuess/getMatchGuessWinningUsers")) {
                JSONArray data = jobj.getJSONArray("data");
                // The winners list is replaced, not appended to, on each response.
                mWinUserData.clear();
                for (int i = 0; i < data.size(); i++) {
                    WinUserModel bean = WinUserModel.createModel(data.getJSONObject(i));
                    mWinUserData.add(bean);
                }
                showWinUserList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isEnableRefresh()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isEnableLoadMore()) {
                mRefreshLayout.finishLoadMore();
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_help:
                // Logs an analytics event. If the host is HomeActivity it calls goToMain on it;
                // otherwise it clears the activity stack and starts HomeActivity.
                MobclickAgent.onEvent(getActivity(),"click_quiz_get_gold");
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity)mBaseActivity).goToMain();
                } else {
                    ActivityUtils.finishAllActivities();
                    ActivityUtils.startActivity(HomeActivity.class);
                }
                break;
            case R.id.tv_rules:
                showQuizRulesDialog();
                break;

        }
    }
    private AlertDialog dialog;
    private TextView tvRulesInfo;
    private String rulesInfo;
    /**
     * With no rules text cached, this shows the loading dialog, requests the rules with
     * mBaseActivity as the callback and returns. Otherwise it opens the rules sheet, which it
     * builds on the first call and reuses after that.
     */
    public void showQuizRulesDialog() {
        if(rulesInfo==null||rulesInfo.isEmpty()){
            mBaseActivity.loadingRequests.add(false);
            mBaseActivity.showDialog();
            Api.excutePost("https://www.quiz-server.example//Api/MatchGuess/getMatchGuessRule",mBaseActivity,mBaseActivity);
            return;
        }
        if(dialog==null) {
            View dialogView = LayoutInflater.from(mBaseActivity).inflate(R.layout.dialog_quiz_rules, null);
            tvRulesInfo = dialogView.findViewById(R.id.tv_rules_info);
            tvRulesInfo.setText(rulesInfo);
            // Padding, bottom gravity and full width are applied to the window after show(), so
            // the sheet spans the bottom of the screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(mBaseActivity, R.style.Dialog_FS);
            builder.setView(dialogView);
            dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }else{
            // The reused dialog gets the current rules text before it is shown again.
            tvRulesInfo.setText(rulesInfo);
            dialog.show();
        }

    }

    /**
     * The dialog is built once. The adapter shares mWinUserData, so later calls only need
     * notifyDataSetChanged before showing it again.
     */
    private void showWinUserList() {
        if (mWinUserListDialog == null) {
            View dialogView = LayoutInflater.from(mBaseActivity).inflate(R.layout.dialog_custom_win_user_list, null);
            mRvList = dialogView.findViewById(R.id.rv_list);
            mRvList.setLayoutManager(new LinearLayoutManager(mBaseActivity));
            mRvList.addItemDecoration(new LeftSpaceItemDecoration(mBaseActivity, SizeUtils.dp2px(1), SizeUtils.dp2px(50)));
            mWinUserAdapter = new WinUserRecyclerListAdapter(mBaseActivity, mWinUserData);
            mRvList.setAdapter(mWinUserAdapter);
            AlertDialog.Builder builder = new AlertDialog.Builder(mBaseActivity, R.style.Dialog_FS);
            builder.setView(dialogView);
            mWinUserListDialog = builder.create();
            mWinUserListDialog.show();
            Window window = mWinUserListDialog.getWindow();
            // Unlike the rules sheet, the winners dialog keeps 20dp side padding and the default
            // gravity.
            window.getDecorView().setPadding(SizeUtils.dp2px(20), 0, SizeUtils.dp2px(20), 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } else {

            mWinUserAdapter.notifyDataSetChanged();
            mWinUserListDialog.show();
        }
    }
    /**
     * Created in onViewCreated, so the bet-success branch relies on the view having been set up.
     */
    private MyCustomDialog dialog2Btn;
}
