/*
 * Runs a full start of HomeActivity under Robolectric and prints either the screen it started next
 * or the message of the alert it showed instead, such as the first-run question.
 */
package com.elbelio.aircon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Not a test: the README's start command. Starts HomeActivity as the launcher does and prints where it lands. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        HomeActivity home = Screens.launch();
        Intent next = shadowOf(home).getNextStartedActivity();
        System.out.println(next != null ? "HomeActivity started " + next.getComponent().getShortClassName()
                : "HomeActivity shows: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
