// Small replacement for MagicIndicator's CommonNavigatorAdapter, not the real library: supplies the tab count, the title views and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** Must return a View. Its click handling is whatever the adapter sets on it. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Must return a View (or null for no indicator). */
    public abstract IPagerIndicator getIndicator(Context context);
}
