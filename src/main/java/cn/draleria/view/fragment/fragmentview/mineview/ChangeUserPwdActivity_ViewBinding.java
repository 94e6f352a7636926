/*
 * Attaches ChangeUserPwdActivity's three password fields to views in the source view and sends
 * taps on change_pwd_but to setPwd and on back_img to bacView. unbind nulls the fields, removes
 * both listeners and clears target, so a later call throws.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class ChangeUserPwdActivity_ViewBinding<T extends ChangeUserPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Stored references to the two clicked views, needed only to detach their listeners in unbind.
   */
  private View view2131558593;

  private View view2131558554;

  @UiThread
  public ChangeUserPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.old_et = Utils.findRequiredViewAsType(source, R.id.oldpwd, "field 'old_et'", EditText.class);
    target.new_et = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'new_et'", EditText.class);
    target.qr_et = Utils.findRequiredViewAsType(source, R.id.qrnewpwd, "field 'qr_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_pwd_but, "method 'setPwd'");
    view2131558593 = view;
    // Debounced, so a fast double tap on the submit button does not start two setPwd requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.old_et = null;
    target.new_et = null;
    target.qr_et = null;

    view2131558593.setOnClickListener(null);
    view2131558593 = null;
    view2131558554.setOnClickListener(null);
    view2131558554 = null;

    this.target = null;
  }
}
