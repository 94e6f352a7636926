/*
 * Lists the activities a user has collected. The list given to the constructor is stored through
 * setList, read back with getList in initView, and drawn by the adapter that initData installs.
 * initView must run before initData, because it binds the views and loads collActList, which both
 * the adapter and the click handler read. A null or empty list shows a notice text instead.
 * Tapping a row opens the activity detail screen with that activity's id.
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
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;

import com.bumptech.glide.Glide;

import java.util.List;

public class CollActFragment extends BaseFragment {

    @BindView(R.id.coll_act_listview)
    ListView listView;
    @BindView(R.id.no_data_tv)
    TextView noDataText;
    private List<MyCollBean.MyCollErrors.CollMessAge.CollAct>collActList;

    public CollActFragment() {
    }

    /**
     * The list is handed to the base class rather than kept in a field, so initView has to fetch
     * it again with getList before anything uses collActList.
     */
    public CollActFragment(List<MyCollBean.MyCollErrors.CollMessAge.CollAct> collActList) {
        setList(collActList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_coll_frg_act;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        collActList = getList();
        // A null list and a zero-length list are handled the same way. The notice is only ever
        // made visible here, so its hidden state comes from the layout.
        if (collActList==null ||collActList.size()==0){
            noDataText.setText("暂无收藏的活动");
            noDataText.setVisibility(View.VISIBLE);
        }
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void initData() {
        // Each row uses the shared around-item layout. The adapter receives the same collActList
        // that the click handler below indexes.
        listView.setAdapter(new CommonAdapter<MyCollBean.MyCollErrors.CollMessAge.CollAct>(getActivity(),collActList,R.layout.layout_around_item) {
            @Override
            protected void convertView(View item, MyCollBean.MyCollErrors.CollMessAge.CollAct collAct) {
                ImageView imageView=CommonViewHolder.get(item,R.id.the_img);
                TextView name=CommonViewHolder.get(item,R.id.the_bandsname);
                TextView add=CommonViewHolder.get(item,R.id.the_bandsadd);
                TextView time=CommonViewHolder.get(item,R.id.the_bandstime);
                TextView fel=CommonViewHolder.get(item,R.id.the_bandsfell);
                // The fifth text field of the row layout is hidden for every activity row.
                fel.setVisibility(View.GONE);
                Glide.with(getActivity()).load(collAct.getImg_url()).placeholder(R.mipmap.logding).into(imageView);
                name.setText(collAct.getName());
                // Only the first site of each activity is shown, so each activity needs at least
                // one site entry or get(0) throws.
                add.setText("地点： "+ collAct.getSite().get(0).getName());
                time.setText("时间： "+ collAct.getTime());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),Pkdetails.class);
                // position indexes straight into collActList. No header view is added to this
                // list, so row positions and list indices line up.
                intent.putExtra("actId",collActList.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
