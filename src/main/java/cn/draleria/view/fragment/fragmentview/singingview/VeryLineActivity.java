/*
 * Shows a grid of bands fetched page by page from a remote teams endpoint, with pull-down to
 * refresh and pull-up to load the next page. initData reads the intent's addType to choose a
 * zone-filtered or unfiltered request and sends page 1. Every successful response is appended to
 * bandsMessTwo, the list behind the adapter. Each pull gesture runs a GetDataTask, and for pull-up
 * that task advances the shared page counter before requesting that page. Tapping a band image
 * opens BandsDetails through one reused Intent that carries that band's id.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.utils.BandsUtils;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.GsonToUtils;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.myview.putorefresh.ILoadingLayout;
import cn.draleria.utils.myview.putorefresh.PullToRefreshBase;
import cn.draleria.utils.myview.putorefresh.PullToRefreshGridView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐队列表
 */
public class VeryLineActivity extends BaseActivity {

    /**
     * Holds only the items parsed from the latest response and is replaced on every success.
     */
    List<BandsMessAge> bandsMessAges =new ArrayList<>();
    /**
     * Accumulates every page returned so far; the adapter reads this list, so it is appended to
     * and never replaced.
     */
    List<BandsMessAge> bandsMessTwo =new ArrayList<>();

    private CommonAdapter<BandsMessAge> adapter;
    /**
     * Last page requested; initData loads page 1, so the first pull-up asks for page 2.
     */
    int page=1;
    private String zoneId;
    private String siteName;
    private String siteID;
    String addType;
    @BindView(R.id.verygridview)
    PullToRefreshGridView gridView;
    @BindView(R.id.no_data_tv)
    TextView noDataText;
    String zonesId;
    /**
     * One Intent serves every tap, so extras set in initData persist and bandsId is overwritten on
     * each tap.
     */
    Intent intent;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_very_line);
        ButterKnife.bind(this);
        // The progress layer stays visible until the first response, or a failed request, hides it.
        proRela.setVisibility(View.VISIBLE);
        gridView.setVerticalScrollBarEnabled(false);
        initIndicator();
        // OnRefreshListener2 handles the two gestures separately: pull-down only stamps the update
        // time and ends the refresh, while pull-up fetches another page.
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getApplicationContext(),
                        System.currentTimeMillis(),

                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // With type true the task sends no request and only ends the refresh animation in
                // onPostExecute.
                new GetDataTask(true,"").execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // "ticket" and "zoneticket" pass through as they are; any other value, including
                // null, becomes "all", which getBandsByPage treats as unfiltered because it
                // matches neither zone type.
                if(addType!=null&&addType.equals("ticket")) {
                    new GetDataTask(false,addType).execute();
                }else if(addType!=null&&addType.equals("zoneticket")) {
                    new GetDataTask(false,addType).execute();
                }else {
                    new GetDataTask(false,"all").execute();
                }

            }
        });


    }

    @Override
    protected void initData() {
        intent=new Intent(VeryLineActivity.this,BandsDetails.class);
        // addType chooses the request: "ticket" filters by the zoneID extra, "zoneticket" by the
        // zone id from BandsUtils, and anything else lists all bands.
        addType=getIntent().getStringExtra("addType");
        siteName=getIntent().getStringExtra("siteName");
        siteID=getIntent().getStringExtra("siteID");
        if(addType!=null&&addType.equals("ticket")){
            zoneId=getIntent().getStringExtra("zoneID");
            // Only the "ticket" path copies the site and zone extras onto the detail intent.
            intent.putExtra("addType",addType);
            intent.putExtra("siteName",siteName);
            intent.putExtra("siteName",siteName);
            intent.putExtra("zoneId",zoneId);
            intent.putExtra("siteID",siteID);
            getBandsByPage(1,addType);
        }else if(addType!=null&&addType.equals("zoneticket")){
            zonesId= BandsUtils.getZonesId(this);
            getBandsByPage(1,addType);
        } else {
            getBandsByPage(1,"allbands");
        }

        // The adapter is created after the first request is sent; onSuccess checks it for null,
        // and items appended before it exists still show once it is built over bandsMessTwo.
        adapter=new CommonAdapter<BandsMessAge>(VeryLineActivity.this,bandsMessTwo,R.layout.layout_line_item) {
            @Override
            protected void convertView(View item, final BandsMessAge bandsMessAge) {
                ImageView imageView= CommonViewHolder.get(item,R.id.bans_im);
                TextView textView=CommonViewHolder.get(item,R.id.bands_name);
                Glide.with(VeryLineActivity.this).load(bandsMessAge.getImg_url()).placeholder(R.mipmap.logding2).into(imageView);
                textView.setText(bandsMessAge.getName());
                // The listener captures this row's band, so each image opens the details for its
                // own id.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent.putExtra("bandsId",bandsMessAge.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_img).setOnClickListener(this);
    }
    private void initIndicator() {
        // getLoadingLayoutProxy(true, false) addresses only the header (pull-down) layout, and
        // (false, true) below addresses only the footer.
        ILoadingLayout startLabels = gridView.getLoadingLayoutProxy(true,
                false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = gridView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("松开加载...");// 上拉达到一定距离时，显示的提示

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.back_img:
                onBack();
                break;
        }
    }

    /**
     * type true means pull-down and only ends the refresh; type false means pull-up and advances
     * the page and requests it. isAdd is the request type passed to getBandsByPage.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        private String isAdd;
        private boolean type;
        public GetDataTask(boolean type,String addType){
            isAdd=addType;
            this.type=type;
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The one-second sleep runs before any request; if it is interrupted, the page
                // advance and the request are both skipped.
                Thread.sleep(1000);
                if (!type) {
                    page++;
                    getBandsByPage(page,isAdd);
                }
            } catch (InterruptedException e) {
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // For pull-up, the request callback ends the refresh instead.
            if(type) {
                gridView.onRefreshComplete();
            }
        }
    }

    /**
     *
     * @param p 请求的页数
     * @param type 请求的类型
     */
    public void getBandsByPage(final int p, String type){
        // Both outcomes hide the progress layer and end the refresh state.
        OkHttpUtils.ResultCallback<String> bandsCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                proRela.setVisibility(View.GONE);
                bandsMessAges= GsonToUtils.gsonToArrBands(response);
                bandsMessTwo.addAll(bandsMessAges);
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                    gridView.onRefreshComplete();
                }
                // An empty page 1 shows the no-data text, while an empty later page only shows a
                // toast. For example, if page 3 comes back empty, page stays 3, so the next
                // pull-up asks for page 4.
                if(bandsMessAges.size() == 0){
                    if (p != 1) {
                        SynthesisUtils.showToast(VeryLineActivity.this, "暂无更多乐队");
                    } else {
                        noDataText.setText("暂无乐队");
                        noDataText.setVisibility(View.VISIBLE);
                    }
                }
            }
            // A failure on page 3 sets page to 2, so the next pull-up increments it back to 3.
            @Override
            public void onFailure(Exception e) {
                // The next pull-up asks for this page again.
                page = p - 1;
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(VeryLineActivity.this, "加载失败");
                gridView.onRefreshComplete();
            }
        };
        // type must be non-null because equals is called on it; every caller passes a literal or a
        // checked addType. "ticket" uses zoneId from the intent, "zoneticket" uses zonesId from
        // BandsUtils, and any other type requests without a zone.
        if(type.equals("ticket")){
            OkHttpUtils.get("http://203.0.113.10/v1/api/teams?zone_id="+zoneId+"&page="+p,bandsCallback);
        }else if(type.equals("zoneticket")){
            OkHttpUtils.get("http://203.0.113.10/v1/api/teams?zone_id="+zonesId+"&page="+p,bandsCallback);
        }else {
            OkHttpUtils.get("http://203.0.113.10/v1/api/teams?page="+p,bandsCallback);
        }

    }



}
