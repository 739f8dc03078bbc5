/*
 * Opens the launcher screen in Robolectric and gives its main-thread work and server answers about
 * two seconds to run. It then prints each visible non-empty text and the screen it started next,
 * if any.
 */
package com.sellaren.zhibiaozhijia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellaren.zhibiaozhijia.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's run (build/start.sh; not part of the test suite): opens the launcher screen
 * against the server named by -Dokgo.server and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs 100 rounds of idling then sleeping 20 ms: the idle runs what is queued, and the
        // sleep lets answers from network threads reach the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        print(main.getWindow().getDecorView());
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            System.out.println("== and opens " + next.getComponent().getShortClassName());
        }
    }

    private void print(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
