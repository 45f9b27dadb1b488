/*
 * Main screen with two bottom tabs, each backed by a fragment in fragments: index 0 is the weather
 * view and index 1 the ad web page. clickMenu maps tab number 1 or 2 to fragments[n-1], shows that
 * fragment through switchFragment, and restyles the tab bar through showMenu. The intent extra
 * "data" picks the starting tab. The back key either goes back inside the ad page or, on a second
 * press within backPressInterval, ends the app. On Android 6.0 and later it also requests
 * location, storage and phone-state permissions.
 */
package com.jalvelix.douyuba.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.activity.ad.AdWebFragment;
import com.jalvelix.douyuba.activity.weather.WeatherIndexFragment;
import com.jalvelix.douyuba.base.BaseProtocolActivity;
import com.jalvelix.douyuba.base.BaseProtocolFragment;
import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HomeActivity extends BaseProtocolActivity implements View.OnClickListener{
	
	@BindView(R.id.rl_menu1)
	RelativeLayout mRlMenu1;
	@BindView(R.id.rl_menu2)
	RelativeLayout mRlMenu2;
	@BindView(R.id.tv_menu1)
	TextView mTvMenu1;
	@BindView(R.id.tv_menu2)
	TextView mTvMenu2;
	@BindView(R.id.v_menu1_line)
	View vMenu1Line;
	@BindView(R.id.v_menu2_line)
	View vMenu2Line;
	@BindView(R.id.fl_content)
	FrameLayout mFlContent;
	/**
	 * Request code passed to requestPermissions.
	 */
	private final int permissionRequestCode = 0x7f;

	protected long lastBackPressTime;
    /**
     * Milliseconds within which a second back press exits the app.
     */
    protected static int backPressInterval = 3000;
	private int colorNormal = 0;
	private int colorSelected = 0;

	protected ArrayList<BaseProtocolFragment> fragments = new ArrayList<>();
    protected BaseProtocolFragment currentFragment;

    /**
     * currentMenu and currentMenuIndex both hold the last chosen tab number, 1 or 2.
     */
    private int currentMenu = 0;
    private int currentMenuIndex = 0;
	
	public HomeActivity() {
		super(R.layout.act_home);
	}

    private String dataType;
	@Override
	public void getIntentData() {
		super.getIntentData();
		if(getIntent() != null && getIntent().getExtras() != null){
			// Read through getSerializable and cast, so the extra must be a String or absent.
			dataType = (String) getIntent().getExtras().getSerializable("data");
		}
	}

	@Override
	public void initViews() {
        //打开应用
		MobclickAgent.onEvent(this,"open_app");
		colorNormal = getResources().getColor(R.color.colorWhite1);
		colorSelected = getResources().getColor(R.color.colorWhite);
		// Fragments are set up before checkPermissions, so a tab is chosen before any permission
		// request is made.
		this.initFragments();
		this.checkPermissions();
	}

	protected void initFragments() {
		// Fragments are created only once, even if this runs again; their order in the list fixes
		// the tab mapping.
		if(fragments.size() == 0){
            fragments.add(new WeatherIndexFragment());
			fragments.add(new AdWebFragment());
		}

        // Only the exact string "2" opens the ad tab; null or any other value opens the weather
        // tab.
        if ("2".equals(dataType)){
            currentMenu = 2;
            clickMenu(2);
        }else{
            currentMenu = 1;
            clickMenu(1);
        }
	}

	public void switchFragment(BaseProtocolFragment targetFragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Hides every added fragment other than the target, so only one is visible in the frame.
		for (BaseProtocolFragment f : fragments) {
			if(f!=null && f.isAdded()){
				if(targetFragment!=f){
					ft.hide(f);
				}
			}
		}
		// A fragment is added to the container on first use and only shown afterwards, so it keeps
		// its state between tab switches.
		if(!targetFragment.isAdded()){
			ft.add(mFlContent.getId(), targetFragment);
		}else{
			ft.show(targetFragment);
		}
		// Allows the commit even after the state has been saved, at the cost that this change may
		// be lost if the activity is restored.
		ft.commitAllowingStateLoss();
        currentFragment = targetFragment;
	}

	@Override
	@OnClick({ R.id.rl_menu1, R.id.rl_menu2 })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_menu1:
			currentMenu = 1;
			clickMenu(1);
			break;
		case R.id.rl_menu2:
			currentMenu = 2;
			clickMenu(2);
			break;
		default:
			break;
		}
	}

	public void clickMenu(int menu) {
		currentMenuIndex = menu;
		// menu must be 1 or 2; any other value throws IndexOutOfBoundsException.
		switchFragment(fragments.get(menu-1));
		showMenu(menu);
	}

	public void showMenu(int menu) {
		// Both tabs are reset first, then the chosen one is styled; the selected tab becomes
		// non-clickable, so tapping it again does nothing.
		mRlMenu1.setClickable(true);
		mRlMenu2.setClickable(true);
		mTvMenu1.setTextColor(colorNormal);
		mTvMenu2.setTextColor(colorNormal);
		vMenu1Line.setVisibility(View.GONE);
		vMenu2Line.setVisibility(View.GONE);

		switch (menu){
			case 1:
				mRlMenu1.setClickable(false);
				mTvMenu1.setTextColor(colorSelected);
				vMenu1Line.setVisibility(View.VISIBLE);
				break;

			case 2:
				mRlMenu2.setClickable(false);
				mTvMenu2.setTextColor(colorSelected);
				vMenu2Line.setVisibility(View.VISIBLE);
                //展示商城
                MobclickAgent.onEvent(this,"show_shop");
				break;

			default:
				break;
		}

	}

    @Override
    public void onBackPressed() {
        boolean isBack = false;
        // The ad page gets the back press first; webBack returning true means the page handled it.
        if(currentFragment instanceof AdWebFragment){
            isBack = ((AdWebFragment) currentFragment).webBack();
        }
        if(!isBack){
            long now = System.currentTimeMillis();
            // lastBackPressTime starts at 0, so the first press always shows the hint. For
            // example, a press at 10000 ms shows the toast; a press at 12000 ms (2000 ≤ 3000)
            // exits, while one at 14000 ms (4000 > 3000) shows the toast again.
            if (now - lastBackPressTime > backPressInterval) {
                Toast.makeText(this, R.string.tip_finishapp, Toast.LENGTH_LONG).show();
                lastBackPressTime = now;
            } else {
                // Finishes every activity, then kills the process.
                ActivityUtils.finishAllActivities();
                Process.killProcess(Process.myPid());
                Runtime.getRuntime().gc();
            }
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are passed on, and only to the fragment now on screen.
		if (resultCode == RESULT_OK) {
	        if(currentFragment!=null){
	        	currentFragment.onActivityResult(requestCode, resultCode, data);
	        }
	    }
	}
	
	private String permissionLog;
	
	/**
	 * 检查所有需要的权限
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void checkPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Collects the permissions not yet granted, so a single request covers all of them.
			ArrayList<String> permissions = new ArrayList<String>();
			if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
				permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
				permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			}
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}

			// READ_PHONE_STATE is added only through addPermissionIfDenied; when that returns
			// true, a line is appended to permissionLog.
			if(addPermissionIfDenied(permissions, Manifest.permission.READ_PHONE_STATE)){
				permissionLog += "Manifest.permission.READ_PHONE_STATE Deny \n";
			}

			if (permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]),
						permissionRequestCode);
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.M)
	private boolean addPermissionIfDenied(ArrayList<String> permissions, String permission) {
		// Returns false after adding a permission that is neither granted nor due a rationale.
		// Returns true, adding nothing, when the permission is granted or the system says a
		// rationale should be shown.
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permission)) {
			permissions.add(permission);
			return false;
		}else{
			return true;
		}
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results are only handed to the superclass; no outcome changes the flow here.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
