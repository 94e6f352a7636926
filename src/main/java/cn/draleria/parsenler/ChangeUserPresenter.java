/*
 * Contract for submitting changed user fields together with the user's token.
 */
package cn.draleria.parsenler;

import cn.draleria.utils.OkHttpUtils;

import java.util.List;

public interface ChangeUserPresenter {
    void loadBands(List<OkHttpUtils.Param> params, String token);
}
