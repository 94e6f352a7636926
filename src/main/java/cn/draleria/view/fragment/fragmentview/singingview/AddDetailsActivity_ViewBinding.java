/*
 * Binds the views and click handlers of an AddDetailsActivity to a root view, and releases them
 * again. The constructor looks up three required views by id. It stores the progress layout, the
 * button and the image in the target's fields, and attaches debounced click listeners that call
 * setBut, scAtt and bacView. unbind undoes all of this and clears the target, so it works once per
 * binding.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class AddDetailsActivity_ViewBinding<T extends AddDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  private View inviteButView;

  private View scImgView;

  private View backImgView;

  @UiThread
  public AddDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.invite_but, "field 'button' and method 'setBut'");
    target.button = Utils.castView(view, R.id.invite_but, "field 'button'", Button.class);
    // The view is kept so unbind can detach its listener after the target's field has been
    // cleared.
    inviteButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBut();
      }
    });
    view = Utils.findRequiredView(source, R.id.scimg, "field 'scImg' and method 'scAtt'");
    target.scImg = Utils.castView(view, R.id.scimg, "field 'scImg'", ImageView.class);
    scImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scAtt();
      }
    });
    // The back image only triggers bacView, so no target field is assigned and only the view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proRela = null;
    target.button = null;
    target.scImg = null;

    // Each listener is detached before its view reference is dropped, so the clicks can no longer
    // reach the target.
    inviteButView.setOnClickListener(null);
    inviteButView = null;
    scImgView.setOnClickListener(null);
    scImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
