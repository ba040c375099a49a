/*
 * Reads the favourites list from favs.txt in the Hitachi folder on external storage and shows it
 * in the lv_files list. onCreate fills favslist first; GetSearchResults then depends on it,
 * turning each listed path that still exists into a ProductSearchResult. The results are sorted by
 * file name and handed to a ProductSearchAdapter.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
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

public class ShowFavsActivity extends Activity {
	public List<String> favslist;
	String languageToLoad = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productpreview);
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		languageToLoad = sharedPrefs.getString("default_language", "en");
		
		favslist=new ArrayList<String>();			
        File file;
        // A child path with a leading slash is still resolved under the storage root, giving
        // <storage>/Hitachi/favs.txt.
        file = new File(Environment.getExternalStorageDirectory(), "/Hitachi");
        file = new File(file,"favs.txt");
            // Each line of favs.txt holds the path of one favourite file
            if (file.exists()) {
                BufferedReader br = null;
				try {
					br = new BufferedReader(new FileReader(file));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
            String line;
            try {
				// Lines are added in file order, duplicates included; an empty or unopenable favs.txt
				// leaves the list empty.
				while (br != null && (line = br.readLine()) != null) {
				    favslist.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// closeQuietly accepts a null reader, so this is reached even when the file could
				// not be opened.
				IOUtils.closeQuietly(br);
			}
            }
        ListView lv = (ListView) this.findViewById(R.id.lv_files);
        // Transparent at both ends and grey in the middle, so each one-pixel divider fades out
        // towards the row edges.
        int[] colors = {0, 0xFFAAAAAA, 0};
        lv.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors));
        lv.setDividerHeight(1);
        lv.setItemsCanFocus(true);		
        ArrayList<ProductSearchResult> searchResults = GetSearchResults();	       
        lv.setAdapter(new ProductSearchAdapter(this, searchResults,""));	
	}

	private ArrayList<ProductSearchResult> GetSearchResults()
    {
        ArrayList<ProductSearchResult> results = new ArrayList<ProductSearchResult>();
        // Paths whose file no longer exists are skipped, with one toast shown for each of them.
        for(int n=0;n<favslist.size();n++) {
        	File filet=new File(favslist.get(n));
        	if(filet.exists()){
        		ProductSearchResult sr = new ProductSearchResult();
                sr.setFN(filet.getName());                               
                sr.setFP(filet.getPath());
                sr.setFV("true");
                // Names need at least three characters here, or charAt throws.
                char searchChar = filet.getName().charAt(2);//2nd index not space then build ecode
            
            // For example, "AB manual.pdf" has a space at index 2 and yields "AB"; "Manual.pdf"
            // has 'u' there and gets two spaces instead.
            if (Character.isWhitespace(searchChar)) {
                   String ecode=filet.getName().substring(0, 2);
                   sr.setEC(ecode);  
            }
            else{
            	sr.setEC("  ");  
            }
            results.add(sr);
        	}
        	else
        		Toast.makeText(ShowFavsActivity.this, "File Path not Found", Toast.LENGTH_SHORT).show();
        }
        Collections.sort(results, new CustomComparator());//Sort Files List
        return results;
    }
	public class CustomComparator implements Comparator<ProductSearchResult> {
	    @Override
	    public int compare(ProductSearchResult o1, ProductSearchResult o2) {
	        // String.compareTo is case-sensitive, so "Zeta.pdf" sorts before "alpha.pdf".
	        return o1.getFN().compareTo(o2.getFN());
	    }
	}
}
