/*
 * Sends collection and follow requests for an activity or a team and shows the server's answer as
 * an ImageView icon. Both methods do nothing unless UserUtils reports the user as logged in.
 * Otherwise they post type and object_id with an Authorization header built from the stored user
 * token, and the typed OkHttpUtils callback swaps the icon. Network failures are ignored, which
 * leaves the icon as it was.
 */
package cn.draleria.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.activity.IsscAndgz;
import cn.draleria.model.bean.setcollect.CollectionBean;

import java.util.ArrayList;
import java.util.List;

/**收藏与关注的网络请求
 */

public class DyTwoInterface {

    public static void isScInterFace(final Context context, String type, String id, final  ImageView imageView){
        // When the user is not logged in, no request is sent and the icon is left unchanged.
        if (UserUtils.isLogin(context)){
            OkHttpUtils.ResultCallback<IsscAndgz> checkCallback = new OkHttpUtils.ResultCallback<IsscAndgz>() {
                @Override
                public void onSuccess(IsscAndgz response) {
                    // A message value of 0 shows nav_collect; any other value shows love_icon.
                    if (response.getErrors().getMessage()==0){
                        imageView.setImageResource(R.mipmap.nav_collect);
                    }else {
                        imageView.setImageResource(R.mipmap.love_icon);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                }
            };
            // The check and add requests send the same pair of body params, type and object_id.
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("type", type));
            params.add(new OkHttpUtils.Param("object_id", id));
            OkHttpUtils.post("http://203.0.113.1/v1/api/users/check_collection", checkCallback, params, "Bearer" + UserUtils.getUserToken(context));


        }
    }


    public static void setScInterFace(final Context context, final String type, final String id, final ImageView imageView){
        if (UserUtils.isLogin(context)){
              final OkHttpUtils.ResultCallback<CollectionBean> collectCallback = new OkHttpUtils.ResultCallback<CollectionBean>() {
                @Override
                public void onSuccess(CollectionBean response) {
                    // SUCCEED (200) shows love_icon and 201 shows nav_collect. Any other code
                    // shows a toast only when type is activity (collect failed) or team (follow
                    // failed); other types get no feedback.
                    if (response.getStatus_code()==SynthesisUtils.SUCCEED){
                        imageView.setImageResource(R.mipmap.love_icon);
                    }else if(response.getStatus_code()==201){
                        imageView.setImageResource(R.mipmap.nav_collect);
                    }else if(type.equals("activity")){
                        SynthesisUtils.showToast(context,"收藏失败");
                    }else if(type.equals("team")){
                        SynthesisUtils.showToast(context,"关注失败");
                    }

                }
                @Override
                public void onFailure(Exception e) {
                }
            };
            List<OkHttpUtils.Param> params = new ArrayList<>();
            params.add(new OkHttpUtils.Param("type", type));
            params.add(new OkHttpUtils.Param("object_id", id));
            // Posts to the add-collection endpoint; the icon changes only once the reply arrives,
            // through collectCallback.
            OkHttpUtils.post("http://203.0.113.1/v1/api/users/add_collection", collectCallback, params, "Bearer" + UserUtils.getUserToken(context));
        }
    }


}
