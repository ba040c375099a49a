/*
 * Shows the distributor held in Distributor.sharedDistributor, which the list screen sets before
 * opening this one. It copies each field into its text view, then turns the call, email and web
 * buttons on or off depending on whether the matching field is empty. The three action methods
 * each build an intent from the same shared record, so that record must stay set while this screen
 * is open.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class DistributorDetailActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distributordetail);

		TextView tv_country = (TextView) findViewById(R.id.tv_country);
		tv_country.setText(Distributor.sharedDistributor.d_country);

		TextView tv_dist = (TextView) findViewById(R.id.tv_dist);
		tv_dist.setText(Distributor.sharedDistributor.d_name);

		TextView tv_add1 = (TextView) findViewById(R.id.tv_add1);
		tv_add1.setText(Distributor.sharedDistributor.d_add1);

		TextView tv_add2 = (TextView) findViewById(R.id.tv_add2);
		tv_add2.setText(Distributor.sharedDistributor.d_add2);

		TextView tv_add3 = (TextView) findViewById(R.id.tv_add3);
		tv_add3.setText(Distributor.sharedDistributor.d_add3);

		TextView tv_add4 = (TextView) findViewById(R.id.tv_add4);
		tv_add4.setText(Distributor.sharedDistributor.d_add4);

		TextView tv_add5 = (TextView) findViewById(R.id.tv_add5);
		tv_add5.setText(Distributor.sharedDistributor.d_add5);

		TextView tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_tel.setText(Distributor.sharedDistributor.d_tech_tel);

		TextView tv_email = (TextView) findViewById(R.id.tv_email);
		tv_email.setText(Distributor.sharedDistributor.d_tech_email);

		TextView tv_web = (TextView) findViewById(R.id.tv_web);
		tv_web.setText(Distributor.sharedDistributor.d_web);

		ImageButton ibc = (ImageButton) findViewById(R.id.ib_call);
		ImageButton ibe = (ImageButton) findViewById(R.id.ib_email);
		ImageButton ibw = (ImageButton) findViewById(R.id.ib_web);


		// d_tech_tel, d_tech_email and d_web must be non-null here because length() is called on
		// each. A field whose element was absent from the XML stays null, while an empty element
		// gives "" and disables its button.
		if (Distributor.sharedDistributor.d_tech_tel.length() > 0) {
			ibc.setEnabled(true);
		} else {
			ibc.setEnabled(false);
		}
		if (Distributor.sharedDistributor.d_tech_email.length() > 0) {
			ibe.setEnabled(true);
		} else {
			ibe.setEnabled(false);
		}

		if (Distributor.sharedDistributor.d_web.length() > 0) {
			ibw.setEnabled(true);
		} else {
			ibw.setEnabled(false);
		}
	}
	
	/**
	 * The View argument lets this serve as a click handler and is otherwise unused. ACTION_CALL
	 * starts the call itself rather than opening the dialer.
	 */
	public void callDist(View v) {
		Intent intent = new Intent(Intent.ACTION_CALL);
        // The stored number is appended unchanged after the tel: scheme.
        intent.setData(Uri.parse("tel:" + Distributor.sharedDistributor.d_tech_tel));
        startActivity(intent);	
		}
	
	public void emailDist(View v) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		// EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
		// one-element array.
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {Distributor.sharedDistributor.d_tech_email});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hitachi App");
		startActivity(emailIntent);
	}
	
	/**
	 * Opens the browser only after the user confirms in a dialog. One listener handles both
	 * buttons and tells them apart by the which code.
	 */
	public void showDistWeb(View v) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					Uri uri = Uri.parse("http://"+Distributor.sharedDistributor.d_web);
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					// Choosing No does nothing further, and the dialog closes on its own.
					break;
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to leave the app and visit the website?").setPositiveButton("Yes", dialogClickListener)
				.setNegativeButton("No", dialogClickListener).show();

	}
}
