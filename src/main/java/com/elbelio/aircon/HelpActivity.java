/*
 * Shows help HTML from the assets in a WebView, picking the page from the saved language. The view
 * is made visible only once the page finishes loading. Each navigation method opens another screen
 * and finishes this one.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HelpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		final WebView wvh = (WebView) findViewById(R.id.wv_help);
		String languageToLoad;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		languageToLoad = settings.getString("default_language", "en");    

		// A saved language other than these five loads no page.
		if(languageToLoad.equals("en")) {
			wvh.loadUrl("file:///android_asset/helpPageCode/helpPage.html");  
		} else if(languageToLoad.equals("de")) {
			wvh.loadUrl("file:///android_asset/helpPageCode/helpPage_GE.html");  
		} else if(languageToLoad.equals("es")) {
			wvh.loadUrl("file:///android_asset/helpPageCode/helpPage_SP.html");
		} else if(languageToLoad.equals("fr")) {
			wvh.loadUrl("file:///android_asset/helpPageCode/helpPage_FR.html");
		} else if(languageToLoad.equals("it")) {
			wvh.loadUrl("file:///android_asset/helpPageCode/helpPage_IT.html");
		} 
		
		// Lets the layout's background show through the page.
		wvh.setBackgroundColor(Color.TRANSPARENT); 

		wvh.setWebViewClient(new WebViewClient() { 
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after the page finishes, so the view is shown only once content is ready.
				wvh.setVisibility(View.VISIBLE);
			}
		});
	}

	public void showLanguage(View v) {
		startActivity(new Intent(this, LanguageActivity.class));
		overridePendingTransition(R.anim.fade_in,R.anim.hold);
		// Finishing removes help from the back stack, so Back does not return to it.
		finish();
	}

	public void showNews(View v) {
		startActivity(new Intent(this, NewsActivity.class));
		overridePendingTransition(R.anim.fade_in,R.anim.hold);
		finish();
	}

	public void showProducts(View v) {
		startActivity(new Intent(this, ProductsActivity.class));
		overridePendingTransition(R.anim.fade_in,R.anim.hold);
		finish();
	}
}
