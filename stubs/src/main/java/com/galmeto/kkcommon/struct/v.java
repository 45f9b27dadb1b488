// Stand-in for the live platform KKOpen bridges to, not the real SDK: the request c_2.a(v) takes, holding what h_2.b() answered.
package com.galmeto.kkcommon.struct;

import android.content.Context;

public class v {
    private final Context context;

    public v(Context context) {
        this.context = context;
    }
}
