/*
 * Presenter for updating the current user: it shows progress, sends the params and token through
 * ChangeUserModelImpl to a fixed endpoint, and receives the result itself as the model's listener.
 * The raw response is passed to ChangeUserView.updateUser, and progress is hidden on both success
 * and failure.
 */
package cn.draleria.parsenler;

import cn.draleria.model.changeusermodel.ChangeUserModelImpl;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.view.changeuserview.ChangeUserView;

import java.util.List;

public class ChangeUserPresenterImpl implements ChangeUserPresenter, ChangeUserModelImpl.OnLoadChangeListListener {
    private ChangeUserView changeUserView;
    private ChangeUserModelImpl changeUserModel;

    public ChangeUserPresenterImpl(ChangeUserView changeUserView) {
        this.changeUserView = changeUserView;
        changeUserModel = new ChangeUserModelImpl();
    }

    @Override
    public void loadBands(List<OkHttpUtils.Param> params, String token) {
        changeUserView.showProgress();
        // The endpoint is fixed; params and token are passed through to the model as received.
        changeUserModel.loadBands("http://203.0.113.1/v1/api/users/me",this,params,token);
    }

    @Override
    public void onSuccess(String data) {
        changeUserView.updateUser(data);
        changeUserView.hideProgress();
    }

    @Override
    public void onFailure(String msg, Exception e) {
        // On failure the view only hides progress; msg and the exception are not passed on.
        changeUserView.hideProgress();
    }
}
