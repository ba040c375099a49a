/*
 * Checks favourites through the star button on preview rows and through the ShowFavsActivity list.
 * Favourites are stored as one absolute file path per line in favs.txt under the app folder. The
 * preview reads that file to set each star and rewrites it on a tap, and the favourites screen
 * reads it to list files. star reports which drawable resource a star's background was made from,
 * so a test can tell the filled star from the empty one.
 */
package com.elbelio.aircon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The star on a document row and the favourites screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    static File favsFile() { return Screens.app("favs.txt"); }

    static int star(ProductPreviewActivity a, String name) {
        View star = Screens.row(a, R.id.lv_files, name).findViewById(R.id.ib_fav);
        // getCreatedFromResId is the Robolectric shadow's record of the resource id the drawable
        // was inflated from.
        return shadowOf(star.getBackground()).getCreatedFromResId();
    }

    static List<String> favs() throws Exception {
        return FileUtils.readLines(favsFile(), StandardCharsets.UTF_8);
    }

    @Test
    public void starTogglesThePathInFavsAndReopenedPreviewMarksIt() throws Exception {
        Screens.samples();
        // Favourites store full paths, not file names, so the expected lines are built from the
        // same storage folder the app uses.
        String one = Screens.app("en/Alarm Codes/Indoor/01 Indoor fault.pdf").getPath();
        String two = Screens.app("en/Alarm Codes/Indoor/Wiring guide.pdf").getPath();
        ProductPreviewActivity preview = ProductsTest.preview("Alarm Codes/Indoor", "indoor");
        assertEquals(R.drawable.favorite_empty, star(preview, "01 Indoor fault.pdf"));
        Screens.row(preview, R.id.lv_files, "01 Indoor fault.pdf").findViewById(R.id.ib_fav).performClick();
        assertEquals(preview.getString(R.string.fv_add), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite, star(preview, "01 Indoor fault.pdf"));
        assertEquals(Collections.singletonList(one), favs());

        // Writing the path twice around another one checks that a single tap removes every copy:
        // one, two, one becomes just two.
        FileUtils.writeLines(favsFile(), Arrays.asList(one, two, one));
        // This tap is expected to remove, since the path is already a favourite.
        Screens.row(preview, R.id.lv_files, "01 Indoor fault.pdf").findViewById(R.id.ib_fav).performClick();
        assertEquals(preview.getString(R.string.fv_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_empty, star(preview, "01 Indoor fault.pdf"));
        assertEquals(Collections.singletonList(two), favs());

        // A new preview reads favs.txt afresh, so its stars follow the file as rewritten above.
        ProductPreviewActivity reopened = ProductsTest.preview("Alarm Codes/Indoor", "indoor");
        assertEquals(R.drawable.favorite, star(reopened, "Wiring guide.pdf"));
        assertEquals(R.drawable.favorite_empty, star(reopened, "01 Indoor fault.pdf"));
    }

    @Test
    public void favouritesScreenListsTheFilesThatExistSorted() throws Exception {
        Screens.samples();
        ProductsActivity products = Screens.products();
        // The file lists 02, then a missing file, then 01; the screen must drop the missing one
        // and sort the rest by name, giving 01 then 02.
        FileUtils.writeLines(favsFile(), Arrays.asList(Screens.app("en/Alarm Codes/Outdoor/02 Outdoor fault.pdf").getPath(),
                Screens.app("en/Alarm Codes/Gone.pdf").getPath(), Screens.app("en/Alarm Codes/Indoor/01 Indoor fault.pdf").getPath()));
        Screens.tap(products, R.id.btn_favs);
        ShowFavsActivity screen = Screens.next(products, ShowFavsActivity.class);
        List<String> names = new ArrayList<>();
        for (ProductSearchResult r : Screens.<ProductSearchResult>items(screen.findViewById(R.id.lv_files))) names.add(r.getFN());
        assertEquals(Arrays.asList("01 Indoor fault.pdf", "02 Outdoor fault.pdf"), names);
        // The missing path is reported with a toast rather than shown as a row.
        assertEquals("File Path not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favsThatCannotBeOpenedListNothingAndSaveNothing() throws Exception {
        Screens.samples();
        // Making favs.txt a directory means it can be neither read as lines nor written, which
        // drives the failure path on both screens.
        assertTrue(favsFile().mkdirs());
        ProductPreviewActivity preview = ProductsTest.preview("Alarm Codes/Indoor", "indoor");
        assertEquals(R.drawable.favorite_empty, star(preview, "01 Indoor fault.pdf"));
        Screens.row(preview, R.id.lv_files, "01 Indoor fault.pdf").findViewById(R.id.ib_fav).performClick();
        assertEquals("Favourites could not be saved", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_empty, star(preview, "01 Indoor fault.pdf"));
        // The favourites screen, reading the same unusable path, shows zero rows.
        assertEquals(0, Screens.start(ShowFavsActivity.class).<ListView>findViewById(R.id.lv_files).getCount());
    }
}
