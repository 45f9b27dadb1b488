// Stand-in for the live platform KKOpen bridges to, not the real SDK: an upload task; run by d's queue, it answers 206 with the file's own URL standing for the uploaded one.
package com.galmeto.kkcommon.l.a;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import com.galmeto.kkcommon.g.a;
import com.galmeto.kkcommon.g.b;
import com.galmeto.kkcommon.struct.as;
import com.galmeto.meshow.room.sns.c_2;

import java.io.File;

public class g implements Runnable {
    private final String path;
    private final int type;
    private ProgressDialog dialog;
    /** Set by h.a(g). */
    boolean canceled;

    public g(String path, int type) {
        this.path = path;
        this.type = type;
    }

    /** The stand-in needs no context. */
    public void a(Context context) {
    }

    public void b(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (canceled) {
            return;
        }
        String url = Uri.fromFile(new File(path)).toString();
        if (type == 0) {
            c_2.a().saveAvatar(url);
        }
        if (dialog != null) {
            dialog.setProgress(dialog.getMax());
        }
        b.a().post(new a(206, 0, type, null, new as(url)));
    }
}
