/*
 * Lists the members of one team, chosen by its index in the cached teams list, which TeamsActivity
 * passes as the "position" extra. onCreate reads that index, and onResume calls loadTeamData. That
 * method parses the cached teams JSON again and fills a new FastItemAdapter with the chosen team's
 * members. Because this runs on every resume, returning to the screen rebuilds the list from
 * whatever is cached at that moment.
 */
package com.sysavan.cyclingzonetour.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sysavan.cyclingzonetour.R;
import com.sysavan.cyclingzonetour.retrofit.TeamsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Type;
import java.util.ArrayList;

import timber.log.Timber;

public class TeamMemberActivity extends AppCompatActivity {
    @BindView(R.id.lrecyclerview)
    RecyclerView mRecyclerView;

    private FastItemAdapter fastAdapter;
    ArrayList<TeamsModel.TeamsBean.LedenBean> members;

    /**
     * An index into the cached teams array. It points at the intended team only while the cache
     * keeps the order it had when TeamsActivity built its list.
     */
    private int position;
    private TeamsModel teamsModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teams);
        Timber.e("onCreate(): Calling onCreate");
        mRecyclerView = findViewById(R.id.lrecyclerview);
        if (mRecyclerView == null)
            Timber.e("onCreate(): ITS NULL WTF");
        Timber.d("onCreate(): Calling oncreate");
        // Read once in onCreate and kept for later resumes; getInt gives 0 if the extras lack the
        // key.
        position = getIntent().getExtras().getInt("position");
        Timber.e("onCreate(): CHOSEN POSITION IS " + position);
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
        loadTeamData();
    }

    private void loadTeamData() {
        Timber.e("loadTeamData(): Loading activity_teams");

        // Falls back to an empty team list when nothing is cached, which leaves the member list
        // empty.
        String s = Prefs.getString("activity_teams", "{\"teams\":[]}");

        Gson gson = new Gson();
        Type dataType = new TypeToken<TeamsModel>(){}.getType();
        teamsModel = gson.fromJson(s, dataType);

        Timber.e("loadTeamData(): Loaded team data for " + teamsModel.getTeams().size() + " activity_teams");

        members = new ArrayList<>();

        // If the cached list no longer holds the team at this index (the cache is gone or now has
        // fewer teams than when the index was chosen), the list stays empty.
        if (position < teamsModel.getTeams().size())
            for (TeamsModel.TeamsBean.LedenBean b : teamsModel.getTeams().get(position).getLeden()) {
                // Each member item gets the application context rather than this activity.
                b.context = getApplicationContext();
                Timber.i("loadTeamData(): Adding " + b.getNaam());
                members.add(b);
            }

        if (mRecyclerView == null) {
            Timber.e("loadTeamData(): mRecyclerView = null");
            mRecyclerView = findViewById(R.id.lrecyclerview);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter on each resume replaces the previous one, so rows from an earlier resume
        // are not added a second time.
        fastAdapter = new FastItemAdapter();
        mRecyclerView.setAdapter(fastAdapter);

        fastAdapter.add(members);
    }

}
