/*
 * Shows one recharge package as a page. onCreateView inflates the layout, and onActivityCreated
 * finds the four text views and calls update to fill them from the package. The package arrives
 * through setPpm, which doesn't refresh the views, so a package set after onActivityCreated needs
 * another update call. Calling update with a package before the views are found would reach null
 * fields.
 */
package com.jalvelix.app.activity.charge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.model.PayPackageModel;

public class ChargeFragment extends Fragment {
    private PayPackageModel ppm;
    TextView mTvGold;
    TextView mTvGoldSend;
    TextView mTvInfo;
    TextView mTvIntegral;
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.v = inflater.inflate(R.layout.custom_charge_page, container, false);
        return this.v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mTvGold = $(this.v, R.id.tv_gold);
        this.mTvGoldSend = $(this.v, R.id.tv_gold_send);
        this.mTvInfo = $(this.v, R.id.tv_info);
        this.mTvIntegral = $(this.v, R.id.tv_integral);
        update();
    }

    /**
     * Does nothing while ppm is null. Each msg line's parent is hidden when its text is null or
     * empty; with msg1 "" and msg2 "x", tv_gold_send's row is hidden while tv_info's row is shown.
     */
    public void update() {
        if (this.ppm != null) {
            this.mTvGold.setText(this.ppm.getDiamond_num() + "金币");
            ((View) this.mTvGoldSend.getParent()).setVisibility((this.ppm.getMsg1() == null || this.ppm.getMsg1().isEmpty()) ? View.GONE : View.VISIBLE);
            this.mTvGoldSend.setText(this.ppm.getMsg1());
            ((View) this.mTvInfo.getParent()).setVisibility((this.ppm.getMsg2() == null || this.ppm.getMsg2().isEmpty()) ? View.GONE : View.VISIBLE);
            this.mTvInfo.setText(this.ppm.getMsg2());
            ((View) this.mTvIntegral.getParent()).setVisibility((this.ppm.getMsg3() == null || this.ppm.getMsg3().isEmpty()) ? View.GONE : View.VISIBLE);
            this.mTvIntegral.setText(this.ppm.getMsg3());
        }
    }

    public PayPackageModel getPpm() {
        return this.ppm;
    }

    public void setPpm(PayPackageModel ppm) {
        this.ppm = ppm;
    }

    /**
     * The cast is unchecked, so a wrong target type surfaces as a ClassCastException where the
     * result is assigned, not here.
     */
    public <T> T $(View v, int id) {
        return (T) v.findViewById(id);
    }
}
