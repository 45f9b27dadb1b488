/*
 * Shows a monthly claw-catch leaderboard in one of two modes, by number of catches or by catch
 * speed, with the top three on a podium, the full list in a RecyclerView and the signed-in user's
 * own entry in a row below. initViews wires the controls and calls getData, which posts the stored
 * token to the endpoint for the current mode. requestSuccess parses the reply into mData and
 * currentUser and then calls refreshView, which redraws everything with the mode's unit. Toggling
 * the mode flips isRankHold and runs that cycle again.
 */
package com.jalvelix.app.activity.person;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.HomeActivity;
import com.jalvelix.app.R;
import com.jalvelix.app.adapter.CatchRankAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.model.person.RankModel;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class CatchRankActivity extends BaseProtocolActivity {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_rank_title_menu)
    ImageView mBtnRankTitleMenu;

    @BindView(R.id.iv_rank_avatar1)
    ImageView mIvRankAvatar1;
    @BindView(R.id.tv_rank_name1)
    TextView mTvRankName1;
    @BindView(R.id.tv_rank_count1)
    TextView mTvRankCount1;
    @BindView(R.id.tv_rank_unit1)
    TextView mTvRankUnit1;
    @BindView(R.id.iv_rank_avatar2)
    ImageView mIvRankAvatar2;
    @BindView(R.id.tv_rank_name2)
    TextView mTvRankName2;
    @BindView(R.id.tv_rank_count2)
    TextView mTvRankCount2;
    @BindView(R.id.tv_rank_unit2)
    TextView mTvRankUnit2;
    @BindView(R.id.iv_rank_avatar3)
    ImageView mIvRankAvatar3;
    @BindView(R.id.tv_rank_name3)
    TextView mTvRankName3;
    @BindView(R.id.tv_rank_count3)
    TextView mTvRankCount3;
    @BindView(R.id.tv_rank_unit3)
    TextView mTvRankUnit3;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.ll_user_info)
    View mLlUserInfo;

    /**
     * Ranking rows from the last reply; requestSuccess refills this same list object, which is the
     * one handed to CatchRankAdapter when it was built.
     */
    private ArrayList<RankModel> mData = new ArrayList<>();

    private CatchRankAdapter mAdapter;

    /**
     * Toggled by the title menu button; getData reads it to pick the endpoint, and refreshView
     * reads it to pick the unit, 个 for counts or 秒 for speed.
     */
    private boolean isRankHold = true;//是否列表显示抓取个数排名，默认显示抓取个数

    public CatchRankActivity() {
        super(R.layout.act_catch_rank);
    }

    @Override
    public void requestSuccess(String url, int flag, JSONObject result) {
        // Both endpoints answer with the same shape, with data.list holding the ranked rows and
        // data.info holding the current user's entry, so one parse serves both modes; replies for
        // any other URL are ignored here.
        if ("https://www.rankservice.example/Api/RankingList/getTheMostList".equals(url)
                || "https://www.rankservice.example/Api/RankingList/getTheFastestList".equals(url)) {
            // Cleared and refilled rather than reassigned, so the adapter's list object stays the
            // same.
            mData.clear();
            mData.addAll(new Gson().fromJson(result.getJSONObject("data").getString("list"), new TypeToken<ArrayList<RankModel>>() {
            }.getType()));
            // Replaced on every reply; if info is absent, Gson returns null for the null string,
            // and refreshView then leaves the user row untouched.
            currentUser = new Gson().fromJson(result.getJSONObject("data").getString("info"), new TypeToken<RankModel>() {
            }.getType());
            refreshView();
        }
    }

    /**
     * 活动规则文本信息
     */
    private String rulesInfo = "1.榜单统计均为月榜；\n" +
            "2.统计时间为每个自然月1号0：00点 - 最后一天24：00点；\n" +
            "3.奖励：每月相应排行的第一名，均随机奖励精美毛绒玩具一个；\n" +
            "4.如果出现并列的情况，按照时间先后顺序排名；\n" +
            "5.中奖的宝宝请在次月的五个工作日内联系客服领取奖品哦！逾期视为放弃；\n" +
            "6.活动最终解释权归本公司所有；\n";
    /**
     * Text view inside the rules dialog; it and dialog are created on the first
     * showQuizRulesDialog call and reused afterwards.
     */
    private TextView tvRulesInfo;
    private AlertDialog dialog;
    /**
     * The signed-in user's entry taken from data.info; null until the first reply arrives.
     */
    private RankModel currentUser;

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("抓鸡排行榜");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        // The right-hand title text opens the rules dialog at the bottom of the screen.
        mTitle.setRightText("活动规则", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuizRulesDialog();
            }
        });
        mTitle.getRightText().setTextColor(getResources().getColor(R.color.colorText1));

        // The icon reflects the current mode and is set again each time the mode flips.
        mBtnRankTitleMenu.setImageResource(isRankHold ? R.drawable.ic_rank_hold : R.drawable.ic_rank_speed);
        mBtnRankTitleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the mode refetches at once; the podium, list and units keep showing the
                // old mode until the new reply reaches refreshView.
                isRankHold = !isRankHold;
                mBtnRankTitleMenu.setImageResource(isRankHold ? R.drawable.ic_rank_hold : R.drawable.ic_rank_speed);
                getData();
            }
        });
        // Tapping the user row finishes every open activity and starts HomeActivity, so pressing
        // back does not return here.
        mLlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到主页
                ActivityUtils.finishAllActivities();
                ActivityUtils.startActivity(HomeActivity.class);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // The adapter must exist before getData runs, because refreshView calls setUnit and
        // notifyDataSetChanged on it when the reply arrives.
        mAdapter = new CatchRankAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);

        getData();
    }

    @Override
    public void refreshView() {
        // The podium is first reset to placeholder heads, empty names and zero counts, so a
        // shorter list from the other mode leaves no stale winners behind.
        mIvRankAvatar1.setImageResource(R.drawable.ic_login_head);
        mIvRankAvatar2.setImageResource(R.drawable.ic_login_head);
        mIvRankAvatar3.setImageResource(R.drawable.ic_login_head);
        mTvRankName1.setText("");
        mTvRankName2.setText("");
        mTvRankName3.setText("");
        mTvRankCount1.setText("0");
        mTvRankCount2.setText("0");
        mTvRankCount3.setText("0");
        // The cases fall through on purpose. Three or more rows enter at default and fill slots 3,
        // 2 and 1. Two rows enter at case 2 and fill slots 2 and 1, leaving slot 3 as it was
        // reset. One row fills only slot 1, and zero rows change nothing.
        switch (mData.size()) {
            default:
                // Glide crops the avatar to a circle and falls back to the default head image if
                // loading fails.
                Glide.with(this).load(mData.get(2).getAvatar()).error(R.drawable.ic_login_head).transform(new GlideCircleTransform(this)).into(mIvRankAvatar3);
                mTvRankName3.setText(mData.get(2).getUser_nicename());
                mTvRankCount3.setText(mData.get(2).getCount());
            case 2:
                Glide.with(this).load(mData.get(1).getAvatar()).error(R.drawable.ic_login_head).transform(new GlideCircleTransform(this)).into(mIvRankAvatar2);
                mTvRankName2.setText(mData.get(1).getUser_nicename());
                mTvRankCount2.setText(mData.get(1).getCount());
            case 1:
                Glide.with(this).load(mData.get(0).getAvatar()).error(R.drawable.ic_login_head).transform(new GlideCircleTransform(this)).into(mIvRankAvatar1);
                mTvRankName1.setText(mData.get(0).getUser_nicename());
                mTvRankCount1.setText(mData.get(0).getCount());
            case 0:
        }

        // The user row is not reset above, so without an entry it keeps whatever it showed before.
        if (currentUser != null) {
            Glide.with(this).load(currentUser.getAvatar()).error(R.drawable.ic_login_head).transform(new GlideCircleTransform(this)).into(mIvAvatar);
            mTvName.setText(currentUser.getUser_nicename());
            mTvInfo.setText(currentUser.getDesc());
            mTvCount.setText(currentUser.getCount());
        }
        // The unit comes from the current mode and is pushed to the podium, the user row and the
        // adapter before the list is redrawn.
        String unit = isRankHold ? "个" : "秒";
        mTvRankUnit1.setText(unit);
        mTvRankUnit2.setText(unit);
        mTvRankUnit3.setText(unit);
        mTvUnit.setText(unit);
        mAdapter.setUnit(unit);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 获取数据
     */
    private void getData() {
        // Adds an entry to the base class's loadingRequests list and shows the loading dialog
        // before the request is posted.
        loadingRequests.add(false);
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        // The stored login token is the only parameter; requestSuccess tells the two replies apart
        // by their URL.
        map.put("token", SPUtils.getInstance().getString("token"));
        if (isRankHold) { //抓取个数排行
            Api.excutePost("https://www.rankservice.example/Api/RankingList/getTheMostList", this, map, this);
        } else { //抓取速度排行
            Api.excutePost("https://www.rankservice.example/Api/RankingList/getTheFastestList", this, map, this);
        }
    }

    /**
     * 显示规则弹窗
     */
    private void showQuizRulesDialog() {
        // The dialog is built only once; later calls just set the text again and show the same
        // dialog.
        if (dialog == null) {
            View view = LayoutInflater.from(CatchRankActivity.this).inflate(R.layout.dialog_quiz_rules, null);
            tvRulesInfo = view.findViewById(R.id.tv_rules_info);
            tvRulesInfo.setText(rulesInfo);
            AlertDialog.Builder builder = new AlertDialog.Builder(CatchRankActivity.this, R.style.Dialog_FS);
            builder.setView(view);
            dialog = builder.create();
            // The window is adjusted after show(): it is pinned to the bottom with no decor
            // padding, stretched to full width and sized to its content height.
            dialog.show();
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);//在底部显示
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

        } else {
            tvRulesInfo.setText(rulesInfo);
            dialog.show();
        }
    }
}
