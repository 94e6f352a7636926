/*
 * Shows a venue's detail page. It reads addressID and addType from the intent and fetches the site
 * with a GET request. On success it fills a header view and builds three detail rows, for content,
 * images and activities, for AddDetalisAdapter. The message field holds the fetched site, and the
 * collect and invite clicks do nothing until it is set. The invite button either forwards to
 * VeryLineActivity when addType is "ticket", or posts a band invitation and opens
 * AboutReponseActivity on success. Scrolling the list fades the top bar's background from
 * transparent to opaque as the header leaves the screen.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import cn.draleria.model.adapter.AddDetalisAdapter;
import cn.draleria.model.bean.bands.BandsSongs;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.model.bean.sites.ZoneSitesDetilas;
import cn.draleria.model.entities.adddetalis.AddDetalisItem;
import cn.draleria.model.entities.adddetalis.AddDetalisType;
import cn.draleria.utils.DyTwoInterface;
import cn.draleria.utils.FastBlurUtil;
import cn.draleria.utils.GlideRoundTransform;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.StatusBarUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.dialog.CustomProgress;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 场地详情
 */

public class AddDetailsActivity extends BaseActivity {

    private ImageView addImagevIew;
    private TextView addName;
    private TextView addRess;
    private TextView addCont;
    private TextView bandsFlows;

    private RelativeLayout layout;
    private RelativeLayout head_iv;
    /**
     * This is recomputed on every scroll event from the header row's current height, and is only
     * read inside that listener.
     */
    private int headerHeight;
    private View headView;

    private ListView listView;

    @BindView(R.id.invite_but)
    Button button;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @BindView(R.id.scimg)
    ImageView scImg;
    /**
     * Created empty in initData and filled once, in the order content, images, activities, which
     * becomes the row order shown.
     */
    private List<AddDetalisItem> detalisItemList;
    /**
     * Stays null until the site request returns a success status with a non-null message. Both
     * click handlers and every row-building method depend on it.
     */
    private ZoneSites.SitesErrors.SitesMessAge.SitesData message;

    private String addressID;
    private CustomProgress proDialog;
    /**
     * Only the value "ticket" is tested. Any other value, including null, leads to the band
     * invitation path.
     */
    String addType;

    @OnClick(R.id.scatt)
    void scAtt() {
        if (message != null) {
            // The collection toggle is keyed by the kind "site" and the fetched site id, and scImg
            // is the icon it updates.
            DyTwoInterface.setScInterFace(this, "site", message.getId(), scImg);
        }
    }


