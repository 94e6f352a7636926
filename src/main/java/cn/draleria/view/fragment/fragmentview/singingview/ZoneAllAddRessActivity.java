/*
 * Shows a fixed layout whose only behaviour is a back image bound through ButterKnife to onBack;
 * initData and initListener do nothing.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;

public class ZoneAllAddRessActivity extends BaseActivity {

    @OnClick(R.id.back_img)
    void bacView(){
        onBack();
    }


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_zone_all_add_ress);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
