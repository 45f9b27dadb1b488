/*
 * Plain serializable holder for one guess-bet record, with no accessors here. It keeps ids, staked
 * gold, odds, win and award flags, award gold and a creation time, all as strings.
 */
package com.jalvelix.app.model;

import java.io.Serializable;

public class GoldModel implements Serializable {
    private String logid;           // 日志ID
    private String uid;             // 用户ID
    private String mid;             // 竞猜ID
    private String aid;             // 选项ID
    private String gold;
    private String odds;            // 竞猜赔率
    private String is_award_gold;
    private String is_winning;      // 是否猜中
    private String award_gold;
    private String create_time;
}
