/*
 * Builds a zone's home screen as one list: a banner pager as the header, then rows for activities,
 * recommendations, bands, an address row, sites and recent users. initData stores the zone id and
 * name from the intent and starts two things: the banner request in topData and the first section
 * request through the presenter. Each section's success in onSuess appends its ZoneItem to
 * zoneItemList, which the adapter shares, and only then requests the next section, so rows appear
 * in that fixed order. The final section attaches the banner header, starts the pager and hides
 * the progress overlay. A failed section request ends the chain in showLoadFailMsg.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.ZoneMainAdapter;
import cn.draleria.model.bean.activity.HotNewsMessAge;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.bunner.BunnerBean;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.model.entities.holder.VpHolder;
import cn.draleria.model.entities.zonemain.ZoneItem;
import cn.draleria.model.entities.zonemain.ZonteTyoe;
import cn.draleria.parsenler.ZonePresenterImpl;
import cn.draleria.utils.BandsUtils;
import cn.draleria.utils.GsonToUtils;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.Urls;
import cn.draleria.view.zoneviews.ZoneMainView;

import java.util.ArrayList;
import java.util.List;

public class ZoneMainActivity extends BaseActivity implements ZoneMainView {

    @BindView(R.id.zone_main_listview)
    ListView zoneListView;
    ZonePresenterImpl presenter;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @BindView(R.id.no_data_tv)
    TextView noDataText;
    List<ZoneSites.SitesErrors.SitesMessAge.SitesData> sitesDatas;

    List<BunnerBean.BunnerErrors.BunnerMessAge> data;
    String zoneID;
    private String zoneName;

    /**
     * The adapter holds this same list by reference. onSuess adds to it and then calls
     * notifyDataSetChanged, so assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<ZoneItem> zoneItemList = new ArrayList<>();
    /**
     * Banner header view, inflated once in initUI and filled by VpHolder. It is added to the
     * ListView only when the last section has loaded.
     */
    private View vpView;
    /**
     * Stays null until the banner request returns a success status.
     */
    private VpHolder holder;
    private ZoneMainAdapter adapter;

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_zone_main);
        ButterKnife.bind(this);
        zoneListView.setDividerHeight(0);
        // Inflated without a parent so it can later be handed to addHeaderView.
        vpView = LayoutInflater.from(this).inflate(R.layout.layout_vp, null);
        presenter = new ZonePresenterImpl(this);
    }

    @Override
    protected void initData() {
        zoneID = getIntent().getStringExtra("zoneID");
        zoneName = getIntent().getStringExtra("zoneName");

        // Saves the zone id and name through BandsUtils before any request is sent.
        BandsUtils.setZonesId(this, zoneID);
        BandsUtils.setZonesName(this, zoneName);

        String zoneAct = "http://203.0.113.10/v1/api/activities?zone_id=" + zoneID;
        // Starts the section chain. ZONEACTNESTYTP is the type that onSuess switches on to tell
        // which section replied.
        presenter.loadZones(Urls.ZONEACTNESTYTP, zoneAct);
        // The banner load runs apart from the section chain, so its reply can arrive before or
        // after any section.
        topData();
        // The adapter is created over a list that is still empty; rows appear as onSuess fills it.
        adapter = new ZoneMainAdapter(this, zoneItemList);
        zoneListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Requests the slides whose remark is zoneID plus "_banner", so zone 7 gives remark=7_banner.
     * On a success status it builds the VpHolder over the returned slides; any other status, or a
     * failure, leaves holder null.
     */
    public void topData() {

        String url = "http://203.0.113.10/v1/api/slides?remark=" + zoneID + "_banner";
        OkHttpUtils.ResultCallback<BunnerBean> loadBunnersCallback
                = new OkHttpUtils.ResultCallback<BunnerBean>() {
            @Override
            public void onSuccess(BunnerBean response) {
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                    data = response.getErrors().getMessage();
                    // A two-slide list is appended to itself, so slides A, B reach the holder as
                    // A, B, A, B.
                    if (data.size() == 2) {
                        data.addAll(data);
                    }
                    holder = new VpHolder(ZoneMainActivity.this, vpView, "GOODSMAIN");
                    holder.setViewPager(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure is only logged, and the sections still load without a banner.
                Log.i("ABOOOO", "shibai！");
            }

        };
        OkHttpUtils.get(url, loadBunnersCallback);
    }

    @Override
    public void showProgress() {
        // Shows the loading overlay; either the last section or showLoadFailMsg hides it again.
        proRela.setVisibility(View.VISIBLE);
    }

    // Each finished section load adds its list item and requests the next section (1 to 5).
    @Override
    public void onSuess(String respinse, int type) {
        switch (type) {
            case Urls.ZONEACTNESTYTP:
                List<HotNewsMessAge> hotNewsMessAges = GsonToUtils.gsonToActZoneNewsAct(respinse);
                ZoneItem actItem = new ZoneItem();
                actItem.setZonteTyoe(ZonteTyoe.ZONEACT);
                actItem.setHotNewsMessAges(hotNewsMessAges);

                zoneItemList.add(actItem);

                String tuijian = "http://203.0.113.10/v1/api/slides?remark=" + zoneID + "_recommend";
                presenter.loadZones(Urls.ZONEREMMENDTYPE, tuijian);
                break;
            case Urls.ZONEREMMENDTYPE:
                List<BunnerBean.BunnerErrors.BunnerMessAge> zoneRecommend = GsonToUtils.getZoneRecommend(respinse);
                ZoneItem tjItem = new ZoneItem();
                tjItem.setZonteTyoe(ZonteTyoe.ZONETJ);
                tjItem.setBunnerMessAges(zoneRecommend);
                zoneItemList.add(tjItem);

                String zoueBands = "http://203.0.113.10/v1/api/teams?zone_id=" + zoneID;
                presenter.loadZones(Urls.ZONEBANDSTYPE, zoueBands);
                break;
            case Urls.ZONEBANDSTYPE:
                List<BandsMessAge> dataBeen = GsonToUtils.gsonToArrBands(respinse);
                ZoneItem zoneBandsItem = new ZoneItem();
                zoneBandsItem.setZonteTyoe(ZonteTyoe.ZONEBANDS);
                zoneBandsItem.setDataBeen(dataBeen);
                zoneItemList.add(zoneBandsItem);

                // The address row carries no data of its own. It is added right after the bands
                // row and ahead of the sites row.
                ZoneItem zoneAddItem = new ZoneItem();
                zoneAddItem.setZonteTyoe(ZonteTyoe.ZONEADDRESS);
                zoneItemList.add(zoneAddItem);

                String zoneAddvp = "http://203.0.113.10/v1/api/sites?zone_id=" + zoneID;
                presenter.loadZones(Urls.ZONEADDRESSTYPE, zoneAddvp);
                break;
            case Urls.ZONEADDRESSTYPE:
                // The site list is also kept in the sitesDatas field as well as in the row.
                sitesDatas = GsonToUtils.gsonToActZoneNewsAdd(respinse);
                ZoneItem zoneVpItem = new ZoneItem();
                zoneVpItem.setZonteTyoe(ZonteTyoe.ZONEADDVP);
                zoneVpItem.setVpData(sitesDatas);
                zoneItemList.add(zoneVpItem);

                // Unlike the other requests, the recent-users request is not filtered by zone.
                String zoueUser = "http://203.0.113.10/v1/api/users/recent";
                presenter.loadZones(Urls.ZONEAUSERSTYPE, zoueUser);
                break;
            case Urls.ZONEAUSERSTYPE:
                List<UserMessAge> userMessAges = GsonToUtils.gsonToNewsUser(respinse);
                ZoneItem zoneUserItem = new ZoneItem();
                zoneUserItem.setZonteTyoe(ZonteTyoe.ZONEUSER);
                zoneUserItem.setUserMessAges(userMessAges);
                zoneItemList.add(zoneUserItem);
                // The header is added only after every section has arrived, so the banner and the
                // rows show together.
                zoneListView.addHeaderView(vpView);
                // The banner holder only exists once the banner request has succeeded
                if (holder != null) {
                    holder.startVp();
                }
                proRela.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Runs for every type, so each section becomes visible as soon as its reply arrives.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadFailMsg() {
        // Hides the overlay. No further section is requested, so the rows loaded so far stay on
        // screen.
        proRela.setVisibility(View.GONE);
        SynthesisUtils.showToast(this, "加载失败");
    }
}
