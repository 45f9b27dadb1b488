// Stand-in for the live platform KKOpen bridges to, not the real SDK: the registration request c_2.a(ak) takes.
package com.galmeto.kkcommon.struct;

import java.io.Serializable;

public class ak implements Serializable {
    private static final long serialVersionUID = 1L;

    public String uid;
    public String token;
    public String name;

    public int getOpenPlatform() {
        return 0;
    }
}
