/*
 * Fills five view fields of RecordZhuaInfoActivity, three text views and two image views, by id
 * from a root view, and sets them back to null on unbind. Each lookup goes through ButterKnife,
 * which throws if the id is missing or the view has another type. A layout lacking any of these
 * ids therefore fails in the constructor.
 */
package com.jalvelix.app.activity.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class RecordZhuaInfoActivity_ViewBinding implements Unbinder {
  private RecordZhuaInfoActivity target;

  @UiThread
  public RecordZhuaInfoActivity_ViewBinding(RecordZhuaInfoActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordZhuaInfoActivity_ViewBinding(RecordZhuaInfoActivity target, View source) {
    this.target = target;

    target.zq_result = Utils.findRequiredViewAsType(source, R.id.zq_result, "field 'zq_result'", TextView.class);
    target.zq_name = Utils.findRequiredViewAsType(source, R.id.zq_name, "field 'zq_name'", TextView.class);
    target.zq_avatar = Utils.findRequiredViewAsType(source, R.id.zq_avatar, "field 'zq_avatar'", ImageView.class);
    target.zq_time = Utils.findRequiredViewAsType(source, R.id.zq_time, "field 'zq_time'", TextView.class);
    target.mVideoRecord = Utils.findRequiredViewAsType(source, R.id.video_record, "field 'mVideoRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordZhuaInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zq_result = null;
    target.zq_name = null;
    target.zq_avatar = null;
    target.zq_time = null;
    target.mVideoRecord = null;
  }
}
