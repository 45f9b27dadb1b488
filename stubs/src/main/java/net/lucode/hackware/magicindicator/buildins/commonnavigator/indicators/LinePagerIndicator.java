// Small replacement for MagicIndicator's LinePagerIndicator, not the real library: a rounded line at the bottom of the selected tab that slides while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line has the width set by setLineWidth; any other mode spans the whole title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /** Eases the line's left edge while it slides to the next tab. */
    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    /** Eases the line's right edge while it slides to the next tab. */
    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /** Tab i is marked in colors[i % colors.length]. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titlePositions) {
        mPositions = titlePositions;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty() || mPosition < 0) return;
        Rect current = mPositions.get(Math.min(mPosition, mPositions.size() - 1));
        // Past the last title this stub reuses that title, where the library builds an imitated
        // position beyond the end.
        Rect next = mPositions.get(Math.min(mPosition + 1, mPositions.size() - 1));
        float left = left(current) + (left(next) - left(current)) * mStartInterpolator.getInterpolation(mOffset);
        float right = right(current) + (right(next) - right(current)) * mEndInterpolator.getInterpolation(mOffset);
        mLine.set(left, getHeight() - mLineHeight, right, getHeight());
        // The colour switches per tab here; the library blends the current and next tab's colours
        // by the scroll offset.
        if (!mColors.isEmpty()) mPaint.setColor(mColors.get(mPosition % mColors.size()));
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }

    private float left(Rect r) {
        return mMode == MODE_EXACTLY ? r.exactCenterX() - mLineWidth / 2 : r.left;
    }

    private float right(Rect r) {
        return mMode == MODE_EXACTLY ? r.exactCenterX() + mLineWidth / 2 : r.right;
    }
}
