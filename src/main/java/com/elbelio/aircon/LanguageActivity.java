/*
 * Lets the user pick one of five UI languages, highlights the stored choice and offers to download
 * that language's alarm-code archive when its folder is missing. onCreate reads "default_language"
 * from the default shared preferences, sets the matching button's "on" image, then calls
 * checkFolder, whose Yes button starts DownloadFileAsync. The task saves the archive as
 * datafile.zip in the app folder on external storage and then extracts it into the folder named by
 * the shared field dllang. It reports progress through the one ProgressDialog that onCreateDialog
 * builds. setLanguage stores a new choice, applies its locale and restarts the activity, so
 * onCreate and checkFolder run again.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class LanguageActivity extends Activity {
	
	/**
	 * Built once by onCreateDialog and then shared with the download task for its message, maximum
	 * and progress; it is null until the first showDialog call.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Language code whose folder the archive is extracted into. It is written by the Yes handler
	 * and by setLanguage, and read by doInBackground when it builds the extraction path.
	 */
	public String dllang = "";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language);
       
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With nothing stored, "en" is used, so a first launch highlights English and checks the
        // English folder.
        String languageToLoad = prefs.getString("default_language", "en");
        
    	//Check the language and set background image
    	if (languageToLoad.equals("en")) {
    		ImageButton button = (ImageButton) findViewById(R.id.ib_en);
    		button.setBackgroundResource(R.drawable.english_on);
		}
    	
    	if (languageToLoad.equals("de")) {
    		ImageButton button = (ImageButton) findViewById(R.id.ib_de);
    		button.setBackgroundResource(R.drawable.german_on);
		}
    	
    	if (languageToLoad.equals("es")) {
    		ImageButton button = (ImageButton) findViewById(R.id.ib_es);
    		button.setBackgroundResource(R.drawable.spanish_on);
		}
    	
    	if (languageToLoad.equals("fr")) {
    		ImageButton button = (ImageButton) findViewById(R.id.ib_fr);
    		button.setBackgroundResource(R.drawable.french_on);
		}
    	
    	if (languageToLoad.equals("it")) {
    		ImageButton button = (ImageButton) findViewById(R.id.ib_it);
    		button.setBackgroundResource(R.drawable.italian_on);
		}
    	
    	// This runs on every creation, including the restart from reload, so switching to a
    	// language whose files are absent brings up the download prompt.
    	checkFolder(languageToLoad);
    }
    
    /**
     * The prompt appears only when the language's "Alarm Codes" path is missing or is not a
     * directory. Any existing folder, even a half-filled one, suppresses it, which is why a failed
     * extraction deletes that folder.
     */
    public void checkFolder(final String language) {
    	File alarmcodepath =  new File(Environment.getExternalStorageDirectory() + "/Hitachi/" + language + "/Alarm Codes/");
    	
    	if(!alarmcodepath.exists() || !alarmcodepath.isDirectory()) {
			File directory = new File(Environment.getExternalStorageDirectory() + "/Hitachi/");
			// Only the top folder is made here, because datafile.zip is written straight into it;
			// language subfolders are created during extraction.
			if (!directory.exists()) 
				directory.mkdir();
			
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		            switch (which){
		            case DialogInterface.BUTTON_POSITIVE:
		                startDownload(language);
		                dllang = language;
		                // The keep-screen-on flag stays set on this window, so the device keeps
		                // the screen on through a long download.
		                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		                break;

		            case DialogInterface.BUTTON_NEGATIVE:
		                break;
		            }
		        }
		    };

		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage(getString(R.string.dl_files)).setPositiveButton("Yes", dialogClickListener)
		        .setNegativeButton("No", dialogClickListener).show();
		}
    }
    
    /**
     * Bound to the five flag buttons. The choice is committed synchronously and then read back, so
     * a view id that matches none of the buttons falls back to the language already stored.
     */
    public void setLanguage(View v) {
    	//Get the selected Language
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	SharedPreferences.Editor editor = prefs.edit();
    	if (v.getId()==R.id.ib_en) {
			editor.putString("default_language", "en").commit();
			dllang = "en";
		}
    	else if (v.getId()==R.id.ib_de) {
    		editor.putString("default_language", "de").commit();
    		dllang = "de";
		}
    	else if (v.getId()==R.id.ib_es) {
			editor.putString("default_language", "es").commit();
			dllang = "es";
		}
    	else if (v.getId()==R.id.ib_fr) {
			editor.putString("default_language", "fr").commit();
			dllang = "fr";
		}
    	else if (v.getId()==R.id.ib_it) {
			editor.putString("default_language", "it").commit();
			dllang = "it";
		}

    	String languageToLoad = prefs.getString("default_language", "en");
    		
    	// Changing the default locale and the base context's configuration makes the restarted
    	// layout resolve its strings in the new language.
    	Locale locale = new Locale(languageToLoad);
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    	
    	//Reload Application
    	reload();
    }
    
    /**
     * Restarts with the same intent: finish followed by startActivity makes onCreate reread the
     * preference and redraw the highlight.
     */
    public void reload() {
    	Intent intent = getIntent();
    	overridePendingTransition(R.anim.fade_in, R.anim.hold);
    	finish();
    	overridePendingTransition(R.anim.fade_in, R.anim.hold);
		startActivity(intent);
    }
    
    /**
     * Each navigation handler finishes this activity after starting the target, so this screen
     * does not stay in the back stack.
     */
    public void showHelp (View v) {
		  //Clicked Help Button
		  startActivity( new Intent(this, HelpActivity.class));
		  overridePendingTransition(R.anim.fade_in,R.anim.hold);
		  finish();
	}
	
	public void showNews (View v) {
		  //Clicked News Button
		  startActivity( new Intent(this, NewsActivity.class));
		  overridePendingTransition(R.anim.fade_in,R.anim.hold);
		  finish();
	}
	
	public void showProducts (View v) {
		  //Clicked Products Button
		  startActivity( new Intent(this, ProductsActivity.class));
		  overridePendingTransition(R.anim.fade_in,R.anim.hold);
		  finish();
	}
	
	/**
	 * A code outside the five leaves url empty; new URL("") then throws in doInBackground, which
	 * returns the error, and onPostExecute shows the failure toast.
	 */
	private void startDownload(final String lang) {
		String url = "";
		
		if(lang.equalsIgnoreCase("en")) {
			url = "http://downloads.example/alarmcodes/Alarm%20codes%20UK.zip";
		} else if(lang.equalsIgnoreCase("es")) {
			url = "http://downloads.example/alarmcodes/Alarm%20codes%20SP.zip";
		} else if(lang.equalsIgnoreCase("de")) {
			url = "http://downloads.example/alarmcodes/Alarm%20codes%20DE.zip";
		} else if(lang.equalsIgnoreCase("it")) {
			url = "http://downloads.example/alarmcodes/Alarm%20codes%20IT.zip";
		} else if(lang.equalsIgnoreCase("fr")) {
			url = "http://downloads.example/alarmcodes/Alarm%20codes%20FR.zip";
		} 
		
		Log.d("NCDEBUG", "URL: " + url);
		
		new DownloadFileAsync().execute(url);
	}
	
	/**
	 * The result is null on success and the exception text on failure. Progress values are strings
	 * that onProgressUpdate parses, and they carry first a download percentage and then an
	 * extracted-entry count.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		
		/**
		 * Posted to the UI thread once the download ends, so that the dialog text switches to the
		 * extraction message.
		 */
		private Runnable changeMessage = new Runnable() {
			
			@Override
			public void run() {
				mProgressDialog.setMessage(getString(R.string.dl_extract));
			}
		};

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The first showDialog call with this id invokes onCreateDialog, which creates
			// mProgressDialog.
			showDialog(DIALOG_DOWNLOAD_PROGRESS);
		}
		
		@Override
		protected String doInBackground(String... aurl) {
			int count;
			
	        try {
	            URL url = new URL(aurl[0]);
	            URLConnection connection = url.openConnection();
	            
	            connection.connect();

	            int lengthOfFile = connection.getContentLength();
	            Log.d("NCDEBUG", "Length of file: " + lengthOfFile);
	            
	            InputStream input = new BufferedInputStream(url.openStream());
	            // The file name is fixed, so each download overwrites the previous archive.
	            OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Hitachi/datafile.zip");

	            byte data[] = new byte[1024];
	            long total = 0;

	            try {
	                while ((count = input.read(data)) != -1) {
	                    // Percentage example: 512000 of 1024000 bytes gives 51200000 / 1024000 =
	                    // 50. total is a long, so multiplying by 100 cannot overflow an int for
	                    // large files.
	                    total += count;
	                    // -1 or 0 when the server sends no length: the bar then stays put.
	                    if (lengthOfFile > 0) publishProgress(""+(int)((total*100)/lengthOfFile));
	                    output.write(data, 0, count);
	                }

	                output.flush();
	            } finally {
	                output.close();
	                input.close();
	            }
	            
	            runOnUiThread(changeMessage);
	            
	            // Entries land under the language folder; checkFolder later looks for "Alarm
	            // Codes" inside it.
	            String unzip_location = Environment.getExternalStorageDirectory() + "/Hitachi/" + dllang + "/";
	            String zip_file = "datafile.zip";
	            String path =  Environment.getExternalStorageDirectory() + "/Hitachi/";
	            
	            File f = new File(path + zip_file);
	            ZipFile zipfile = null;
	            try {
					zipfile = new ZipFile(f);
					
					int i = 0;
					// The maximum changes from the percentage scale to the number of entries, so
					// from here on the bar counts extracted entries.
					mProgressDialog.setMax(zipfile.size());
					for (Enumeration<? extends ZipEntry> e = zipfile.entries(); e.hasMoreElements();) {
						ZipEntry entry = e.nextElement();
						unzipEntry(zipfile, entry, unzip_location);
						i++;
						// i counts directory entries as well as file entries, so it reaches
						// zipfile.size() when the loop ends.
						publishProgress(""+i);
					}
				} catch (Exception e) {
					Log.e("NCDebug", "Error while extracting file " + f, e);
					// A partial folder would stop checkFolder offering the download again.
					FileUtils.deleteQuietly(new File(unzip_location, "Alarm Codes"));
					return e.toString();
				} finally {
					// closeQuietly also accepts null, which covers a ZipFile constructor that
					// threw.
					IOUtils.closeQuietly(zipfile);
				}
	            
	        } catch (Exception e) {
	        	Log.e("NCDebug", "Download failed", e);
	        	return e.toString();
	        }

			// A null result tells onPostExecute that no error occurred.
			return null;
		}
		
		@Override
		protected void onProgressUpdate(String... progress) {
			Log.d("NCDEBUG", progress[0]);
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String error) {
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
			if (error != null) {
				Toast.makeText(LanguageActivity.this, "Download failed", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Directory entries only create folders. For files, the parent folder is created first,
		 * because archives need not contain explicit directory entries.
		 */
		private void unzipEntry(ZipFile zipfile, ZipEntry entry, String outputDir) throws IOException {

			if (entry.isDirectory()) {
				createDir(resolveEntry(outputDir, entry.getName()));
				return;
			}

			File outputFile = resolveEntry(outputDir, entry.getName());
			if (!outputFile.getParentFile().exists()) {
				createDir(outputFile.getParentFile());
			}

			Log.v("NCDebug", "Extracting: " + entry);
			BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
			BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

			try {
				IOUtils.copy(inputStream, outputStream);
			} finally {
				outputStream.close();
				inputStream.close();
			}
		}

		/**
		 * Rejects entry names that resolve outside outputDir. For example, outputDir /s/en with
		 * the name "../de/a.pdf" resolves to /s/de/a.pdf, so it throws, and doInBackground then
		 * deletes the partial folder. The separator suffix stops a sibling such as /s/en2 from
		 * passing the prefix test.
		 */
		private File resolveEntry(String outputDir, String name) throws IOException {
			File target = new File(outputDir, name);
			String basePath = new File(outputDir).getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
				throw new IOException("Zip entry outside of target dir: " + name);
			}
			return target;
		}

		/**
		 * A failed mkdirs throws a RuntimeException, which the catch in doInBackground handles
		 * like any other extraction error.
		 */
		private void createDir(File dir) {
			if(dir.exists()) {
				return;
			}
			Log.v("NCDebug", "Creating dir " + dir.getName());
			if(!dir.mkdirs()) {
				throw new RuntimeException("Can not create dir " + dir);
			}
		}
	    
	}
	
	/**
	 * Id shared by showDialog, dismissDialog and onCreateDialog.
	 */
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	/**
	 * For a managed dialog, the framework calls this only on the first showDialog for an id and
	 * reuses the result after that. Because the dialog is not cancelable, the user cannot dismiss
	 * it during the download.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage(getString(R.string.dl_status));
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}
}
