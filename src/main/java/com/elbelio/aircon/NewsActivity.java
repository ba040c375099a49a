/*
 * Shows the news screen. Each link button loads a page into one shared WebView, which slides into
 * view only after the page finishes loading. At that point, all navigation and link buttons are
 * disabled until the hide button slides the view away and enables them again. The remaining
 * handlers open the other screens and finish this one.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

public class NewsActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.news);
    }
    
    /**
     * ib_hide is not in this list, so it stays usable while the others are off and remains the
     * only way back.
     */
    public void disablebuttons() {
    	findViewById(R.id.ib_face).setEnabled(false);
    	
    	findViewById(R.id.ib_twit).setEnabled(false);
    	
    	findViewById(R.id.ib_link).setEnabled(false);
    	
    	findViewById(R.id.ib_onli).setEnabled(false);
    	
    	findViewById(R.id.ib_prod).setEnabled(false);
		
		findViewById(R.id.ib_help).setEnabled(false);
		
		findViewById(R.id.ib_lang).setEnabled(false);
		
		findViewById(R.id.ib_news).setEnabled(false);
    }
    
    public void enablebuttons() {
    	findViewById(R.id.ib_face).setEnabled(true);
    	
    	findViewById(R.id.ib_twit).setEnabled(true);
    	
    	findViewById(R.id.ib_link).setEnabled(true);
    	
    	findViewById(R.id.ib_onli).setEnabled(true);
    	
    	findViewById(R.id.ib_prod).setEnabled(true);
		
		findViewById(R.id.ib_help).setEnabled(true);
		
		findViewById(R.id.ib_lang).setEnabled(true);
		
		findViewById(R.id.ib_news).setEnabled(true);
    }
    
    public void showURL (View v) {
    	// A view id that matches none of the buttons loads nothing, but a new client is still
    	// installed; each call replaces the previous client.
    	final WebView wvh = (WebView) findViewById(R.id.wv_nd);

    	if(v.getId()==R.id.ib_twit) {
    		wvh.loadUrl("http://twitter.com/#!/SocInnovBiz_EU");
    	}
    	else if(v.getId()==R.id.ib_face) {
    		wvh.loadUrl("http://www.facebook.com/pages/Hitachi-in-Europe/182898221791498");
    	}
    	else if(v.getId()==R.id.ib_link) {
    		wvh.loadUrl("http://www.linkedin.com/company/hitachi-europe");
    	}
    	else if(v.getId()==R.id.ib_onli) {
    		wvh.loadUrl("http://news.example/argws/newsDetails.do?action=getData");
    	}

    	  wvh.setWebViewClient(new WebViewClient() {
    	    @Override
    	    public void onPageFinished(WebView view, String url)
    	    {
    		// The buttons are disabled only here, once loading has finished, so they remain
    		// tappable while a page is still loading.
    		Animation anim = AnimationUtils.loadAnimation(NewsActivity.this, R.anim.slide_up_in);
    	    	
	  	      	wvh.setVisibility(WebView.VISIBLE);
	  	    	wvh.startAnimation(anim);
	  	    	
	  	    	ImageButton ib = (ImageButton) findViewById(R.id.ib_hide);
	  	    	ib.setVisibility(ImageButton.VISIBLE);
	  	    	ib.startAnimation(anim);
    	    	
    	    	disablebuttons();
    	    }
    	  });
    	
    }
    
    public void hideURL (View v) {
    	final WebView wvh = (WebView) findViewById(R.id.wv_nd);
    	
    	// One animation object drives both views, and each view is set to GONE right after its
    	// animation starts.
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
    	wvh.startAnimation(anim);
    	wvh.setVisibility(WebView.GONE);
    	
    	ImageButton ib = (ImageButton) findViewById(R.id.ib_hide);
    	ib.startAnimation(anim);
    	ib.setVisibility(ImageButton.GONE);
    	
    	enablebuttons();
    }
    
    /**
     * Starts the language screen and finishes this one, so it does not stay in the back stack.
     */
    public void showLanguage (View v) {
    	  //Clicked Language Button
		  startActivity( new Intent(this, LanguageActivity.class));
		  overridePendingTransition(R.anim.fade_in,R.anim.hold);
		  finish();
	}
    
    public void showHelp (View v) {
		  //Clicked Help Button
		  startActivity( new Intent(this, HelpActivity.class));
		  overridePendingTransition(R.anim.fade_in,R.anim.hold);
		  finish();
	}
		
	public void showProducts (View v) {
		  //Clicked Products Button
		  startActivity( new Intent(this, ProductsActivity.class));
		  overridePendingTransition(R.anim.fade_in,R.anim.hold);
		  finish();
	}
}
