// Stand-in for the live platform KKOpen bridges to, not the real SDK: an upload's result; a is the uploaded file's URL.
package com.galmeto.kkcommon.struct;

public class as {
    public String a;

    public as(String a) {
        this.a = a;
    }
}
