// Stand-in for Alibaba mobileim's IYWLoginService, not the real SDK.
package com.alibaba.mobileim.login;

import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {

    void login(YWLoginParam param, IWxCallback callback);
}
