/*
 * Shows the detail page for one head-to-head event. initUI builds a list whose header holds the
 * poster, time, place and the two team names, and fades the title bar in as that header scrolls
 * away. initData reads the event id from the launching intent, fetches the event, fills the header
 * and builds five typed PkItem rows for PkListAdapter. The parsed message is kept in messAge and
 * shared by the favourite toggle and the row builders, which must only run once it is set. The
 * invite button posts a booking for the same id and closes the page on success.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.PkListAdapter;
import cn.draleria.model.bean.activity.ActivityDetilsBean;
import cn.draleria.model.bean.activity.HotNewsMessAge;
import cn.draleria.model.entities.bandspk.PkItem;
import cn.draleria.model.entities.bandspk.PkType;
import cn.draleria.utils.DyTwoInterface;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.StatusBarUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Pkdetails extends BaseActivity {


    @BindView(R.id.progress_rela)
    RelativeLayout proRela;

    @BindView(R.id.bands_listview)
    ListView listView;

    private List<PkItem> pklist = new ArrayList<>();

    private ImageView pkImg;
    private TextView time_tv,time_address,bans_one_tv,bans_two_tv;

    private String actId;

    @BindView(R.id.sc_img)
    ImageView scImg;

    private HotNewsMessAge messAge;


    //导航栏渐变
    @BindView(R.id.bands)
    RelativeLayout layout;

    private View headView;


    @BindView(R.id.invite_but)
    Button button;


    /**
     * Last measured height of the header row, refreshed on every scroll event while the header is
     * the first visible item; zero until the first such event.
     */
    private int headerHeight = 0;

    @Override
    protected void initUI() {
        if (Build.VERSION.SDK_INT >= 19) {
            SynthesisUtils.setTranslucentStatus(false, this);
        }
        StatusBarUtils.setWindowStatusBarColor(this, R.color.black);
        setContentView(R.layout.activity_pkdetails);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // content that was just set.
        ButterKnife.bind(this);

        // The progress overlay is only hidden after a non-null detail message has been applied, or
        // when the request fails.
        proRela.setVisibility(View.VISIBLE);

        headView = LayoutInflater.from(this).inflate(R.layout.layout_pk_pklist,null);
        pkImg = (ImageView) headView.findViewById(R.id.pk_img);
        time_tv = (TextView) headView.findViewById(R.id.yc_time);
        time_address = (TextView) headView.findViewById(R.id.yc_address);
        bans_one_tv = (TextView) headView.findViewById(R.id.bands_one);
        bans_two_tv = (TextView) headView.findViewById(R.id.bands_two);

        //头部滑动效果
        layout = ((RelativeLayout) findViewById(R.id.bands));
        // mutate gives this view its own background state, so the alpha change does not carry over
        // to other views sharing the drawable; alpha 0 makes the bar fully transparent at the top
        // of the page.
        layout.getBackground().mutate().setAlpha(0);
        // The header becomes list position 0, which the scroll listener relies on when it checks
        // firstVisibleItem == 0.
        listView.addHeaderView(headView);

        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);

        // 给listview添加滚动监听事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // 滚动状态改变时调用
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // 滚动时一直调用,直到停止滚动时才停止调用
            // firstVisibleItem表示在当前屏幕显示的第一个listItem在整个listView里面的位置（下标从0开始）
            // visibleItemCount表示在現時屏幕可以見到的ListItem的數量
            // totalItemCount表示ListView的ListItem总数
            @Override
            public void onScroll(AbsListView listview, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = listView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        // getTop is zero or negative while the header scrolls up, so negating it
                        // gives the scrolled distance; a 400 px header scrolled by 100 px gives
                        // alpha 0.25 and a background alpha of (int) 63.75 = 63.
                        int top = -firstVisibleItemView.getTop();
                        headerHeight = firstVisibleItemView.getHeight();
                        // Values outside 0..headerHeight are skipped, so the bar keeps whatever
                        // alpha it had before.
                        if (top <= headerHeight && top >= 0) {
                            float alpha = top / (float) headerHeight;
                            layout.getBackground().mutate().setAlpha((int) (255 * alpha));

                            layout.invalidate();
                        }
                    }
                } else if (firstVisibleItem > 0) {
                    layout.getBackground().mutate().setAlpha(255);
                } else {
                    layout.getBackground().mutate().setAlpha(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without an id no request is sent, so the progress overlay stays visible.
        actId = getIntent().getStringExtra("actId");
        Log.i("dakdhak","id:"+actId);
        if (actId != null){
            OkHttpUtils.ResultCallback<String> activityCallback = new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    Gson gson = new Gson();
                    // The event details sit under getErrors().getMessage(); when that is null, the
                    // header and rows are skipped and the adapter below receives an empty list.
                    ActivityDetilsBean activityBean = gson.fromJson(response,ActivityDetilsBean.class);
                    messAge= activityBean.getErrors().getMessage();
                    if (messAge != null){
                        // Passes the same "activity" type, id and favourite image that scGet uses.
                        DyTwoInterface.isScInterFace(Pkdetails.this,"activity",messAge.getId(),scImg);

                        // An about value of "1" disables the invite button and restyles it through
                        // butomBut, the same state a successful booking in setAboutBut leaves.
                        if (messAge.getAbout().equals("1")){
                            button.setEnabled(false);
                            SynthesisUtils.butomBut(button,Pkdetails.this);
                        }

                        Glide.with(Pkdetails.this).load(messAge.getImg_url()).placeholder(R.mipmap.logding).into(pkImg);
                        time_tv.setText("演出时间： "+messAge.getTime());
                        time_address.setText("演出地点： "+messAge.getAddress());
                        // Team names are filled only when exactly two teams come back; for any
                        // other count the header keeps the text from its layout.
                        if (messAge.getTeams().size() == 2){
                            bans_one_tv.setText(messAge.getTeams().get(0).getName());
                            bans_two_tv.setText(messAge.getTeams().get(1).getName());
                        }

                        // Each builder reads messAge and appends one item, so the adapter shows
                        // rows in this order: teams, content, songs, cover songs, music.
                        pkListData();
                        activityData();
                        turendData();
                        fcMusicData();
                        pkMusicData();
                        proRela.setVisibility(View.GONE);

                    }
                    listView.setAdapter(new PkListAdapter(Pkdetails.this,pklist));
                }

                @Override
                public void onFailure(Exception e) {
                    proRela.setVisibility(View.GONE);
                    SynthesisUtils.showToast(Pkdetails.this, "加载失败");
                }
            };

            OkHttpUtils.get("http://203.0.113.1/v1/api/activities/"+actId,"Bearer"+ UserUtils.getUserToken(Pkdetails.this),activityCallback);
        }



    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.back_img)
    void bacView(){
        onBack();
    }

    @OnClick(R.id.sc_img)
    void scGet(){
        // Does nothing until the detail response has set messAge.
        if (messAge != null) {
            DyTwoInterface.setScInterFace(this,"activity",messAge.getId(),scImg);
        }
    }

    /**
     * Like the four builders below, this needs messAge to be non-null; they are called only from
     * the success callback after that check.
     */
    private void pkListData(){
        PkItem pkItem = new PkItem();
        pkItem.setPkType(PkType.PKLIST);
        pkItem.setTeamses(messAge.getTeams());
        pklist.add(pkItem);
    }

    public void activityData(){
        PkItem pkItem = new PkItem();
        pkItem.setPkType(PkType.ORIGINAL);
        pkItem.setYcConent(messAge.getContent());
        pklist.add(pkItem);
    }


    public void turendData(){
        PkItem pkItem = new PkItem();
        pkItem.setPkType(PkType.TUREND);
        pkItem.setSongsList(messAge.getSongs());
        pklist.add(pkItem);
    }

    public void fcMusicData(){
        PkItem pkItem = new PkItem();
        pkItem.setPkType(PkType.FCMUSIC);
        pkItem.setFcMusics(messAge.getCover_songs());
        pklist.add(pkItem);
    }

    public void pkMusicData(){
        PkItem pkItem = new PkItem();
        pkItem.setPkType(PkType.PKMUSIC);
        pkItem.setPkMusics(messAge.getMusic());
        pklist.add(pkItem);
    }


    @OnClick(R.id.invite_but)
    void setBut(){
        setAboutBut();
    }

    //预约
    public void setAboutBut(){
        OkHttpUtils.ResultCallback<String> aboutCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Success is recognised only by the substring "200 success" in the raw body; any
                // other body leaves the button enabled and the page open.
                if (response.contains("200 success")){
                    button.setEnabled(false);
                    SynthesisUtils.showToast(Pkdetails.this, "预约成功");
                    SynthesisUtils.butomBut(button,Pkdetails.this);
                    onBack();
                }
            }

            @Override
            public void onFailure(Exception e) {
                SynthesisUtils.showToast(Pkdetails.this, "加载失败");
            }
        };
        List<OkHttpUtils.Param> params = new ArrayList<>();
        // Uses the actId read in initData, so booking depends on that id having been taken from
        // the intent.
        params.add(new OkHttpUtils.Param("activity_id",actId));

        // The token is appended directly after "Bearer" as the authorization value, the same way
        // initData builds it.
        OkHttpUtils.post("http://203.0.113.1/v1/api/activities/sub",aboutCallback, params,"Bearer"+UserUtils.getUserToken(this));

    }

}
