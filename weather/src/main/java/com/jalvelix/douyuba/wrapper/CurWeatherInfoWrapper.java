/*
 * Pairs a label with its value, both set once in the constructor.
 */
package com.jalvelix.douyuba.wrapper;

/**
 * One current-weather item: a label and its value.
 */
public class CurWeatherInfoWrapper {
    private String label;
    private String value;

    public CurWeatherInfoWrapper(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
