/*
 * Parses a bundled asset, named at construction, into a ProductSearch with ProductSearchHandler.
 * Any failure, including a missing asset or malformed XML, reaches callers as an unchecked
 * RuntimeException.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ProductSAXParser {
	Activity activity;
	String fileName;
	
	protected ProductSAXParser(String fn, Activity activity) {
		this.activity = activity;
		this.fileName = fn;
	}
	
	public ProductSearch parse() {
		Log.d("NCDebug", "NCDebug: " + fileName);
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        // The handler matches elements by localName, which a parser fills only when namespace-aware.
        parserFactory.setNamespaceAware(true);
        SAXParser parser;
        
        try {
            // do not resolve external entities
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser = parserFactory.newSAXParser();
            ProductSearchHandler handler = new ProductSearchHandler();
            // The stream is closed in the finally block even when parsing throws, and the result
            // is read only after parse has returned.
            InputStream in = activity.getAssets().open(fileName);
            try {
                parser.parse(in, handler);
            } finally {
                in.close();
            }
            return handler.getProductSearch();
        } 
        
        catch (Exception e) {
            throw new RuntimeException(e);
        }  
	}
}
