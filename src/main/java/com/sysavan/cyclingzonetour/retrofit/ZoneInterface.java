/*
 * Retrofit service with two GET calls returning the team list and standings bodies as strings.
 */
package com.sysavan.cyclingzonetour.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ZoneInterface {
    @GET("rest/getteams.json")
    Call<String> getTeams();

    @GET("rest/getklassement.json")
    Call<String> getStandings();
}
