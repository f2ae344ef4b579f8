/*
 * Displays the standings from data cached by MainActivity, with no network access. loadTeamData
 * runs once from onCreate. It parses the cached teams and standings JSON, indexes teams and riders
 * by numeric id, and attaches each standing's rider and that rider's team to it. Each standing is
 * then placed at the list slot given by its rider position, and the list is handed to a new
 * FastItemAdapter on the RecyclerView.
 */
package com.sysavan.cyclingzonetour.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sysavan.cyclingzonetour.R;
import com.sysavan.cyclingzonetour.retrofit.StandingModel;
import com.sysavan.cyclingzonetour.retrofit.TeamsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import timber.log.Timber;

public class StandingActivity extends AppCompatActivity {
    @BindView(R.id.lrecyclerview)
    RecyclerView mRecyclerView;

    private FastItemAdapter fastAdapter;

    private ArrayList<StandingModel> standingModel;
    private TeamsModel teamsModel;

    /**
     * Ordered by rider position; any slot that no standing claims keeps an empty StandingModel.
     */
    ArrayList<StandingModel> standingList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the team list layout, which holds the RecyclerView that is looked up next.
        setContentView(R.layout.activity_teams);
        Timber.e("onCreate(): Calling onCreate");
        mRecyclerView = findViewById(R.id.lrecyclerview);
        if (mRecyclerView == null)
            Timber.e("onCreate(): ITS NULL WTF");
        Timber.d("onCreate(): Calling oncreate");
        loadTeamData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("onStart(): Calling onstart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume(): Calling onResume");
    }

    private void loadTeamData() {
        Timber.e("loadTeamData(): Loading activity_teams");

        // When nothing has been fetched yet, these defaults give an empty team list and no
        // standings, so the screen opens empty instead of failing to parse.
        String s = Prefs.getString("activity_teams", "{\"teams\":[]}");
        String s2 = Prefs.getString("standing", "[]");

        // Keyed by the numeric ids from the JSON. Integer.parseInt throws on an id that isn't a
        // number, and a repeated id keeps the last entry seen.
        HashMap<Integer, TeamsModel.TeamsBean.LedenBean> members = new HashMap<>();
        HashMap<Integer, TeamsModel.TeamsBean> teams = new HashMap<>();

        Gson gson = new Gson();
        Type dataType = new TypeToken<TeamsModel>(){}.getType();
        teamsModel = gson.fromJson(s, dataType);
        Type type = new TypeToken<ArrayList<StandingModel>>(){}.getType();
        standingModel = gson.fromJson(s2, type);

        Timber.e("loadTeamData(): Loaded team data for " + teamsModel.getTeams().size() + " activity_teams");

        for (TeamsModel.TeamsBean b : teamsModel.getTeams()) {
            teams.put(Integer.parseInt(b.getId()), b);
            for (TeamsModel.TeamsBean.LedenBean l : b.getLeden()) {
                members.put(Integer.parseInt(l.getId()), l);
            }
        }

        // Pre-fill so each standing can be placed at its rider position
        standingList = new ArrayList<>(standingModel.size());
        for (int i = 0; i < standingModel.size(); i++) {
            standingList.add(new StandingModel());
        }

        for (StandingModel m : standingModel) {
            TeamsModel.TeamsBean.LedenBean l = members.get(Integer.parseInt(m.getLid_id()));
            m.lid = l;
            // A member missing from the cached teams leaves the row without name and team logo.
            m.team = l == null ? null : teams.get(Integer.parseInt(l.getTeam_id()));
            // The application context, not this activity, is what gets stored on each row item.
            m.context = getApplicationContext();
            // Positions are 1-based, so a rider at position 3 goes to index 2. If two standings
            // share a position, only the later one is kept, and the slot of the position nobody
            // has stays empty.
            int index = Integer.parseInt(m.getPositie_rijder()) - 1;
            if (index < 0 || index >= standingList.size()) {
                Timber.e("loadTeamData(): Rider position out of range: " + m.getPositie_rijder());
                continue;
            }
            standingList.set(index, m);
        }

        // If the lookup in onCreate found nothing, the same lookup is retried here before the view
        // is used.
        if (mRecyclerView == null) {
            Timber.e("loadTeamData(): mRecyclerView = null");
            mRecyclerView = findViewById(R.id.lrecyclerview);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fastAdapter = new FastItemAdapter();
        mRecyclerView.setAdapter(fastAdapter);

        fastAdapter.add(standingList);
    }

}
