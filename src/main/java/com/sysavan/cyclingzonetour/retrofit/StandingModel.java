/*
 * Represents one row of a standings list as a FastAdapter item. The string fields hold the rider's
 * date, position, member id and time gap, while the caller fills in the public team, lid and
 * context references before the row is shown. When the row is bound, bindView copies the rider
 * name, gap and position into the ViewHolder's views. It then loads the team logo with Glide, or
 * clears the image when no team is attached.
 */
package com.sysavan.cyclingzonetour.retrofit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sysavan.cyclingzonetour.R;
import com.mikepenz.fastadapter.items.AbstractItem;

public class StandingModel extends AbstractItem<StandingModel, StandingModel.ViewHolder> {
    private String datum;
    private String positie_rijder;
    private String lid_id;
    private String tijdverschil;
    /**
     * These are public so the caller can link the team and member after building the row. Either
     * may stay null, and bindView handles both cases.
     */
    public TeamsModel.TeamsBean team;
    public TeamsModel.TeamsBean.LedenBean lid;
    /**
     * Must be set before a row with a team is bound, because it is the context handed to Glide for
     * the logo load.
     */
    public Context context;

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getPositie_rijder() {
        return positie_rijder;
    }

    public void setPositie_rijder(String positie_rijder) {
        this.positie_rijder = positie_rijder;
    }

    public String getLid_id() {
        return lid_id;
    }

    public void setLid_id(String lid_id) {
        this.lid_id = lid_id;
    }

    public String getTijdverschil() {
        return tijdverschil;
    }

    public void setTijdverschil(String tijdverschil) {
        this.tijdverschil = tijdverschil;
    }



    //the unique ID for this type of item
    @Override
    public int getType() {
        return R.id.standing_name;
    }

    //The layout to be used for this type of item
    @Override
    public int getLayoutRes() {
        return R.layout.list_standing;
    }

    //The logic to bind your data to the view
    @Override
    public void bindView(ViewHolder viewHolder) {
        super.bindView(viewHolder);

        //get the data to display
        // (the placeholder of a skipped position has none, and binds as an empty row)
        viewHolder.name.setText(lid == null ? null : lid.getNaam());
        viewHolder.difference.setText(tijdverschil);
        viewHolder.position.setText(positie_rijder);
        if (team == null) {
            // Rows are recycled, so clearing cancels any pending load and empties the image.
            // Without it the row would keep the logo of the team it showed before.
            Glide.clear(viewHolder.imageView);
            return;
        }
        // The logo file name is appended to a fixed base address. The SOURCE strategy caches the
        // downloaded original on disk for later binds of the same logo.
        Glide
                .with(context)
                .load("http://media.example/"+team.getTeamlogo())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.imageView);



    }

    //define our ViewHolder
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView name;
        protected ImageView imageView;
        protected TextView position;
        protected TextView difference;

        public ViewHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.standing_name);
            this.imageView = view.findViewById(R.id.standing_teamimg);
            this.position = view.findViewById(R.id.standing_pos);
            this.difference = view.findViewById(R.id.standing_time);
        }
    }
}
