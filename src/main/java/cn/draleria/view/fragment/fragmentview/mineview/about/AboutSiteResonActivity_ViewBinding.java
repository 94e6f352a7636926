/*
 * A ButterKnife view binder for AboutSiteResonActivity: the constructor assigns six view fields
 * from the source hierarchy and attaches a debounced back-button listener that calls bacView.
 * unbind nulls those fields, detaches the listener and clears target, and a second unbind throws.
 */
package cn.draleria.view.fragment.fragmentview.mineview.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class AboutSiteResonActivity_ViewBinding<T extends AboutSiteResonActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131558554;

  @UiThread
  public AboutSiteResonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has a different view type, naming
    // the field in the error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.bands, "field 'layout'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.site_img, "field 'imageView'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.site_listview, "field 'listView'", ListView.class);
    target.bandName = Utils.findRequiredViewAsType(source, R.id.band_name, "field 'bandName'", TextView.class);
    target.siteName = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'siteName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.add_ress, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    // Debouncing ignores repeated taps until the main thread resets it, so bacView runs once per
    // burst.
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
    // A target already set to null means unbind ran before, so this call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.imageView = null;
    target.listView = null;
    target.bandName = null;
    target.siteName = null;
    target.address = null;

    // Detaching the listener releases the anonymous class that captures the activity.
    view2131558554.setOnClickListener(null);
    view2131558554 = null;

    this.target = null;
  }
}
