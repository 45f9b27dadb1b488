// Small replacement for MagicIndicator's ViewPagerHelper, not the real library: keeps the tab strip in step with a ViewPager.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerHelper {

    /** Page swipes move the selected tab; the pager's current page is selected at once. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            // Scroll-state changes are dropped here; the real helper passes them on to the
            // indicator.
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
