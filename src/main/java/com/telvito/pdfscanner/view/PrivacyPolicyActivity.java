/*
 * Shows the privacy policy web page in a full-screen WebView with JavaScript turned on and default
 * caching. The back button finishes the activity and returns to whatever screen started it.
 */
package com.telvito.pdfscanner.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvito.pdfscanner.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView = findViewById(R.id.web);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_DEFAULT uses a cached copy while it is valid and fetches from the network
        // otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl("https://policy.example/privacy");
    }
}
