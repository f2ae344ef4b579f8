/*
 * Checks that a TeamsModel parsed by Gson from the teams data file is rebuilt field for field
 * after a round trip through an Android Parcel, including each team's nested member list.
 */
package com.sysavan.cyclingzonetour;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.sysavan.cyclingzonetour.retrofit.TeamsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamsModelTest {
    @Test
    public void teamsAndMembersSurviveParcel() throws Exception {
        TeamsModel model = new Gson().fromJson(StubServer.data("rest/getteams.json"), TeamsModel.class);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // The read position must go back to the start, or CREATOR would read from past the end of
        // the data just written.
        parcel.setDataPosition(0);
        TeamsModel copy = TeamsModel.CREATOR.createFromParcel(parcel);

        // List sizes are compared first so that the index loops stay within both the original and
        // the copy.
        assertEquals(model.getTeams().size(), copy.getTeams().size());
        for (int t = 0; t < model.getTeams().size(); t++) {
            TeamsModel.TeamsBean team = model.getTeams().get(t), back = copy.getTeams().get(t);
            // A team's fields are joined into one string, so a single assertion covers all of
            // them.
            assertEquals(team.getId() + team.getTeamnaam() + team.getTeamlogo() + team.getOmschrijving(),
                    back.getId() + back.getTeamnaam() + back.getTeamlogo() + back.getOmschrijving());
            assertEquals(team.getLeden().size(), back.getLeden().size());
            for (int m = 0; m < team.getLeden().size(); m++) {
                TeamsModel.TeamsBean.LedenBean a = team.getLeden().get(m), b = back.getLeden().get(m);
                // Each member's six fields are compared the same way, by position in the member
                // list.
                assertEquals(a.getId() + a.getProfielfoto() + a.getNaam() + a.getNationaliteit() + a.getLeeftijd() + a.getTeam_id(),
                        b.getId() + b.getProfielfoto() + b.getNaam() + b.getNationaliteit() + b.getLeeftijd() + b.getTeam_id());
            }
        }
    }
}
