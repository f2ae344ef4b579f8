/*
 * Lists every team from the teams JSON cached by MainActivity and opens a team's members when its
 * row is tapped. onCreate runs loadTeamData once. That method parses the cache, copies the teams
 * in their JSON order into the teams field and shows them through a FastItemAdapter. The click
 * listener passes the row position to TeamMemberActivity, which relies on that same order to find
 * the team in the cache.
 */
package com.sysavan.cyclingzonetour.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sysavan.cyclingzonetour.R;
import com.sysavan.cyclingzonetour.retrofit.TeamsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Type;
import java.util.ArrayList;

import timber.log.Timber;

public class TeamsActivity extends AppCompatActivity {
    @BindView(R.id.lrecyclerview)
    RecyclerView mRecyclerView;

    private FastItemAdapter fastAdapter;
    /**
     * Kept in the same order as the cached JSON array, so a row position is also an index into
     * that array.
     */
    ArrayList<TeamsModel.TeamsBean> teams;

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
        // Walks the direct children of the layout's root view and logs each one's resource name;
        // nothing on screen changes.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View nextChild = viewGroup.getChildAt(i);
            Timber.d("onCreate(): nextChild id is " + getResources().getResourceEntryName(nextChild.getId()));
        }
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

        // An empty team list is the default when no fetch has succeeded yet.
        String s = Prefs.getString("activity_teams", "{\"teams\":[]}");

        Gson gson = new Gson();
        Type dataType = new TypeToken<TeamsModel>(){}.getType();
        teamsModel = gson.fromJson(s, dataType);

        Timber.e("loadTeamData(): Loaded team data for " + teamsModel.getTeams().size() + " activity_teams");

        teams = new ArrayList<>();

        for (TeamsModel.TeamsBean b : teamsModel.getTeams()) {
            // Each team item keeps the application context rather than this activity.
            b.context = getApplicationContext();
            Timber.i("loadTeamData(): Adding " + b.getTeamnaam());
            teams.add(b);
        }

        if (mRecyclerView == null) {
            Timber.e("loadTeamData(): mRecyclerView = null");
            mRecyclerView = findViewById(R.id.lrecyclerview);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fastAdapter = new FastItemAdapter();
        mRecyclerView.setAdapter(fastAdapter);

        fastAdapter.add(teams);
        // The adapter holds only the teams list, so the click position here matches the index in
        // teams; for example, the third row gives 2.
        fastAdapter.withOnClickListener(new FastAdapter.OnClickListener() {
            @Override
            public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
                Timber.d("onClick(): Clicked team " + teams.get(position).getTeamnaam());
                openTeam(position);
                // Returning false leaves the click unconsumed as far as FastAdapter is concerned;
                // the member screen has already been started either way.
                return false;
            }
        });
    }

    /**
     * The index is sent as an int extra named "position", which is the key TeamMemberActivity
     * reads.
     */
    private void openTeam(int position) {
        Intent intent = new Intent(this, TeamMemberActivity.class);
        intent.putExtra("position", position);

        startActivity(intent);
    }

}
