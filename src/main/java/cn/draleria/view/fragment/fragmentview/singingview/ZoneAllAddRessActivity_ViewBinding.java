/*
 * Connects a ZoneAllAddRessActivity's back image to bacView and detaches it on unbind.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class ZoneAllAddRessActivity_ViewBinding<T extends ZoneAllAddRessActivity> implements Unbinder {
  protected T target;

  private View backImgView;

  @UiThread
  public ZoneAllAddRessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time when the layout lacks back_img, and the description
    // names the method that needed it.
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
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
