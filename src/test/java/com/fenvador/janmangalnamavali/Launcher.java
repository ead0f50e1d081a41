/*
 * Prints, for each of the three screens, its action-bar title and its rows, with each numbered box
 * shown as [n] or as blank padding when the box is hidden. The first screen is whichever activity
 * the package manager names in the app's launch intent, opened with that intent and so with no
 * title extra. The other two are opened by class with a KEY_TITLE extra. Each screen goes through
 * setup, so its list is laid out before show reads it.
 */
package com.fenvador.janmangalnamavali;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvador.janmangalnamavali.Activity.Main1Activity;
import com.fenvador.janmangalnamavali.Activity.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: runs the app in its host, Robolectric, as the Android launcher would, and prints what
 * each screen shows. Kept out of the plain test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        // The device's decoder's part: the bundled track is 20 s long.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest's launcher entry, so this opens
        // whichever activity the manifest marks rather than a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name, and asSubclass throws ClassCastException if it is not an
        // Activity.
        show(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        show(Main1Activity.class, new Intent(context, Main1Activity.class).putExtra("KEY_TITLE", "Translations"));
        show(Main2Activity.class, new Intent(context, Main2Activity.class).putExtra("KEY_TITLE", "Variants"));
    }

    private static void show(Class<? extends Activity> screen, Intent intent) {
        // The cast throws if a screen is not an AppCompatActivity, which the action-bar read below
        // requires.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("== " + screen.getSimpleName() + ": title " + activity.getSupportActionBar().getTitle());
        RecyclerView rows = activity.findViewById(R.id.rec_tab1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            View box = row.findViewById(R.id.rel_num);
            // Four spaces are as wide as a one-digit box such as [3] plus its trailing space,
            // which keeps names aligned for numbers below 10.
            String number = box.getVisibility() == View.VISIBLE
                    ? "[" + ((TextView) row.findViewById(R.id.tv_num)).getText() + "] " : "    ";
            System.out.println("   " + number + ((TextView) row.findViewById(R.id.tv_name)).getText());
        }
    }
}
