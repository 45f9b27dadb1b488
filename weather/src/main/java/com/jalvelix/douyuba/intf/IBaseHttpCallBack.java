package com.jalvelix.douyuba.intf;

import com.jalvelix.douyuba.model.BaseModel;

/**
 * 网络请求回调
 */
public interface IBaseHttpCallBack {

    /**
     * 请求成功，回调
     */
    public void onSucess(String urlType, BaseModel result);

    /**
     * 最后执行
     */
    public void onFinish();
}
