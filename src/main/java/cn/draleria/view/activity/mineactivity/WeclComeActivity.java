/*
 * Shows a welcome pager and then moves on to MainActivity, choosing its path from
 * UserUtils.getFristInto. When that is false, a second image is added and the pager turns to it
 * after two seconds, where the start button appears and opens the main screen on click. Otherwise
 * the main screen opens by itself after two seconds. Delayed actions still pending are dropped in
 * onDestroy.
 */
package cn.draleria.view.activity.mineactivity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.ImageAdapter;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.version.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class WeclComeActivity extends BaseActivity {

    @BindView(R.id.wel_vp)ViewPager pager;
    @BindView(R.id.start_hy)Button button;
    /**
     * Created with the activity, so its posts run on the main thread after initData returns, by
     * which time the pager already has its adapter.
     */
    private Handler handler = new Handler();

    @OnClick(R.id.start_hy)void start(){
        openActivity(MainActivity.class);
        onBack();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_wecl_come);
        ButterKnife.bind(this);
        //检测网络
        if(!NetworkUtil.checkedNetWork(getApplicationContext())){

            SynthesisUtils.showToast(this,"网络连接失败");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        //数据集合
        List<Integer> list = new ArrayList<>();
        // wel_one is always page 0; wel_two becomes page 1 only on the first-entry path, so on
        // later entries the pager has one page and the listener never shows the button.
        list.add(R.drawable.wel_one);
        //判断是否是第一次进入
        boolean isInto = UserUtils.getFristInto(WeclComeActivity.this);
        //如果是第一次进入
        if(!isInto){
            //添加图片进集合
            list.add(R.drawable.wel_two);
            //设置倒计时,2S后跳转到第2张图片
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(1);
                }
            },2000);

        //如果不是第一次进入
        }else{
            //跳转到主页
            //设置倒计时,2S后跳转页面
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openActivity(MainActivity.class);
                    onBack();
                }
            },2000);
        }


        //设置适配器
        pager.setAdapter(new ImageAdapter(WeclComeActivity.this,list,"WELCOLM"));
        //添加滑动监听
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides the start button and page 1 shows it; the 2000 ms post on the
                // first-entry path brings this call with position 1.
                if(position == 0){
                    button.setVisibility(View.GONE);
                }else if(position == 1){
                    button.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // A splash left early must not open the main screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
