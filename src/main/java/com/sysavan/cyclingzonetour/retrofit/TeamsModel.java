/*
 * Holds a list of teams, each with its riders, so that all three levels can be written to an
 * Android Parcel and rebuilt from it. TeamsModel writes its list with writeList, each TeamsBean
 * writes four strings and then its rider list, and each LedenBean writes six strings. The Parcel
 * constructors read these back in the same order. TeamsBean and LedenBean are also FastAdapter
 * items: each names its layout and item type and binds its fields to a ViewHolder. Each also loads
 * an image with Glide through the context field that the caller sets.
 */
package com.sysavan.cyclingzonetour.retrofit;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sysavan.cyclingzonetour.R;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

public class TeamsModel implements Parcelable {
    /**
     * Stays null after the no-argument constructor until setTeams is called.
     */
    private List<TeamsBean> teams;

    public List<TeamsBean> getTeams() {
        // Returns the stored list itself, so changes made through it show up in this model.
        return teams;
    }

    public void setTeams(List<TeamsBean> teams) {
        this.teams = teams;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written values is a file descriptor, so no special contents flag
        // is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with its class name and its own writeToParcel. The reading side
        // therefore needs TeamsBean's class loader to find its CREATOR.
        dest.writeList(this.teams);
    }

    public TeamsModel() {
    }

