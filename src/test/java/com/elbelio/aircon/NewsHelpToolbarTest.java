/*
 * Covers the news screen's link buttons, the help page for each language and the toolbar that
 * moves between screens. Robolectric's WebView loads nothing, so finishLoad calls the page's
 * WebViewClient.onPageFinished by hand, which is what makes the page visible. The toolbar test
 * starts each screen afresh for every button, because a tap finishes the screen it was made on.
 */
package com.elbelio.aircon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News links, the help page and the toolbar between screens. */
@RunWith(RobolectricTestRunner.class)
public class NewsHelpToolbarTest {
    static final int[] LINKS = {R.id.ib_face, R.id.ib_twit, R.id.ib_link, R.id.ib_onli};
    /**
     * Every button that must be disabled while a page covers the screen: the four links plus the
     * toolbar buttons.
     */
    static final int[] DISABLED = {R.id.ib_face, R.id.ib_twit, R.id.ib_link, R.id.ib_onli, R.id.ib_prod, R.id.ib_help, R.id.ib_lang, R.id.ib_news};

    static void finishLoad(WebView view) {
        // Passing the last loaded URL makes the callback look as if that page had just finished.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void eachLinkShowsItsPageOverDisabledButtonsUntilHidden() {
        NewsActivity news = Screens.start(NewsActivity.class);
        WebView page = news.findViewById(R.id.wv_nd);
        View hide = news.findViewById(R.id.ib_hide);
        Set<String> loaded = new HashSet<>();
        for (int link : LINKS) {
            Screens.tap(news, link);
            // add returns false for a URL seen before, so each link must load a distinct page.
            assertTrue(loaded.add(shadowOf(page).getLastLoadedUrl()));
            // The page stays hidden until its load finishes.
            assertEquals(View.GONE, page.getVisibility());
            finishLoad(page);
            assertEquals(View.VISIBLE, page.getVisibility());
            assertEquals(View.VISIBLE, hide.getVisibility());
            for (int id : DISABLED) assertEquals(false, news.findViewById(id).isEnabled());
            Screens.tap(news, R.id.ib_hide);
            assertEquals(View.GONE, page.getVisibility());
            assertEquals(View.GONE, hide.getVisibility());
            for (int id : DISABLED) assertEquals(true, news.findViewById(id).isEnabled());
        }
        assertTrue(loaded.contains("http://news.example/argws/newsDetails.do?action=getData"));
    }

    static String help(String language) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(Screens.context()).edit().putString("default_language", language).commit();
        HelpActivity help = Screens.start(HelpActivity.class);
        WebView page = help.findViewById(R.id.wv_help);
        // The help page starts invisible, not gone, until its load finishes.
        assertEquals(View.INVISIBLE, page.getVisibility());
        String url = shadowOf(page).getLastLoadedUrl();
        // Opening the named asset throws if the page file is absent, so the returned URL must
        // point at a real page.
        help.getAssets().open(url.substring("file:///android_asset/".length())).close();
        finishLoad(page);
        assertEquals(View.VISIBLE, page.getVisibility());
        return url;
    }

    @Test
    public void helpShowsThePageOfTheSavedLanguage() throws Exception {
        assertEquals("file:///android_asset/helpPageCode/helpPage.html", help("en"));
        assertEquals("file:///android_asset/helpPageCode/helpPage_GE.html", help("de"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void toolbarButtonsOpenTheOtherScreens() {
        Screens.launch();
        int[] buttons = {R.id.ib_prod, R.id.ib_lang, R.id.ib_help, R.id.ib_news};
        Class<?>[] targets = {ProductsActivity.class, LanguageActivity.class, HelpActivity.class, NewsActivity.class};
        int moves = 0;
        for (Class<?> from : new Class<?>[] {HomeActivity.class, ProductsActivity.class, LanguageActivity.class, NewsActivity.class, HelpActivity.class}) {
            for (int b = 0; b < buttons.length; b++) {
                Activity screen = Screens.start((Class<Activity>) from);
                // A screen never targets itself, and a screen without this button is skipped.
                if (from == targets[b] || screen.findViewById(buttons[b]) == null) continue;
                Screens.tap(screen, buttons[b]);
                assertEquals(targets[b].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                assertTrue(screen.isFinishing());
                moves++;
            }
        }
        // Five start screens times four buttons make 20, less the four cases where a screen is its
        // own target, leaving 16. Every screen must therefore carry every other screen's button.
        assertEquals(16, moves);
    }
}
