/*
 * Button that disables itself and counts down once per second, then restores its text and enables
 * itself again. start schedules a Timer whose task posts timeCount to the view's thread, where
 * countTime decrements count, updates the label through the format string and notifies the
 * showText listener on each tick and at the end. countTime sets count back to time when it
 * finishes, and start only begins when the two are equal, so a running countdown is not started a
 * second time.
 */
package com.jalvelix.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.jalvelix.app.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("AppCompatCustomView")
public class CountDownButton extends Button {

    /**
     * Both are null when idle; cancel clears them so the next start builds a fresh Timer, since a
     * cancelled Timer cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask timerTask;
    // 提示文字
    private String defaultTimeFormat = "%d秒后重发";
    // 默认文字
    private String defaultText = "发送验证码";
    // 计时
    private int time;
    /**
     * Seconds left; start compares it with time to tell an idle button from a running one.
     */
    private int count;
    private showText showText;
    private ClickEvent mClickEvent;

    public CountDownButton(Context context) {
        super(context);
    }

    /**
     * Total seconds come from the countTime attribute and default to 0. Only this
     * constructor installs the click handler; the one-argument constructor leaves time at 0.
     */
    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        time = typedArray.getInt(R.styleable.CountDownButton_countTime, 0);
        count = time;
        typedArray.recycle();

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is handed to the ClickEvent listener and does not start the countdown;
                // start has to be called separately.
                mClickEvent.buttonClick();
            }
        });
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Makes start work again after setCount moved count away from time.
     */
    public void initCount() {
        count = time;
    }

    public void setDefaultTimeFormat(String defaultTimeFormat) {
        this.defaultTimeFormat = defaultTimeFormat;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setClickEvent(ClickEvent clickEvent) {
        this.mClickEvent = clickEvent;
    }

    /**
     * Runs on the UI thread via post. Example with time 3: the ticks at 0 s and 1 s show 2 and 1;
     * at 2 s count reaches 0, and the default text replaces the "0" label in the same call, count
     * returns to 3 and the timer stops.
     */
    private void countTime() {
        count--;
        this.setEnabled(false);
        this.setText(String.format(defaultTimeFormat, count));
        showText.showing();
        if (count <= 0) {
            this.setEnabled(true);
            this.setText(defaultText);
            count = time;
            showText.endshow();
            cancel();
        }
    }

    public interface ClickEvent {
        void buttonClick();
    }

    public interface showText {
        void showing();

        void endshow();
    }

    public void setshowText(showText showText) {
        this.showText = showText;
    }

    /**
     * Timer threads must not touch views, so the TimerTask posts this runnable to the view's
     * message queue instead.
     */
    private Runnable timeCount = new Runnable() {
        public void run() {
            countTime();
        }
    };

    public void start() {
        if (count == time) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    post(timeCount);
                }
            };
            // The first tick runs with no delay, so the label changes as soon as start is called.
            timer.schedule(timerTask, 0, 1000);
            this.setEnabled(false);
        }
    }

    /**
     * Does nothing when idle. It only stops further ticks and leaves text, enabled state and count
     * as they are.
     */
    public void cancel() {
        if (null != timer && null != timerTask) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }
}