    @OnClick(R.id.invite_but)
    void setBut() {
        if (message == null) {
            return;
        }
        if (addType != null && addType.equals("ticket")) {
            Intent intent = new Intent(this, VeryLineActivity.class);
            // The next screen receives the type plus the zone id, site id and title of the fetched
            // venue.
            intent.putExtra("addType", "ticket");
            intent.putExtra("zoneID", message.getZone());
            intent.putExtra("siteID", message.getId());
            intent.putExtra("siteName", message.getTitle());
            startActivity(intent);
        } else {
            // The progress dialog is stored in a field so both callbacks of the invitation request
            // can dismiss it.
            proDialog = CustomProgress.show(this, "正在提交", false, null);
            setButBands();
        }

    }

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }


    @Override
    protected void initUI() {
        // A translucent status bar is requested only on KitKat and newer. The bar colour is set on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SynthesisUtils.setTranslucentStatus(false, this);
        }
        StatusBarUtils.setWindowStatusBarColor(this, R.color.black);
        setContentView(R.layout.activity_add_details);
        ButterKnife.bind(this);
        // The loading overlay covers the page until the site request resolves.
        proRela.setVisibility(View.VISIBLE);
        headView = LayoutInflater.from(this).inflate(R.layout.layout_bands_bac, null);
        head_iv = (RelativeLayout) headView.findViewById(R.id.band_bc);
        addImagevIew = (ImageView) headView.findViewById(R.id.bands_img);
        addName = (TextView) headView.findViewById(R.id.bands_names);
        addRess = (TextView) headView.findViewById(R.id.bands_mebr);
        bandsFlows = (TextView) headView.findViewById(R.id.bands_flows);
        addCont = (TextView) headView.findViewById(R.id.bands_style);
        listView = (ListView) findViewById(R.id.bands_listview);
        layout = (RelativeLayout) findViewById(R.id.bands);
        // mutate gives this background its own drawable state, so changing alpha does not affect
        // other views sharing the drawable. It starts fully transparent.
        layout.getBackground().mutate().setAlpha(0);
        // The header is added here, before the adapter is set in the request callback. Older
        // Android versions require that order for ListView header views.
        listView.addHeaderView(headView);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);
        //listview滚动监听事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView listview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The fade depends on scroll offset only while the header row is the first visible
                // item, because only then is child 0 the header.
                if (firstVisibleItem == 0) {

                    View firstVisibleItemView = listView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        // getTop is zero or negative as the header scrolls up, so negating it
                        // gives how many pixels of the header are already hidden.
                        int top = -firstVisibleItemView.getTop();
                        headerHeight = firstVisibleItemView.getHeight();
                        if (top <= headerHeight && top >= 0) {
                            // Example: with a 400-pixel header scrolled by 100, alpha is 0.25 and
                            // 255 * 0.25 truncates to 63.
                            float alpha = ((float) top) / headerHeight;
                            layout.getBackground().mutate().setAlpha((int) (255 * alpha));
                            layout.invalidate();
                        }
                    }
                } else if (firstVisibleItem > 0) {
                    // Once the header is fully off screen the bar stays opaque, whatever the
                    // offset.
                    layout.getBackground().mutate().setAlpha(255);

                } else {
                    layout.getBackground().mutate().setAlpha(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        addressID = getIntent().getStringExtra("addressID");
        addType = getIntent().getStringExtra("addType");
        Log.i("TAGGGGDGAD", "TYPE:" + addType);
        detalisItemList = new ArrayList<>();
        //场地详情
        OkHttpUtils.ResultCallback<ZoneSitesDetilas> siteCallback = new OkHttpUtils.ResultCallback<ZoneSitesDetilas>() {
            @Override
            public void onSuccess(ZoneSitesDetilas response) {
                // Only the SUCCEED status builds the page. Any other status hides the overlay and
                // shows a load-failure toast.
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                    message = response.getErrors().getMessage();
                    if (message != null) {
                        DyTwoInterface.isScInterFace(AddDetailsActivity.this, "site", message.getId(), scImg);
                        // The call order fixes the row order. bandsTopData fills the header, then
                        // the three add methods append content, images and activities before the
                        // adapter is created over the list.
                        bandsTopData();
                        addCont();
                        addImg();
                        addAct();
                        listView.setAdapter(new AddDetalisAdapter(AddDetailsActivity.this, detalisItemList));
                        proRela.setVisibility(View.GONE);
                    }
                } else {
                    proRela.setVisibility(View.GONE);
                    SynthesisUtils.showToast(AddDetailsActivity.this, "加载失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.i("场地：", "场地ID：失败");
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(AddDetailsActivity.this, "加载失败");
            }
        };
        // The site id from the intent is appended to the path, and the user token is sent as the
        // authorization value.
        OkHttpUtils.get("http://203.0.113.10/v1/api/sites/" + addressID, "Bearer" + UserUtils.getUserToken(this), siteCallback);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each row-building method wraps one part of message in an AddDetalisItem whose type tells the
     * adapter which row layout to use. Each must run after message is set.
     */
    public void addCont() {
        AddDetalisItem addDetalisItem = new AddDetalisItem();
        addDetalisItem.setDetalisType(AddDetalisType.ADDCONT);
        addDetalisItem.setAddCont(message.getContent());
        detalisItemList.add(addDetalisItem);
    }


    //场地相册
    public void addImg() {
        AddDetalisItem addDetalisItem = new AddDetalisItem();
        addDetalisItem.setDetalisType(AddDetalisType.ADDIMG);
        addDetalisItem.setAddImage(message.getImage());
        detalisItemList.add(addDetalisItem);
    }

    //场地活动
    public void addAct() {
        AddDetalisItem addDetalisItem = new AddDetalisItem();
        addDetalisItem.setDetalisType(AddDetalisType.ADDACTIVITY);
        addDetalisItem.setSiteActs(message.getActivities());
        detalisItemList.add(addDetalisItem);
    }

    /**
     * Fills the header from message. The blurred background is produced on a new thread because
     * GetUrlBitmap takes the image URL, while the text fields are set directly on the calling UI
     * thread.
     */
    public void bandsTopData() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                final Bitmap newBitmap = FastBlurUtil.GetUrlBitmap(message.getImg_url(), 20);
                // View changes must happen on the UI thread, so the blurred bitmap is posted back
                // before it becomes the header background.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        head_iv.setBackground(new BitmapDrawable(newBitmap));
                    }
                });
            }

        }).start();
        //设置图片圆角角度
        Glide.with(this).load(message.getImg_url()).transform(new GlideRoundTransform(this, 6)).into(addImagevIew);
        addName.setText(message.getTitle());
        bandsFlows.setText("可容纳：" + message.getNumber() + "人");
        addCont.setText(message.getLabel());
        addRess.setText("地址详情：" + message.getAddress());
    }


    /**
     * Sends a band invitation for the fetched venue. It reads the selected songs, band name and
     * team id from the intent extras and joins the song ids into one comma-separated value.
     */
    public void setButBands() {
        final List<BandsSongs> musicID = (List<BandsSongs>) getIntent().getSerializableExtra("musicID");
        final String bandsName = getIntent().getStringExtra("bandsName");
        StringBuffer stringBuffer = new StringBuffer();

        // Example: ids 3, 7 and 9 build "3,7,9," and the trailing comma is removed below, giving
        // "3,7,9".
        for (int x = 0; x < musicID.size(); x++) {
            stringBuffer.append(musicID.get(x).getId() + ",");
        }
        // For a single id such as 5 the buffer is "5," with length 2, so it is trimmed to "5".
        if (stringBuffer.length() > 1) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        OkHttpUtils.ResultCallback<String> invitationCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // On success the button is disabled so the same invitation cannot be sent again.
                // The result screen then receives the band name, site title and the unchanged song
                // list.
                button.setEnabled(false);
                SynthesisUtils.butomBut(button, AddDetailsActivity.this);
                proDialog.dismiss();
                Intent intent = new Intent(AddDetailsActivity.this, AboutReponseActivity.class);
                intent.putExtra("bandsName", bandsName);
                intent.putExtra("siteName", message.getTitle());
                // The list came from getSerializableExtra, so casting it back to Serializable
                // selects the putExtra overload that carries it to the result screen.
                intent.putExtra("musiclist", (Serializable) musicID);
                startActivity(intent);
            }

            @Override
            public void onFailure(Exception e) {
                proDialog.dismiss();
                SynthesisUtils.showToast(AddDetailsActivity.this, "加载失败");
            }
        };
        List<OkHttpUtils.Param> params = new ArrayList<OkHttpUtils.Param>();
        params.add(new OkHttpUtils.Param("type", "team"));
        params.add(new OkHttpUtils.Param("team_id", getIntent().getStringExtra("teamID")));
        params.add(new OkHttpUtils.Param("site_id", message.getId()));
        // The song parameter is sent only when at least one song id was joined. With no songs
        // selected the request carries just the type, team and site.
        if (stringBuffer.length() > 0) {
            params.add(new OkHttpUtils.Param("song", stringBuffer.toString()));
        }

        OkHttpUtils.post("http://203.0.113.10/v1/api/invitation", invitationCallback, params, "Bearer" + UserUtils.getUserToken(this));

    }
}
