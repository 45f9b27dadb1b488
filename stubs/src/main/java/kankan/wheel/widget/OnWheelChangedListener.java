// Small replacement for android-wheel's OnWheelChangedListener, not the real library.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    /** The current item of wheel moved from oldValue to newValue. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
