/*
 * Connects ChangeUserActivity's fields to views in the source view and maps taps on six views to
 * its methods. isrun goes to changeUserData and back_img to bacView. The top_ra, re_hy, re_sex and
 * re_add rows go to selectPhoto, selectNames, selectSex and selectAddress. Each clickable view is
 * kept in its own field so unbind can remove exactly the listeners set here. After unbind every
 * bound field on the target is null, and a second unbind throws.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class ChangeUserActivity_ViewBinding<T extends ChangeUserActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to detect a repeated call.
   */
  protected T target;

  private View view2131558931;

  private View view2131558554;

  private View view2131558571;

  private View view2131558576;

  private View view2131558579;

  private View view2131558581;

  @UiThread
  public ChangeUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgSerch = Utils.findRequiredViewAsType(source, R.id.img_serch, "field 'imgSerch'", ImageView.class);
    // isrun is both a bound field and a click target, so it is looked up once as a plain View for
    // the listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.isrun, "field 'isrun' and method 'changeUserData'");
    // castView throws if the found view is not a TextView, and the field name appears in the
    // error.
    target.isrun = Utils.castView(view, R.id.isrun, "field 'isrun'", TextView.class);
    view2131558931 = view;
    // Debounced so a quick second tap is dropped while the first is still being handled, which
    // keeps changeUserData from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUserData();
      }
    });
    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
    target.titleNames = Utils.findRequiredViewAsType(source, R.id.title_names, "field 'titleNames'", TextView.class);
    target.titleSex = Utils.findRequiredViewAsType(source, R.id.title_sex, "field 'titleSex'", TextView.class);
    target.titleCity = Utils.findRequiredViewAsType(source, R.id.title_city, "field 'titleCity'", TextView.class);
    target.titleP = Utils.findRequiredViewAsType(source, R.id.title_p, "field 'titleP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
    // The remaining click targets are row containers with no field on the target, only a click
    // method.
    view = Utils.findRequiredView(source, R.id.top_ra, "method 'selectPhoto'");
    view2131558571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_hy, "method 'selectNames'");
    view2131558576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNames();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_sex, "method 'selectSex'");
    view2131558579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_add, "method 'selectAddress'");
    view2131558581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared, since target is nulled at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSerch = null;
    target.isrun = null;
    target.userimg = null;
    target.titleNames = null;
    target.titleSex = null;
    target.titleCity = null;
    target.titleP = null;

    // Listeners are removed from the stored views before the references are dropped, so these
    // views no longer call into the target.
    view2131558931.setOnClickListener(null);
    view2131558931 = null;
    view2131558554.setOnClickListener(null);
    view2131558554 = null;
    view2131558571.setOnClickListener(null);
    view2131558571 = null;
    view2131558576.setOnClickListener(null);
    view2131558576 = null;
    view2131558579.setOnClickListener(null);
    view2131558579 = null;
    view2131558581.setOnClickListener(null);
    view2131558581 = null;

    this.target = null;
  }
}
