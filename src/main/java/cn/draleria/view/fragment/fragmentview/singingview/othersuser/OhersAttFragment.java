/*
 * Lists the bands another user follows and opens a band's detail page on tap. The list comes in
 * through the constructor and is stored with setList from BaseFragment. initView binds the views,
 * reads the list back with getList, and shows an empty-state message when it is null or empty.
 * initData then sets the adapter and click listener, relying on the list and views that initView
 * set.
 */
package cn.draleria.view.fragment.fragmentview.singingview.othersuser;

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
import cn.draleria.model.bean.user.MyAboutMessAge;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.GlideCircleTransform;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;

import com.bumptech.glide.Glide;

import java.util.List;

public class OhersAttFragment extends BaseFragment {

    @BindView(R.id.myattention_listview)
    ListView listView;
    @BindView(R.id.no_data_tv)
    TextView noDataText;
    private List<MyAboutMessAge> collections;

    public OhersAttFragment() {
    }

    /**
     * Stores the list through setList rather than a field, so initView picks it up with getList.
     */
    public OhersAttFragment(List<MyAboutMessAge> collections) {
        setList(collections);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_others_att_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        collections = getList();
        if (collections == null || collections.size() == 0) {
            noDataText.setText("暂无关注的乐队");
            noDataText.setVisibility(View.VISIBLE);
        }
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void initData() {

        // Each row shows the band image cropped to a circle by GlideCircleTransform, followed by
        // the band's name and content text.
        listView.setAdapter(new CommonAdapter<MyAboutMessAge>(getActivity(), collections, R.layout.layout_coll_bands_item) {
            @Override
            protected void convertView(View item, MyAboutMessAge myAboutMessAge) {
                ImageView aboutImg = CommonViewHolder.get(item, R.id.seclect_bandsimg);
                TextView aboutName = CommonViewHolder.get(item, R.id.select_name);
                TextView aboutCont = CommonViewHolder.get(item, R.id.select_conrt);

                Glide.with(getActivity())
                        .load(myAboutMessAge.getImg_url()).transform(new GlideCircleTransform(getActivity()))
                        .into(aboutImg);
                aboutName.setText(myAboutMessAge.getName());
                aboutCont.setText(myAboutMessAge.getContent());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BandsDetails.class);
                // The position indexes collections directly because this ListView has no header
                // rows. The band id goes to BandsDetails as the "bandsId" extra.
                intent.putExtra("bandsId", collections.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
