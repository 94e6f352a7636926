/*
 * Shows a pull-to-refresh grid of activities loaded page by page, each cell with an image and the
 * names of two teams. initUI binds the views and installs the handlers, and initData requests page
 * 1 and builds the adapter over newData, which collects every page received. A pull-up runs
 * GetDataTask, which waits a second, advances the shared page counter and requests that page. A
 * pull-down only waits and then ends the refresh, without reloading. Tapping a cell opens
 * Pkdetails with that activity's id if the user is logged in, and otherwise shows the login
 * prompt.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.activity.HotNewsMessAge;
import cn.draleria.model.bean.activity.ZoneByIdAct;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.myview.putorefresh.ILoadingLayout;
import cn.draleria.utils.myview.putorefresh.PullToRefreshBase;
import cn.draleria.utils.myview.putorefresh.PullToRefreshGridView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AllActActivity extends BaseActivity {

    @BindView(R.id.invite_but)
    Button button;
    @BindView(R.id.verygridview)
    PullToRefreshGridView gridView;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @BindView(R.id.ra_r)
    RelativeLayout layout;
    /**
     * data holds only the most recent page's items, while newData collects all pages and backs
     * both the adapter and the click positions.
     */
    List<HotNewsMessAge> data = new ArrayList<>();
    CommonAdapter<HotNewsMessAge> adapter;
    List<HotNewsMessAge> newData = new ArrayList<>();

    @OnClick(R.id.invite_but)
    void setBut() {
        openActivity(CustomizeActivity.class);

    }
    @OnClick(R.id.back_img)
    void bacView() {
        onBack();

    }
    @Override
    protected void initUI() {

        setContentView(R.layout.activity_very_line);
        ButterKnife.bind(this);
        // The progress overlay stays up until the first response arrives; the success callback
        // hides it.
        proRela.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        gridView.setVerticalScrollBarEnabled(false);
        initIndicator();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!UserUtils.isLogin(AllActActivity.this)) {
                    new UserUtils(AllActActivity.this).noLoginshow();

                } else {
                    Intent intent = new Intent(AllActActivity.this, Pkdetails.class);
                    // position indexes newData, the same list the adapter draws from.
                    intent.putExtra("actId", newData.get(position).getId());
                    startActivity(intent);
                }
            }
        });


        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(
                        getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // true marks a pull-down: the task only waits, then ends the refresh in
                // onPostExecute.
                new GetDataTask(true).execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                // false marks a pull-up: the task advances page and fetches it, and the network
                // callback ends the refresh.
                new GetDataTask(false).execute();
            }
        });
    }
    @Override
    protected void initData() {
        // The first request starts before the adapter exists, which is why the success callback
        // checks adapter for null.
        getPageActByZone(1);

        adapter = new CommonAdapter<HotNewsMessAge>(this, newData, R.layout.layout_gd_item) {


            @Override
            protected void convertView(View item, HotNewsMessAge hotNewsMessAge) {
                ImageView imageView = (ImageView) CommonViewHolder.get(item, R.id.img_activity);
                TextView one = (TextView) CommonViewHolder.get(item, R.id.tv_gd_one);
                TextView two = (TextView) CommonViewHolder.get(item, R.id.tv_gd_two);
                Glide.with(AllActActivity.this).load(hotNewsMessAge.getImg_url()).placeholder(R.mipmap.logding).into(imageView);
                // Names are filled only when there are exactly two teams; for any other count both
                // text views are left untouched.
                if (hotNewsMessAge.getTeams().size() == 2) {

                    one.setText(hotNewsMessAge.getTeams().get(0).getName());
                    two.setText(hotNewsMessAge.getTeams().get(1).getName());
                }
            }

        };
        gridView.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
    }

    /**
     * Requests one page of activities with a GET on the page number and appends the result to
     * newData. page is captured so the callbacks know which request they answer.
     */
    public void getPageActByZone(final int page) {
        Log.i("TAGDA", "page：" + page);

        OkHttpUtils.ResultCallback<ZoneByIdAct> activitiesCallback = new OkHttpUtils.ResultCallback<ZoneByIdAct>() {


            @Override
            public void onSuccess(ZoneByIdAct response) {

                proRela.setVisibility(View.GONE);
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {

                    // New items are appended without any de-duplication, and nothing here clears
                    // newData, so the grid only grows.
                    data = response.getErrors().getMessage().getData();
                    newData.addAll(data);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        gridView.onRefreshComplete();
                    }
                    Log.i("TAGDA", "加载Lpage：" + page + " size:" + data.size());

                    // An empty page after the first shows a "no more" toast but leaves the counter
                    // as it is. For example, an empty page 3 keeps page at 3, and the next pull-up
                    // asks for 4.
                    if (page != 1 && data.size() == 0) {
                        SynthesisUtils.showToast(AllActActivity.this, "暂无更多活动");
                    }

                } else {
                    // For a non-success status, the overlay is already hidden above; only the
                    // toast and the end of the refresh remain.
                    SynthesisUtils.showToast(AllActActivity.this, "加载失败");
                    gridView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The next pull-up asks for this page again.
                AllActActivity.this.page = page - 1;
                SynthesisUtils.showToast(AllActActivity.this, "加载失败");
                gridView.onRefreshComplete();
            }
        };
        OkHttpUtils.get("http://203.0.113.10/v1/api/activities?page=" + page, activitiesCallback);

    }

    /**
     * Holds the last page requested. Only GetDataTask increments it and only a failed request
     * decrements it, so pull-downs never change it.
     */
    int page = 1;

    /**
     * Pull-to-refresh worker. type true means a pull-down and false a pull-up.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Void> {
        private boolean type;

        public GetDataTask(boolean type) {
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Simulates a background job.
            try {
                // Both pull directions wait a second. If the sleep is interrupted, the pull-up
                // neither advances page nor fetches.
                Thread.sleep(1000);
                if (!type) {
                    page++;
                    // The fetch starts from the background thread; its callback ends the pull-up
                    // refresh.
                    getPageActByZone(page);

                }
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only pull-downs end their refresh here, because a pull-up ends in the request
            // callback.
            if (type) {
                gridView.onRefreshComplete();
            }
        }
    }

    /**
     * Sets the header labels through the (true, false) proxy and the footer labels through the
     * (false, true) proxy.
     */
    private void initIndicator() {

        ILoadingLayout startLabels = gridView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("松开刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = gridView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉加载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("松开加载...");// 上拉达到一定距离时，显示的提示

    }
}
