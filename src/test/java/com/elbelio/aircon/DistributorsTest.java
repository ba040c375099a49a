/*
 * Drives the distributor screens through Robolectric. open starts from the products screen with a
 * chosen language preference and network country, taps the distributor button and polls until the
 * list's adapter appears. detail then clicks a row to reach the record screen. The tests expect
 * the country to come first from a geocoded last-known location, then from the network country,
 * then from the saved language, and they check the detail buttons' intents and enabled states.
 * PlaceGeocoder replaces Geocoder through @Config, and its static fields carry the reply and the
 * last query between a test and the screen.
 */
package com.elbelio.aircon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Distributors for the phone's country and the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DistributorsTest {

    /** Opens the list from the products screen and waits for the worker thread and the handler. */
    static DistributorListActivity open(String language, String networkCountry) throws InterruptedException {
        ProductsActivity products = Screens.products();
        // commit writes synchronously, so the preference is stored before the tap below starts the
        // list that reads it.
        PreferenceManager.getDefaultSharedPreferences(products).edit().putString("default_language", language).commit();
        // An empty ISO, as some tests pass, leaves the network with no country, so the tests
        // expect the choice to fall through to the language.
        shadowOf((TelephonyManager) products.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(networkCountry);
        Screens.tap(products, R.id.ib_dist);
        DistributorListActivity list = Screens.next(products, DistributorListActivity.class);
        ListView lv = list.findViewById(R.id.lv_dist);
        // The list fills on a worker thread and is handed back through the main looper, so each
        // pass sleeps 20 ms and then runs the looper. The 200 passes cap the wait at about 4
        // seconds, after which the list is returned whether it is filled or not.
        for (int i = 0; i < 200 && lv.getAdapter() == null; i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        return list;
    }

    static List<String> names(DistributorListActivity list) {
        return Screens.items(list.findViewById(R.id.lv_dist));
    }

    /** The device's geocoder: answers every lookup with the addresses a test gives it. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static so the test can set the reply before the screen builds its Geocoder. It starts as
         * an empty list, which the tests expect to fall through to the network country.
         */
        static List<Address> addresses = Collections.emptyList();
        /**
         * Holds the coordinates of the last lookup as "latitude,longitude", built with Java's
         * default double formatting, so 45.76 and 4.83 give "45.76,4.83".
         */
        static String asked;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            asked = latitude + "," + longitude;
            return addresses;
        }
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void countryComesFromGeocoderElseNetworkElseLanguage() throws Exception {
        // A null reply, like the empty one below, is expected to be ignored, so the network
        // country "de" decides and only the German distributor is listed.
        PlaceGeocoder.addresses = null;
        assertEquals(Collections.singletonList("Kaltluft GmbH"), names(open("en", "de")));
        PlaceGeocoder.addresses = Collections.emptyList();
        // With no address and no network country, the saved language "en" picks the United Kingdom
        // list, in its two-row order.
        assertEquals(Arrays.asList("Northern Climate Ltd", "Southern Cooling Co"), names(open("en", "")));
        assertEquals(Collections.singletonList("Kaltluft GmbH"), names(open("en", "de")));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.76);
        fix.setLongitude(4.83);
        // A last-known GPS fix gives the screen coordinates to geocode; the French address
        // returned must then win over the network country "de".
        shadowOf((LocationManager) Screens.context().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.FRANCE);
        address.setCountryName("France");
        PlaceGeocoder.addresses = Collections.singletonList(address);
        assertEquals(Collections.singletonList("Climat Plus SARL"), names(open("en", "de")));
        // Confirms the lookup used the fix's coordinates.
        assertEquals("45.76,4.83", PlaceGeocoder.asked);
    }

    @Test
    public void leavingBeforeTheWorkerEndsClosesTheDialog() throws Exception {
        ProductsActivity products = Screens.products();
        Screens.tap(products, R.id.ib_dist);
        // Only create() runs, with no looper idling, so the progress dialog pd is still showing
        // when the screen is destroyed.
        ActivityController<DistributorListActivity> screen = Robolectric.buildActivity(DistributorListActivity.class, shadowOf(products).getNextStartedActivity()).create();
        assertTrue(screen.get().pd.isShowing());
        screen.destroy();
        assertFalse(screen.get().pd.isShowing());
        Thread.sleep(200); // the worker's late message then finds the dialog closed
        // There is no assertion after this; the test fails only if handling that message throws.
        Screens.idle();
    }

    static DistributorDetailActivity detail(String language, String networkCountry, int row) throws Exception {
        DistributorListActivity list = open(language, networkCountry);
        // performItemClick fires the list's item-click listener for that position, which is
        // expected to start the detail screen for that record.
        shadowOf((ListView) list.findViewById(R.id.lv_dist)).performItemClick(row);
        return Screens.next(list, DistributorDetailActivity.class);
    }

    static String text(DistributorDetailActivity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void detailShowsTheRecordAndItsButtonsAct() throws Exception {
        // Language "en" with no network country gives the United Kingdom list, and row 1 is its
        // second record.
        DistributorDetailActivity detail = detail("en", "", 1);
        assertEquals("Southern Cooling Co", text(detail, R.id.tv_dist));
        assertEquals("United Kingdom", text(detail, R.id.tv_country));
        assertEquals("12 High Street", text(detail, R.id.tv_add1));
        assertEquals("Brighton", text(detail, R.id.tv_add3));
        // Reading the started intent also removes it from the queue, so each later read sees only
        // the start that follows.
        Screens.tap(detail, R.id.ib_call);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01273 496 002", call.getData().toString());
        Screens.tap(detail, R.id.ib_email);
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@southern.example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The web button first asks in an alert; the negative answer must start nothing, which the
        // null read below proves.
        Screens.tap(detail, R.id.ib_web);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        Screens.tap(detail, R.id.ib_web);
        // The second tap makes a new alert, so the latest one is fetched again before pressing
        // positive.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.southern.example.com", web.getDataString());
    }

    @Test
    public void emptyTelephoneAndWebsiteDisableTheirButtons() throws Exception {
        // Network country "ie" selects the Irish list, whose first record has no telephone or
        // website. The call and web buttons start disabled, while email stays enabled.
        DistributorDetailActivity detail = detail("en", "ie", 0);
        assertEquals("Atlantic Air", text(detail, R.id.tv_dist));
        assertFalse(detail.findViewById(R.id.ib_call).isEnabled());
        assertTrue(detail.findViewById(R.id.ib_email).isEnabled());
        assertFalse(detail.findViewById(R.id.ib_web).isEnabled());
    }
}
