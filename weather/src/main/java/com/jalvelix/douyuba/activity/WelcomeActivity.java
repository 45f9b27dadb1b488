/*
 * Splash screen that waits at least SPLASH_DELAY ms, then checks every SPLASH_DELAY ms until the
 * inherited pendingRequests list is empty. At that point it opens HomeActivity and finishes
 * itself.
 */
package com.jalvelix.douyuba.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.base.BaseProtocolActivity;
import com.jalvelix.douyuba.model.BaseModel;
import com.blankj.utilcode.util.ActivityUtils;

public class WelcomeActivity extends BaseProtocolActivity {
    private final boolean showSplash = true;
    private static final int SPLASH_DELAY = 3000;
    @BindView(R.id.lauch_screen)
    ImageView mLauchScreen;

    Handler handler = new Handler();
    public WelcomeActivity() {
        super(R.layout.act_welcome);
    }

    private long startTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        this.checkAdsThenStart();

        this.initData();
        this.initListeners();
    }

    @Override
	public void initViews() {

	}

	private void initData() {

	}

    // 仍有未完成的请求时继续等待，否则进入首页
    private void checkAdsThenStart(){
        // For example, with requests still pending at 3000 ms, the check runs again at 6000 ms;
        // home opens at the first check that finds none.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pendingRequests.size()>0){
                    checkAdsThenStart();
                }else{
                    // Calling finish after starting home keeps the splash out of the back stack.
                    ActivityUtils.startActivity(HomeActivity.class);
                    finish();
                }
            }
        }, SPLASH_DELAY);
    }

	private void initListeners() {

	}

    @Override
    protected void onDestroy() {
        // Leaving the splash screen drops the pending check, so home is not opened after it.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSucess(String tag, BaseModel result) {
        super.onSucess(tag, result);
    }

}
