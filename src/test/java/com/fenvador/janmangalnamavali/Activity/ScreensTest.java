/*
 * Drives the three list screens, MainActivity, Main1Activity and Main2Activity, under Robolectric
 * and checks what each shows and how it behaves across its lifecycle. Each test opens a screen
 * through open, which passes the title in the KEY_TITLE extra, then reads views by id and private
 * fields by reflection. Row and font checks share assertRows and font. The player, offline and
 * up-button tests all rest on the 12-second track length set before each test. The lifecycle tests
 * share assertDestroyReleasesThePlayer, which must be handed a controller that has not yet been
 * destroyed.
 */
package com.fenvador.janmangalnamavali.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvador.janmangalnamavali.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs before every test, so any data source a player is given reports 12000 ms and no
     * preparation delay; every seek-bar and time-left number below is derived from this length.
     */
    @Before
    public void knowTrack() {
        // The device's decoder's part: the length of the track, here 12 s.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(12000, 0));
    }

    /**
     * Builds the controller without starting the screen, so each caller chooses how far to drive
     * the lifecycle; a null title leaves the KEY_TITLE extra out entirely, which differs from
     * passing an empty title.
     */
    private static <T extends AppCompatActivity> ActivityController<T> open(Class<T> screen, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (title != null) {
            intent.putExtra("KEY_TITLE", title);
        }
        return Robolectric.buildActivity(screen, intent);
    }

    /** Checks the title and each row's text, and that only the record without a numeral hides its box. */
    private static void assertRows(AppCompatActivity activity, String title, String... texts) {
        assertEquals(title, activity.getSupportActionBar().getTitle());
        RecyclerView rows = activity.findViewById(R.id.rec_tab1);
        // getChildCount counts only the rows the RecyclerView has laid out, so this check relies
        // on every row fitting on the test screen, as three rows do.
        assertEquals(texts.length, rows.getChildCount());
        for (int i = 0; i < texts.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            // The last row matches the database's closing record, whose numeral is null: for three
            // texts, rows 0 and 1 show boxes numbered 1 and 2, and row 2 hides its box and has
            // empty number text.
            boolean last = i == texts.length - 1;
            assertEquals(last ? View.GONE : View.VISIBLE, row.findViewById(R.id.rel_num).getVisibility());
            assertEquals(last ? "" : String.valueOf(i + 1), ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        }
    }

    /**
     * Returns the family name that Robolectric's typeface shadow recorded for the first row's name
     * text; for a font created from an asset, that name is the asset path.
     */
    private static String font(AppCompatActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.rec_tab1);
        TextView name = rows.getChildAt(0).findViewById(R.id.tv_name);
        return shadowOf(name.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void namesScreenListsNamesUnderItsTitle() {
        MainActivity activity = open(MainActivity.class, "Names").setup().get();
        assertRows(activity, "Names", "First name", "Second name", "Closing name");
        // MainActivity and Main1Activity each give the name text a different asset font, told
        // apart here by path.
        assertEquals("fonts/lohit.ttf", font(activity));

        // Built with no intent extras at all, so this covers the case where the title is null.
        MainActivity untitled = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(untitled.getSupportActionBar().getTitle());
    }

    @Test
    public void translationsScreenListsTranslations() {
        Main1Activity activity = open(Main1Activity.class, "Translations").setup().get();
        assertRows(activity, "Translations", "First translation", "Second translation", "Closing translation");
        assertEquals("fonts/lohith.ttf", font(activity));
    }

    @Test
    public void variantsScreenListsVariants() {
        Main2Activity activity = open(Main2Activity.class, "Variants").setup().get();
        assertRows(activity, "Variants", "First variant", "Second variant", "Closing variant");
    }

    @Test
    public void playerRefreshesAndSeeksByFiveSeconds() {
        MainActivity activity = open(MainActivity.class, "Names").setup().get();
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        TextView left = activity.findViewById(R.id.songDuration);
        assertEquals(12000, seekBar.getMax());

        // The click handlers are called directly with a null view.
        activity.play(null);
        // Advancing the main looper by 100 ms plays 100 ms of the track and runs the posted
        // refresh. Progress reads 100, and 12000 - 100 = 11900 ms remain, shown truncated to whole
        // seconds as 11 sec.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(100, seekBar.getProgress());
        assertEquals("0 min, 11 sec", left.getText().toString());
        // Pausing here keeps the later progress checks exact, since idling no longer moves the
        // track.
        activity.pause(null);

        // Each forward adds 5000 ms to the position: 100 becomes 5100, then 10100.
        activity.forward(null);
        activity.forward(null);
        activity.forward(null); // 15100 would pass the end: ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the refresh, 12000 - 10100 = 1900 ms remain, which shows as 1 sec.
        assertEquals(10100, seekBar.getProgress());
        assertEquals("0 min, 1 sec", left.getText().toString());

        // Each rewind steps back 5000 ms: 10100 becomes 5100, then 100.
        activity.rewind(null);
        activity.rewind(null);
        activity.rewind(null); // 100 - 5000 would pass the start: ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(100, seekBar.getProgress());
    }

    @Test
    public void offlineScreensToastAndClose() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screens take their offline path as they are created.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity names = open(MainActivity.class, "Names").setup().get();
        assertTrue(names.isFinishing());
        assertEquals("Check Your Internet Connectivity", ShadowToast.getTextOfLatestToast());
        // Offline, MainActivity leaves the SeekBar at its default maximum of 100, while
        // Main2Activity below still reads the 12000 ms length; the two screens differ in whether a
        // player exists.
        assertEquals(100, ((SeekBar) names.findViewById(R.id.seekBar)).getMax());

        Main2Activity variants = open(Main2Activity.class, "Variants").setup().get();
        assertTrue(variants.isFinishing());
        assertEquals(12000, ((SeekBar) variants.findViewById(R.id.seekBar)).getMax());

        // Closing releases the player that Main2Activity set up; MainActivity has none.
        assertDestroyReleasesThePlayer(Robolectric.buildActivity(MainActivity.class).setup());
        assertDestroyReleasesThePlayer(open(Main2Activity.class, "Variants").setup());
    }

    /** Destroys the screen: its player, if any, is released and no refresh stays posted. */
    private static void assertDestroyReleasesThePlayer(ActivityController<? extends AppCompatActivity> screen) {
        // The player is read before destroying, because the check needs the same object the screen
        // held; null means the screen never created one, so only the refresh check applies.
        MediaPlayer player = ReflectionHelpers.getField(screen.get(), "mediaPlayer");
        screen.pause().stop().destroy();
        if (player != null) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        // The handler must have no pending progressUpdater, so that no refresh stays queued on the
        // main looper after the screen is gone.
        Handler handler = ReflectionHelpers.getField(screen.get(), "handler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(screen.get(), "progressUpdater")));
    }

    @Test
    public void leavingAPlayingScreenReleasesItsPlayer() {
        // Each screen is playing before it is destroyed, so release is checked from the playing
        // state and not only from idle.
        ActivityController<MainActivity> names = open(MainActivity.class, "Names").setup();
        names.get().play(null);
        assertDestroyReleasesThePlayer(names);
        ActivityController<Main1Activity> translations = open(Main1Activity.class, "Translations").setup();
        translations.get().play(null);
        assertDestroyReleasesThePlayer(translations);
        ActivityController<Main2Activity> variants = open(Main2Activity.class, "Variants").setup();
        variants.get().play(null);
        assertDestroyReleasesThePlayer(variants);
    }

    @Test
    public void upActsAsBackWhichStopsTheTrackAndShowsTheInterstitial() {
        Main1Activity activity = open(Main1Activity.class, "Translations").setup().get();
        activity.play(null);

        // RoboMenuItem with android.R.id.home is the Up arrow. The handler must report it
        // consumed, the screen then finishes, its player ends up stopped rather than released, and
        // the interstitial is marked shown.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(interstitial.a.shown);
    }

    @Test
    public void adsLoadAndFollowTheScreen() {
        ActivityController<Main2Activity> screen = open(Main2Activity.class, "Variants").setup();
        AdView banner = screen.get().findViewById(R.id.adView);
        // setup runs the create-to-resume steps, so by this point the banner has been given a
        // request and the interstitial a unit id and a load.
        assertNotNull(banner.loaded);
        assertFalse(banner.paused);
        InterstitialAd interstitial = ReflectionHelpers.getField(screen.get(), "interstitialAd");
        assertEquals(screen.get().getString(R.string.interstitial_id), interstitial.unitId);
        assertTrue(interstitial.a.a());

        // The banner's paused flag follows the screen's pause and resume, and destroying through
        // the controller reaches the banner as well.
        screen.pause();
        assertTrue(banner.paused);
        screen.resume();
        assertFalse(banner.paused);
        screen.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }
}
