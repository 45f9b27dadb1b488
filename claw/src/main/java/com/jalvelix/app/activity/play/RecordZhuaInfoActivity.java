/*
 * Shows one grab record taken from a DanmuMessage in the launching intent. dm, read in
 * getIntentData, feeds initViews, which fills the title bar, result, user name, the uid in the
 * time field and a circular avatar. initViews also hides the video-record image. requestSuccess
 * ignores every response.
 */
package com.jalvelix.app.activity.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.model.DanmuMessage;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

public class RecordZhuaInfoActivity extends BaseProtocolActivity {


    private DanmuMessage dm;

    /**
     * Hands the layout id to the base class; every bound field below must exist in
     * act_record_zhua_info, or binding throws.
     */
    public RecordZhuaInfoActivity() {
        super(R.layout.act_record_zhua_info);
    }

    @BindView(R.id.zq_result)
    TextView zq_result;
    @BindView(R.id.zq_name)
    TextView zq_name;
    @BindView(R.id.zq_avatar)
    ImageView zq_avatar;
    @BindView(R.id.zq_time)
    TextView zq_time;
    @BindView(R.id.video_record)
    ImageView mVideoRecord;

    @Override
    public void getIntentData() {
        super.getIntentData();
        // initViews dereferences dm, so the launching intent must carry a DanmuMessage under
        // "data"; without it initViews throws a NullPointerException.
        dm = (DanmuMessage) getIntent().getSerializableExtra("data");
    }

    /**
     * Empty, so no protocol response changes this screen.
     */
    @Override
    public void requestSuccess(String tag, int code, JSONObject ret) {

    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("抓取记录");
        mTitle.setLeftIcon(R.drawable.ic_back_black,this);
        zq_result.setText(dm.getMessageContent());
        zq_name.setText(dm.getUserName());
        zq_time.setText(dm.getUid());
        // The avatar is drawn through GlideCircleTransform; if loading fails, R.mipmap.logo is
        // shown instead.
        Glide.with(this).load(dm.getAvatar()).error(R.mipmap.logo).transform(new GlideCircleTransform(this)).into(zq_avatar);
        // The video-record image is hidden on every display of a record.
        mVideoRecord.setVisibility(View.GONE);
    }
}
