/*
 * Models a guess round and its answer options parsed from fastjson objects. createModel copies the
 * round's fields, then builds one ProblemModel per entry of the "answers" array through addAnswers
 * and stamps each with the round status. That status is derived from the isStart string rather
 * than the stored status field, and so are getTime's timestamp and label. For that reason isStart
 * must be set before addAnswers runs. equals identifies a round by its mid value.
 */
package com.jalvelix.app.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class QuizModel implements Serializable {
    /**
     * These are the values returned by getStatus; STATUS_END is also the fallback for an unknown
     * isStart.
     */
    public static final int STATUS_WAIT = 0; // 等待中
    public static final int STATUS_START = 1; // 竞猜开始
    public static final int STATUS_CLOSE = 2; // 开奖中
    public static final int STATUS_END = 3; // 已完成
    public static final int STATUS_STOP = 4; // 已停止
    
    private String mid;                     // 竞猜ID
    private String title;                 	// 竞猜标题
    private String isStart;                 // 竞猜是否开始
    private String start_time;
    private String end_time;
    private String winning_basis;           // 竞猜中奖依据
    private String ishot;                	// 竞猜是否热门
    private String sort;                    // 竞猜排序值
    private String start_winning_time;      // 竞猜开奖时间
    private String status;                  // 竞猜状态
    private String create_time;

    /**
     * Created lazily by getProblem; read through that method so callers never see null.
     */
    private ArrayList<ProblemModel> answers;

    /**
     * Missing keys leave the matching fields null, since fastjson getString returns null for
     * absent keys. The "answers" array must be present for addAnswers.
     */
    public static QuizModel createModel(JSONObject json) {
        QuizModel model = new QuizModel();
        model.setMid(json.getString("mid"));
        model.setTitle(json.getString("title"));
        model.setEnd_time(json.getString("end_time"));
        model.setWinning_basis(json.getString("winning_basis"));
        model.setIshot(json.getString("ishot"));
        model.setSort(json.getString("sort"));
        model.setStart_winning_time(json.getString("start_winning_time"));
        model.setStatus(json.getString("status"));
        model.setCreate_time(json.getString("create_time"));
        model.setStart_time(json.getString("start_time"));
        // This must come before the next line because model.getStatus() reads isStart. If the two
        // were swapped, isStart would still be null and every option would get STATUS_END.
        model.setIsStart(json.getString("isStart"));
        model.addAnswers(json.getJSONArray("answers"), model.getStatus());

        return model;
    }

    /**
     * Inner (non-static) class, so each instance is bound to an enclosing QuizModel, and
     * serializing an option also serializes that quiz.
     */
    public class ProblemModel implements Serializable {
        private String aid;                 // 竞猜选项ID
        private String mid;                 // 竞猜ID
        private String sort;                // 选项排序值
        private String answer;              // 选项名称
        private String create_time;
        private String total_gold;          // 选项金币
        private String all_total_gold;      // 全部选项金币
        private String is_correct_answer;   // 是否是正确选项(1:是)
        private String odds;                // 赔率
        /**
         * Copy of the quiz status taken when the option was built; later changes to the quiz do
         * not update it.
         */
        private int status;

        public String getId() {
            return aid;
        }
        
        public String getMid() {
            return mid;
        }

        /**
         * Total gold across all options, or 0 when the string is null or empty; non-numeric text
         * throws NumberFormatException. Paired with getProgress, total_gold "30" and
         * all_total_gold "120" give 30 of 120.
         */
        public int getMax() {
            return (all_total_gold != null && !all_total_gold.isEmpty()) ? Integer.parseInt(all_total_gold) : 0;
        }

        public boolean isAnswer() {
            return "1".equals(is_correct_answer);
        }

        public String getTitle() {
            // Joins the order value and the name, e.g. sort "2" and answer "Red" give "2.Red"; a
            // null part prints as "null".
            return sort + "." + answer;
        }

        public int getProgress() {
            return (total_gold != null && !total_gold.isEmpty()) ? Integer.parseInt(total_gold) : 0;
        }

        public String getOdds() {
            // Falls back to "0" for null or empty, so callers always get a string.
            return (odds != null && !odds.isEmpty()) ? odds : "0";
        }

        public int getStatus() {
            return status;
        }

        public void setOdds(String odds) {
            this.odds = odds;
        }
        
        public void setTotal_gold(String total_gold) {
            this.total_gold = total_gold;
        }

        public void setAll_total_gold(String all_total_gold) {
            this.all_total_gold = all_total_gold;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIs_correct_answer(String is_correct_answer) {
            this.is_correct_answer = is_correct_answer;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Clears the list first, so a repeat call replaces the options instead of appending to them.
     * answers must be non-null, and every option gets the same status value.
     */
    public void addAnswers(JSONArray answers, int status) {
        getProblem().clear();
        for (int i = 0; i < answers.size(); i++) {
            ProblemModel model = new ProblemModel();
            JSONObject answer = answers.getJSONObject(i);
            model.setAid(answer.getString("aid"));
            model.setMid(answer.getString("mid"));
            model.setSort(answer.getString("sort"));
            model.setAnswer(answer.getString("answer"));
            model.setCreate_time(answer.getString("create_time"));
            model.setTotal_gold(answer.getString("total_gold"));
            model.setAll_total_gold(answer.getString("all_total_gold"));
            model.setIs_correct_answer(answer.getString("is_correct_answer"));
            model.setOdds(answer.getString("odds"));
            model.setStatus(status);
            getProblem().add(model);
        }
    }

    public String getId() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Maps isStart as wait 0, start 1, close 2, success_winning 3 and stop 4. Null or any other
     * text also yields 3 (STATUS_END).
     */
    public int getStatus() {
        int status = STATUS_END;
        if ("wait".equals(this.isStart)) {
            status = STATUS_WAIT;
        }
        else if ("start".equals(this.isStart)) {
            status = STATUS_START;
        }
        else if ("close".equals(this.isStart)) {
            status = STATUS_CLOSE;
        }
        else if ("success_winning".equals(this.isStart)) {
            status = STATUS_END;
        }
        else if ("stop".equals(this.isStart)) {
            status = STATUS_STOP;
        }
        return status;
    }

    /**
     * Picks the timestamp by phase: start_time while waiting, end_time while open, and
     * start_winning_time for close, success_winning and any other value including null. Stored
     * values are seconds multiplied by 1000 into milliseconds, so "60" becomes 60000. A null or
     * non-numeric chosen field throws NumberFormatException.
     */
    public String getTime() {
        String showTime = "";
        if ("wait".equals(isStart)) {
            // The pattern gives the month, a two-digit day, the locale's AM/PM marker, a 1-12 hour
            // and minutes, using the default locale.
            showTime = "开猜时间:" + TimeUtils.millis2String(Long.parseLong(start_time) * 1000L, new SimpleDateFormat("M月dd日ah:mm", Locale.getDefault()));
        }
        else if ("start".equals(isStart)) {
            showTime = "结束押注时间:" + TimeUtils.millis2String(Long.parseLong(end_time) * 1000L, new SimpleDateFormat("M月dd日ah:mm", Locale.getDefault()));
        }
        else if ("close".equals(isStart)) {
            showTime = "开奖时间:" + TimeUtils.millis2String(Long.parseLong(start_winning_time) * 1000L, new SimpleDateFormat("M月dd日ah:mm", Locale.getDefault()));
        }
        else if ("success_winning".equals(isStart)) {
            showTime = "开奖时间:" + TimeUtils.millis2String(Long.parseLong(start_winning_time) * 1000L, new SimpleDateFormat("M月dd日ah:mm", Locale.getDefault()));
        }
        else {
            showTime = "开奖时间:" + TimeUtils.millis2String(Long.parseLong(start_winning_time) * 1000L, new SimpleDateFormat("M月dd日ah:mm", Locale.getDefault()));
        }
        return showTime;
    }

    public boolean isHasTag() {
        // True for any value except exactly "0", including null.
        return !"0".equals(ishot);
    }

    public String getTag() {
        return "HOT";
    }

    /**
     * Lazy creation means callers get an empty list, not null, before any options are added or
     * after setAnswers(null).
     */
    public ArrayList<ProblemModel> getProblem() {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        return answers;
    }

    public String getInfo() {
        return winning_basis;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setWinning_basis(String winning_basis) {
        this.winning_basis = winning_basis;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStart_winning_time(String start_winning_time) {
        this.start_winning_time = start_winning_time;
    }

    /**
     * getStatus() derives its result from isStart, not from this value.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setAnswers(ArrayList<ProblemModel> answers) {
        this.answers = answers;
    }

    @Override
    public boolean equals(Object obj) {
        // Two quizzes are equal when their mid strings match; other objects fall back to Object
        // identity.
        if (obj instanceof QuizModel) {
            QuizModel model = (QuizModel)obj;
            return model.getId().equals(this.getId());
        }
        return super.equals(obj);
    }
}
