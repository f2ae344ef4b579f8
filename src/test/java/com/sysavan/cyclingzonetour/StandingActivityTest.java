/*
 * Checks the standings screen, built from the cached "standing" JSON, whose rows take rider names
 * and team logos by matching ids against the cached teams. Rows appear in position order. A
 * position beyond the number of entries leaves that row blank and is logged. Without cached teams,
 * names stay empty while positions still show.
 */
package com.sysavan.cyclingzonetour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.pixplicity.easyprefs.library.Prefs;
import com.sysavan.cyclingzonetour.activities.StandingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StandingActivityTest {
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void standingsButtonListsRidersByPosition() {
        // TestApp.start waits until both caches are filled, so the standings screen has its data
        // as soon as it opens.
        StandingActivity standings = TestApp.tap(TestApp.start(), R.id.btnStandings, StandingActivity.class);
        RecyclerView list = standings.findViewById(R.id.lrecyclerview);
        assertEquals(4, list.getChildCount());
        String[] riders = {"Luc Dubois", "Marco Rossi", "Piet Peeters", "Jan Jansen"};
        // Row i must hold the rider at position i + 1, so the rows are sorted by position.
        for (int i = 0; i < riders.length; i++) {
            assertEquals(riders[i], TestApp.text(list, i, R.id.standing_name));
            assertEquals(String.valueOf(i + 1), TestApp.text(list, i, R.id.standing_pos));
        }
        assertEquals("+0:15", TestApp.text(list, 1, R.id.standing_time));
        ImageView logo = list.getChildAt(0).findViewById(R.id.standing_teamimg);
        // The team logo loads in the background, so the test runs the looper until the image view
        // has a drawable.
        TestApp.idleUntil(() -> logo.getDrawable() != null);
    }

    @Test
    public void positionOutOfRangeLeavesEmptyRow() throws Exception {
        // With the server down, the screen can only use the values put into Prefs here.
        server.stop();
        Prefs.putString("activity_teams", StubServer.data("rest/getteams.json"));
        // Two entries with positions 1 and 5: only two rows exist, so position 5 has no slot; its
        // row keeps empty name and position texts and the activity logs the value 5.
        Prefs.putString("standing", "[{\"positie_rijder\":\"1\",\"lid_id\":\"11\",\"tijdverschil\":\"0:00\"},"
                + "{\"positie_rijder\":\"5\",\"lid_id\":\"12\",\"tijdverschil\":\"+0:30\"}]");
        RecyclerView list = Robolectric.setupActivity(StandingActivity.class).findViewById(R.id.lrecyclerview);
        assertEquals(2, list.getChildCount());
        assertEquals("Jan Jansen", TestApp.text(list, 0, R.id.standing_name));
        assertEquals("", TestApp.text(list, 1, R.id.standing_name));
        assertEquals("", TestApp.text(list, 1, R.id.standing_pos));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Rider position out of range: 5")));
    }

    @Test
    public void standingsBeforeTeamsAreFetchedShowUnnamedRiders() throws Exception {
        // Only the standings are cached here and the screen is opened directly, so riders cannot
        // be matched to names and the name text stays empty.
        Prefs.putString("standing", StubServer.data("rest/getklassement.json"));
        RecyclerView list = Robolectric.setupActivity(StandingActivity.class).findViewById(R.id.lrecyclerview);
        assertEquals(4, list.getChildCount());
        assertEquals("", TestApp.text(list, 0, R.id.standing_name));
        assertEquals("1", TestApp.text(list, 0, R.id.standing_pos));
    }
}
