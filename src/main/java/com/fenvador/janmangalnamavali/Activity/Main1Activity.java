/*
 * Plays one raw audio track with play, pause and 5-second skip controls, and shows a list of
 * records read from a local database through TabTwoAdapter, with a banner and an interstitial ad.
 * onCreate runs in a fixed order: it closes the screen when there is no active connection, then
 * creates the player and seek bar, prepares the database, sets up the ads and finally fills the
 * RecyclerView. The button handlers and the progressUpdater loop share currentPosition and
 * duration, both in milliseconds. Once the loop has started, the skip checks see a position at
 * most about 100 ms old.
 */
package com.fenvador.janmangalnamavali.Activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvador.janmangalnamavali.R;
import com.fenvador.janmangalnamavali.adapter.TabTwoAdapter;
import com.fenvador.janmangalnamavali.database.JnDatabaseHelper;
import com.fenvador.janmangalnamavali.database.JnRecord;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Main1Activity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Stays null when onCreate returns early on a missing connection, because it is only built
     * after that check.
     */
    JnDatabaseHelper songRepository = null;

    /**
     * Filled once, by loadRecords at the end of onCreate, and then handed to the adapter.
     */
    List<JnRecord> songs;

    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;

    private String title;

    private TabTwoAdapter adapter;

    private Toolbar toolbar;

    private AdView adView;

    AdRequest adRequest;

    private InterstitialAd interstitialAd;

    private MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds, written by play, forward, rewind and every tick of
     * progressUpdater.
     */
    private double currentPosition = 0.0;
    /**
     * Track length in milliseconds, from getDuration. It is also the seek bar maximum, so progress
     * and position use one scale.
     */
    private double duration = 0.0;
    /**
     * Skip sizes in milliseconds: 5000 moves five seconds per press, forward or back.
     */
    private int forwardStep = 5000;
    private int rewindStep = 5000;

    private SeekBar seekBar;
    public TextView durationText;

    /**
     * Jumps ahead only if the new position stays within the track. At 10000 of 12000 ms, 15000
     * would pass the end, so nothing happens. The View argument is unused.
     */
    public void forward(View view) {
        if (this.currentPosition + this.forwardStep <= this.duration) {
            this.currentPosition += this.forwardStep;
            this.mediaPlayer.seekTo((int) this.currentPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, which by default finishes the activity, and playback is stopped after
        // it.
        super.onBackPressed();
        this.mediaPlayer.stop();
        if (this.interstitialAd.a.a()) {
            this.interstitialAd.a.b();
            this.interstitialAd.a(new AdListener() {
                @Override
                public final void c() {
                    super.c();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The KEY_TITLE extra from the launching Intent becomes the toolbar title. Without it,
        // title stays null.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.title = extras.getString("KEY_TITLE");
            }
        }
        this.toolbar = findViewById(R.id.toolbar);
        this.recyclerView = findViewById(R.id.rec_tab1);
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for the up arrow and the title.
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(this.title);
        }
        // This check runs before any player, database or ad work. An offline launch therefore
        // creates none of them, and adView, mediaPlayer and songRepository stay null.
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkInfo = this.connectivityManager.getActiveNetworkInfo();
        if (this.networkInfo == null || !this.networkInfo.isConnected()) {
            Toast.makeText(this, "Check Your Internet Connectivity", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        this.mediaPlayer = MediaPlayer.create(this,R.raw.janmangalnamavali);
        duration = mediaPlayer.getDuration();
        durationText = findViewById(R.id.songDuration);
        seekBar = findViewById(R.id.seekBar);
        // The bar runs from 0 to duration, so each progress value is a position in milliseconds.
        seekBar.setMax((int) duration);
        seekBar.setClickable(false);

        this.songRepository = new JnDatabaseHelper(this, getFilesDir().getAbsolutePath());
        // Without the database no records can load: on an IOException the screen closes.
        try {
            this.songRepository.prepareDatabase();
        } catch (IOException e) {
            e.getMessage();
            finish();
            return;
        }
        this.adView = findViewById(R.id.adView);
        // One AdRequest is built and reused for both the interstitial and the banner.
        this.adRequest = new AdRequest.Builder().a();
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.a(getResources().getString(R.string.interstitial_id));
        this.interstitialAd.a(this.adRequest);
        this.adView.setAdListener(new AdListener() {
            @Override
            public final void b() {
                super.b();
            }

            @Override
            public final void a(int i) {
            }

            @Override
            public final void a() {
            }

            @Override
            public final void c() {
            }

            @Override
            public final void d() {
            }
        });
        this.adView.a(this.adRequest);
        // The records are read on the calling thread, and the adapter receives this same List.
        this.songs = this.songRepository.loadRecords();
        this.adapter = new TabTwoAdapter(this, this.songs);
        // A RecyclerView lays out no rows until it has a layout manager. LinearLayoutManager
        // stacks them vertically by default.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onDestroy() {
        // adView is null when onCreate stopped early, offline or on a database error, so this
        // check covers both paths.
        if (this.adView != null) {
            this.adView.b();
        }
        // Stops the refresh loop and frees the player; mediaPlayer is null too when offline.
        this.handler.removeCallbacks(this.progressUpdater);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item, enabled by setDisplayHomeAsUpEnabled, is handled here. It
        // reuses onBackPressed, so pressing up also stops playback.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // adView may be null here if onCreate returned before assigning it.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.a();
        }
    }

    public void pause(View view) {
        // The player keeps its position while paused, so a later play resumes from the same point.
        this.mediaPlayer.pause();
    }

    /**
     * Reads the position right after start so the bar moves to it at once. It then schedules the
     * first update 100 ms later, and progressUpdater reschedules itself from there.
     */
    public void play(View view) {
        this.mediaPlayer.start();
        this.currentPosition = this.mediaPlayer.getCurrentPosition();
        this.seekBar.setProgress((int) this.currentPosition);
        this.handler.postDelayed(this.progressUpdater, 100);
    }

    /**
     * new Handler() binds to the looper of the thread that creates the activity, which is the main
     * thread, so progressUpdater can update views directly.
     */
    private Handler handler = new Handler();
    // Refreshes the seek bar and the remaining time every 100 ms
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            currentPosition = mediaPlayer.getCurrentPosition();
            seekBar.setProgress((int) currentPosition);
            // Remaining time is split into whole minutes and leftover seconds. With duration
            // 200500 and position 65000, 135500 ms are left, which gives 2 min and 135 - 120 = 15
            // sec.
            durationText.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) (duration - currentPosition)), TimeUnit.MILLISECONDS.toSeconds((long) (duration - currentPosition)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) (duration - currentPosition)))));
            // Reposts itself every time, including while the player is paused, until onDestroy.
            handler.postDelayed(this, 100);
        }
    };

    public void rewind(View view) {
        // Rewinds only when the result stays strictly above zero. At 5000 ms or less nothing
        // happens, because 0 is not above 0.
        if (this.currentPosition - this.rewindStep > 0.0) {
            this.currentPosition -= this.rewindStep;
            this.mediaPlayer.seekTo((int) this.currentPosition);
        }
    }
}
