/*
 * Connects a CollectionActivity to its inflated layout. The constructor finds each required view
 * in source, casts it to the field's type and assigns it to target. Three clickable views get
 * listeners that call the activity's handler methods, and those views are kept in private fields
 * so the listeners can be removed later. Construct the binding once after the layout exists and
 * call unbind once. A second unbind throws.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * The about_bands_tv view, kept so unbind can remove its click listener.
   */
  private View view2131558596;

  /**
   * The back_img view, kept so unbind can remove its click listener.
   */
  private View view2131558554;

  /**
   * Every lookup is required: when an id is absent, the call fails with a message built from the
   * quoted description string.
   */
  @UiThread
  public CollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_img, "field 'linView'", ImageView.class);
    // about_bands_tv is both a bound field and a click target, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.about_bands_tv, "field 'bands_tv' and method 'bandsOnclick'");
    target.bands_tv = Utils.castView(view, R.id.about_bands_tv, "field 'bands_tv'", TextView.class);
    view2131558596 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bandsOnclick();
      }
    });
    target.avt_tv = Utils.findRequiredViewAsType(source, R.id.about_act_tv, "field 'avt_tv'", TextView.class);
    target.my_tv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'my_tv'", TextView.class);
    target.bz_tv = Utils.findRequiredViewAsType(source, R.id.bz_tv, "field 'bz_tv'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.collection_vp, "field 'pager'", ViewPager.class);
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    // back_img has a click handler but no field, so only the view reference is stored.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
    // This field is declared after unbind, at the end of the class. Java lets fields be used
    // before their declaration line.
    view = Utils.findRequiredView(source, R.id.about_act_rela, "method 'actOnclick'");
    view2131558597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actOnclick();
      }
    });
  }

  /**
   * Clears every activity field first, then detaches and drops each stored view's listener.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linView = null;
    target.bands_tv = null;
    target.avt_tv = null;
    target.my_tv = null;
    target.bz_tv = null;
    target.pager = null;
    target.proRela = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    view2131558596.setOnClickListener(null);
    view2131558596 = null;
    view2131558554.setOnClickListener(null);
    view2131558554 = null;
    view2131558597.setOnClickListener(null);
    view2131558597 = null;

    // Nulling target last makes any later unbind call throw.
    this.target = null;
  }

  /**
   * The about_act_rela view, kept so unbind can remove its click listener.
   */
  private View view2131558597;
}
