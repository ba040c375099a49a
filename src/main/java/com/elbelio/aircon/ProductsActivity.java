/*
 * Lets the user narrow the shared product list through three cascading spinners (model, then hp,
 * then type) and opens the preview for the chosen product. Choosing a model rebuilds the hp
 * spinner, and choosing an hp rebuilds the type spinner. viewProduct reads all three selections,
 * finds the matching product and passes its path and unit application on. The spinner field is
 * reused as a scratch reference for whichever spinner is being handled. The remaining methods are
 * button handlers that move to other screens.
 */
package com.elbelio.aircon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductsActivity extends Activity {

    Spinner spinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.products);
        // The model spinner is filled before any listener is set, and the selection events that
        // follow cascade into the hp and type spinners.
        initialiseModelSpinner();

        spinner = (Spinner) findViewById(R.id.sp_model);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Rebuilding the hp spinner changes its selection, which in turn fires the hp
                // listener below and rebuilds the type spinner.
                initialiseHPSpinner(parentView.getItemAtPosition(position).toString()); }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        spinner = (Spinner) findViewById(R.id.sp_hp);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                initialiseTypeSpinner(parentView.getItemAtPosition(position).toString()); }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Scans every product for one matching model, hp and type, and the last match wins; with no
     * match, an empty path and an empty unit application are sent.
     */
    public void viewProduct(View v) {
		String filepath = "";
        String unitApplication = "";
		spinner = (Spinner) findViewById(R.id.sp_model);
		// Expects the model and hp spinners to each have a selected item.
		String modelname = spinner.getSelectedItem().toString();
		spinner = (Spinner) findViewById(R.id.sp_hp);
		String hp = spinner.getSelectedItem().toString();
        String type = "";
        spinner = (Spinner) findViewById(R.id.sp_type);
        // An empty type spinner leaves type as "", which matches products whose type was blank in
        // the data.
        if (spinner.getCount()>0) { type = spinner.getSelectedItem().toString(); }
		for (int i = 0; i < ProductSearch.sharedProductSearch.product.size(); i++) {
			if (ProductSearch.sharedProductSearch.product.get(i).model.equals(modelname) && ProductSearch.sharedProductSearch.product.get(i).hp.equals(hp) && ProductSearch.sharedProductSearch.product.get(i).type.equals(type)) {
                filepath = ProductSearch.sharedProductSearch.product.get(i).path;
                unitApplication = ProductSearch.sharedProductSearch.product.get(i).application; } }
		Intent intent = new Intent(this, ProductPreviewActivity.class);
		intent.putExtra("FilePath", filepath);
        intent.putExtra("UnitApplication", unitApplication);
		startActivity(intent); }

    private void initialiseModelSpinner(){
        spinner = (Spinner) findViewById(R.id.sp_model);
        List<String> list = new ArrayList<String>();
        String lastProduct = "";
        for (int i = 0; i < ProductSearch.sharedProductSearch.product.size(); i++) {
            // Skips a model equal to the last one added or already in the list; the list is then
            // sorted ignoring case.
            if ((!ProductSearch.sharedProductSearch.product.get(i).model.equals(lastProduct)) && (!list.contains(ProductSearch.sharedProductSearch.product.get(i).model))) {
                list.add(ProductSearch.sharedProductSearch.product.get(i).model);
                lastProduct = ProductSearch.sharedProductSearch.product.get(i).model; } }
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter); }

    private void initialiseHPSpinner(String searchmodel){
        spinner = (Spinner) findViewById(R.id.sp_hp);
        // Clearing the adapter first removes the previous model's hp values.
        spinner.setAdapter(null);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < ProductSearch.sharedProductSearch.product.size(); i++) {
            if ((ProductSearch.sharedProductSearch.product.get(i).model.equals(searchmodel)) && (!list.contains(ProductSearch.sharedProductSearch.product.get(i).hp))) {
                list.add(ProductSearch.sharedProductSearch.product.get(i).hp); } }
        // Uses plain string order, so "10" sorts before "2".
        Collections.sort(list);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter); }

    private void initialiseTypeSpinner(String searchhp){
        // Reads the current model selection so that types are limited to that model and the given
        // hp; blank types are left out.
        spinner = (Spinner) findViewById(R.id.sp_model);
        String modelname = spinner.getSelectedItem().toString();
        spinner = (Spinner) findViewById(R.id.sp_type);
        spinner.setAdapter(null);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < ProductSearch.sharedProductSearch.product.size(); i++) {
            if ((ProductSearch.sharedProductSearch.product.get(i).model.equals(modelname)) && (ProductSearch.sharedProductSearch.product.get(i).hp.equals(searchhp)) && (!list.contains(ProductSearch.sharedProductSearch.product.get(i).type)) && (!ProductSearch.sharedProductSearch.product.get(i).type.trim().equals(""))) {
                list.add(ProductSearch.sharedProductSearch.product.get(i).type); Log.d("ACME",ProductSearch.sharedProductSearch.product.get(i).type); } }
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter); }

    /**
     * Favourites and distributors open on top of this screen, while language, news and help
     * replace it with a fade and finish this activity.
     */
    public void showFavourites(View v) { startActivity(new Intent(this, ShowFavsActivity.class)); }
    public void showDistributors(View v) { startActivity(new Intent(this, DistributorListActivity.class)); }
    public void showLanguage(View v) { startActivity(new Intent(this, LanguageActivity.class)); overridePendingTransition(R.anim.fade_in, R.anim.hold); finish(); }
    public void showNews(View v) { startActivity(new Intent(this, NewsActivity.class)); overridePendingTransition(R.anim.fade_in, R.anim.hold); finish(); }
    public void showHelp(View v) { startActivity(new Intent(this, HelpActivity.class)); overridePendingTransition(R.anim.fade_in, R.anim.hold); finish(); } }
