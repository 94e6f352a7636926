/*
 * Shows another user's bands in a list without dividers. The list passed to the constructor is
 * stored with setList, read back in initView, and handed to UserOtherDataAdapter in initData.
 */
package cn.draleria.view.fragment.fragmentview.singingview.othersuser;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.draleria.app.BaseFragment;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.UserOtherDataAdapter;
import cn.draleria.model.bean.user.MyAboutMessAge;

import java.util.List;

public class OhersBandsFragment extends BaseFragment {

    @BindView(R.id.bands_user_listview)
    ListView BandsListView;
    private List<MyAboutMessAge> team;

    public OhersBandsFragment() {
    }

    /**
     * Keeps the list in BaseFragment through setList; initView reads it back with getList.
     */
    public OhersBandsFragment(List<MyAboutMessAge> team) {
        setList(team);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_others_bands_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        team = getList();
        BandsListView.setDividerHeight(0);
        BandsListView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void initData() {
        // Passes an empty first argument and the list read in initView to UserOtherDataAdapter, so
        // initView has to run before this.
        BandsListView.setAdapter(new UserOtherDataAdapter("",team,getActivity()));
    }
}
