/*
 * Serves as the home screen and is the one place that fetches data from the network. onCreate
 * binds the click handlers, builds a Retrofit client and starts two asynchronous requests, whose
 * raw JSON bodies are stored in Prefs under "activity_teams" and "standing". The team, member and
 * standings screens read only those cached strings, so they show whatever the last successful
 * fetch saved. The teams body is also parsed so that every logo and photo is pre-downloaded into
 * Glide's cache. Buttons open the other screens, and a horn image plays a sound through one lazily
 * created MediaPlayer that is released in onDestroy.
 */
package com.sysavan.cyclingzonetour.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sysavan.cyclingzonetour.R;
import com.sysavan.cyclingzonetour.retrofit.TeamsModel;
import com.sysavan.cyclingzonetour.retrofit.ToStringConverterFactory;
import com.sysavan.cyclingzonetour.retrofit.ZoneInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class MainActivity extends AppCompatActivity {
    /**
     * Created on the first horn tap and reused after that; it stays null until then, or if
     * creation failed.
     */
    private MediaPlayer mp;
    private ZoneInterface zoneInterface;
    private Retrofit retrofit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Binding has to come after setContentView, because the @OnClick methods below attach to
        // views of this layout.
        ButterKnife.bind(this);
        setUpRetrofit();
    }

    @OnClick(R.id.imageViewHorn)
    public void playHorn(){
        // MediaPlayer.create returns null when the sound can't be prepared, so the second check
        // below guards the start call instead of assuming that creation succeeded.
        if (mp == null)
            mp = MediaPlayer.create(this, R.raw.horn);
        if (mp == null)
            Timber.d("playHorn(): mp = null");
        else {
            // A tap while the sound is playing is ignored rather than restarting it; once playback
            // has finished, start plays it again from the beginning.
            if (mp.isPlaying())
                Timber.d("playHorn(): Horn already playing");
            else {
                Timber.d("playHorn(): Playing horn");
                mp.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; this is skipped if the horn was never tapped.
        if (mp != null)
            mp.release();
    }

    @OnClick(R.id.btnTeams)
    public void openTeams() {
        Intent intent = new Intent(this, TeamsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnStandings)
    public void openStandings() {
        Intent intent = new Intent(this, StandingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.infoButton)
    public void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    /**
     * Both load calls use zoneInterface, so they run only after it is created here.
     */
    public void setUpRetrofit() {
        Timber.e("loadTeams(): Starting team load");
            // The string converter lets the interface calls return each raw response body as a
            // String, which is then cached without being parsed.
            retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(new ToStringConverterFactory())
                .build();
        zoneInterface = retrofit.create(ZoneInterface.class);
        loadTeams();
        loadStandings();
    }
    private void loadTeams() {
        Timber.e("loadTeams(): Starting team load");
        Call<String> teamsCall = zoneInterface.getTeams();
        // enqueue returns at once and the callback fires later, possibly after the user has
        // already opened another screen that reads the older cache.
        teamsCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for non-success HTTP codes, so an error reply leaves
                // the previously cached teams as they were instead of overwriting them.
                if (response != null && response.body() != null) {
                    // The body is saved before preloading, so the cache is already set even if
                    // parsing in preloadTeams throws.
                    Prefs.putString("activity_teams", response.body());
                    preloadTeams(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("onFailure(): Failed to get activity_teams");
                Toast.makeText(MainActivity.this, "Failed to get activity_teams, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void loadStandings() {
        Timber.e("loadTeams(): Starting team load");
        Call<String> standingscall = zoneInterface.getStandings();
        standingscall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Timber.d("onResponse(): Response is " + response.body());
                    // Only the cache is updated here; StandingActivity parses this string each
                    // time it opens.
                    Prefs.putString("standing", response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.d("onFailure(): Failed to get activity_teams");
                Toast.makeText(MainActivity.this, "Failed to get standings, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Parses the teams JSON and warms Glide's disk cache with every team logo and member photo.
     * Image paths are relative to the media base URL, as the list rows load them. The SOURCE
     * strategy keeps the original download, so later screens can show the images without
     * refetching them. The loads go through the application context, as the response may arrive
     * after this activity is destroyed.
     */
    private void preloadTeams(String s) {
        Gson gson = new Gson();
        Type dataType = new TypeToken<TeamsModel>(){}.getType();
        TeamsModel teamsModel = gson.fromJson(s, dataType);
        Timber.e("loadTeamData(): Loaded team data for " + teamsModel.getTeams().size() + " activity_teams");
        for (TeamsModel.TeamsBean t : teamsModel.getTeams()) {
            Glide.with(getApplicationContext()).load("http://media.example/" + t.getTeamlogo()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().preload();
            for (TeamsModel.TeamsBean.LedenBean l : t.getLeden()) {
                Glide.with(getApplicationContext()).load("http://media.example/" + l.getProfielfoto()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().preload();
            }
        }
    }
}
