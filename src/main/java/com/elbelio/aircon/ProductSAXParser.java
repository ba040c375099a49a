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
		SAXParserFactory parserFactor = SAXParserFactory.newInstance();
        // The handler matches elements by localName, which a parser fills only when namespace-aware.
        parserFactor.setNamespaceAware(true);
        SAXParser parser;
        
        try {
            // do not resolve external entities
            parserFactor.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactor.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser = parserFactor.newSAXParser();
            ProductSearchHandler staxHandler = new ProductSearchHandler();
            InputStream in = activity.getAssets().open(fileName);
            try {
                parser.parse(in, staxHandler);
            } finally {
                in.close();
            }
            return staxHandler.getProductSearch();
        } 
        
        catch (Exception e) {
            throw new RuntimeException(e);
        }  
	}
}
