// Small replacement for android-wheel's WheelView, not the real library: a column showing the current row in the middle with its neighbours; a tap on a row or a vertical drag moves the wheel.
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
    private AbstractWheelAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private float mDownY;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showRows();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        showRows();
    }

    public AbstractWheelAdapter getViewAdapter() {
        return mAdapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        showRows();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Ignored when index is not a row of the adapter; a move tells the changing listeners. */
    public void setCurrentItem(int index) {
        if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount() || index == mCurrentItem) return;
        int old = mCurrentItem;
        mCurrentItem = index;
        showRows();
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void showRows() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) old.add(getChildAt(i));
        removeAllViews();
        if (mAdapter == null) return;
        // Near the ends fewer rows show, e.g. current 0 with 5 visible gives rows 0 to 2 only, so
        // the current row sits at the top, not in the middle as in the real wheel.
        int first = Math.max(0, mCurrentItem - mVisibleItems / 2);
        int last = Math.min(mAdapter.getItemsCount() - 1, mCurrentItem + mVisibleItems / 2);
        for (int i = first; i <= last; i++) {
            final int index = i;
            View row = mAdapter.getItem(i, old.isEmpty() ? null : old.remove(0), this);
            row.setAlpha(i == mCurrentItem ? 1f : 0.4f);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** A drag of one row height (or more) moves the wheel by that many rows. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return ev.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 0
                && Math.abs(ev.getY() - mDownY) >= getChildAt(0).getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            // Rows jump in whole steps with no smooth scroll or fling, unlike the real wheel;
            // dragging up moves to later rows, e.g. 250px up over 100px rows gives 2.
            int rows = (int) ((mDownY - ev.getY()) / getChildAt(0).getHeight());
            if (rows != 0 && mAdapter != null) {
                setCurrentItem(Math.max(0, Math.min(mAdapter.getItemsCount() - 1, mCurrentItem + rows)));
                mDownY = ev.getY();
            }
        }
        return true;
    }
}
