/*
 * Declares a load call that reports its result through OnLoadChangeListListener.
 */
package cn.draleria.model.changeusermodel;

import cn.draleria.utils.OkHttpUtils;

import java.util.List;

public interface ChangeUserModel {
    void loadBands(String url, ChangeUserModelImpl.OnLoadChangeListListener listener, List<OkHttpUtils.Param> pars, String header);
}
