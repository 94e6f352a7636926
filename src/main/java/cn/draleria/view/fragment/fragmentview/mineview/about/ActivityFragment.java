/*
 * Lists the user's booked activities and opens Pkdetails for the tapped one. The list is handed in
 * through the constructor and stored with setList, then read back in initView through getList.
 * initView binds views, loads the list and shows the empty-state text when there is nothing;
 * initData builds the adapter and click handler from the field initView filled, so it relies on
 * initView running first.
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
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;

import com.bumptech.glide.Glide;

import java.util.List;

public class ActivityFragment extends BaseFragment {
    @BindView(R.id.about_act_listview)
    ListView listView;
    @BindView(R.id.no_data_tv)
    TextView noDataText;

    private List<MyCollBean.MyCollErrors.CollMessAge.CollAct> activities;

    /**
     * The framework re-creates fragments through a public no-argument constructor.
     */
    public ActivityFragment() {
    }

    /**
     * The list goes into the arguments and is the fragment's only data source.
     */
    public ActivityFragment(List<MyCollBean.MyCollErrors.CollMessAge.CollAct> activities) {
        setList(activities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_about_frg_act;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        activities = getList();
        // Null and empty lists are treated alike: the text reads "no booked activities yet", and
        // the list view stays visible but empty.
        if (activities==null||activities.size()==0) {
            noDataText.setText("暂无预约的活动");
            noDataText.setVisibility(View.VISIBLE);
        }
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void initData() {
        // Each row is inflated from layout_around_item, and convertView fills one row from one
        // CollAct, finding subviews through CommonViewHolder.
        listView.setAdapter(new CommonAdapter<MyCollBean.MyCollErrors.CollMessAge.CollAct>(getActivity(),activities,R.layout.layout_around_item) {
            @Override
            protected void convertView(View item, MyCollBean.MyCollErrors.CollMessAge.CollAct collAct) {
                ImageView imageView = CommonViewHolder.get(item,R.id.the_img);
                TextView name = CommonViewHolder.get(item,R.id.the_bandsname);
                TextView add = CommonViewHolder.get(item,R.id.the_bandsadd);
                TextView time = CommonViewHolder.get(item,R.id.the_bandstime);
                TextView fel= CommonViewHolder.get(item,R.id.the_bandsfell);
                // The fourth text view of the shared row layout is not used for activity rows and
                // is hidden.
                fel.setVisibility(View.GONE);
                Glide.with(getActivity()).load(collAct.getImg_url()).placeholder(R.mipmap.logding).into(imageView);
                name.setText(collAct.getName());
                // The place shown is the name of the first site entry, prefixed with "地点："
                // (place).
                add.setText("地点： "+collAct.getSite().get(0).getName());
                time.setText("时间： "+collAct.getTime());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Pkdetails.class);
                // No header views are added, so position indexes activities directly. Pkdetails
                // reads the id under "actId".
                intent.putExtra("actId",activities.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
