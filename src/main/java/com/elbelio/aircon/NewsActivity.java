package com.elbelio.aircon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;

public class NewsActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.news);
    }
    
    public void disablebuttons() {
    	ImageButton ib1 = (ImageButton) findViewById(R.id.ib_face);
    	ib1.setEnabled(false);
    	
    	ImageButton ib2 = (ImageButton) findViewById(R.id.ib_twit);
    	ib2.setEnabled(false);
    	
    	ImageButton ib3 = (ImageButton) findViewById(R.id.ib_link);
    	ib3.setEnabled(false);
    	
    	ImageButton ib4 = (ImageButton) findViewById(R.id.ib_onli);
    	ib4.setEnabled(false);
    	
    	Button b1 = (Button) findViewById(R.id.ib_prod);
		b1.setEnabled(false);
		
		Button b2 = (Button) findViewById(R.id.ib_help);
		b2.setEnabled(false);
		
		Button b3 = (Button) findViewById(R.id.ib_lang);
		b3.setEnabled(false);
		
		Button b4 = (Button) findViewById(R.id.ib_news);
		b4.setEnabled(false);
    }
    
    public void enablebuttons() {
    	ImageButton ib1 = (ImageButton) findViewById(R.id.ib_face);
    	ib1.setEnabled(true);
    	
    	ImageButton ib2 = (ImageButton) findViewById(R.id.ib_twit);
    	ib2.setEnabled(true);
    	
    	ImageButton ib3 = (ImageButton) findViewById(R.id.ib_link);
    	ib3.setEnabled(true);
    	
    	ImageButton ib4 = (ImageButton) findViewById(R.id.ib_onli);
    	ib4.setEnabled(true);
    	
    	Button b1 = (Button) findViewById(R.id.ib_prod);
		b1.setEnabled(true);
		
		Button b2 = (Button) findViewById(R.id.ib_help);
		b2.setEnabled(true);
		
		Button b3 = (Button) findViewById(R.id.ib_lang);
		b3.setEnabled(true);
		
		Button b4 = (Button) findViewById(R.id.ib_news);
		b4.setEnabled(true);
    }
    
    public void showURL (View v) {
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
    	
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
    	wvh.startAnimation(anim);
    	wvh.setVisibility(WebView.GONE);
    	
    	ImageButton ib = (ImageButton) findViewById(R.id.ib_hide);
    	ib.startAnimation(anim);
    	ib.setVisibility(ImageButton.GONE);
    	
    	enablebuttons();
    }
    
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
