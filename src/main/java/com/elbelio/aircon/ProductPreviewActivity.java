/*
 * Lists the PDF files in a folder below the chosen language's folder, named by the intent extra
 * "FilePath", including files one subfolder level down. Each file gets its name and path, a
 * favourite flag when favs.txt lists its path, and a short code taken from the start of its name.
 * The results are sorted by name and handed to ProductSearchAdapter together with the
 * "UnitApplication" extra.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class ProductPreviewActivity extends Activity {

	/**
	 * With no extras, filepath stays empty, so a toast appears and the listing runs on the
	 * language folder itself.
	 */
	String filepath = "", languageToLoad = "";
	public String unitapplication = "";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productpreview);
        
        // get the information from the intent
        final Bundle extras = getIntent().getExtras();
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        languageToLoad = prefs.getString("default_language", "en");
        
        if(extras != null) {
        	filepath = extras.getString("FilePath");
        	unitapplication = extras.getString("UnitApplication");
        }
        
        if(filepath.equalsIgnoreCase("")) {
        	Toast.makeText(this, "No information available", Toast.LENGTH_SHORT).show();
        }
        
        ListView lv = (ListView) findViewById(R.id.lv_files);
        // The divider is a 1-pixel gradient that runs from transparent through grey to
        // transparent.
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] {0, 0xFFAAAAAA, 0});
        lv.setDivider(grad);
        lv.setDividerHeight(1);
        lv.setItemsCanFocus(true);
        
        ArrayList<ProductSearchResult> results = GetSearchResults();
        
        ProductSearchAdapter psa = new ProductSearchAdapter(this, results, unitapplication);
        lv.setAdapter(psa);
    }
    
    private ArrayList<ProductSearchResult> GetSearchResults(){

		ArrayList<ProductSearchResult> results = new ArrayList<ProductSearchResult>();
		
		List<String> favslist = new ArrayList<String>();
		
		 // favs.txt holds one full file path per line, and each PDF's path is compared against
		 // these lines ignoring case.
		 File f = new File(Environment.getExternalStorageDirectory(), "/Hitachi");
		 File file = new File(f, "favs.txt");
		 
		 if(file.exists()) {
			 //Read text from file
			 BufferedReader br = null;
			 try {
				   br   = new BufferedReader(new FileReader(file));
			}
				
			catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
				 String line;

			    try {
					// If the file could not be opened, br is null, so the loop is skipped and no
					// favourites are marked.
					while (br != null && (line = br.readLine()) != null) {
					        favslist.add(line);
					    }
				} 
			    
			    catch (IOException e) {
					e.printStackTrace();
				}
			    finally {
					IOUtils.closeQuietly(br);
				}
		 }
		 		 		 		 
		 File path =  new File(Environment.getExternalStorageDirectory(), "Hitachi/" + languageToLoad + "/" + filepath); 
		
		 if(path.exists()) {
			 File[] dirfiles = path.listFiles();
			 
			 // listFiles returns null when the folder cannot be read, and the guard then ends the
			 // loop.
			 for (int i = 0; dirfiles != null && i < dirfiles.length; i++) {
				 
				 // Only files ending in ".pdf" are kept, and names that start with "." are
				 // skipped.
				 if (dirfiles[i].isFile() && dirfiles[i].getPath().endsWith(".pdf") && !dirfiles[i].getName().startsWith(".")) {
					 ProductSearchResult sr = new ProductSearchResult();
					 
					 sr.setFN(dirfiles[i].getName());
					 sr.setFP(dirfiles[i].getPath());
					 
					 for (int n = 0; n < favslist.size(); n++) {
						 Log.d("NCDebug", favslist.get(n)+" - "+dirfiles[i].getPath());
						 if(favslist.get(n).equalsIgnoreCase(dirfiles[i].getPath()))
						 {
							 sr.setFV("true");
						 }
					 }

					 // The code depends on the character at index 2. Whitespace keeps two
					 // characters ("AB x.pdf" gives "AB"), "." keeps two plus "." ("AB.x.pdf"
					 // gives "AB."), "-" keeps five or eight, and anything else gives two spaces.
					 char fc = dirfiles[i].getName().charAt(2);
					 
					 if(Character.isWhitespace(fc)) {
						 String ec = dirfiles[i].getName().substring(0, 2);
				    	 sr.setEC(ec);
					 } 
					 else if (Character.toString(fc).equals(".")) {
				    	 String ec = dirfiles[i].getName().substring(0, 2);
				    	 sr.setEC(ec + ".");
				     }
					 else if (Character.toString(fc).equals("-")) {
				    	 String ec = "";
				    	 		
				    	 // "E1-02-03 Fault.pdf" has a space at index 8 and "-" at index 5, so it
				    	 // keeps "E1-02-03". "E1-02 ab cd.pdf" has spaces at 5 and 8, so it keeps
				    	 // "E1-02". "E1-02 x.pdf" has no space at index 8, so it also keeps
				    	 // "E1-02".
				    	 if(dirfiles[i].getName().length() > 8 && Character.isWhitespace(dirfiles[i].getName().charAt(8))) {
				    		 
				    		 if(Character.isWhitespace(dirfiles[i].getName().charAt(5))) {
				    			 ec = dirfiles[i].getName().substring(0, 5);
				    		 } else {
				    			 ec = dirfiles[i].getName().substring(0, 8);
				    		 }
						 } else {
				    		 ec = dirfiles[i].getName().substring(0, 5);
				    	 }
				    	 
				    	 sr.setEC(ec);
				     } else {
				    	 sr.setEC("  ");
				     }
					 
					 results.add(sr);
					 
				 }
				 else if(dirfiles[i].isDirectory()) {
					 // Only one level of subfolders is searched, and the same filtering, favourite
					 // and code rules apply to it.
					 File[] subfiles = dirfiles[i].listFiles();
					 
					 for (int x = 0; subfiles != null && x < subfiles.length; x++) {
						 
						 if(subfiles[x].isFile() && subfiles[x].getPath().endsWith(".pdf") && !subfiles[x].getName().startsWith(".")) {
							 ProductSearchResult sr = new ProductSearchResult();
							 
							 sr.setFN(subfiles[x].getName());
							 sr.setFP(subfiles[x].getPath());
							 
							 for (int n = 0; n < favslist.size(); n++) {
								 Log.d("NCDebug", "SUB - "+favslist.get(n)+" - "+subfiles[x].getPath());
								 if(favslist.get(n).equalsIgnoreCase(subfiles[x].getPath()))
								 {
									 sr.setFV("true");
								 }
							 }
							 
							 char fc = subfiles[x].getName().charAt(2);
							 
							 if(Character.isWhitespace(fc)) {
								 String ec = subfiles[x].getName().substring(0, 2);
						    	 sr.setEC(ec);
							 } 
							 else if (Character.toString(fc).equals(".")) {
						    	 String ec = subfiles[x].getName().substring(0, 2);
						    	 sr.setEC(ec + ".");
						     } 
							 else if (Character.toString(fc).equals("-")) {
					    	 String ec = "";
					    	 
					    	 if(subfiles[x].getName().length() > 8 && Character.isWhitespace(subfiles[x].getName().charAt(8))) {
					    		 
					    		 if(Character.isWhitespace(subfiles[x].getName().charAt(5))) {
					    			 ec = subfiles[x].getName().substring(0, 5);
					    		 } else {
					    			 ec = subfiles[x].getName().substring(0, 8);
					    		 }
							 } else {
					    		 ec = subfiles[x].getName().substring(0, 5);
					    	 }
					    	 
					    	 sr.setEC(ec);
					     	} else {
						    	 sr.setEC("  ");
						     }

							 results.add(sr);
						 }
					 }
				 }
			 }
		 }
		 else {
			 // A missing folder shows a toast, and an empty list is still returned.
			 Toast.makeText(ProductPreviewActivity.this, "File Path not Found", Toast.LENGTH_SHORT).show();
		 }

		 // Names are compared with String.compareTo, which is case-sensitive, so "Z.pdf" sorts
		 // before "a.pdf".
		 Collections.sort(results, new CustomComparator());
		 
		return results;

	}
	
	public class CustomComparator implements Comparator<ProductSearchResult> {
	    @Override
	    public int compare(ProductSearchResult o1, ProductSearchResult o2) {
	        return o1.getFN().compareTo(o2.getFN());
	    }
	}

}
