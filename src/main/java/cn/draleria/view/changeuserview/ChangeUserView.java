/*
 * View callbacks for editing a user: progress on, updated user string, progress off.
 */
package cn.draleria.view.changeuserview;

public interface ChangeUserView {

    void showProgress();
    void updateUser(String data);
    void hideProgress();
}
