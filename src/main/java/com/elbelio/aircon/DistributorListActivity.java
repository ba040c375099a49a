/*
 * Finds the user's country and lists the distributors in the shared DistributorSearch whose
 * country matches it. onCreate shows a progress dialog and starts run() on a worker thread. That
 * thread reads the last GPS fix and sets country through getCountry(), then messages the handler.
 * The handler runs on the main thread, builds the list and closes the dialog. Tapping a row stores
 * that Distributor in Distributor.sharedDistributor and opens the detail screen.
 * DistributorSearch.sharedDistributorSearch must already be filled, as HomeActivity does when it
 * parses the contacts file.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DistributorListActivity extends Activity implements Runnable {

	ArrayAdapter<String> adapter=null;
	/**
	 * Written on the worker thread and read on the main thread after the handler message arrives.
	 * While it stays "", no record matches the filter unless its country text is also empty.
	 */
	String country = "";
	LocationManager locationManager;
	Location location;
	/**
	 * These stay at 0.0 when no GPS fix exists, and the geocoder is then queried at latitude 0,
	 * longitude 0.
	 */
	public Double mLat = 0.0;
	public Double mLon = 0.0;
	ProgressDialog pd;
	/**
	 * Filled in the same loop and order as the adapter, so a row position indexes both alike.
	 */
	List<Distributor> searchDistributor;

	/**
	 * Created while the activity is constructed on the main thread, so the no-argument Handler
	 * binds to that thread's looper and handleMessage can touch views. The message's contents are
	 * ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			prepListViews();
			pd.dismiss();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distributorlist);

		// An indeterminate dialog that stays up until handleMessage dismisses it.
		pd = ProgressDialog.show(this, getString(R.string.app_name), "Retrieving data ...", true);
		// The activity itself is the Runnable, so run() below executes on this new thread.
		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	protected void onDestroy() {
		// The worker may still be running; its later dismiss then finds the dialog already closed.
		pd.dismiss();
		super.onDestroy();
	}

	private void updateWithNewLocation(Location location) {
		// A null location leaves the previous coordinates in place, which start at 0.0, 0.0.
		if (location != null) {
			mLat = location.getLatitude();
			mLon = location.getLongitude();
		}
	}

	public void prepListViews() {
		ListView lv = (ListView) findViewById(R.id.lv_dist);
		// Rebuilt on every call so that positions match the new adapter.
		searchDistributor = new ArrayList<Distributor>();
		adapter = new ArrayAdapter<String>(this,R.layout.list_item_enclosure,R.id.text);
		for(int i = 0; i < DistributorSearch.sharedDistributorSearch.distributor.size(); i++) { 
			// The match ignores case but otherwise needs the exact text, so "united kingdom" in
			// the XML matches "United Kingdom". Every record's d_country must be non-null here.
			if(DistributorSearch.sharedDistributorSearch.distributor.get(i).d_country.equalsIgnoreCase(country)) {
				adapter.add(DistributorSearch.sharedDistributorSearch.distributor.get(i).d_name);
				searchDistributor.add(DistributorSearch.sharedDistributorSearch.distributor.get(i));
			}
		}
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Both lists were filled in the same loop, so the clicked position selects the
				// distributor whose name was shown.
				Distributor.sharedDistributor  = searchDistributor.get(position);
				Log.v("SELECTED", String.valueOf(position));
				startActivity(new Intent(DistributorListActivity.this, DistributorDetailActivity.class));
			}
		});
	}

	/**
	 * Tries the geocoder first. It falls back to the network country code when the geocoder
	 * returns null or no address, or throws IOException. If neither source gives a match,
	 * country keeps its previous value, initially "".
	 */
	public void getCountry() {
		String languageToLoad;
		Boolean needFallback = false;

		SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(this);
		// The saved language is read only when the network code is empty.
		languageToLoad = settings.getString("default_language", "en");
		Log.i("HITACHI", "Attempting to get Location info...");
		// Country names come back in the device's default locale. They are compared as plain text
		// with the XML values in prepListViews.
		Geocoder geoCoder = new Geocoder(getBaseContext(), Locale.getDefault());
		try {
			List<Address> addresses = geoCoder.getFromLocation(mLat,mLon, 1);
			if (addresses != null && addresses.size() > 0) {
				// An address without a country name sets "United Kingdom" directly and skips the
				// network fallback.
				if(addresses.get(0).getCountryName()!=null){
					Log.i("HITACHI", addresses.get(0).getCountryName());
					country = addresses.get(0).getCountryName();
				}else{
					Log.i("HITACHI", "No Locality Data");
					country = "United Kingdom";
				}
			}else{
				needFallback = true;
			}
		} catch (IOException e) {                
			e.printStackTrace();
			needFallback = true;
		}

		if(needFallback) {
			TelephonyManager tm = (TelephonyManager) getApplicationContext() 
					.getSystemService(TELEPHONY_SERVICE); 
			String myCountry = "";
			try {
				// Any exception here is only logged, and myCountry stays "", which leads to the
				// language branch.
				myCountry = tm.getNetworkCountryIso();
			} catch (Exception e) {
				e.printStackTrace(); 
			}
			Log.i("HITACHI", "My Country Code is " + myCountry); 

			if(myCountry.length() == 0) {
				// A language other than these five leaves country unchanged.
				if(languageToLoad.equals("en")) {
					country = "United Kingdom";
				} else if(languageToLoad.equals("de")) {
					country = "Germany";
				} else if(languageToLoad.equals("es")) {
					country = "Spain";
				} else if(languageToLoad.equals("fr")) {
					country = "France";
				} else if(languageToLoad.equals("it")) {
					country = "Italy";
				} 
			} else if(myCountry.equalsIgnoreCase("gb")) {
				country = "United Kingdom";
			} else if(myCountry.equalsIgnoreCase("ie")) {
				country = "Ireland";
			} else if(myCountry.equalsIgnoreCase("al")) {
				country = "Albania";
			} else if(myCountry.equalsIgnoreCase("it")) {
				country = "Italy";
			} else if(myCountry.equalsIgnoreCase("de")) {
				country = "Germany";
			} else if(myCountry.equalsIgnoreCase("es")) {
				country = "Spain";
			} else if(myCountry.equalsIgnoreCase("fr")) {
				country = "France";
			} else if(myCountry.equalsIgnoreCase("ad")) {
				country = "Andorra";
			} else if(myCountry.equalsIgnoreCase("am")) {
				country = "Armenia";
			} else if(myCountry.equalsIgnoreCase("az")) {
				country = "Azerbaijan";
			} else if(myCountry.equalsIgnoreCase("be")) {
				country = "Belgium";
			} else if(myCountry.equalsIgnoreCase("ba")) {
				country = "Bosnia and Herzegovina";
			} else if(myCountry.equalsIgnoreCase("bg")) {
				country = "Bulgaria";
			} else if(myCountry.equalsIgnoreCase("hr")) {
				country = "Croatia";
			} else if(myCountry.equalsIgnoreCase("cy")) {
				country = "Cyprus";
			} else if(myCountry.equalsIgnoreCase("cz")) {
				country = "Czech Republic";
			} else if(myCountry.equalsIgnoreCase("dk")) {
				country = "Denmark";
			} else if(myCountry.equalsIgnoreCase("eg")) {
				country = "Egypt";
			} else if(myCountry.equalsIgnoreCase("ee")) {
				country = "Estonia";
			} else if(myCountry.equalsIgnoreCase("fi")) {
				country = "Finland";
			} else if(myCountry.equalsIgnoreCase("gr")) {
				country = "Greece";
			} else if(myCountry.equalsIgnoreCase("hu")) {
				country = "Hungary";
			} else if(myCountry.equalsIgnoreCase("lv")) {
				country = "Latvia";
			} else if(myCountry.equalsIgnoreCase("lb")) {
				country = "Lebanon";
			} else if(myCountry.equalsIgnoreCase("li")) {
				country = "Leichtenstein";
			} else if(myCountry.equalsIgnoreCase("lt")) {
				country = "Lithuania";
			} else if(myCountry.equalsIgnoreCase("lu")) {
				country = "Luxembourg";
			} else if(myCountry.equalsIgnoreCase("mk")) {
				country = "Macedonia";
			} else if(myCountry.equalsIgnoreCase("mt")) {
				country = "Malta";
			} else if(myCountry.equalsIgnoreCase("mc")) {
				country = "Monaco";
			} else if(myCountry.equalsIgnoreCase("me")) {
				country = "Montenegro";
			} else if(myCountry.equalsIgnoreCase("nl")) {
				country = "Netherlands";
			} else if(myCountry.equalsIgnoreCase("no")) {
				country = "Norway";
			} else if(myCountry.equalsIgnoreCase("pl")) {
				country = "Poland";
			} else if(myCountry.equalsIgnoreCase("pt")) {
				country = "Portugal";
			} else if(myCountry.equalsIgnoreCase("ro")) {
				country = "Romania";
			} else if(myCountry.equalsIgnoreCase("ru")) {
				country = "Russia";
			} else if(myCountry.equalsIgnoreCase("sm")) {
				country = "San Marino";
			} else if(myCountry.equalsIgnoreCase("rs")) {
				country = "Serbia";
			} else if(myCountry.equalsIgnoreCase("sk")) {
				country = "Slovakia";
			} else if(myCountry.equalsIgnoreCase("si")) {
				country = "Slovenia";
			} else if(myCountry.equalsIgnoreCase("se")) {
				country = "Sweden";
			} else if(myCountry.equalsIgnoreCase("ch")) {
				country = "Switzerland";
			} else if(myCountry.equalsIgnoreCase("tr")) {
				country = "Turkey";
			} else if(myCountry.equalsIgnoreCase("ua")) {
				country = "Ukraine";
			}
		}
	}

	@Override
	public void run() {
		// This runs on the worker thread. Only a cached GPS fix is read and no updates are
		// requested, so the result can be null.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);		
		updateWithNewLocation(location);
		getCountry();
		// Sent last, after country is set, so the main thread never builds the list before the
		// lookup ends.
		handler.sendEmptyMessage(0);
	}
}
