// Stand-in for the live platform KKOpen bridges to, not the real SDK: the profile c_2.a(bn) updates (name, sex).
package com.galmeto.kkcommon.struct;

public class bn {
    private String name;
    private int sex;

    public void i(String name) {
        this.name = name;
    }

    public void g(int sex) {
        this.sex = sex;
    }

    public String u() {
        return name;
    }

    public int A() {
        return sex;
    }
}
