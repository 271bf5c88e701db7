/*
 * Shows the help-center page whose URL is stored under the "help_center_url" preference, in an
 * in-app WebView with JavaScript enabled. Both the toolbar back button and the hardware back key
 * step back through the WebView's history. They close the screen only when there is no earlier
 * page to return to.
 */
package com.jallezo.brandpost.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.ActivityHelpBinding;
import com.jallezo.brandpost.editor.AppHelper;

public class HelpCenterActivity extends AppCompatActivity {
    public ActivityHelpBinding binding;

    private void onBackClick(View view) {
        if (this.binding.webview.canGoBack()) {
            this.binding.webview.goBack();
        } else {
            this.finish();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityHelpBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.binding.imgBack.setOnClickListener(this::onBackClick);
        this.loadUrl(AppHelper.getMainStringPref(this, "help_center_url"));
    }

    public final void loadUrl(String url) {
        this.binding.webview.getSettings().setJavaScriptEnabled(true);
        // The client is installed before loading, so the first page's onPageFinished hides the
        // progress view.
        this.binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                HelpCenterActivity.this.binding.progress.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the URL in the same view and returning true keeps tapped links inside
                // this WebView instead of handing them to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        this.binding.webview.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {

                // 4 is KeyEvent.KEYCODE_BACK. The event is consumed whether it goes back a page or
                // finishes the activity.
                case 4:
                    if (this.binding.webview.canGoBack()) {
                        this.binding.webview.goBack();
                        return true;
                    } else {
                        finish();
                        return true;
                    }

                default:
                    return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
