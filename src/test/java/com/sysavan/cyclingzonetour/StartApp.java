package com.sysavan.cyclingzonetour;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.sysavan.cyclingzonetour.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here: its launcher, MainActivity, under Robolectric (the host here) against the
 * server stand-in, and prints the menu, what was fetched and cached, and the server's requests.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void start() throws Exception {
        MainActivity main = TestApp.start();
        System.out.println("Started " + main.getSupportActionBar().getTitle() + "; its menu shows:");
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.btnTeams).getParent();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            System.out.println("  " + main.getResources().getResourceEntryName(item.getId())
                    + (item instanceof TextView ? " \"" + ((TextView) item).getText() + "\"" : ""));
        }
        System.out.println("Cached activity_teams: " + Prefs.getString("activity_teams", null));
        System.out.println("Cached standing: " + Prefs.getString("standing", null));
        TestApp.idleUntil(() -> server.log().split("GET /img/").length > 6);
        System.out.println("The server stand-in saw:\n" + server.log());
    }
}
