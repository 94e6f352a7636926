/*
 * Builds a tab as a list of typed home sections loaded in a fixed chain, topped by an image banner
 * header. initData clears the shared item list, starts a separate banner request and asks the
 * presenter for the zone stage. addSucessData appends each section and requests the next one:
 * zone, then bands, then users. The adapter is given the same list the stages fill. hideProgress
 * reacts only to the user stage, hiding the progress panel and starting the banner pager when more
 * than one banner entry has arrived; tapping the error panel reruns initData.
 */
package cn.draleria.view.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseFragment;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.GoodsBandsAdapter;
import cn.draleria.model.bean.activity.ZoneBean;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.bunner.BunnerBean;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.entities.gsonbean.HomeItem;
import cn.draleria.model.entities.gsonbean.ItemType;
import cn.draleria.model.entities.holder.VpHolder;
import cn.draleria.parsenler.BandsPresenterImpl;
import cn.draleria.utils.GsonToUtils;
import cn.draleria.utils.MyListView;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.Urls;
import cn.draleria.view.dataview.BandsView;

import java.util.ArrayList;
import java.util.List;

public class GoodsBandFragment extends BaseFragment implements BandsView {
    @BindView(R.id.img_serch)
    ImageView img_serch;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.list_min)
    MyListView listView;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @BindView(R.id.err_rela)
    RelativeLayout err_rela;
    @BindView(R.id.no_data_tv)
    TextView noDataText;
    private BandsPresenterImpl presenter;
    /**
     * Shared with the adapter; cleared at the start of each load, so a retry rebuilds from empty.
     */
    private List<HomeItem> homeItemList = new ArrayList<>();
    /**
     * Banner entries from the latest successful reply; null until one arrives, which keeps
     * hideProgress from starting the pager.
     */
    List<BunnerBean.BunnerErrors.BunnerMessAge> data;
    VpHolder holder;
    private View vpView;


    @OnClick(R.id.err_rela)
    void refsh() {
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BandsPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_singing;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        back_img.setVisibility(View.GONE);
        img_serch.setVisibility(View.GONE);

        // Inflated without a parent and attached as a list header only after the last stage.
        vpView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_vp, null);
        holder = new VpHolder(getActivity(), vpView, "GOODSMAIN");
    }

    @Override
    public void initData() {
        homeItemList.clear();
        topData();
        // Only the zone stage starts here; the later ones are chained from addSucessData.
        presenter.loadBands(Urls.GETZONETYPE);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(new GoodsBandsAdapter(getActivity(), homeItemList));

    }

    @Override
    public void showProgress() {
        err_rela.setVisibility(View.GONE);
        proRela.setVisibility(View.VISIBLE);
    }

    @Override
    public void addSucessData(String data, int type) {

        // Sections end up in the order zone, bands, users; a stage that never reports data leaves
        // the later ones unrequested.
        switch (type) {
            case Urls.GETZONETYPE:
                HomeItem zoneItem = new HomeItem();
                zoneItem.setItemType(ItemType.Rm);
                List<ZoneBean.ErrorsBean.MessageBean> zoneMessAges = GsonToUtils.gsonToActZone(data);
                zoneItem.setZoneAgeList(zoneMessAges);
                homeItemList.add(zoneItem);
                presenter.loadBands(Urls.VERNEWSTEAMSTYPE);
                break;
            case Urls.VERNEWSTEAMSTYPE:
                List<BandsMessAge> bandsMessAges = GsonToUtils.gsonToVeryNewsBands(data);
                HomeItem bandsItem = new HomeItem();
                bandsItem.setItemType(ItemType.AD);
                bandsItem.setBandsMessAges(bandsMessAges);
                homeItemList.add(bandsItem);
                presenter.loadBands(Urls.VERNEWUSERTYPE);
                break;
            case Urls.VERNEWUSERTYPE:
                HomeItem userItem = new HomeItem();
                userItem.setItemType(ItemType.GD);
                List<UserMessAge> userMessAges = GsonToUtils.gsonToNewsUser(data);
                userItem.setUserMessAges(userMessAges);
                homeItemList.add(userItem);
                // The header goes in only once every section has been appended.
                listView.addHeaderView(vpView);
                break;

        }
    }

    @Override
    public void hideProgress(int type) {
        // Completion of earlier stages is ignored, so progress stays visible through the whole
        // chain.
        if (type == Urls.VERNEWUSERTYPE) {
            proRela.setVisibility(View.GONE);
            if (data != null && data.size() > 1) {
                holder.startVp();
            }
        }
    }

    @Override
    public void showLoadFailMsg() {
        err_rela.setVisibility(View.VISIBLE);
        proRela.setVisibility(View.GONE);
    }

    public void topData() {
        OkHttpUtils.ResultCallback<BunnerBean> bunnerCallback = new OkHttpUtils.ResultCallback<BunnerBean>() {
            @Override
            public void onSuccess(BunnerBean response) {
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                    data = response.getErrors().getMessage();
                    // A two-entry list is appended to itself, giving the pager four entries (A, B,
                    // A, B); other sizes are used as is.
                    if (data.size() == 2) {
                        data.addAll(data);
                    }
                    holder.setViewPager(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        };
        OkHttpUtils.get("http://203.0.113.10/v1/api/slides?remark=index_banner", bunnerCallback);
    }
}
