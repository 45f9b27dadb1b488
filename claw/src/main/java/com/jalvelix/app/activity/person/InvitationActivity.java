/*
 * Shows an invitation code as six digit images. initViews draws a random number and passes it as a
 * string to initInvitation, which turns each character into an index into nums. The code is
 * right-aligned, and the empty slots on the left show zero images. Request replies are not
 * handled.
 */
package com.jalvelix.app.activity.person;

import android.view.View;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * 我的邀请
 */

public class InvitationActivity extends BaseProtocolActivity {


    @BindView(R.id.v_num1)
    View v_num1;
    @BindView(R.id.v_num2)
    View v_num2;
    @BindView(R.id.v_num3)
    View v_num3;
    @BindView(R.id.v_num4)
    View v_num4;
    @BindView(R.id.v_num5)
    View v_num5;
    @BindView(R.id.v_num6)
    View v_num6;


    public InvitationActivity() {
        super(R.layout.act_invitation);
    }

    @Override
    public void requestSuccess(String url, int flag, JSONObject result) {

    }

    /**
     * Drawables for the digits 0 to 9, indexed by each digit's value.
     */
    private int[] nums = new int[]{R.drawable.ic_num0, R.drawable.ic_num1, R.drawable.ic_num2,
            R.drawable.ic_num3, R.drawable.ic_num4, R.drawable.ic_num5, R.drawable.ic_num6,
            R.drawable.ic_num7, R.drawable.ic_num8, R.drawable.ic_num9,};

    @Override
    public void initViews() {

        // nextInt(999999) yields 0 to 999998, so the string always has one to six characters.
        initInvitation(new Random().nextInt(999999) + "");
    }

    /**
     * 显示邀请码，位数不足时前面补0
     */
    private void initInvitation(String invitationCode) {
        // Every slot starts at zero, so the slots to the left of a shorter code show zeros.
        v_num1.setBackgroundResource(nums[0]);
        v_num2.setBackgroundResource(nums[0]);
        v_num3.setBackgroundResource(nums[0]);
        v_num4.setBackgroundResource(nums[0]);
        v_num5.setBackgroundResource(nums[0]);
        v_num6.setBackgroundResource(nums[0]);
        int index = 0;
        // The cases fall through from the code's length so the last character lands in v_num6. For
        // example, "4217" enters at case 4 and puts 4, 2, 1 and 7 in slots 3 to 6, while slots 1
        // and 2 stay 0. Lengths outside 1 to 6 leave all zeros.
        switch (invitationCode.length()) {
            default:
                return;
            case 6:
                // Each character must be a digit from 0 to 9 for parseInt and the nums index to
                // succeed.
                v_num1.setBackgroundResource(nums[Integer.parseInt("" + invitationCode.charAt(index++))]);
            case 5:
                v_num2.setBackgroundResource(nums[Integer.parseInt("" + invitationCode.charAt(index++))]);
            case 4:
                v_num3.setBackgroundResource(nums[Integer.parseInt("" + invitationCode.charAt(index++))]);
            case 3:
                v_num4.setBackgroundResource(nums[Integer.parseInt("" + invitationCode.charAt(index++))]);
            case 2:
                v_num5.setBackgroundResource(nums[Integer.parseInt("" + invitationCode.charAt(index++))]);
            case 1:
                v_num6.setBackgroundResource(nums[Integer.parseInt("" + invitationCode.charAt(index++))]);
        }
    }
}
