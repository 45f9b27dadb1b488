// Small replacement for MagicIndicator's IPagerIndicator, not the real library: the mark drawn under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Position data comes as plain Rects here; the real interface passes PositionData.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The bounds of each title view inside the strip, in tab order. */
    void onPositionDataProvide(List<Rect> titlePositions);
}
