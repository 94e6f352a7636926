/*
 * Connects a MusicListActivity instance to its layout: the constructor looks up four required
 * views by id and stores them in the activity's fields. It also wires the back image and the
 * invite button to the activity's bacView and setBut methods through debounced click listeners.
 * The two clicked views are kept in fields so unbind can detach their listeners; after unbind the
 * activity's four view fields are null, and unbind may run only once.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class MusicListActivity_ViewBinding<T extends MusicListActivity> implements Unbinder {
  protected T target;

  private View view2131558554;

  private View view2131558564;

  /**
   * Each required lookup throws if source has no view with that id or the view has the wrong type,
   * so the layout must contain all six ids.
   */
  @UiThread
  public MusicListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.musiclist_listview, "field 'listView'", ListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.srcch_bands, "field 'editText'", EditText.class);
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_but, "method 'setBut'");
    view2131558564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.editText = null;
    target.proRela = null;
    target.noDataText = null;

    view2131558554.setOnClickListener(null);
    view2131558554 = null;
    view2131558564.setOnClickListener(null);
    view2131558564 = null;

    this.target = null;
  }
}
