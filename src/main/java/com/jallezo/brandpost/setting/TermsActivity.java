/*
 * Shows a policy or terms web page chosen by the "type" int extra, keeping link navigation inside
 * its WebView. The progress view is hidden once a page finishes loading.
 */
package com.jallezo.brandpost.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityTermsBinding;

public class TermsActivity extends AppCompatActivity {

    public ActivityTermsBinding binding;

    private void onBackClicked(View view) {
        finish();
    }

    public final void loadPage(String url) {
        // JavaScript and the client are set before loadUrl so they apply to the first page.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires for every finished page, including later link loads, so hiding repeatedly
                // is harmless.
                binding.progress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in the same WebView keeps navigation on this screen instead of
                // handing it to a browser.
                view.loadUrl(url);
                return true;
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTermsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backImage.setOnClickListener(this::onBackClicked);

        // A missing extra defaults to 1, the privacy page. Any other value loads terms and keeps
        // the layout's own title.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            loadPage("https://www.poster-studio.example/policy");
            binding.title.setText(getString(R.string.privacy_policys));
        } else {
            loadPage("https://www.poster-studio.example/terms");
        }

    }
}
