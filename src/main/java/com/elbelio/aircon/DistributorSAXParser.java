/*
 * Parses one XML file from the app's assets into a DistributorSearch using
 * DistributorSearchHandler. The stream is closed whether or not parsing succeeds. Any failure,
 * such as a missing asset or malformed XML, is rethrown as an unchecked RuntimeException.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class DistributorSAXParser {
	Activity activity;
	String fileName;


	protected DistributorSAXParser(String fileNameIn, Activity activityIn) {
		activity = activityIn;
		fileName = fileNameIn;
	}

	public DistributorSearch parse() {
		Log.d("NCDebug","NCDebug: "+fileName);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The handler matches elements by localName, which a parser fills only when namespace-aware.
		factory.setNamespaceAware(true);
		try {
			SAXParser parser = factory.newSAXParser();
			DistributorSearchHandler handler = new DistributorSearchHandler();
			InputStream in = activity.getAssets().open(fileName);
			try {
				parser.parse(in, handler);
			} finally {
				in.close();
			}
			// Null if the document had no ContactList element, since only that element creates the
			// result.
			return handler.getDistributorSearch();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
