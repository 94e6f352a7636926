/*
 * Binds a BandsToAboutMusic activity to its layout. The constructor fills listView, noDataText and
 * button, and wires clicks on setinvite_but, go_but and back_img to setBut, goBut and bacView
 * through debouncing listeners. unbind, allowed once, clears those fields and detaches the three
 * listeners.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class BandsToAboutMusic_ViewBinding<T extends BandsToAboutMusic> implements Unbinder {
  protected T target;

  private View setButView;

  private View goButView;

  private View backImgView;

  @UiThread
  public BandsToAboutMusic_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.about_music_listview, "field 'listView'", ListView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
    // setinvite_but is both a field and a click target, so the same view is cast into button and
    // also kept in setButView for unbind.
    view = Utils.findRequiredView(source, R.id.setinvite_but, "field 'button' and method 'setBut'");
    target.button = Utils.castView(view, R.id.setinvite_but, "field 'button'", Button.class);
    setButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBut();
      }
    });
    // go_but and back_img have no target field; they are held only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.go_but, "method 'goBut'");
    goButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBut();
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it again throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.noDataText = null;
    target.button = null;

    setButView.setOnClickListener(null);
    setButView = null;
    goButView.setOnClickListener(null);
    goButView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
