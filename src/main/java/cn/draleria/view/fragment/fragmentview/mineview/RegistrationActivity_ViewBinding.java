/*
 * Connects a RegistrationActivity to its inflated layout. The three input fields and the code
 * button are found by id, cast and assigned to target. The code button, cancel and register views
 * get listeners that call senSmCode, canl and registr, and those views are stored so unbind can
 * detach them. Build the binding once, then call unbind once. A second call throws.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind.
   */
  protected T target;

  /**
   * The getvalidation button, kept so its listener can be removed.
   */
  private View view2131558656;

  /**
   * The canl view, kept so its listener can be removed.
   */
  private View view2131558652;

  /**
   * The registr_but view, kept so its listener can be removed.
   */
  private View view2131558657;

  @UiThread
  public RegistrationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone_et'", EditText.class);
    target.number_et = Utils.findRequiredViewAsType(source, R.id.number, "field 'number_et'", EditText.class);
    target.smCode = Utils.findRequiredViewAsType(source, R.id.validation, "field 'smCode'", EditText.class);
    // getvalidation is both the codeBut field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.getvalidation, "field 'codeBut' and method 'senSmCode'");
    target.codeBut = Utils.castView(view, R.id.getvalidation, "field 'codeBut'", Button.class);
    view2131558656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.senSmCode();
      }
    });
    // canl and registr_but have handlers but no fields, so only the view references are stored.
    view = Utils.findRequiredView(source, R.id.canl, "method 'canl'");
    view2131558652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canl();
      }
    });
    view = Utils.findRequiredView(source, R.id.registr_but, "method 'registr'");
    view2131558657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registr();
      }
    });
  }

  /**
   * Nulls the activity fields, then detaches and drops each stored view's listener.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone_et = null;
    target.number_et = null;
    target.smCode = null;
    target.codeBut = null;

    view2131558656.setOnClickListener(null);
    view2131558656 = null;
    view2131558652.setOnClickListener(null);
    view2131558652 = null;
    view2131558657.setOnClickListener(null);
    view2131558657 = null;

    // Clearing target last makes a repeated unbind throw.
    this.target = null;
  }
}
