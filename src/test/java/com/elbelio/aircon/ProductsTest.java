/*
 * Exercises the product finder and the document list. The finder's model, horsepower and type
 * spinners narrow each other, and View starts ProductPreviewActivity with the matching product's
 * folder and unit application as the "FilePath" and "UnitApplication" extras. preview builds that
 * screen directly with such extras. The preview lists the PDFs under the folder with an error code
 * taken from each name, and its rows open a PDF, refuse a code of the other application, or send
 * the file by email.
 */
package com.elbelio.aircon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The product finder, the documents list and its rows. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    static void choose(Spinner s, String item) {
        // Selection is by the item's position in the spinner's adapter; idling lets the selection
        // listener refill the spinners below it.
        s.setSelection(Screens.items(s).indexOf(item));
        Screens.idle();
    }

    static ProductPreviewActivity preview(String path, String application) {
        Intent i = new Intent(Screens.context(), ProductPreviewActivity.class).putExtra("FilePath", path).putExtra("UnitApplication", application);
        return Robolectric.buildActivity(ProductPreviewActivity.class, i).setup().get();
    }

    static List<String> listed(ProductPreviewActivity a) {
        List<String> out = new ArrayList<>();
        // Each row is reduced to "code|file name", so order and code can be asserted together.
        for (ProductSearchResult r : Screens.<ProductSearchResult>items(a.findViewById(R.id.lv_files))) out.add(r.getEC() + "|" + r.getFN());
        return out;
    }

    @Test
    public void spinnersCascadeAndViewOpensTheMatchingProduct() {
        ProductsActivity screen = Screens.products();
        Spinner model = screen.findViewById(R.id.sp_model), hp = screen.findViewById(R.id.sp_hp), type = screen.findViewById(R.id.sp_type);
        assertEquals(Arrays.asList("Airflow", "Breeze", "cascade"), Screens.items(model));
        choose(model, "Breeze");
        // Picking a model fills the horsepowers for it and leaves the type spinner empty until a
        // horsepower is chosen.
        assertEquals(Arrays.asList("4.0", "6.0"), Screens.items(hp));
        assertEquals(0, type.getCount());
        choose(hp, "6.0");
        assertEquals(Arrays.asList("Cooling Only", "Heat Pump"), Screens.items(type));
        // Airflow, 2.0 and Wall pick the product whose folder and application are asserted below.
        choose(model, "Airflow");
        choose(hp, "2.0");
        choose(type, "Wall");
        Screens.tap(screen, R.id.btn_done);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductPreviewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("Alarm Codes/Indoor", view.getStringExtra("FilePath"));
        assertEquals("indoor", view.getStringExtra("UnitApplication"));
    }

    @Test
    public void previewListsPdfsWithCodesSortedAndToastsWithoutPathOrFolder() throws Exception {
        Screens.samples();
        // The expected codes show how names map: 01 Indoor fault.pdf gives 01, 0A.Communication
        // error.pdf gives 0A., E1-12 Sensor fault.pdf gives E1-12, and Wiring guide.pdf gives two
        // spaces. Rows come in file-name order.
        assertEquals(Arrays.asList("01|01 Indoor fault.pdf", "0A.|0A.Communication error.pdf", "21|21 Outdoor sensor.pdf",
                "E1-12|E1-12 Sensor fault.pdf", "  |Wiring guide.pdf"), listed(preview("Alarm Codes/Indoor", "indoor")));
        assertEquals(Arrays.asList("02|02 Outdoor fault.pdf", "11|11 Indoor board.pdf"), listed(preview("Alarm Codes/Outdoor", "outdoor")));
        FileUtils.touch(Screens.app("en/Alarm Codes/Indoor/E2-3.pdf"));
        // A file in a subfolder of Outdoor is listed too, so the search goes below the given
        // folder; E4-5.pdf gets the code E4-5.
        FileUtils.touch(Screens.app("en/Alarm Codes/Outdoor/Service/E4-5.pdf"));
        assertTrue(listed(preview("Alarm Codes/Indoor", "indoor")).contains("E2-3.|E2-3.pdf"));
        assertTrue(listed(preview("Alarm Codes/Outdoor", "outdoor")).contains("E4-5.|E4-5.pdf"));
        // An empty path is expected to toast that nothing is available, and a folder that does not
        // exist to toast that the path was not found.
        preview("", "");
        assertTrue(ShadowToast.showedToast("No information available"));
        preview("Alarm Codes/Gone", "indoor");
        assertEquals("File Path not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenOnlyCodesOfTheUnitsApplicationAndSendTheFile() throws Exception {
        Screens.samples();
        ProductPreviewActivity outdoor = preview("Alarm Codes/Outdoor", "outdoor");
        // In the outdoor unit's list, code 11 is taken as an indoor code, so tapping it only
        // toasts and starts nothing.
        Screens.row(outdoor, R.id.lv_files, "11 Indoor board.pdf").findViewById(R.id.tv_fname).performClick();
        assertEquals(outdoor.getString(R.string.app_indoor), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(outdoor).getNextStartedActivity());
        Screens.row(outdoor, R.id.lv_files, "02 Outdoor fault.pdf").findViewById(R.id.tv_fname).performClick();
        Intent open = shadowOf(outdoor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The PDF is opened by its file URI under the app folder, with the PDF type.
        assertEquals(Uri.fromFile(Screens.app("en/Alarm Codes/Outdoor/02 Outdoor fault.pdf")), open.getData());

        ProductPreviewActivity indoor = preview("Alarm Codes/Indoor", "indoor");
        Screens.row(indoor, R.id.lv_files, "21 Outdoor sensor.pdf").findViewById(R.id.tv_fname).performClick();
        assertEquals(indoor.getString(R.string.app_outdoor), ShadowToast.getTextOfLatestToast());
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves a started intent, so the app's no-viewer toast branch runs. It is switched off
        // again before the email check.
        shadowOf(indoor.getApplication()).checkActivities(true);
        Screens.row(indoor, R.id.lv_files, "01 Indoor fault.pdf").findViewById(R.id.tv_fname).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Application available to view pdf"));
        shadowOf(indoor.getApplication()).checkActivities(false);
        File wiring = Screens.app("en/Alarm Codes/Indoor/Wiring guide.pdf");
        Screens.row(indoor, R.id.lv_files, "Wiring guide.pdf").findViewById(R.id.ib_email).performClick();
        Intent chooser = shadowOf(indoor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser and carried in EXTRA_INTENT, with the file as
        // EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(wiring), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The row stays in the list after its file is deleted, so the tap reaches the missing-file
        // check.
        assertTrue(wiring.delete());
        Screens.row(indoor, R.id.lv_files, "Wiring guide.pdf").findViewById(R.id.tv_fname).performClick();
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
    }
}
