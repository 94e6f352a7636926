/*
 * Drives an auto-advancing image carousel on a ViewPager, with a row of dots beneath it, fed
 * either banner items or site items depending on the flag given at construction. setViewPager
 * stores the list, builds one dot per item and wires the adapter, the page listener and a click
 * listener that opens a detail screen chosen from the tapped item. A Handler runs the timer: each
 * MSG_UPDATE_IMAGE moves one page on and reschedules itself every MSG_DELAY ms, dragging cancels
 * it and an idle pager restarts it. startVp and stopVp gate the cycle through the shared stopped
 * flag.
 */
package cn.draleria.model.entities.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.draleria.mainview.R;
import cn.draleria.model.adapter.ImageAdapter;
import cn.draleria.model.bean.bunner.BunnerBean;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.utils.FixedSpeedScroller;
import cn.draleria.utils.UserUtils;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;
import cn.draleria.view.fragment.fragmentview.singingview.RemmendDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页viewpager
 */

public class VpHolder {

    /** 更新图片消息 */
    protected static final int MSG_UPDATE_IMAGE = 1;
    /** 暂停轮播 */
    protected static final int MSG_KEEP_SILENT = 2;
    /** 恢复轮播 */
    protected static final int MSG_BREAK_SILENT = 3;
    /**
     * Carries the newly selected page position in arg1, so the handler can resync currentItem.
     */
    protected static final int MSG_PAGE_CHANGED = 4;
    /** 轮播间隔时间 */
    protected static final long MSG_DELAY = 4000;
    ImageAdapter imgAdapter ;
    ViewPager mViewPager;
    Context context ;
    private LinearLayout linearLayout ;
    String flag ;
    private List<BunnerBean.BunnerErrors.BunnerMessAge> bunnerMessAges ;
    private List<ZoneSites.SitesErrors.SitesMessAge.SitesData> sitesDatas ;
    private ArrayList<ImageView> list_image;
    /**
     * Index of the dot that is currently enabled, so the next page change can disable it.
     */
    int lastIndex ;

    /**
     * Page the next timed advance starts from; it is overwritten on every page selection, so a
     * manual swipe does not make the carousel jump back.
     */
    int currentItem = 0;
    /** Set by stopVp and cleared by startVp. */
    private boolean stopped;
    /**
     * With a null convertView no views are looked up, so callers must pass the inflated item view
     * before calling setViewPager.
     */
    public VpHolder(Context context, View convertView, final String flag){
        this.context =context ;
        this.flag =flag ;
        if(convertView!=null){
            mViewPager = (ViewPager)convertView.findViewById(R.id.viewpager_ad);

            // 强制滑动速度节制
            FixedSpeedScroller scroller = new FixedSpeedScroller(context);
            scroller.setScrollDuration(1000);
            // The custom scroller is installed on the pager with a 1000 duration, so timed and
            // programmatic page moves are eased at that fixed pace rather than the pager's
            // default.
            scroller.initViewPagerScroll(mViewPager);

            linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
            // 动态添加小红点
            list_image = new ArrayList<ImageView>();
        }
    }

