/*
 * Lets the user pick a new avatar from two grids of server images and save it. initViews reads the
 * current avatar path into img, sets up two five-column grids over mData1 and mData2, and requests
 * the image lists. requestSuccess fills both lists and marks the entry equal to img as selected. A
 * tap in either grid clears the other grid's mark and stores the tapped image in img. The OK
 * button sends img as head_img, and the save reply shows the server's message, sets RESULT_OK and
 * closes the screen.
 */
package com.jalvelix.app.activity.person;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.UserImageRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.person.UserImagesModel;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 修改头像
 */
public class UpdateUserImageActivity extends BaseProtocolActivity implements View.OnClickListener {

    @BindView(R.id.btn_ok)
    View mBtnOk;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;

    private UserImageRecyclerListAdapter mAdapter1;
    private UserImageRecyclerListAdapter mAdapter2;

    private int max = 10;
    /**
     * Starts as the stored avatar and is replaced by each tapped image; it is what the save
     * request sends, so with no tap the current avatar is sent back.
     */
    public String img;

    private ArrayList<String> mData1 = new ArrayList<>();
    private ArrayList<String> mData2 = new ArrayList<>();

    public UpdateUserImageActivity() {
        super(R.layout.act_update_user_image);
    }

    @Override
    public void requestSuccess(String url, int id, JSONObject object) {
        if("https://www.app.example/Api/User/changeUserInfo".equals(url)) {
            // descrp holds the message shown to the user.
            toast(object.getString("descrp"));
            // RESULT_OK is set before finish, so a caller that started this screen for a result
            // sees that the avatar was saved.
            setResult(RESULT_OK);
            finish();
        } else if("https://www.app.example/Api/User/getHeadImages".equals(url)) {
            UserImagesModel images = new Gson().fromJson(object.getString("data"), new TypeToken<UserImagesModel>() {
            }.getType());
            mData1.clear();
            mData1.addAll(images.getList1());
            mData2.clear();
            mData2.addAll(images.getList2());
            // Matches by string equality against img. If the same path appears more than once in a
            // list, the last match wins; if none matches, currentPosition is left unchanged.
            for(int i = 0; i < mData1.size(); i++) {
                if(img.equals(mData1.get(i))) {
                    mAdapter1.currentPosition = i;
                }
            }
            for(int i = 0; i < mData2.size(); i++) {
                if(img.equals(mData2.get(i))) {
                    mAdapter2.currentPosition = i;
                }
            }
            mAdapter1.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("修改头像");

        img = SPUtils.getInstance().getString("avatar");

        // Both grids use five columns.
        recyclerview1.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerview2.setLayoutManager(new GridLayoutManager(this, 5));

        mAdapter1 = new UserImageRecyclerListAdapter(this, mData1);
        mAdapter2 = new UserImageRecyclerListAdapter(this, mData2);
        recyclerview1.setAdapter(mAdapter1);
        recyclerview2.setAdapter(mAdapter2);

        mAdapter1.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                // Setting the other adapter's currentPosition to -1 and redrawing it clears its
                // mark, so a tap in one grid unselects any image in the other.
                mAdapter2.currentPosition = -1;
                mAdapter2.notifyDataSetChanged();
                img = mData1.get(position);
            }
        });
        mAdapter2.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                mAdapter1.currentPosition = -1;
                mAdapter1.notifyDataSetChanged();
                img = mData2.get(position);
            }
        });

        // One loadingRequests entry for the image-list request below.
        loadingRequests.add(false);
        showDialog();
        Api.excutePost("https://www.app.example/Api/User/getHeadImages", this, UpdateUserImageActivity.this);
    }

    @Override
    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ok:
                HashMap<String, Object> requestParam = new HashMap<>();
                requestParam.put("token", SPUtils.getInstance().getString("token"));
                // nickname is sent as an empty string; this screen supplies only head_img.
                requestParam.put("nickname", "");
                requestParam.put("head_img", img);
                Api.excutePost("https://www.app.example/Api/User/changeUserInfo", this, requestParam, this);
                break;
            default:
                break;
        }
    }

}
