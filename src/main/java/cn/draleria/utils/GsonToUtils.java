/*
 * Turns server JSON strings into bean objects with Gson. Every reply shares one envelope: a
 * status_code plus a payload under errors.message, sometimes nested one level deeper. Each method
 * except gsonRegisterUser returns that payload only when status_code equals SynthesisUtils.SUCCEED
 * (200) and returns null otherwise, so callers must check for null. A new Gson instance is created
 * on each call.
 */
package cn.draleria.utils;

import cn.draleria.model.bean.activity.HotNewsMessAge;
import cn.draleria.model.bean.activity.ZoneBean;
import cn.draleria.model.bean.activity.ZoneByIdAct;
import cn.draleria.model.bean.bands.BandsIDAct;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.bands.BandsThisActivity;
import cn.draleria.model.bean.bands.GetAllBands;
import cn.draleria.model.bean.bands.VeryNewsBandsBean;
import cn.draleria.model.bean.bunner.BunnerBean;
import cn.draleria.model.bean.newsuser.NewsUser;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.model.bean.user.CurrentMessAge;
import cn.draleria.model.bean.user.CurrentUser;
import cn.draleria.model.bean.user.RegiestUser;

import com.google.gson.Gson;

import java.util.List;

/**解析Gson的工具类
 * json转成Bean对象
 */

public class GsonToUtils {
    // 当前用户
    public static CurrentMessAge gsonToCurrentUser(String userJson)  {
        // Any code other than 200 gives null instead of the user message object.
        CurrentUser currentUser= new Gson().fromJson(userJson, CurrentUser.class);
        if (currentUser.getStatus_code()==SynthesisUtils.SUCCEED){
            return currentUser.getErrors().getMessage();
        }
        return null;
    }

    //注册用户
    public static RegiestUser gsonRegisterUser(String userJson){
        // Returns the whole parsed object without checking status_code; the caller reads the code
        // itself.
        return new Gson().fromJson(userJson, RegiestUser.class);
    }

    //获取最新更新的乐队
    public static List<BandsMessAge> gsonToVeryNewsBands(String userJson)  {
        VeryNewsBandsBean veryNewsBands= new Gson().fromJson(userJson, VeryNewsBandsBean.class);
        if (veryNewsBands.getStatus_code()==SynthesisUtils.SUCCEED){
            // Here message is the list itself, not a wrapper object.
            return veryNewsBands.getErrors().getMessage();
        }
        return null;
    }
    //根据乐队id获取数据
    public static List<BandsThisActivity> gsonToBandsAct(String bandsJson){
        BandsIDAct bandsIDAct= new Gson().fromJson(bandsJson, BandsIDAct.class);
        if (bandsIDAct.getStatus_code()==SynthesisUtils.SUCCEED){
            // The payload is nested one level deeper: message holds an object whose activities
            // list is returned.
            return bandsIDAct.getErrors().getMessage().getActivities();
        }
        return null;
    }
    //获取用户最新数据
    public static List<UserMessAge> gsonToNewsUser(String userJson)  {
        NewsUser newsUser= new Gson().fromJson(userJson, NewsUser.class);
        if (newsUser.getStatus_code()==SynthesisUtils.SUCCEED){
            return newsUser.getErrors().getMessage();
        }
        return null;
    }

    //获取乐队
    public static List<BandsMessAge> gsonToArrBands(String userJson)  {
        GetAllBands allBands= new Gson().fromJson(userJson, GetAllBands.class);
        if (allBands.getStatus_code()==SynthesisUtils.SUCCEED){
            // message wraps the list in a data field, so two getters are needed to reach the
            // bands.
            return allBands.getErrors().getMessage().getData();
        }
        return null;
    }

    /**专区数据
     */
    public static List<ZoneBean.ErrorsBean.MessageBean> gsonToActZone(String userJson){
        ZoneBean zoneBean= new Gson().fromJson(userJson, ZoneBean.class);
        if (zoneBean.getStatus_code()==SynthesisUtils.SUCCEED){
            // The zone list sits directly under message; non-200 replies give null.
            return zoneBean.getErrors().getMessage();
        }
        return null;
    }

    /**专区活动数据
     */
    public static List<HotNewsMessAge> gsonToActZoneNewsAct(String userJson){
        ZoneByIdAct zoneByIdAct= new Gson().fromJson(userJson, ZoneByIdAct.class);
        if (zoneByIdAct.getStatus_code()==SynthesisUtils.SUCCEED){
            // Like gsonToArrBands, the list is read from message.data.
            return zoneByIdAct.getErrors().getMessage().getData();
        }
        return null;
    }


    /**同城演出
     */
    public static List<ZoneSites.SitesErrors.SitesMessAge.SitesData> gsonToActZoneNewsAdd(String userJson){
        ZoneSites zoneSites= new Gson().fromJson(userJson, ZoneSites.class);
        if (zoneSites.getStatus_code()==SynthesisUtils.SUCCEED){
            // Sites data is reached through the nested errors, message and data beans of
            // ZoneSites.
            return zoneSites.getErrors().getMessage().getData();
        }
        return null;
    }

    //专区推荐
    public static  List<BunnerBean.BunnerErrors.BunnerMessAge> getZoneRecommend(String gsonString){
        BunnerBean bunnerBean=new Gson().fromJson(gsonString,BunnerBean.class);
        if (bunnerBean.getStatus_code()==SynthesisUtils.SUCCEED){
            // The recommendation list is taken directly from message.
            return bunnerBean.getErrors().getMessage();
        }
        return null;
    }
}
