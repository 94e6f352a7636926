/*
 * Shows one band's details: a blurred header with picture, name, followers, style and members,
 * above a list of four sections (profile, songs, activities and fans). initData reads the band id
 * from the intent and requests the band. On success the response is kept in messAge, then the
 * header and the four BandsItem entries are filled in that order before the adapter is notified.
 * The favourite, invite and resume handlers check messAge and do nothing until it has loaded.
 * Scrolling fades the title bar's background in as the header leaves the screen.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.BandsDetailAdapter;
import cn.draleria.model.bean.bands.BandsDataById;
import cn.draleria.model.bean.bands.BandsMembers;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.entities.bandsdetails.BandsItem;
import cn.draleria.model.entities.bandsdetails.BandsType;
import cn.draleria.utils.BandsUtils;
import cn.draleria.utils.DyTwoInterface;
import cn.draleria.utils.FastBlurUtil;
import cn.draleria.utils.GlideRoundTransform;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.StatusBarUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.dialog.BaseNiceDialog;
import cn.draleria.utils.dialog.NiceDialog;
import cn.draleria.utils.dialog.ViewConvertListener;
import cn.draleria.utils.dialog.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BandsDetails extends BaseActivity {
    @BindView(R.id.invite_but)
    Button inviteBut;
    @BindView(R.id.scimg)
    ImageView scImg;
    //列表视图
    private ListView listView;
    //头布局
    private View headView;
    //头布局高度
    private int headerHeight;
    //头布局中的控件
    private ImageView bandsImagevIew;
    private TextView bandsName;
    private TextView bandsMber;
    private TextView bandsFlows;
    private TextView bandsStyle;
    /**
     * Filled with the four section items after a successful load; the adapter draws from this
     * list.
     */
    private List<BandsItem> bandsItemList = new ArrayList<>();
    private RelativeLayout layout;
    private RelativeLayout head_iv;
    private String bandsId;
    private BandsDetailAdapter adapter;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;

    @OnClick(R.id.share)
    void shareView() {
        NiceDialog.init().setLayoutId(R.layout.share_layout).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(BandsDetails.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();

    }

    @OnClick(R.id.scimg)
    void scAtt() {
        if (messAge != null) {
            DyTwoInterface.setScInterFace(this, "team", messAge.getId(), scImg);
        }

    }

    @OnClick(R.id.invite_but)
    void setinvite() {
        if (messAge == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bandsMusic", messAge);

        // The null check comes first because equals on a missing extra would throw. Only addType
        // "ticket" forwards the site name and id; any other value forwards the band alone.
        if (getIntent().getStringExtra("addType") != null) {


            if (getIntent().getStringExtra("addType").equals("ticket")) {
                bundle.putString("addType", getIntent().getStringExtra("addType"));

                bundle.putString("siteName", getIntent().getStringExtra("siteName"));

                bundle.putString("siteID", getIntent().getStringExtra("siteID"));

            }
        }
        openActivity(BandsToAboutMusic.class, bundle);


        // The band screen closes itself once BandsToAboutMusic has been opened.
        onBack();
    }

    BandsMessAge messAge;

    @Override
    protected void initUI() {

        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status bar is requested only from KitKat up.
            SynthesisUtils.setTranslucentStatus(false, this);
        }
        StatusBarUtils.setWindowStatusBarColor(this, R.color.black);
        setContentView(R.layout.activity_bands_details);
        ButterKnife.bind(this);
        proRela.setVisibility(View.VISIBLE);


        headView = LayoutInflater.from(this).inflate(R.layout.layout_bands_bac, null);
        head_iv = (RelativeLayout) headView.findViewById(R.id.band_bc);
        bandsImagevIew = (ImageView) headView.findViewById(R.id.bands_img);
        bandsName = (TextView) headView.findViewById(R.id.bands_names);
        bandsMber = (TextView) headView.findViewById(R.id.bands_mebr);
        bandsFlows = (TextView) headView.findViewById(R.id.bands_flows);
        bandsStyle = (TextView) headView.findViewById(R.id.bands_style);
        listView = (ListView) findViewById(R.id.bands_listview);
        layout = (RelativeLayout) findViewById(R.id.bands);
        // mutate keeps the alpha changes on this drawable from reaching other users of the same
        // background; the title bar starts fully transparent.
        layout.getBackground().mutate().setAlpha(0);

        //添加头布局
        listView.addHeaderView(headView);
        listView.setVerticalScrollBarEnabled(false);

        adapter = new BandsDetailAdapter(BandsDetails.this, bandsItemList);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        //滚动监听：标题栏背景随头布局滚动渐显
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView listview, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // While the header is still first, alpha follows how far it has scrolled off. For
                // example, a 600 px header with top at -150 gives 150 / 600 = 0.25, and (int) (255
                // * 0.25) = 63.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = listView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        int top = -firstVisibleItemView.getTop();
                        headerHeight = firstVisibleItemView.getHeight();
                        if (top <= headerHeight && top >= 0) {
                            float alpha = (float) top / (float) headerHeight;
                            layout.getBackground().mutate().setAlpha((int) (255 * alpha));
                            layout.invalidate();
                        }
                    }
                } else if (firstVisibleItem > 0) {
                    // Once the header has left the screen, the title bar is fully opaque.
                    layout.getBackground().mutate().setAlpha(255);
                } else {
                    layout.getBackground().mutate().setAlpha(0);
                }
            }
        });


    }

    @Override
    protected void initData() {
        bandsId = getIntent().getStringExtra("bandsId");

        Log.i("TAGGGGAGGDA", "BANDSID:" + bandsId);

        // Without a bandsId no request is made and the progress overlay stays visible.
        if (bandsId != null) {
            getBandsData(bandsId);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the current band's id again when the screen returns to the front.
        if (messAge != null) {
            BandsUtils.setBandsId(this, messAge.getId());
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * Each of the four section builders appends one BandsItem, so the order of their calls sets
     * the section order in the list.
     */
    public void proDate() {

        BandsItem bandsItem = new BandsItem();
        bandsItem.setBandsType(BandsType.PROFILE);
        bandsItem.setContent(messAge.getContent());
        bandsItemList.add(bandsItem);
    }


    public void musiclistDate() {
        BandsItem bandsItem = new BandsItem();
        bandsItem.setBandsType(BandsType.MUSICLIST);
        bandsItem.setBandsSongsList(messAge.getSongs());
        bandsItemList.add(bandsItem);


    }

    public void partListDate() {
        BandsItem bandsItem = new BandsItem();
        bandsItem.setBandsType(BandsType.ACTIVITY);
        Log.i("THISACT",""+messAge.getActivities());
        bandsItem.setActivities(messAge.getActivities());
        bandsItemList.add(bandsItem);

    }

    public void beauListDate() {
        BandsItem bandsItem = new BandsItem();
        bandsItem.setBandsType(BandsType.PARTYLIST);
        bandsItem.setBandsUsers(messAge.getUsers());
        bandsItemList.add(bandsItem);
    }


    //Header区域数据处理
    public void bandsTopData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The image is fetched and blurred on a new thread; the result is applied on the
                // UI thread as the header background.
                final Bitmap newBitmap = FastBlurUtil.GetUrlBitmap(messAge.getImg_url(), 20);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        head_iv.setBackground(new BitmapDrawable(newBitmap));
                    }
                });
            }
        }).start();


        Glide.with(this).load(messAge.getImg_url()).transform(new GlideRoundTransform(this, 6)).into(bandsImagevIew);

        bandsName.setText(messAge.getName());
        bandsFlows.setText("粉丝：" + messAge.getFollowers_count());
        bandsStyle.setText(messAge.getLabel());
        StringBuffer members = new StringBuffer();
        // Each name is followed by two spaces, and then every "未定" is removed. For example,
        // members A and 未定 give "A  未定  ", which becomes "A    ".
        for (BandsMembers bm : messAge.getMember()) {
            members.append(bm.getName() + "  ");
        }
        bandsMber.setText("成员：" + members.toString().replaceAll("未定", ""));
    }

    //乐队数据请求
    public void getBandsData(String id) {
        OkHttpUtils.ResultCallback<BandsDataById> bandsCallback = new OkHttpUtils.ResultCallback<BandsDataById>() {

            @Override
            public void onSuccess(BandsDataById response) {
                // A non-success status does nothing, so the progress overlay stays visible.
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {

                    //拿出数据
                    messAge = response.getErrors().getMessage();//乐队对象
                    // A value of "1" disables the invite button and restyles it.
                    if (messAge.getInvited().equals("1")) {
                        inviteBut.setEnabled(false);
                        SynthesisUtils.butomBut(inviteBut, BandsDetails.this);

                    }
                    DyTwoInterface.isScInterFace(BandsDetails.this, "team", messAge.getId(), scImg);
                    BandsUtils.setBandsId(BandsDetails.this, messAge.getId());
                    //设置头像和背景虚化
                    bandsTopData();
                    //简介列表
                    proDate();
                    //歌单列表
                    musiclistDate();
                    //最近活动列表
                    partListDate();
                    //乐迷list
                    beauListDate();
                    // A single notify runs after all four sections are appended.
                    adapter.notifyDataSetChanged();

                    proRela.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.i("ABOOOO", "shibai！");
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(BandsDetails.this, "加载失败");
            }
        };
        // Passes "Bearer" followed by the user's token along with the request for this band id.
        OkHttpUtils.get("http://203.0.113.10/v1/api/teams/" + id, "Bearer" + UserUtils.getUserToken(this), bandsCallback);

    }
}
