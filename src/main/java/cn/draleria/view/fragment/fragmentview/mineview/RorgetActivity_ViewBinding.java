/*
 * Connects a RorgetActivity to its inflated layout. The three input fields and two buttons are
 * found by id, cast and assigned to target. The code button, submit button and cancel view get
 * listeners that call getSm, setFind and canle. Those three views are stored so unbind can remove
 * the listeners. After unbind has cleared target, a repeated call throws.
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

public class RorgetActivity_ViewBinding<T extends RorgetActivity> implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind.
   */
  protected T target;

  /**
   * The getvalidation button, kept so its listener can be removed.
   */
  private View view2131558656;

  /**
   * The find_but button, kept so its listener can be removed.
   */
  private View view2131558663;

  /**
   * The canl view, kept so its listener can be removed.
   */
  private View view2131558652;

  @UiThread
  public RorgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.number, "field 'pwd'", EditText.class);
    target.vln = Utils.findRequiredViewAsType(source, R.id.validation, "field 'vln'", EditText.class);
    // getvalidation is both the getVlv field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.getvalidation, "field 'getVlv' and method 'getSm'");
    target.getVlv = Utils.castView(view, R.id.getvalidation, "field 'getVlv'", Button.class);
    view2131558656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSm();
      }
    });
    // find_but is likewise both the but field and the submit click target.
    view = Utils.findRequiredView(source, R.id.find_but, "field 'but' and method 'setFind'");
    target.but = Utils.castView(view, R.id.find_but, "field 'but'", Button.class);
    view2131558663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFind();
      }
    });
    // canl has a handler but no field, so only the view reference is stored.
    view = Utils.findRequiredView(source, R.id.canl, "method 'canle'");
    view2131558652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canle();
      }
    });
  }

  /**
   * Nulls all five activity fields, then detaches and drops each stored view's listener.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.pwd = null;
    target.vln = null;
    target.getVlv = null;
    target.but = null;

    view2131558656.setOnClickListener(null);
    view2131558656 = null;
    view2131558663.setOnClickListener(null);
    view2131558663 = null;
    view2131558652.setOnClickListener(null);
    view2131558652 = null;

    // Clearing target last makes a repeated unbind throw.
    this.target = null;
  }
}
