/*
 * Lets the user pick a band and returns it to the calling screen. On start it fetches every band
 * with an empty search. While the box holds text, a TextWatcher hides the list; clearing the box
 * reloads the full list, and the Enter key runs a search for the trimmed text. Each response
 * replaces data and the adapter together, so list positions always index the latest results.
 * Tapping a row sends that band back as "bandsData", with a result code chosen by the "bandsflag"
 * extra, then leaves.
 */
package cn.draleria.view.fragment.fragmentview.singingview.othersuser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.SelectBandsAdapter;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.bands.GetAllBands;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;

import java.util.LinkedList;

public class SeclectBandsActivity extends BaseActivity {

    @BindView(R.id.bandslist_listview)
    ListView listView;
    @BindView(R.id.srcch_bands)
    EditText editText;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    @BindView(R.id.no_data_tv)
    TextView noDataText;
    /**
     * Holds the latest search results. The click listener reads it by list position, so it has to
     * stay in step with the adapter.
     */
    LinkedList<BandsMessAge> data;
    String bandsflag;
    InputMethodManager imm;

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_seclect_bands);
        ButterKnife.bind(this);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        // For flag "one" the result code is 1 and for "two" it is 2. Any other value sets no
        // result before onBack runs.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("bandsData", data.get(position));
                if (bandsflag.equals("one")) {
                    setResult(1, intent);
                } else if (bandsflag.equals("two")) {
                    setResult(2, intent);
                }
                onBack();
            }
        });
    }

    @Override
    protected void initData() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Read before the first search. The click listener compares it with "one" and "two", so
        // the caller is expected to supply this extra.
        bandsflag = getIntent().getStringExtra("bandsflag");
        getBandsData("");

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.i("Alder", "内容改变之前调用:" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Typing hides the results until Enter is pressed. Clearing the box, for example
                // by deleting its last letter, restores the full list with a fresh empty search.
                if (s.length() > 0) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    proRela.setVisibility(View.GONE);
                    getBandsData("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("Alder", "内容改变之后调用:" + s);
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Hides the keyboard, then searches the trimmed text, so "  rock " is searched as
                // "rock".
                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    getBandsData(editText.getText().toString().trim());
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it as usual.
                return false;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Shows the overlay and requests up to 999 team results matching cont. An empty cont is how
     * the full list is fetched.
     */
    public void getBandsData(String cont) {
        proRela.setVisibility(View.VISIBLE);
        // The search text is encoded so it stays a single query value
        String url =
                "http://203.0.113.10/v1/api/search?pageSize=999&type=team&contents=" + Uri.encode(cont);
        OkHttpUtils.ResultCallback<GetAllBands> bandsCallback =
                new OkHttpUtils.ResultCallback<GetAllBands>() {
                    @Override
                    public void onSuccess(GetAllBands response) {
                        // The list is made visible on any reply that arrives, even if it was
                        // hidden while the user was typing.
                        listView.setVisibility(View.VISIBLE);
                        if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                            data = response.getErrors().getMessage().getData();
                            listView.setAdapter(new SelectBandsAdapter(data,
                                    SeclectBandsActivity.this));
                            proRela.setVisibility(View.GONE);
                            // An empty result shows the no-results message; any results hide it
                            // again.
                            if (data.size() == 0) {
                                noDataText.setText("暂无搜索结果");
                                noDataText.setVisibility(View.VISIBLE);
                            } else {
                                noDataText.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure the previous data and adapter stay in place; the method only
                        // hides the overlay and shows a toast.
                        proRela.setVisibility(View.GONE);
                        SynthesisUtils.showToast(SeclectBandsActivity.this, "加载失败");
                    }

                };
        OkHttpUtils.get(url, bandsCallback);
    }
}
