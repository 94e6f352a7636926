/*
 * Shows a list of custom-activity entries in a ListView, or a fallback message when there are
 * none. The entries come in through the constructor and are stored with setList. initView reads
 * them back with getList once the view is bound. initData then hands them to a CustAboutAdapter,
 * and relies on initView having set both listView and activity_diy first.
 */
package cn.draleria.view.fragment.fragmentview.mineview.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.draleria.app.BaseFragment;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.CustAboutAdapter;
import cn.draleria.model.bean.other.OtherAboutBean;

import java.util.List;

public class CustActFragment extends BaseFragment {

    @BindView(R.id.about_cust_listview)
    ListView listView;
    @BindView(R.id.no_data_tv)
    TextView noDataText;

    private List<OtherAboutBean.OtherAboutError.OtherMessAge.OtherDiyAct> activity_diy;

    public CustActFragment() {
    }

    /**
     * Stores the entries through the base class rather than in activity_diy; initView later copies
     * them into the field.
     */
    public CustActFragment(List<OtherAboutBean.OtherAboutError.OtherMessAge.OtherDiyAct> activity_diy) {
        setList(activity_diy);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_about_frg_cust;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        activity_diy = getList();

        // A null list and an empty list are both treated as no data; the adapter is still set
        // afterwards with that list.
        if (activity_diy == null || activity_diy.size() == 0){
            noDataText.setText("暂无预约的场地");
            noDataText.setVisibility(View.VISIBLE);
        }

        listView.setVerticalScrollBarEnabled(false);

    }

    @Override
    public void initData() {
        listView.setAdapter(new CustAboutAdapter(
                getActivity(),
                activity_diy
        ));
    }

}
