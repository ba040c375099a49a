/*
 * Tests language choice and the alarm-code download on LanguageActivity. Tapping a flag stores its
 * code in the "default_language" preference and restarts the screen. When that language's Alarm
 * Codes folder is absent, the screen asks to download it, and yes fetches a zip over HTTP and
 * unpacks it under the app folder. download runs DownloadServer on the sample tree and points the
 * JVM's HTTP proxy at it, so the app's requests are answered locally.
 */
package com.elbelio.aircon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.DownloadServer;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void tappingAFlagSavesTheLanguageAndReloadsWithItsFlagOn() {
        LanguageActivity screen = Screens.start(LanguageActivity.class);
        // With no saved language, the English flag is expected to show its "on" image.
        assertEquals(R.drawable.english_on, shadowOf(screen.findViewById(R.id.ib_en).getBackground()).getCreatedFromResId());
        Screens.tap(screen, R.id.ib_de);
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(screen).getString("default_language", ""));
        // The screen reloads by finishing itself and starting a fresh copy, which is then built to
        // check the German flag.
        assertTrue(screen.isFinishing());
        LanguageActivity reloaded = Screens.next(screen, LanguageActivity.class);
        assertEquals(R.drawable.german_on, shadowOf(reloaded.findViewById(R.id.ib_de).getBackground()).getCreatedFromResId());
    }

    /** Downloads the language's zip from the stand-in server and returns the Alarm Codes folder. */
    static File download(String language, File samples) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress for the
        // proxy setting.
        HttpServer server = DownloadServer.start(0, samples);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            PreferenceManager.getDefaultSharedPreferences(Screens.context()).edit().putString("default_language", language).commit();
            LanguageActivity screen = Screens.start(LanguageActivity.class);
            // The language folder does not exist yet, so starting the screen is expected to raise
            // the download question.
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(R.string.dl_files), shadowOf(ask).getMessage().toString());
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.idle();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            // The download runs off the main thread. Each pass waits 50 ms and runs the looper so
            // the finish can close the progress dialog, for at most 200 passes, about 10 seconds.
            for (int i = 0; i < 200 && progress.isShowing(); i++) {
                Thread.sleep(50);
                Screens.idle();
            }
            assertFalse(progress.isShowing());
            return Screens.app(language + "/Alarm Codes");
        } finally {
            // Stopping the server and clearing both proxy properties in finally keeps later tests
            // from routing HTTP to a closed port, even when an assertion above fails.
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void yesDownloadsAndUnzipsTheLanguagesFiles() throws Exception {
        // The "de" language is served from the DE sample folder.
        File got = download("de", new File("stubs/alarmcodes"));
        Path sample = new File("stubs/alarmcodes/DE/Alarm Codes").toPath();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(sample)) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        // Every regular file of the sample must come back byte for byte at the same relative path
        // under the downloaded folder.
        assertEquals(7, files.size());
        for (Path f : files) {
            assertArrayEquals(Files.readAllBytes(f), Files.readAllBytes(got.toPath().resolve(sample.relativize(f))));
        }
    }

    @Test
    public void aFailedDownloadSaysSoAndIsOfferedAgain() throws Exception {
        // The root given here has no sample folders, so every request gets 404 and no folder is
        // made.
        assertFalse(download("it", new File("stubs/none")).exists());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noLeavesTheFolderAbsentAndAnExistingFolderAsksNothing() {
        Screens.start(LanguageActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(Screens.app("en/Alarm Codes").exists());

        // reset clears the recorded latest alert, so the null check below sees only what the
        // second start shows.
        ShadowAlertDialog.reset();
        assertTrue(Screens.app("en/Alarm Codes").mkdirs());
        Screens.start(LanguageActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
