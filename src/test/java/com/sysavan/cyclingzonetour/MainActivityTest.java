/*
 * Exercises the main menu activity under Robolectric against a local stub HTTP server that each
 * test starts through the StubServer rule. The tests check several behaviours: starting the menu
 * caches the teams and standings JSON in Prefs under "activity_teams" and "standing" and requests
 * six images; a down server gives two failure toasts and leaves earlier cache entries alone; a
 * fetch that ends after the activity is destroyed is still cached. They also check that the horn
 * plays once and that the info button opens the bundled page. Results of background work reach the
 * test through the main looper, so checks that depend on them wait in TestApp.idleUntil instead of
 * asserting at once.
 */
package com.sysavan.cyclingzonetour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.pixplicity.easyprefs.library.Prefs;
import com.sysavan.cyclingzonetour.activities.AboutActivity;
import com.sysavan.cyclingzonetour.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The rule starts the server before each test and stops it after, with a new temporary log
     * file each time, so every test begins with an empty request log.
     */
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void startShowsMenuCachesDataAndPreloadsImages() throws Exception {
        // Glide lives on between tests: empty its caches, so that the preload must fetch.
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        glide.clearMemory();
        // Glide refuses to clear its disk cache on the main thread, so the clear runs on its own
        // thread and the test joins it before going on.
        Thread clearDisk = new Thread(glide::clearDiskCache);
        clearDisk.start();
        clearDisk.join();

        MainActivity main = TestApp.start();
        assertTrue(main.getSupportActionBar().isShowing());
        for (int id : new int[]{R.id.imageViewHorn, R.id.btnTeams, R.id.btnStandings, R.id.infoButton})
            assertTrue(main.findViewById(id).isShown());

        // The cached strings must equal the data files byte for byte, so the response bodies are
        // stored exactly as served.
        assertEquals(StubServer.data("rest/getteams.json"), Prefs.getString("activity_teams", null));
        assertEquals(StubServer.data("rest/getklassement.json"), Prefs.getString("standing", null));
        // An image counts as preloaded once its GET line shows up in the server log; each of the
        // six is awaited in turn, bounded by idleUntil's 200 rounds of 50 ms.
        for (String image : new String[]{"team1", "team2", "rider1", "rider2", "rider3", "rider4"})
            TestApp.idleUntil(() -> server.log().contains("media.example \"GET /img/" + image + ".png"));
    }

    @Test
    public void failedFetchShowsToastsAndKeepsCache() {
        // With the server down before the activity starts, both fetches fail.
        server.stop();
        // A value cached beforehand must survive the failed fetch, and the standings key must not
        // be written at all.
        Prefs.putString("activity_teams", "earlier");
        Robolectric.setupActivity(MainActivity.class);
        TestApp.idleUntil(() -> ShadowToast.showedToast("Failed to get activity_teams, please try again")
                && ShadowToast.showedToast("Failed to get standings, please try again"));
        assertEquals("earlier", Prefs.getString("activity_teams", null));
        assertFalse(Prefs.contains("standing"));
    }

    @Test
    public void fetchFinishingAfterMenuIsDestroyedIsCached() {
        // The activity is destroyed straight after creation while its fetches are still running,
        // and the wait shows that their results are written to Prefs anyway.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        TestApp.idleUntil(() -> Prefs.contains("activity_teams") && Prefs.contains("standing"));
        // Cancel the preloads still running, which would otherwise hang when this test's looper ends.
        Glide.with(RuntimeEnvironment.getApplication()).onDestroy();
    }

    @Test
    public void hornPlaysOnceSoundIsKnownAndIgnoresTapWhilePlaying() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The horn sound is not yet registered with ShadowMediaPlayer, so no player can be
        // prepared and the activity logs that mp is null.
        TestApp.tap(main, R.id.imageViewHorn, MainActivity.class);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("playHorn(): mp = null")));

        // The host now knows the sound, as a device does.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sysavan.cyclingzonetour/" + R.raw.horn),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The create listener records every MediaPlayer the activity builds, so the list size
        // shows whether a later tap made a new one.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        TestApp.tap(main, R.id.imageViewHorn, MainActivity.class);
        assertTrue(players.get(0).isPlaying());

        // Half a second into the 2000 ms sound the player is still playing; a tap then must
        // neither make a second player nor restart the first, which the position of 500 ms
        // confirms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestApp.tap(main, R.id.imageViewHorn, MainActivity.class);
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertEquals(500, players.get(0).getCurrentPosition());
    }

    @Test
    public void infoOpensBundledDisclaimer() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AboutActivity about = TestApp.tap(main, R.id.infoButton, AboutActivity.class);
        WebView page = about.findViewById(R.id.webViewHowToPlay);
        // The WebView shadow only records the URL it was given, so the asset itself is opened to
        // check its text.
        assertEquals("file:///android_asset/disclaimer.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = about.getAssets().open("disclaimer.html")) {
            // The "\\A" delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("Disclaimer"));
        }
    }
}
