/*
 * Shows a grid of zones and, below it, a list of the venues in the selected zone, each loaded over
 * HTTP. initData requests the zone list. Its success callback builds the grid adapter and requests
 * venues for the first zone, and each tap on a zone requests that zone's venues and moves
 * currentIndex. The venue callback accepts a reply only for the zone at currentIndex, then swaps
 * in a new list adapter and the addList it reads. Tapping a venue opens a detail screen for its
 * id, and a progress overlay shown at start is hidden on the first accepted venue reply or on any
 * failure.
 */
package cn.draleria.view.fragment.fragmentview.friendsview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.activity.ZoneBean;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class TicketAddressActivity extends BaseActivity {

    /**
     * Zones from the last successful zone request; the grid adapter and the venue reply check both
     * index into it by position.
     */
    private List<ZoneBean.ErrorsBean.MessageBean> zoneMessage;
    /**
     * Venues of the selected zone, replaced together with adapter on each accepted reply, so a
     * list position always indexes the list on screen.
     */
    private List<ZoneSites.SitesErrors.SitesMessAge.SitesData> addList;
    private  CommonAdapter<ZoneBean.ErrorsBean.MessageBean> addAdapter;
    private  CommonAdapter<ZoneSites.SitesErrors.SitesMessAge.SitesData> adapter;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @BindView(R.id.no_data_tv)
    TextView noDataText;
    @BindView(R.id.addlist_grid)
    GridView gridView;
    @BindView(R.id.addlist_listview)
    ListView listView;


    private int currentIndex = 0;//当前赛区的index
    @OnClick(R.id.back_img)
    void bacView(){
        onBack();
    }
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_ticket_address);
        // The view fields are only set by this bind call, so initData's use of gridView and
        // listView relies on initUI having run first.
        ButterKnife.bind(this);
        listView.setVerticalScrollBarEnabled(false);
        // The overlay stays visible until a venue reply is accepted or a request fails.
        proRela.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        getZoneList();
        // The grid has no items until the zone reply sets its adapter, so a tap can only arrive
        // once zoneMessage and addAdapter exist.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request is sent before the highlight moves. Its response replaces the list
                // adapter later, unless another zone was tapped in between.
                getZoneAddress(zoneMessage.get(position).getId());
                // The cells are bound again, so whichever cells are on screen take their colour
                // from currentIndex.
                currentIndex = position;
                addAdapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TicketAddressActivity.this, AddDetailsActivity.class);
                // The site id and a fixed type marker are passed as extras under these keys.
                intent.putExtra("addressID", addList.get(position).getId());
                intent.putExtra("addType", "ticket");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }
    //获取所有赛区的列表封装
    public void getZoneList() {
        OkHttpUtils.ResultCallback<ZoneBean> zonesCallback = new OkHttpUtils.ResultCallback<ZoneBean>() {
            @Override
            public void onSuccess(ZoneBean response) {
                // Any other status code leaves the grid empty and the overlay visible.
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                    zoneMessage = response.getErrors().getMessage();
                    // Each cell's colour is worked out from currentIndex when the cell is bound;
                    // with currentIndex 2, only the third zone's cell gets about_text.
                    addAdapter = new CommonAdapter<ZoneBean.ErrorsBean.MessageBean>(TicketAddressActivity.this, zoneMessage, R.layout.layout_gd_item_add) {
                        @Override
                        protected void convertView(View item, ZoneBean.ErrorsBean.MessageBean messageBean) {
                            ImageView imageView = CommonViewHolder.get(item, R.id.img_activity);
                            TextView textView = CommonViewHolder.get(item, R.id.zone_name);
                            // The zone at currentIndex is colored as selected, every other one plain.
                            textView.setTextColor(getResources().getColor(zoneMessage.indexOf(messageBean) == currentIndex ? R.color.about_text : R.color.write));
                            textView.setText(messageBean.getName() + "区");
                            Glide.with(TicketAddressActivity.this).load(messageBean.getSquare_image()).placeholder(R.mipmap.logding2).into(imageView);
                        }
                    };
                    gridView.setAdapter(addAdapter);
                    // The first zone's venues load at once; currentIndex is still 0 here, so this
                    // reply passes the check in getZoneAddress.
                    getZoneAddress(zoneMessage.get(0).getId());
                }
            }
            @Override
            public void onFailure(Exception e) {
                // Hiding the overlay lets the empty screen and the toast show.
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(TicketAddressActivity.this, "加载失败");
            }
        };
        OkHttpUtils.get("http://203.0.113.10/v1/api/zones",zonesCallback);
    }
    //获取该赛区所有场地的列表并进行赋值
    public void getZoneAddress(final String id) {
        // For example, the user taps zone B, then zone C, before B's reply comes back.
        // currentIndex now points at C, so B's reply fails the id check and only C's reply fills
        // the list.
        OkHttpUtils.ResultCallback<ZoneSites> sitesCallback = new OkHttpUtils.ResultCallback<ZoneSites>() {
            @Override
            public void onSuccess(ZoneSites response) {
                // A reply for a zone that is no longer selected is dropped.
                if (response.getStatus_code() == SynthesisUtils.SUCCEED && id.equals(zoneMessage.get(currentIndex).getId())) {
                    proRela.setVisibility(View.GONE);
                    addList = response.getErrors().getMessage().getData();
                    adapter = new CommonAdapter<ZoneSites.SitesErrors.SitesMessAge.SitesData>(TicketAddressActivity.this, addList, R.layout.layout_bands_to_add_item) {
                        @Override
                        protected void convertView(View item, ZoneSites.SitesErrors.SitesMessAge.SitesData sitesData) {
                            ImageView imageView = CommonViewHolder.get(item, R.id.add_img);
                            TextView addName = CommonViewHolder.get(item, R.id.add_name);
                            TextView addAdd = CommonViewHolder.get(item, R.id.add_add);
                            TextView addNum = CommonViewHolder.get(item, R.id.add_num);
                            Glide.with(TicketAddressActivity.this).load(sitesData.getImg_url()).placeholder(R.mipmap.logding).into(imageView);
                            addName.setText(sitesData.getTitle());
                            addAdd.setText(sitesData.getAddress());
                            addNum.setText("可容纳：" + sitesData.getNumber() + "人");
                        }
                    };
                    listView.setAdapter(adapter);
                    // An empty venue list still gets its adapter, which clears the previous zone's
                    // rows. The message is pushed down inside the text view by the leading line
                    // breaks.
                    if (addList.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                        noDataText.setText("\n\n\n\n\n\n\n\n\n\n\n\n\n" + "该赛区暂无场地");
                    } else {
                        noDataText.setVisibility(View.GONE);
                    }
                    proRela.setVisibility(View.GONE);
                }

            }
            @Override
            public void onFailure(Exception e) {
                // A failed venue request keeps the last accepted list in place.
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(TicketAddressActivity.this, "加载失败");
            }
        };
        // The zone id is appended to the query string as given.
        OkHttpUtils.get("http://203.0.113.10/v1/api/sites?zone_id="+id,sitesCallback);
    }

}
