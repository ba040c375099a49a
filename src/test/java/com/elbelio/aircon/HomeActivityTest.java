/*
 * Launches the app through its launcher intent and checks the two ways it can start. Without the
 * English folder, it asks first with an alert whose yes opens the language screen. With the
 * folder, it goes straight to products. Both paths finish HomeActivity behind them. The first test
 * also reads the asset data that ProductSearch and DistributorSearch hold in their shared
 * instances after the start.
 */
package com.elbelio.aircon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void firstRunAsksThenOpensLanguageAndParsesAssets() {
        HomeActivity home = Screens.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.hm_first), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Screens.next(home, LanguageActivity.class);
        assertTrue(home.isFinishing());

        // Products and distributors are read from the shared singletons that the start fills; a
        // missing type is expected as an empty string, not null, as product 2 shows.
        Product p = ProductSearch.sharedProductSearch.product.get(0);
        assertEquals("Airflow", p.model);
        assertEquals("2.0", p.hp);
        assertEquals("Wall", p.type);
        assertEquals("indoor", p.application);
        assertEquals("Alarm Codes/Indoor", p.path);
        assertEquals("", ProductSearch.sharedProductSearch.product.get(2).type);
        Distributor d = DistributorSearch.sharedDistributorSearch.distributor.get(0);
        assertEquals("United Kingdom", d.d_country);
        assertEquals("Northern Climate Ltd", d.d_name);
        assertEquals("0113 496 0001", d.d_tech_tel);
        assertEquals("www.northern.example.com", d.d_web);
    }

    @Test
    public void languageFolderPresentGoesStraightToProducts() {
        Screens.app("en").mkdirs();
        HomeActivity home = Screens.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Screens.next(home, ProductsActivity.class);
        assertTrue(home.isFinishing());
    }
}
