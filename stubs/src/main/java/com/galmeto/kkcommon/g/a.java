// Stand-in for the live platform KKOpen bridges to, not the real SDK: a message on its bus (type, return code, sub-type, text, object).
package com.galmeto.kkcommon.g;

public class a {
    private final int type;
    private final long rc;
    private final int subType;
    private final String text;
    private final Object object;

    public a(int type, long rc, int subType, String text, Object object) {
        this.type = type;
        this.rc = rc;
        this.subType = subType;
        this.text = text;
        this.object = object;
    }

    public int a() {
        return type;
    }

    public long b() {
        return rc;
    }

    public int c() {
        return subType;
    }

    public String d() {
        return text;
    }

    public Object f() {
        return object;
    }
}
