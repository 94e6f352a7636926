/*
 * Lists the venues a user has collected. It follows the same order as the activity list: setList
 * in the constructor, getList in initView, and the adapter in initData. Each row shows image,
 * title, address and capacity. Tapping a row opens the venue detail screen with addType set to
 * "ticket".
 */
package cn.draleria.view.fragment.fragmentview.mineview.collection;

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
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class CollSiteFragment extends BaseFragment {

    /**
     * The id matches the one in the activity fragment, so layout_coll_frg_site must declare its
     * list view under coll_act_listview.
     */
    @BindView(R.id.coll_act_listview)
    ListView listView;
    @BindView(R.id.no_data_tv)
    TextView noDataText;
    private List<MyCollBean.MyCollErrors.CollMessAge.CollSite>collSites;

    public CollSiteFragment() {
    }

    /**
     * Stores the list in the base class. collSites stays null until initView copies it back with
     * getList.
     */
    public CollSiteFragment(List<MyCollBean.MyCollErrors.CollMessAge.CollSite> collSites) {
        setList(collSites);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_coll_frg_site;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        collSites = getList();
        // Null and empty lists both show the notice text. The adapter is still installed with the
        // same reference afterwards.
        if (collSites==null ||collSites.size()==0){
            noDataText.setText("暂无收藏的场地");
            noDataText.setVisibility(View.VISIBLE);
        }
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void initData() {
        listView.setAdapter(new CommonAdapter<MyCollBean.MyCollErrors.CollMessAge.CollSite>(getActivity(),collSites,R.layout.layout_bands_to_add_item) {
            @Override
            protected void convertView(View item, MyCollBean.MyCollErrors.CollMessAge.CollSite collSite) {
                ImageView imageView=CommonViewHolder.get(item,R.id.add_img);
                TextView name=CommonViewHolder.get(item,R.id.add_name);
                TextView add=CommonViewHolder.get(item,R.id.add_add);
                TextView num=CommonViewHolder.get(item,R.id.add_num);
                Glide.with(getActivity()).load(collSite.getImg_url()).placeholder(R.mipmap.logding).into(imageView);
                name.setText(collSite.getTitle());
                add.setText(collSite.getAddress());
                // Capacity is wrapped in the label text. For example, number 200 renders as
                // "可容纳：200人".
                num.setText("可容纳："+collSite.getNumber()+"人");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),AddDetailsActivity.class);
                // The "ticket" type makes the detail screen's invite button forward to
                // VeryLineActivity instead of posting a band invitation.
                intent.putExtra("addressID",collSites.get(position).getId());
                intent.putExtra("addType","ticket");
                startActivity(intent);
            }
        });
    }
}
