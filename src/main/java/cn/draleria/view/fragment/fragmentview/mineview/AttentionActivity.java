/*
 * Shows the items the signed-in user follows in a list and opens BandsDetails for a tapped row.
 * initUI sets the shared title bar to a plain text title and shows the progress overlay. initData
 * starts the fetch and wires row taps, and onRestart fetches again each time the user returns to
 * this screen. getAttData sends an authenticated GET and, on a success status, stores the items in
 * message and builds a fresh adapter over that same list, so row positions and message indexes
 * line up.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.user.MyAboutMessAge;
import cn.draleria.model.bean.user.Myabout;
import cn.draleria.utils.CommonAdapter;
import cn.draleria.utils.CommonViewHolder;
import cn.draleria.utils.GlideCircleTransform;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 我的关注
 */
public class AttentionActivity extends BaseActivity {
    @BindView(R.id.my_tv)
    TextView my_tv;
    @BindView(R.id.no_data_tv)
    TextView noDataText;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @BindView(R.id.myattention_listview)
    ListView listView;
    /**
     * Items from the latest successful response; row taps read ids from here, so it is replaced
     * together with the adapter.
     */
    List<MyAboutMessAge> message;

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }
    @BindView(R.id.img_serch)
     ImageView img_serch;
    @BindView(R.id.bz_tv)
    LinearLayout bz_tv;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        // The search icon and the bz_tv container of the shared title bar are hidden, leaving only
        // the my_tv text title.
        img_serch.setVisibility(View.GONE);
        bz_tv.setVisibility(View.GONE);
        my_tv.setVisibility(View.VISIBLE);
        my_tv.setText("我的关注");
        // A zero divider height removes the gaps between rows.
        listView.setDividerHeight(0);
        // The overlay stays up until getAttData's callback hides it.
        proRela.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the listener below is attached before any data arrives;
        // message is set only in the callback.
        getAttData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(AttentionActivity.this,BandsDetails.class);
                // position indexes message directly because the adapter was built from that same
                // list.
                intent.putExtra("bandsId",message.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The data is fetched again so the list is reloaded whenever the user comes back to this
        // screen.
        getAttData();
    }

    /**
     * 获取我的关注信息
     * */
    public void getAttData(){
        // 请求接口(我的关注)
        OkHttpUtils.ResultCallback<Myabout> attentionCallback = new OkHttpUtils.ResultCallback<Myabout>() {
            @Override
            public void onSuccess(final Myabout response) {
                // Only the success status updates the screen; any other status leaves the list and
                // the overlay as they were.
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                    // The followed items are read from the errors.message field of the response.
                    message = response.getErrors().getMessage();
                    // A new adapter is built on every load, so a reload replaces the whole list.
                    listView.setAdapter(new CommonAdapter<MyAboutMessAge>(AttentionActivity.this, message, R.layout.layout_coll_bands_item) {
                        @Override
                        protected void convertView(View item, MyAboutMessAge myAboutMessAge) {
                            ImageView aboutImg = CommonViewHolder.get(item, R.id.seclect_bandsimg);
                            TextView aboutName = CommonViewHolder.get(item, R.id.select_name);
                            TextView aboutCont = CommonViewHolder.get(item, R.id.select_conrt);

                            // Glide loads the image URL and applies GlideCircleTransform before
                            // placing the result in the row's image view.
                            Glide.with(AttentionActivity.this).load(myAboutMessAge.getImg_url())
                                    .transform(new GlideCircleTransform(AttentionActivity.this)).into(aboutImg);
                            aboutName.setText(myAboutMessAge.getName());
                            aboutCont.setText(myAboutMessAge.getContent());
                        }
                    });
                    // An empty list shows the no-follows text; otherwise the text is hidden so it
                    // does not linger from an earlier empty load.
                    if (message.size()==0) {
                        noDataText.setText("暂无关注");
                        noDataText.setVisibility(View.VISIBLE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                    }
                    proRela.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the overlay is hidden and a load-failure toast is shown, and any
                // earlier list stays in place.
                proRela.setVisibility(View.GONE);
                SynthesisUtils.showToast(AttentionActivity.this, "加载失败");
            }
        };
        // The auth header value is the string Bearer joined to the stored user token.
        OkHttpUtils.get("http://203.0.113.10/v1/api/users/team ",
                "Bearer"+ UserUtils.getUserToken(AttentionActivity.this),attentionCallback);
    }

}
