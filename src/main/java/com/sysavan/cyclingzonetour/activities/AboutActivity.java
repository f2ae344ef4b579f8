/*
 * Shows a static about screen: onCreate inflates the about layout and loads a disclaimer page
 * bundled in the app's assets into its WebView. No other state is kept and no other calls are
 * needed.
 */
package com.sysavan.cyclingzonetour.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.sysavan.cyclingzonetour.R;

public class AboutActivity extends AppCompatActivity {

    private WebView mWebViewHowToPlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        mWebViewHowToPlay = findViewById(R.id.webViewHowToPlay);
        mWebViewHowToPlay.loadUrl("file:///android_asset/disclaimer.html");
        // Transparent, so the layout's own background shows behind the page.
        mWebViewHowToPlay.setBackgroundColor(Color.TRANSPARENT);
    }
}
