/*
 * Contract for a model that sends a login-side request with form parameters and reports back
 * through a listener, tagged with the request type.
 */
package cn.draleria.model.loginmodel;

import cn.draleria.utils.OkHttpUtils;

import java.util.List;

public interface LoginModel {
   void  loadBands(String url,LoginModelImpl.OnLoadLoginsListListener onLoadLoginsListListener,
                   List<OkHttpUtils.Param> params,int type);
}
