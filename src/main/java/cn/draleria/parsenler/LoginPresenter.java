/*
 * Contract for sending an auth-related request chosen by a type constant.
 */
package cn.draleria.parsenler;

import cn.draleria.utils.OkHttpUtils;

import java.util.List;

public interface LoginPresenter {
    void loginDate(List<OkHttpUtils.Param> params,int type);
}
