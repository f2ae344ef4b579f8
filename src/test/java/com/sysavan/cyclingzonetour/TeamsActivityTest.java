/*
 * Tests the teams screen and the team-member screen that is opened from it, both fed by the cached
 * "activity_teams" JSON. Rows keep the order of the data, and tapping a team opens its members
 * with name, age and country. Logos and photos load in the background, so the tests wait on the
 * looper for them. Both screens show empty lists when the teams cache is missing, either because
 * the fetch failed or because the entry was removed while the member screen was paused.
 */
package com.sysavan.cyclingzonetour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.pixplicity.easyprefs.library.Prefs;
import com.sysavan.cyclingzonetour.activities.MainActivity;
import com.sysavan.cyclingzonetour.activities.TeamMemberActivity;
import com.sysavan.cyclingzonetour.activities.TeamsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TeamsActivityTest {
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void teamsButtonListsTeamsInOrderWithLogos() {
        TeamsActivity teams = TestApp.tap(TestApp.start(), R.id.btnTeams, TeamsActivity.class);
        RecyclerView list = teams.findViewById(R.id.lrecyclerview);
        // The served teams data holds two teams, and each gets one row in the order of the data.
        assertEquals(2, list.getChildCount());
        assertEquals("Team Rood", TestApp.text(list, 0, R.id.team_name));
        assertEquals("Team Blauw", TestApp.text(list, 1, R.id.team_name));
        ImageView logo = list.getChildAt(1).findViewById(R.id.team_img);
        TestApp.idleUntil(() -> logo.getDrawable() != null);
    }

    @Test
    public void teamRowListsItsMembers() {
        TeamsActivity teams = TestApp.tap(TestApp.start(), R.id.btnTeams, TeamsActivity.class);
        RecyclerView rows = teams.findViewById(R.id.lrecyclerview);
        // Clicking the second row starts the member screen; open takes that intent, checks its
        // target class and sets the activity up.
        rows.getChildAt(1).performClick();
        TeamMemberActivity members = TestApp.open(teams, TeamMemberActivity.class);
        RecyclerView list = members.findViewById(R.id.lrecyclerview);
        assertEquals(2, list.getChildCount());
        assertEquals("Luc Dubois", TestApp.text(list, 0, R.id.rider_name));
        assertEquals("24", TestApp.text(list, 0, R.id.rider_age));
        assertEquals("FR", TestApp.text(list, 0, R.id.rider_country));
        assertEquals("Marco Rossi", TestApp.text(list, 1, R.id.rider_name));
        ImageView photo = list.getChildAt(1).findViewById(R.id.rider_img);
        // The photo arrives through Glide in the background, so the test runs the looper until the
        // image view has a drawable.
        TestApp.idleUntil(() -> photo.getDrawable() != null);
    }

    @Test
    public void teamsShowEmptyListWhenNothingWasFetched() {
        // With the server down before the menu starts, nothing is cached, so the teams list has no
        // rows.
        server.stop();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TeamsActivity teams = TestApp.tap(main, R.id.btnTeams, TeamsActivity.class);
        assertEquals(0, ((RecyclerView) teams.findViewById(R.id.lrecyclerview)).getChildCount());
    }

    @Test
    public void membersShowEmptyListWhenCacheIsGoneOnResume() {
        TeamsActivity teams = TestApp.tap(TestApp.start(), R.id.btnTeams, TeamsActivity.class);
        ((RecyclerView) teams.findViewById(R.id.lrecyclerview)).getChildAt(1).performClick();
        // The screen is built through an ActivityController instead of TestApp.open so that the
        // test can pause and resume it itself.
        ActivityController<TeamMemberActivity> members =
                Robolectric.buildActivity(TeamMemberActivity.class, shadowOf(teams).getNextStartedActivity()).setup();
        // Because the item count is zero after resume, the screen must read the cache again in
        // onResume instead of keeping the list it got at setup.
        Prefs.remove("activity_teams");
        members.pause().resume();
        assertEquals(0, ((RecyclerView) members.get().findViewById(R.id.lrecyclerview)).getAdapter().getItemCount());
    }
}
