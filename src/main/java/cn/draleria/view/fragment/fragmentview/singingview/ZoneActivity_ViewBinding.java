/*
 * Binds ZoneActivity's list and zone title, and routes clicks on the invite button and the back
 * image to setBut and bacView. The two clicked views are kept so that unbind can detach their
 * listeners before releasing the activity.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class ZoneActivity_ViewBinding<T extends ZoneActivity> implements Unbinder {
  protected T target;

  private View inviteButView;
  private View backImgView;

  @UiThread
  public ZoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.zone_listview, "field 'listview'", ListView.class);
    target.zoneTv = Utils.findRequiredViewAsType(source, R.id.tv_rm, "field 'zoneTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.invite_but, "method 'setBut'");
    inviteButView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs setBut once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBut();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.zoneTv = null;

    // Each listener is removed before its field is nulled, so the view no longer holds the
    // anonymous listener that refers to the activity.
    inviteButView.setOnClickListener(null);
    inviteButView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
