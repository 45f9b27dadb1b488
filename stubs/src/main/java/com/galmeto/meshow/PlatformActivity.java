// Stand-in for the live platform KKOpen bridges to, not the real SDK: its screens (room, charge, and FansOrFollows), each showing the extras it was started with.
package com.galmeto.meshow;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

public class PlatformActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One "key=value" line per extra, sorted by key.
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append(key).append('=').append(extras.get(key)).append('\n');
            }
        }
        TextView view = new TextView(this);
        view.setText(text.toString().trim());
        setContentView(view);
    }
}
