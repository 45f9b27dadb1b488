/*
 * Activity that hosts a single BaseProtocolFragment in fl_content and forwards HTTP callbacks to
 * it. initViews builds the header, then reuses or creates the fragment and adds it. onSucess
 * passes results on only once a fragment is set, so results that arrive before initViews reach
 * nothing.
 */
package com.jalvelix.douyuba.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.model.BaseModel;

public abstract class BaseFragmentActivity extends BaseProtocolActivity {
	
	protected BaseProtocolFragment protocolFragment;
	
	public BaseFragmentActivity() {
		// The no-argument form uses act_fragment, which must provide the fl_content container that
		// initViews fills.
		this(R.layout.act_fragment);
	}

	public BaseFragmentActivity(int layoutid) {
		super(layoutid);
	}
	
	@Override
	public void onSucess(String url, BaseModel baseModel) {
		if(protocolFragment!=null){
			protocolFragment.onSucess(url, baseModel);
		}
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		if(protocolFragment!=null){
			protocolFragment.onFinish();
		}
	}
	
	protected abstract BaseProtocolFragment createFragment();
	protected abstract void initHeader();
	
	@Override
	public void initViews() {
		initHeader();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// An existing fragment instance is reused, also one the fragment manager restored, and
		// createFragment() is called only when none exists.
		if(protocolFragment==null){
			protocolFragment=(BaseProtocolFragment) fragmentManager.findFragmentById(R.id.fl_content);
		}
		if(protocolFragment==null){
			protocolFragment=createFragment();
		}
		if(!protocolFragment.isAdded()){
			transaction.add(R.id.fl_content, protocolFragment);
		}
		// Allowing state loss keeps the commit from throwing after the activity has saved its
		// state, though the add may then not be restored.
		transaction.commitAllowingStateLoss();
	}
}
