/*
 * Fragment that shows only its static layout: both setup hooks are empty, so no data or listeners
 * are attached.
 */
package cn.draleria.view.fragment.fragmentview.singingview.othersuser;

import android.os.Bundle;
import android.view.View;

import cn.draleria.app.BaseFragment;
import cn.draleria.mainview.R;

public class OhersActFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.layout_others_act_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }
}
