/*
 * Shows a web page inside the app under a title bar. The title and URL come from the "title" and
 * "url" extras of the launching intent. A loading dialog covers the view until a page finishes
 * loading, and the title bar's back button closes the screen.
 */
package com.pelletro.blessingcopy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends AppCompatActivity {
    TitleBarView mIdTitleBar;
    private String mUrl;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra("title");
        this.mUrl = getIntent().getStringExtra("url");
        // Must run before the title bar and WebView are used; both fields are null until then.
        initView();
        this.mIdTitleBar.setTitle(title);
        this.mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                WebViewActivity.this.finish();
            }

            @Override
            public void onMenuClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
        // Shown once here and hidden in onPageFinished.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "加载中");
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps followed links inside
                // this screen, rather than handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();
            }
        });
        this.mWebView.loadUrl(this.mUrl);
    }

    private void initView() {
        this.mIdTitleBar = findViewById(R.id.id_title_bar);
        this.mWebView = findViewById(R.id.webView);
    }
}
