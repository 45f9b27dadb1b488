/*
 * Lists quiz matches as cards, each showing a title, an optional tag, a time, a status-driven
 * action button and a nested two-column list of its answer options, with an optional single header
 * view at position 0. Tapping the action button on an open match logs an analytics event and opens
 * a bottom dialog, built once and reused, whose list adapter holds a chosen answer index and bet
 * index over mAnswerList and mBatList. The dialog's bet and top-up buttons are wired to whichever
 * card opened it, so that card's onClick posts the bet or starts charging. A status-3 match's
 * button instead posts a request for its winners list.
 */
package com.jalvelix.app.adapter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.QuizModel;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizGameRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The host activity supplies the login check, the loadingRequests list, the loading dialog,
     * the goCharge action and the context and final argument passed to Api.excutePost.
     */
    private BaseProtocolActivity mContext;
    /**
     * Analytics parameters for the bet click; the same map is reused on every bet, so each click
     * overwrites the four keys rather than starting fresh.
     */
    private HashMap<String, String> map;
    private ArrayList<Object> mItems;
    /**
     * Null until addHeaderView runs; once set, it takes position 0 and every data position shifts
     * down by one.
     */
    private View mHeaderView;
    /**
     * Created on the first showQuizbetDialog call and null until then, which is why initBatList
     * checks it.
     */
    private DialogQuizBetRecyclerListAdapter betRecyclerListAdapter;
    private TextView mBatTitle;
    public TextView mTvBalance;
    private TextView mBtnBet;
    private TextView mBtnTopUp;
    private RecyclerView rvList;
    private PopupWindow popupWindow;
    /**
     * Built lazily on the first bet dialog and shown again on later calls; the top-up click
     * dismisses it.
     */
    public AlertDialog dialog;
    private TextView tvPopupText;
    private String defaultFormat = "开奖时间：%s";
    /**
     * Answer options of the match whose dialog is open, refilled in place from
     * QuizModel.getProblem on every dialog call.
     */
    private ArrayList<Object> mAnswerList = new ArrayList<>();
    /**
     * Bet amounts offered in the dialog, as strings; userBet sends the entry at the dialog's
     * chosen bet index as gold, and initBatList may replace the six defaults.
     */
    private ArrayList<Object> mBatList = new ArrayList<>();
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_ITEM = 2;

    /**
     * Entries of dataList must be QuizModel objects, since each card casts its item; the list is
     * kept by reference, so later changes to it show after a notify call.
     */
    public QuizGameRecyclerListAdapter(BaseProtocolActivity context, ArrayList<Object> dataList) {
        mContext = context;
        mItems = dataList;
        mBatList.clear();
        mBatList.add("10");
        mBatList.add("50");
        mBatList.add("100");
        mBatList.add("500");
        mBatList.add("1000");
        mBatList.add("5000");
        map = new HashMap<String, String>();
    }

    /**
     * Replaces the bet amounts in place; if the dialog's list adapter exists it redraws, otherwise
     * the new amounts are used when the dialog is first built.
     */
    public void initBatList(ArrayList<Object> bet_data) {
        mBatList.clear();
        mBatList.addAll(bet_data);
        if (betRecyclerListAdapter != null)
            betRecyclerListAdapter.notifyDataSetChanged();
    }

    /**
     * Only position 0 is a header, and only while a header view is set; every other position is a
     * match card.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * The header holder wraps the one header view itself, so nothing is inflated for it; cards
     * inflate item_quiz_game without attaching it, leaving that to the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mHeaderView);
        } else {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_game, parent, false));
        }
    }

    /**
     * Header rows carry no data; card positions are shifted back by one when a header exists, so
     * adapter position 1 binds mItems index 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder)
            return;
        ((MyViewHolder) holder).init(position - (haveHeaderView() ? 1 : 0));
    }

    /**
     * Example: three matches plus a header give 4 rows; with no header the count is just the match
     * count, and a null list counts as 0.
     */
    @Override
    public int getItemCount() {
        int count = (mItems == null ? 0 : mItems.size());
        return mHeaderView != null ? count + 1 : count;
    }

    private boolean isHeaderView(int position) {

        return haveHeaderView() && position == 0;
    }

    public boolean haveHeaderView() {
        return mHeaderView != null;
    }

    /**
     * Only one header is allowed and a second call throws. The header is stretched to full width
     * with wrap-content height and announced as an insert at 0, so the existing cards move down.
     */
    public void addHeaderView(View view) {
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView = view;
        notifyItemInserted(0);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One match card; it is the click listener for its own buttons and, while its dialog is open,
     * for the dialog's bet and top-up buttons.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.btn_start)
        TextView mBtnStart;
        @BindView(R.id.tv_info)
        TextView mTvInfo;
        @BindView(R.id.rv_list)
        RecyclerView mRvList;
        @BindView(R.id.iv_stop)
        ImageView mIvStop;
        private int position;
        private QuizModel quizModel;
        private QuizGameVsRecyclerListAdapter mAdapter;
        /**
         * Problem list owned by this card and stored by the nested adapter; init refills it in
         * place, so the nested adapter keeps reading the same list object.
         */
        private ArrayList<Object> mData = new ArrayList<>();

        /**
         * The nested list's layout manager and adapter are set once per holder; rebinding only
         * swaps the contents of mData.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mBtnStart.setOnClickListener(this);
            mTvInfo.setOnClickListener(this);
            mRvList.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new QuizGameVsRecyclerListAdapter(mContext, mData);
            mRvList.setAdapter(mAdapter);
        }

        /**
         * position is the index in mItems with the header offset already removed; it is kept so
         * onClick can publish it as currentPosition.
         */
        public void init(int position) {
            this.position = position;
            // 赛事标题、标签、赛事时间
            quizModel = (QuizModel) mItems.get(position);
            // 赛事标题、标签
            mTvTitle.setText(quizModel.getTitle());
            // Tag visibility is set on both branches because a recycled card may still show a
            // previous match's tag.
            if (quizModel.isHasTag()) {
                mTvTag.setVisibility(View.VISIBLE);
                mTvTag.setText(quizModel.getTag());
            } else
                mTvTag.setVisibility(View.GONE);
            mTvTime.setText(quizModel.getTime());
            // 赛事信息
            mTvInfo.setVisibility(quizModel.getInfo() == null || quizModel.getInfo().isEmpty() ? View.GONE : View.VISIBLE);
            // 赛事状态
            mBtnStart.setEnabled(true);
            ((View) mBtnStart.getParent()).setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            mIvStop.setVisibility(View.GONE);
            // The button row, time and stop icon are reset just above because holders are reused.
            // Status 0 shows a disabled start button, 1 an enabled one, 2 a disabled waiting label
            // and 3 a selected winners-list button; 4 hides the button row and time and shows the
            // stop icon. Other values get only the reset.
            switch (quizModel.getStatus()) {
                case 0:
                    mBtnStart.setText("开猜");
                    mBtnStart.setEnabled(false);
                    break;
                case 1:
                    mBtnStart.setText("开猜");
                    mBtnStart.setSelected(false);
                    break;
                case 2:
                    mBtnStart.setText("等待开奖");
                    mBtnStart.setEnabled(false);
                    break;
                case 3:
                    mBtnStart.setText("中奖名单");
                    mBtnStart.setSelected(true);
                    break;
                case 4:
                    // 赛事结束
                    ((View) mBtnStart.getParent()).setVisibility(View.GONE);
                    mTvTime.setVisibility(View.GONE);
                    mIvStop.setVisibility(View.VISIBLE);
                    break;
            }
            // 数据
            mData.clear();
            // The match's problems are copied into mData and the nested adapter is redrawn, so the
            // vs list follows the bound match.
            mData.addAll(quizModel.getProblem());
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            currentPosition = position;
            switch (v.getId()) {
                case R.id.btn_start:
                    switch (quizModel.getStatus()) {
                        case 1: // 开猜
                            // A false hasLogin ends the click with no analytics event and no
                            // dialog.
                            if (!mContext.hasLogin())
                                return;
                            // The event records the match id, the stored user id and both joined
                            // orders of the two.
                            HashMap<String, String> map = new HashMap<>();
                            String mid = quizModel.getId();
                            String uid = SPUtils.getInstance().getString("id");
                            map.put("uid+id", uid + "+" + mid);
                            map.put("id+uid", mid + "+" + uid);
                            map.put("id", mid);
                            map.put("uid", uid);
                            MobclickAgent.onEvent(mContext, "click_quiz_list", map);
                            // Passing this holder as the listener routes the dialog's bet and
                            // top-up clicks back into this onClick, so btn_bet uses this card's
                            // quizModel.
                            showQuizbetDialog(quizModel.getTitle(), quizModel.getProblem(), this);
                            break;
                        case 3: // 中奖名单
                            // Each request posted from this holder appends to loadingRequests first.
                            // userBet does the same.
                            mContext.loadingRequests.add(false);

                            HashMap<String, Object> params = new HashMap<>();
                            // Status 3 asks for the match's winners by its id, passing the
                            // activity both as context and as the final argument.
                            params.put("mid", quizModel.getId());
                            Api.excutePost("https://www.quiz-server.example//Api/MatchGuess/getMatchGuessWinningUsers", mContext, params,mContext);
                            break;
                    }
                    break;
                // Reached only from the dialog button, whose listener is the card that opened the
                // dialog; the adapter-level map is filled here, not a new one as in the start
                // branch.
                case R.id.btn_bet:
                    String mid = quizModel.getId();
                    String uid = SPUtils.getInstance().getString("id");
                    map.put("uid+id", uid + "+" + mid);
                    map.put("id+uid", mid + "+" + uid);
                    map.put("id", mid);
                    map.put("uid", uid);
                    MobclickAgent.onEvent(mContext, "click_quiz_bet", map);
                    userBet();
                    break;
                case R.id.btn_top_up:
                    MobclickAgent.onEvent(mContext, "click_quiz_charge");
                    // The dialog is dismissed first, then the activity's goCharge runs.
                    dialog.dismiss();
                    mContext.goCharge();
                    break;
                case R.id.tv_info:
                    // The popup shows the match's info text below the tapped view; init hides
                    // tv_info when that text is null or empty.
                    showPopupWindow(v, quizModel.getInfo());
                    break;
            }
        }

        /**
         * 用户对竞猜下注
         */
        private void userBet() {
            // Marks a pending request and shows the loading dialog before posting. Example with
            // the default amounts: answer index 1 and bet index 2 send aid as the id of the second
            // problem and gold as "100".
            mContext.loadingRequests.add(false);
            mContext.showDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", SPUtils.getInstance().getString("id"));
            map.put("mid", quizModel.getId());
            map.put("aid", quizModel.getProblem().get(betRecyclerListAdapter.currentAnswerPostion).getId());
            map.put("gold", mBatList.get(betRecyclerListAdapter.currentBetPostion));
            Api.excutePost("https://www.quiz-server.example//Api/MatchGuess/addMath", mContext, map,mContext);
        }

        public void showPopupWindow(View anchorView, String text) {
            // The popup is created once per card and reused, with only its text changing between
            // calls; being focusable, with a transparent background and outside touch enabled, it
            // closes when the user taps outside it.
            if (popupWindow == null) {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.popuwindows_text, null, false);
                tvPopupText = contentView.findViewById(R.id.tv_text);
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
            }
            tvPopupText.setText(text);
            popupWindow.showAsDropDown(anchorView);
        }
    }

    /**
     * Shows the bet dialog for one match. answerList is copied into mAnswerList, which the
     * dialog's list adapter was given, so one adapter serves every match.
     */
    private void showQuizbetDialog(String title, ArrayList<QuizModel.ProblemModel> answerList, final View.OnClickListener onClickListener) {
        mAnswerList.clear();
        mAnswerList.addAll(answerList);
        // First call: inflate the layout, keep its views in adapter fields, build the list adapter
        // over mAnswerList and mBatList, then create and show the dialog.
        if (dialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_quiz_start, null);
            mBatTitle = view.findViewById(R.id.tv_title);
            mTvBalance = view.findViewById(R.id.tv_balance);
            mBtnBet = view.findViewById(R.id.btn_bet);
            mBtnTopUp = view.findViewById(R.id.btn_top_up);
            // 标题
            mBatTitle.setText(title);
            // 余额
            mTvBalance.setText(SPUtils.getInstance().getString("balance"));
            // 列表
            rvList = view.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(mContext));
            betRecyclerListAdapter = new DialogQuizBetRecyclerListAdapter(mContext, mAnswerList, mBatList);
            rvList.setAdapter(betRecyclerListAdapter);
            // 设置 dialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, R.style.Dialog_FS);
            alertDialogBuilder.setView(view);
            dialog = alertDialogBuilder.create();
            dialog.show();
            // The window is pinned to the bottom at full width and content height, with the decor
            // padding removed; this is done after show(), on the dialog's live window.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        } else {
            // 标题
            mBatTitle.setText(title);
            // 余额
            mTvBalance.setText(SPUtils.getInstance().getString("balance"));
            // Later calls reuse the views: the title and stored balance are refreshed and the list
            // is redrawn for the new mAnswerList contents.
            betRecyclerListAdapter.notifyDataSetChanged();
            dialog.show();
        }
        // 下注、充值 按钮
        mBtnBet.setOnClickListener(onClickListener);
        mBtnTopUp.setOnClickListener(onClickListener);
    }

    /**
     * Index in mItems of the card clicked last; each click sets it before any other handling, and
     * it starts at 0.
     */
    public int currentPosition = 0;
}
