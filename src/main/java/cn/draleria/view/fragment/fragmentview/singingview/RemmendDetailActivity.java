/*
 * Shows a web page inside the app. initUI builds the WebView with JavaScript and DOM storage
 * turned on and keeps every followed link inside it, and initData then loads the trimmed "weburl"
 * extra. The back key walks back through the page history before it closes the screen, and
 * onDestroy detaches and destroys the WebView.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;

/**
 * 推荐详情：用WebView打开"weburl"指向的网页
 */
public class RemmendDetailActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_remmend_detail);
        // The cast assumes that web_view in the layout is a WebView.
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView that the app has handled the URL, because the
                // URL was already loaded on the line above.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("weburl");
        // A missing URL leaves the page blank.
        if (url != null && url.trim().length() > 0) {
            webView.loadUrl(url.trim());
        }
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so the tap reaches onClick below.
        findViewById(R.id.back_img).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first, and only then does back_img close the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_img:
                onBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the pages first, then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detach first so the destroyed WebView is no longer drawn.
            ((ViewGroup) webView.getParent()).removeView(webView);
            // destroy frees the page's resources. The WebView must not be used after this call.
            webView.destroy();
        }
        super.onDestroy();
    }
}
