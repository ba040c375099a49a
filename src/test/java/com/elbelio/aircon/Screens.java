/*
 * Shared helpers that start activities with Robolectric as the app would and act on their views.
 * launch, products and next chain screens through the intents each activity started. samples lays
 * out test files where the preview expects them. tap and idle run the main looper after a click,
 * so posted work completes before the caller asserts. app gives the storage location that both the
 * app and the tests use.
 */
package com.elbelio.aircon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: start screens the way the app does and tap their views. */
final class Screens {
    private Screens() {}

    static Context context() { return RuntimeEnvironment.getApplication(); }

    /** The app's folder on external storage, as the code names it. */
    static File app(String sub) { return new File(Environment.getExternalStorageDirectory(), "Hitachi/" + sub); }

    /** Starts the launcher activity that the manifest registers. */
    static HomeActivity launch() {
        Intent main = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The check fails the test if the manifest's launcher is ever another activity.
        assertEquals(HomeActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, main).setup().get();
    }

    /** Starts the app with the English folder in place, so it opens the products screen. */
    static ProductsActivity products() {
        // With the English folder present, the start skips the first-run question and opens
        // products.
        app("en").mkdirs();
        return next(launch(), ProductsActivity.class);
    }

    /** Puts the download stand-in's English sample on storage, as the download leaves it. */
    static void samples() throws IOException {
        // Copies the UK sample tree into the English folder, giving the Alarm Codes folders that
        // the previews read.
        FileUtils.copyDirectory(new File("stubs/alarmcodes/UK"), app("en"));
    }

    /** The row of a list that shows the given file name, as the list lays it out. */
    static View row(Activity a, int list, String name) {
        ListView lv = a.findViewById(list);
        // populateItems makes Robolectric lay out the list's rows, so getChildAt has views to
        // search.
        shadowOf(lv).populateItems();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_fname)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** What a list or spinner holds, in its order. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(AdapterView<?> view) {
        List<T> out = new ArrayList<>();
        // The cast is unchecked; a wrong T fails only where the caller uses an item.
        for (int i = 0; i < view.getCount(); i++) out.add((T) view.getItemAtPosition(i));
        return out;
    }

    static <T extends Activity> T start(Class<T> type) { return Robolectric.buildActivity(type).setup().get(); }

    /** Builds the activity that {@code from} started last and checks its class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity also removes the intent from the queue, so each start is read
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The looper runs after the click, so handlers the click posts have run before the next
     * assertion.
     */
    static void tap(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
}
