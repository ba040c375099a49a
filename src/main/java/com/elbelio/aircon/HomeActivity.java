/*
 * Parses the product and distributor asset files into their static shared holders, then decides
 * where the user goes. If the external-storage folder for the saved language is missing, a dialog
 * sends the user to the language screen. If the folder exists, the products screen opens at once.
 * Parsing runs on the main thread, and a parse failure throws a RuntimeException. Each navigation
 * finishes this activity so that Back does not return here.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;

public class HomeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// Load ModelData
		ProductSAXParser parser = new ProductSAXParser("ModelData.xml", this);
		// Both shared holders must be set here before any screen that reads them, such as the
		// distributor list, is opened.
		ProductSearch.sharedProductSearch = parser.parse();
		
		// Load Distributor
		DistributorSAXParser dparser = new DistributorSAXParser("hitachicontacts.xml", this);
		DistributorSearch.sharedDistributorSearch = dparser.parse();
		
		// Load Preferences
		String languageToLoad;
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		languageToLoad = settings.getString("default_language", "en");    
		
		// Check for Hitachi Directory
		File dir = new File(Environment.getExternalStorageDirectory() + "/Hitachi/" + languageToLoad + "/");
		if (!dir.exists()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog cannot be cancelled, so OK is the only way forward.
			builder.setMessage(getString(R.string.hm_first))
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					startActivity(new Intent(HomeActivity.this, LanguageActivity.class));
					overridePendingTransition(R.anim.fade_in,R.anim.hold);
					finish();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// The home layout is replaced right away whenever the folder exists.
			startActivity(new Intent(this, ProductsActivity.class));
			overridePendingTransition(R.anim.fade_in,R.anim.hold);
			finish();			
		}  
	}

	public void showLanguage(View v) {
		startActivity(new Intent(this, LanguageActivity.class));
		overridePendingTransition(R.anim.fade_in,R.anim.hold);
		finish();
	}

	public void showNews(View v) {
		startActivity(new Intent(this, NewsActivity.class));
		overridePendingTransition(R.anim.fade_in,R.anim.hold);
		finish();
	}

	public void showHelp(View v) {
		startActivity(new Intent(this, HelpActivity.class));
		overridePendingTransition(R.anim.fade_in,R.anim.hold);
		finish();

	}

	public void showProducts(View v) {
		startActivity(new Intent(this, ProductsActivity.class));
		overridePendingTransition(R.anim.fade_in,R.anim.hold);
		finish();
	}
}
