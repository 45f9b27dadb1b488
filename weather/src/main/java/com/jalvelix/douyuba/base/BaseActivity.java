/*
 * Gives every activity an AppCompat base and one static lookup that turns a numeric weather code
 * into a drawable resource id.
 */
package com.jalvelix.douyuba.base;

import android.support.v7.app.AppCompatActivity;

import com.jalvelix.douyuba.R;

/**
 * Root of every activity; fragments and adapters take it as their host and context.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Maps a weather code (0-3 晴, 4-9 多云/阴, 10-19 雨, 20-25 雪, 26-31 沙尘/雾/霾, other 风/未知) to its icon.
     */
    public static int getWeatherIconId(int code) {
        // The ranges are checked in ascending order and do not overlap, so each code takes exactly
        // one branch: 12 fails the first two tests and gets the rain icon, while -1 or 32 fall
        // through to unknown.
        if (code >= 0 && code <= 3) {
            return R.drawable.ic_weather_sunny;
        } else if (code >= 4 && code <= 9) {
            return R.drawable.ic_weather_cloudy;
        } else if (code >= 10 && code <= 19) {
            return R.drawable.ic_weather_rain;
        } else if (code >= 20 && code <= 25) {
            return R.drawable.ic_weather_snow;
        } else if (code >= 26 && code <= 31) {
            return R.drawable.ic_weather_haze;
        }
        return R.drawable.ic_weather_unknown;
    }
}
