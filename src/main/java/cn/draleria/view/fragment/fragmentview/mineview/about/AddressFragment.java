/*
 * Lists the user's booked sites and opens AboutSiteResonActivity for the tapped one, passing the
 * whole CollSite. As in the sibling fragments, the constructor stores the list with setList,
 * initView reads it back with getList and shows an empty-state text, and initData sets the adapter
 * and click handler from that field.
 */
package cn.draleria.view.fragment.fragmentview.mineview.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.draleria.app.BaseFragment;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.collent.MyCollBean;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class AddressFragment extends BaseFragment {
    @BindView(R.id.about_act_listview)
    ListView listView;
    @BindView(R.id.no_data_tv)
    TextView noDataText;

    private List<MyCollBean.MyCollErrors.CollMessAge.CollSite> collSites;

    public AddressFragment() {
    }

    public AddressFragment(List<MyCollBean.MyCollErrors.CollMessAge.CollSite> collSites) {
        setList(collSites);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_about_frg_add;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        collSites = getList();
        // Null and empty lists both show "no booked sites yet".
        if (collSites==null||collSites.size()==0) {
            noDataText.setText("暂无预约的场地");
            noDataText.setVisibility(View.VISIBLE);
        }
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void initData() {
        // Rows use layout_bands_to_add_item, one CollSite per row.
        listView.setAdapter(new CommonAdapter<MyCollBean.MyCollErrors.CollMessAge.CollSite>(getActivity(),collSites,R.layout.layout_bands_to_add_item) {
            @Override
            protected void convertView(View item, MyCollBean.MyCollErrors.CollMessAge.CollSite collSite) {
                ImageView imageView = CommonViewHolder.get(item,R.id.add_img);
                TextView addName = CommonViewHolder.get(item,R.id.add_name);
                TextView addAdd = CommonViewHolder.get(item,R.id.add_add);
                TextView addNum = CommonViewHolder.get(item,R.id.add_num);
                Glide.with(getActivity()).load(collSite.getImg_url()).placeholder(R.mipmap.logding).into(imageView);
                addName.setText(collSite.getTitle());
                // The name shown is the first team entry's.
                addAdd.setText(collSite.getTeam().get(0).getName());
                // Capacity is wrapped in text; a number of 200 gives "可容纳：200人", meaning room for
                // 200 people.
                addNum.setText("可容纳："+collSite.getNumber()+"人");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),AboutSiteResonActivity.class);
                // The CollSite goes in as a Serializable, which is how AboutSiteResonActivity
                // reads it back under the same "site" key.
                intent.putExtra("site",collSites.get(position));
                startActivity(intent);
            }
        });
    }
}
