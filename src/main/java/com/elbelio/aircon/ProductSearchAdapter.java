/*
 * Binds a list of ProductSearchResult rows to list items that show a file name and a code, and
 * wires three actions on each row through view tags that hold the row's file path. Tapping the
 * name opens the file as a PDF, after checking the two-character prefix of its name against the
 * unit application. The star button adds the path to, or removes it from, a favourites text file
 * on external storage. The mail button shares the file through a chooser. Rows are recycled
 * through ViewHolder.
 */
package com.elbelio.aircon;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class ProductSearchAdapter extends BaseAdapter {
    /**
     * Static, so every instance of this adapter reads the list passed to the most recent
     * constructor.
     */
    private static ArrayList<ProductSearchResult> searchArrayList;

    /**
     * Two-character codes that mark a file as indoor-only; the name click handler refuses them
     * when the unit application is outdoor.
     */
    public static String[] indoor = new String[]{"01","11","12","13","14","15","16","17","19","96","97"};
    /**
     * Codes accepted for any unit application; matching one only marks the code as known, so the
     * indoor check does not refuse it.
     */
    public static String[] na = new String[]{"03","0A","32","35","EE","B1","B5","C1","C2","C3"};
    /**
     * Compared case-insensitively with "indoor" and "outdoor"; any other value turns off both
     * refusals in the name click handler.
     */
    private String unitApplication;
	private LayoutInflater mInflater;
    private Context myContext;
	public ProductSearchAdapter(Context context, ArrayList<ProductSearchResult> results, String ua) {
        myContext = context;
		searchArrayList = results;
		mInflater = LayoutInflater.from(context);
        unitApplication = ua;
	}

	@Override
	public int getCount() {
		return searchArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.productlist_item, null);
			holder = new ViewHolder();
			holder.txtFN = (TextView) convertView.findViewById(R.id.tv_fname);
            holder.txtEC = (TextView) convertView.findViewById(R.id.tv_ec);
            holder.ibFav = (ImageButton) convertView.findViewById(R.id.ib_fav);
			holder.ibEmail = (ImageButton) convertView.findViewById(R.id.ib_email);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtFN.setText(searchArrayList.get(position).getFN());
        // Each clickable view carries the row's file path as its tag, and the click handlers read
        // the path back from the view they receive.
        holder.txtFN.setTag(searchArrayList.get(position).getFP());
        holder.txtFN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mytag = v.getTag().toString();
                File pdfFile = new File(mytag);
                // A path that does not exist only shows a toast.
                if (pdfFile.exists()) {
                    boolean skipfile = false;
                    // Requires a file name of at least three characters; the third character
                    // decides whether the first two are treated as a code.
                    char c = pdfFile.getName().charAt(2);
                    // The first two characters of the file name are the code; check it matches the unit application
                    if (Character.isWhitespace(c) || Character.toString(c).equals(".")) {
                        // For "11 wiring.pdf" with unitApplication "outdoor", ec is "11", which is
                        // found in indoor, so the indoor-only message is shown and the file stays
                        // closed; for "20.pdf" with "indoor", ec matches neither list, so the
                        // outdoor-only message is shown instead.
                        boolean isset = false; String thisval; String ec = pdfFile.getName().substring(0, 2);
                        for (int z=0; z< indoor.length; z++) { thisval = indoor[z]; if (ec.equalsIgnoreCase(thisval)) {
                                if (unitApplication.equalsIgnoreCase("outdoor")) { Toast.makeText(myContext, myContext.getString(R.string.app_indoor), Toast.LENGTH_LONG).show(); skipfile = true; isset=true; }
                                else { isset=true; } } }
                        // Only sets isset, so a code in this list is never refused.
                        for (int z=0; z< na.length; z++) { thisval = na[z]; if (ec.equalsIgnoreCase(thisval)) { isset = true; } }
                        if ((!isset) && (unitApplication.equalsIgnoreCase("indoor"))) { Toast.makeText(myContext, myContext.getString(R.string.app_outdoor), Toast.LENGTH_LONG).show(); skipfile = true; } }
                    // Hands the file to any app registered for application/pdf; if none is
                    // installed, startActivity throws and a toast is shown instead.
                    if (!skipfile) { Uri path = Uri.fromFile(pdfFile); Intent pdfIntent = new Intent(Intent.ACTION_VIEW); pdfIntent.setDataAndType(path, "application/pdf"); pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); try { myContext.startActivity(pdfIntent); }
                    catch (ActivityNotFoundException e) {
                        Toast.makeText(myContext, "No Application available to view pdf - please download one from Google Play", Toast.LENGTH_LONG).show(); } } }
                else { Toast.makeText(myContext,"File not found",Toast.LENGTH_LONG).show(); }
            }
        });
        // The code text is drawn in the font bundled in the app's assets.
        Typeface font = Typeface.createFromAsset( myContext.getAssets(), "fonts/Hitachi-Regular-fix.otf");
        holder.txtEC.setTypeface(font);
        holder.txtEC.setText(searchArrayList.get(position).getEC());
        holder.ibFav.setTag(searchArrayList.get(position).getFP());
        // The favourite flag is a string, and only exactly "true" shows the filled icon.
        if (searchArrayList.get(position).getFV().equals("true")) { holder.ibFav.setBackgroundResource(R.drawable.favorite); }
        else { holder.ibFav.setBackgroundResource(R.drawable.favorite_empty); }
        holder.ibFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mytag = v.getTag().toString();
                // Favourites live in favs.txt inside a folder at the root of external storage, one
                // path per line; the folder is created on first use.
                File path = new File( Environment.getExternalStorageDirectory(), "/Hitachi"  );
                if( ! path.exists() ) { path.mkdirs(); }
                File favsfile = new File( path, "favs.txt");
                StringBuilder text = new StringBuilder();
                Boolean exists = false;
                // Toggle: rewrite the file without the entry if present, otherwise append it
                try { BufferedReader br = new BufferedReader(new FileReader(favsfile));
                    String line;
                    while ((line = br.readLine()) != null) { Log.d("ACME",line);
                        // Matching ignores case and drops every matching line, so duplicate
                        // entries are all removed, while all other lines are kept with newline
                        // endings for the rewrite.
                        if (line.equalsIgnoreCase(mytag)) { exists = true; Log.d("ACME","EXISTS"); } else { text.append(line); text.append('\n'); } } br.close(); }
                catch (IOException e) { }
                FileWriter writer = null;
                // Opens the file in append mode when adding, and truncates it to rewrite the kept
                // lines when removing; if the writer cannot be opened, the icon is left unchanged
                // and the handler returns.
                try { if (!exists) { writer = new FileWriter(favsfile, true); } else { writer = new FileWriter(favsfile,false); } } catch (IOException e) { e.printStackTrace(); Toast.makeText(v.getContext(), "Favourites could not be saved", Toast.LENGTH_SHORT).show(); return; }
                try { if (exists) { writer.append(text); } else { writer.append(mytag + "\n"); } } catch (IOException e) { e.printStackTrace(); }
                try { writer.flush(); } catch (IOException e) { e.printStackTrace(); }
                try { writer.close(); } catch (IOException e) { e.printStackTrace(); }
                // The icon and message follow the direction of the toggle rather than a re-read of
                // the file.
                if (!exists) { Toast.makeText(v.getContext(), v.getContext().getString(R.string.fv_add), Toast.LENGTH_SHORT ).show();  v.setBackgroundResource(R.drawable.favorite); }
                else { Toast.makeText(v.getContext(), v.getContext().getString(R.string.fv_removed), Toast.LENGTH_SHORT ).show();  v.setBackgroundResource(R.drawable.favorite_empty); } } });
		holder.ibEmail.setTag(searchArrayList.get(position).getFP());
		holder.ibEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Attaches the row's file as a stream with a fixed subject and body; the chooser
                // lets the user pick the sending app.
                String mytag = v.getTag().toString();
                File pdfFile = new File(mytag);
                Uri uri = Uri.fromFile(pdfFile);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT, "Your file from Acme");
                i.putExtra(Intent.EXTRA_TEXT, "Your attachment contains product support information emailed to you from the Acme Air Conditioning Android app.");
                i.putExtra(Intent.EXTRA_STREAM, uri);
                i.setType("plain/text");
                myContext.startActivity(Intent.createChooser(i, "Send mail"));
            } });

		return convertView;
	}

	/**
	 * Holds the four child views, looked up once per inflated row and stored as that row's tag.
	 */
	static class ViewHolder {
		TextView txtFN; TextView txtEC; ImageButton ibFav; ImageButton ibEmail; } }