    protected TeamsModel(Parcel in) {
        // readList appends into an existing list, so the field must hold an empty list first.
        // Without it the read would have no list to fill.
        this.teams = new ArrayList<TeamsBean>();
        in.readList(this.teams, TeamsBean.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field by name to rebuild a TeamsModel. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<TeamsModel> CREATOR = new Parcelable.Creator<TeamsModel>() {
        @Override
        public TeamsModel createFromParcel(Parcel source) {
            return new TeamsModel(source);
        }

        @Override
        public TeamsModel[] newArray(int size) {
            return new TeamsModel[size];
        }
    };

    public static class TeamsBean extends AbstractItem<TeamsBean, TeamsBean.ViewHolder> implements Parcelable {

        /**
         * Not written to the parcel, so a team rebuilt from one has no context until the caller
         * sets it again. bindView passes it to Glide.
         */
        public Context context;
        private String id;
        private String teamnaam;
        private String teamlogo;
        private String omschrijving;
        private List<LedenBean> leden;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeamnaam() {
            return teamnaam;
        }

        public void setTeamnaam(String teamnaam) {
            this.teamnaam = teamnaam;
        }

        public String getTeamlogo() {
            return teamlogo;
        }

        public void setTeamlogo(String teamlogo) {
            this.teamlogo = teamlogo;
        }

        public String getOmschrijving() {
            return omschrijving;
        }

        public void setOmschrijving(String omschrijving) {
            this.omschrijving = omschrijving;
        }

        public List<LedenBean> getLeden() {
            return leden;
        }

        public void setLeden(List<LedenBean> leden) {
            this.leden = leden;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes is the contract with the Parcel constructor: id, teamnaam,
            // teamlogo, omschrijving, then the rider list. Changing either side alone shifts every
            // field; for example, the team name would be read into omschrijving's place.
            dest.writeString(this.id);
            dest.writeString(this.teamnaam);
            dest.writeString(this.teamlogo);
            dest.writeString(this.omschrijving);
            dest.writeList(this.leden);
        }

        public TeamsBean() {
        }

        protected TeamsBean(Parcel in) {
            this.id = in.readString();
            this.teamnaam = in.readString();
            this.teamlogo = in.readString();
            this.omschrijving = in.readString();
            this.leden = new ArrayList<LedenBean>();
            // As in TeamsModel, an empty list is created before readList fills it. LedenBean's
            // class loader lets each rider be rebuilt through its CREATOR.
            in.readList(this.leden, LedenBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<TeamsBean> CREATOR = new Parcelable.Creator<TeamsBean>() {
            @Override
            public TeamsBean createFromParcel(Parcel source) {
                return new TeamsBean(source);
            }

            @Override
            public TeamsBean[] newArray(int size) {
                return new TeamsBean[size];
            }
        };


        //the unique ID for this type of item
        @Override
        public int getType() {
            // Each item class returns a different view id as its type, so FastAdapter keeps team,
            // rider and standing rows in separate ViewHolder pools.
            return R.id.team_name;
        }

        //The layout to be used for this type of item
        @Override
        public int getLayoutRes() {
            return R.layout.list_team;
        }

        //The logic to bind your data to the view
        @Override
        public void bindView(TeamsBean.ViewHolder viewHolder) {
            super.bindView(viewHolder);

            //get the data to display
            viewHolder.name.setText(teamnaam);
            // The logo file name is appended to the same fixed base address the other items use.
            // SOURCE caches the downloaded original on disk.
            Glide
                    .with(context)
                    .load("http://media.example/"+teamlogo)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.imageView);
        }

        //define our ViewHolder
        protected static class ViewHolder extends RecyclerView.ViewHolder {
            protected TextView name;
            protected ImageView imageView;

            public ViewHolder(View view) {
                super(view);
                this.name = view.findViewById(R.id.team_name);
                this.imageView = view.findViewById(R.id.team_img);
            }
        }


        /**
         * One rider of a team. It is used both as a parcelable element of TeamsBean.leden and as a
         * FastAdapter row in a rider list.
         */
        public static class LedenBean extends AbstractItem<LedenBean, LedenBean.ViewHolder> implements Parcelable {

            private String id;
            private String profielfoto;
            private String naam;
            private String nationaliteit;
            private String leeftijd;
            private String team_id;
            /**
             * positie and tijdsverschil are public and set directly by the caller. Like context,
             * they are not written to the parcel, so a rider read back from one has all three
             * null.
             */
            public String positie;
            public String tijdsverschil;
            public Context context;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProfielfoto() {
                return profielfoto;
            }

            public void setProfielfoto(String profielfoto) {
                this.profielfoto = profielfoto;
            }

            public String getNaam() {
                return naam;
            }

            public void setNaam(String naam) {
                this.naam = naam;
            }

            public String getNationaliteit() {
                return nationaliteit;
            }

            public void setNationaliteit(String nationaliteit) {
                this.nationaliteit = nationaliteit;
            }

            public String getLeeftijd() {
                return leeftijd;
            }

            public void setLeeftijd(String leeftijd) {
                this.leeftijd = leeftijd;
            }

            public String getTeam_id() {
                return team_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Six strings in a fixed order. The Parcel constructor reads them back in exactly
                // this order, so a field added here must be added at the same position there.
                dest.writeString(this.id);
                dest.writeString(this.profielfoto);
                dest.writeString(this.naam);
                dest.writeString(this.nationaliteit);
                dest.writeString(this.leeftijd);
                dest.writeString(this.team_id);
            }

            public LedenBean() {
            }

            protected LedenBean(Parcel in) {
                this.id = in.readString();
                this.profielfoto = in.readString();
                this.naam = in.readString();
                this.nationaliteit = in.readString();
                this.leeftijd = in.readString();
                this.team_id = in.readString();
            }

            public static final Parcelable.Creator<LedenBean> CREATOR = new Parcelable.Creator<LedenBean>() {
                @Override
                public LedenBean createFromParcel(Parcel source) {
                    return new LedenBean(source);
                }

                @Override
                public LedenBean[] newArray(int size) {
                    return new LedenBean[size];
                }
            };


            //the unique ID for this type of item
            @Override
            public int getType() {
                return R.id.rider_name;
            }

            //The layout to be used for this type of item
            @Override
            public int getLayoutRes() {
                return R.layout.list_rider;
            }

            //The logic to bind your data to the view
            @Override
            public void bindView(LedenBean.ViewHolder viewHolder) {
                super.bindView(viewHolder);

                //get the data to display
                viewHolder.name.setText(naam);
                // Age and nationality are shown as the stored strings, with no parsing or
                // formatting.
                viewHolder.age.setText(leeftijd);
                viewHolder.country.setText(nationaliteit);
                // The profile photo name is appended to the base address with the same cache
                // setting as the team logos. context must be set before this row is bound.
                Glide
                        .with(context)
                        .load("http://media.example/"+profielfoto)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.imageView);



            }

            //define our ViewHolder
            protected static class ViewHolder extends RecyclerView.ViewHolder {
                protected TextView name;
                protected ImageView imageView;
                protected TextView age;
                protected TextView country;

                public ViewHolder(View view) {
                    super(view);
                    // The four views are looked up once per ViewHolder, so rebinding a recycled
                    // row only sets text and the image.
                    this.name = view.findViewById(R.id.rider_name);
                    this.imageView = view.findViewById(R.id.rider_img);
                    this.age = view.findViewById(R.id.rider_age);
                    this.country = view.findViewById(R.id.rider_country);
                }
            }
        }
    }
}
