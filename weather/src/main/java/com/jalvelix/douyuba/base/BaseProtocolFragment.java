/*
 * Fragment base that receives HTTP callbacks; onFinish does nothing unless a subclass overrides
 * it.
 */
package com.jalvelix.douyuba.base;

import com.jalvelix.douyuba.intf.IBaseHttpCallBack;

public abstract class BaseProtocolFragment extends BaseFragment implements IBaseHttpCallBack {
	@Override
	public void onFinish() {
	}
}
