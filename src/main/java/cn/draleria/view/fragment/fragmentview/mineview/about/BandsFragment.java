/*
 * Lists the bands the user has booked and opens BandsDetails for the tapped one. The constructor
 * stores the list with setList, and initView reads it with getList, binds the views and shows an
 * empty-state text. initData then builds the adapter and click handler from that field.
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
import cn.draleria.model.bean.user.MyAboutMessAge;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.GlideCircleTransform;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;

import com.bumptech.glide.Glide;

import java.util.List;

public class BandsFragment extends  BaseFragment {

    @BindView(R.id.about_bands_listview)
    ListView listView;
    @BindView(R.id.no_data_tv)
    TextView noDataText;

    private List<MyAboutMessAge> bandsList;
    public BandsFragment() {
    }

    public BandsFragment(List<MyAboutMessAge> bandsList) {
        setList(bandsList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_about_frg_bands;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        bandsList = getList();
        // Null and empty lists both show "no booked bands yet".
        if (bandsList==null||bandsList.size()==0) {
            noDataText.setText("暂无预约的乐队");
            noDataText.setVisibility(View.VISIBLE);
        }
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void initData() {
        // Rows use layout_coll_bands_item and show each band's image, name and content.
        listView.setAdapter(new CommonAdapter<MyAboutMessAge>(getActivity(),bandsList,R.layout.layout_coll_bands_item) {
            @Override
            protected void convertView(View item, MyAboutMessAge myAboutMessAge) {
                ImageView aboutImg =CommonViewHolder.get(item,R.id.seclect_bandsimg);
                TextView aboutName = CommonViewHolder.get(item,R.id.select_name);
                TextView aboutCont = CommonViewHolder.get(item,R.id.select_conrt);
                // Band images are cropped to a circle through GlideCircleTransform, and unlike the
                // other lists no placeholder is set.
                Glide.with(getActivity()).load(myAboutMessAge.getImg_url()).transform(new GlideCircleTransform(getActivity())).into(aboutImg);
                aboutName.setText(myAboutMessAge.getName());
                aboutCont.setText(myAboutMessAge.getContent());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BandsDetails.class);
                // BandsDetails reads the band id under "bandsId". The position maps straight into
                // bandsList because no header is added.
                intent.putExtra("bandsId",bandsList.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