    /**
     * The list must hold the element type that matches the flag, because the assignment is
     * unchecked. Dots, adapter and listeners are built on the first call, and again when a later
     * call hands in another list (a refresh); a call with the same list changes nothing.
     */
    public  void  setViewPager(List list){
        // A rebuild is needed only when an adapter exists and the list is a different object from
        // the one stored for this flag; the comparison is by reference. Clearing dots, images,
        // listeners and both indices first keeps the fresh build below from adding a second set of
        // dots or a duplicate listener.
        if (imgAdapter != null && list != (flag.equals("ZONESITES") ? sitesDatas : bunnerMessAges)) {
            linearLayout.removeAllViews();
            list_image.clear();
            mViewPager.clearOnPageChangeListeners();
            lastIndex = 0;
            currentItem = 0;
            imgAdapter = null;
        }

        // The raw list is assigned unchecked; with any flag other than these two, neither field is
        // set.
        switch (flag){
            case "GOODSMAIN":
                bunnerMessAges =list ;
                break;
            case "ZONESITES":
                sitesDatas =list ;
                break;
        }


        if (imgAdapter == null) {
            if (list.size() > 0) {
                // Each item gets an ImageView in list_image, whose size serves only as the dot
                // count for the modulo below, plus one dot in the LinearLayout, 10 px apart. Only
                // the first dot starts enabled; for 3 items the dots are enabled, disabled,
                // disabled.
                for (int i = 0; i < list.size(); i++) {// 初始化轮播图片的加载
                    ImageView imageView = new ImageView(context);
                    // 往图片容器内添加图片
                    list_image.add(imageView);
                    ImageView image = new ImageView(context);
                    image.setBackgroundResource(R.drawable.point_bg);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 10;
                    image.setLayoutParams(layoutParams);
                    linearLayout.addView(image);
                    if (i == 0) {
                        image.setEnabled(true);
                    } else {
                        image.setEnabled(false);
                    }
                }
            }

            imgAdapter = new ImageAdapter(context,list , flag);
            mViewPager.setAdapter(imgAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    // Posting the position, rather than setting currentItem here, routes the
                    // update through the same handler that reads it, so it is applied in order
                    // with pending advances.
                    handler.sendMessage(Message.obtain(handler, MSG_PAGE_CHANGED,position, 0));
                    //原来选中的变为未选中
                    //当前选中的变为选中
                    int index = position%list_image.size();
                    linearLayout.getChildAt(index).setEnabled(true);
                    linearLayout.getChildAt(lastIndex).setEnabled(false);
                    lastIndex = index;
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                    // Idle schedules the next advance, unless stopVp has run. Dragging sends a
                    // message that drops any pending advance until the pager is idle again.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            // 开始计时
                            if (!stopped) {
                                // While the stopped flag is clear, settling to idle after any page
                                // change, timed or manual, queues the next advance MSG_DELAY ms
                                // later.
                                handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE,
                                        MSG_DELAY);
                            }
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            // Sent rather than handled inline, so the cancellation runs on the
                            // handler together with any queued advance.
                            handler.sendEmptyMessage(MSG_KEEP_SILENT);
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            // 什么都不做

                            break;
                    }
                }
            });
            // Starts at page 0, matching the first dot enabled above.
            mViewPager.setCurrentItem(0);

            if(list.size()>1){

            }
            imgAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Logged-out users get the login prompt instead of a detail screen, which
                    // needs the context to be an Activity.
                    if(!UserUtils.isLogin(context)){
                        new UserUtils((Activity)context).noLoginshow() ;
                    }else{
                        Intent intent = null;
                        switch (flag) {
                            case "GOODSMAIN":
                                // A banner whose target is external_link opens a web page from its
                                // url; any other banner is routed by type, with activity, site and
                                // team each opening its own detail screen keyed by object_id.
                                if (bunnerMessAges.get(position).getTarget().equals("external_link")) {
                                    intent = new Intent(context, RemmendDetailActivity.class);
                                    intent.putExtra("weburl", bunnerMessAges.get(position).getUrl());
                                } else {
                                    if (bunnerMessAges.get(position).getType().equals("activity")) {
                                        intent = new Intent(context, Pkdetails.class);
                                        intent.putExtra("actId", bunnerMessAges.get(position).getObject_id());
                                    } else if (bunnerMessAges.get(position).getType().equals("site")) {
                                        intent = new Intent(context, AddDetailsActivity.class);
                                        intent.putExtra("addType", "ticket");
                                        intent.putExtra("addressID", bunnerMessAges.get(position).getObject_id());
                                    } else if (bunnerMessAges.get(position).getType().equals("team")) {
                                        intent = new Intent(context, BandsDetails.class);
                                        intent.putExtra("bandsId", bunnerMessAges.get(position).getObject_id());
                                    }
                                }
                                // 未知类型的轮播图不跳转
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                                break;
                            case "ZONESITES":
                                // Site items always open the site detail screen with the ticket
                                // add type and the site's id.
                                intent = new Intent(context, AddDetailsActivity.class);
                                intent.putExtra("addressID", sitesDatas.get(position).getId());
                                intent.putExtra("addType" ,"ticket") ;
                                context.startActivity(intent);
                                break;
                            default:


                                break;
                        }
                    }
                }
            });
      }
    }


    //消息处理的handler
    Handler handler = new Handler() {
        // Runs on the looper of the thread that built the holder, so it shares that thread with
        // the pager and the listeners above.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Every message first collapses pending advances into one, due MSG_DELAY from now, so
            // duplicate timers never stack.
            if (handler.hasMessages(MSG_UPDATE_IMAGE)) {
                handler.removeMessages(MSG_UPDATE_IMAGE);
                handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    if(flag .equals("GOODSMAIN")){
                        // With one item or none, nothing advances and no new advance is queued, so
                        // the timer chain ends there.
                        if(bunnerMessAges.size()>1){
                            // Example: if page 2 is showing, currentItem becomes 3 and the pager
                            // moves to page 3; onPageSelected then posts 3 back and lights dot 3 %
                            // 3 = 0 when there are three items.
                            currentItem++;
                            mViewPager.setCurrentItem(currentItem);
                            // 准备下次播放
                            handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                        }
                    }else if(flag .equals("ZONESITES")){
                        if(sitesDatas.size()>1){
                            currentItem++;
                            mViewPager.setCurrentItem(currentItem);
                            // 准备下次播放
                            handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                        }
                    }
                    break;
                // Removing every queued advance pauses the carousel; it resumes when the pager
                // next reports idle.
                case MSG_KEEP_SILENT:
                    // 只要不发送消息就暂停了
                    handler.removeMessages(MSG_UPDATE_IMAGE);
                    break;
                case MSG_BREAK_SILENT:
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE,
                            MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    // 记录当前的页号，避免播放的时候页面显示不正确。
                    currentItem = msg.arg1;
                    break;
            }
        }
    };


    /**
     * 开始轮播
     */
    public void startVp(){
        // The first advance comes after 500 ms, not the full interval; each later one follows
        // MSG_DELAY after the last.
        stopped = false;
        handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, 500);
    }

    /**
     * 结束轮播
     */
    public void stopVp(){
        // Drops pending advances, and a scroll that settles later schedules none until startVp.
        stopped = true;
        // Pending advances are removed here, and the stopped flag stops the idle callback from
        // queuing new ones.
        handler.removeMessages(MSG_UPDATE_IMAGE);
    }
}
