/*
 * Shows a web page inside the app: on creation it inflates its layout and points the WebView at
 * the string passed under the "url" extra.
 */
package com.galvitro.Voice.Search.Explorerit.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.suza.pocket.search.multilangagues.talk2k19.R;

/**
 * In-app web page: loads the address given under the "url" extra.
 */
public class TranslateActivitySirAmir extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translatesiramir);

        webView = findViewById(R.id.webView);
        // The starting intent must carry extras with a "url" string, as the menu and dashboard
        // routes build it.
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }
}
