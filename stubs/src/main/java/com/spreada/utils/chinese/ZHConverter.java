// Small replacement for ZHConverter, not the real library: hands the conversion on to the served zhconverter package (com.github.nobodxbodon:zhconverter).
package com.spreada.utils.chinese;

import com.github.nobodxbodon.zhconverter.简繁转换类;

public class ZHConverter {
    /** Converts to simplified characters; any other type converts to traditional ones. */
    public static final int SIMPLIFIED = 1;

    private final 简繁转换类 converter;

    private ZHConverter(简繁转换类 converter) {
        this.converter = converter;
    }

    public static ZHConverter getInstance(int converterType) {
        return new ZHConverter(简繁转换类.取实例(converterType == SIMPLIFIED ? 简繁转换类.目标.简体 : 简繁转换类.目标.繁体));
    }

    public String convert(String in) {
        return converter.转换(in);
    }
}
