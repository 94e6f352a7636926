/*
 * Base fragment that inflates the layout a subclass names, passes the view to initView and then
 * runs initData, and starts activities from the fragment's host activity. A list can be stored in
 * the arguments with setList and read back with getList.
 */
package cn.draleria.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initData();

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Keeps a list fragment's list in its arguments, so a fragment the system restores still has
     * it. getList reads it back.
     */
    protected void setList(List<?> list) {
        Bundle args = new Bundle();
        // The list must implement Serializable, such as an ArrayList, or this cast throws; setList
        // replaces any arguments set earlier.
        args.putSerializable("list", (Serializable) list);
        setArguments(args);
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> getList() {
        return (List<T>) getArguments().getSerializable("list");
    }
}
