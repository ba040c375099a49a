package com.elbelio.aircon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.content.Context;
import java.io.File;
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
        assertEquals(HomeActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, main).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) { return Robolectric.buildActivity(type).setup().get(); }

    /** Builds the activity that {@code from} started last and checks its class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tap(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
}
