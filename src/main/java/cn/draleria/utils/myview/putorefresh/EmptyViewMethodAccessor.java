/*
 * Two setters for the view shown when a list is empty, one internal and one public.
 */
package cn.draleria.utils.myview.putorefresh;

import android.view.View;

public interface EmptyViewMethodAccessor {


    public void setEmptyViewInternal(View emptyView);


    public void setEmptyView(View view);

}
