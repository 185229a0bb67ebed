/*
 * Shows a two-column grid of general-knowledge year cards, and tapping a card opens YearlyGk with
 * that card's year in the "type" extra. onCreate replaces the action bar title with a custom view,
 * binds CustomGKAdapter to gkList, and then fills that same list through Dategk. The order of
 * cards that Dategk adds must match the position-to-year mapping in the adapter's click listener,
 * because the listener picks the year by index alone.
 */
package com.elnoto.info.edurelation.GeneralKnowledge;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.elnoto.info.edurelation.HomeActivity.GK;
import com.elnoto.info.edurelation.Model.BeanGk;
import com.elnoto.info.edurelation.R;

import java.util.ArrayList;
import java.util.List;

public class YearWiseGk extends AppCompatActivity {
    ActionBar actionBar;
    RecyclerView gk;
    CustomGKAdapter customGKAdapter;
    /**
     * Backing list for the grid. The adapter holds this same list object, so rows added here are
     * the rows it shows.
     */
    List<BeanGk> gkList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_wise_gk);
        MultiDex.install(this);
        actionBar =getActionBar();
        // The default icon and title are hidden so that only the inflated action_quiz view shows
        // in the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The drower layout is looked up in the activity. Its click opens GK with the slide
        // animation but, unlike back, does not finish this screen.
        LinearLayout linearLayout=(LinearLayout)findViewById( R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),GK.class));
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });

        gk=(RecyclerView)findViewById(R.id.gkrecy);

        // A span count of 2 lays the four cards out as two rows of two.
        RecyclerView.LayoutManager managergk = new GridLayoutManager(getApplication(), 2);
        gk.setLayoutManager(managergk);

        customGKAdapter=new CustomGKAdapter(getApplicationContext(),gkList);
        gk.setAdapter(customGKAdapter);
        // The list is filled after setAdapter without a notify call. The rows still appear because
        // the grid is first laid out after onCreate returns.
        Dategk();
        // Initializes the ads SDK and then requests a banner for the adView in the layout.
        MobileAds.initialize(getApplicationContext(),"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView madView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
    }
    /**
     * Adds the cards in display order. Index 0 is 2018 and index 3 is 2015, matching the years
     * sent from onBindViewHolder's click listener.
     */
    private void Dategk(){
        BeanGk bg=new BeanGk("Gk Year 2018");
        gkList.add(bg);
        BeanGk bg1=new BeanGk("Gk Year 2017");
        gkList.add(bg1);
        BeanGk bg2=new BeanGk("GK Year 2016");
        gkList.add(bg2);
        BeanGk bg3=new BeanGk("GK Year 2015");
        gkList.add(bg3);
    }
    /**
     * Back starts GK and finishes this screen.
     */
    @Override
    public void onBackPressed() {
       startActivity(new Intent(getApplicationContext(), GK.class));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();
    }
    /**
     * Builds one card per BeanGk. It reads the list passed in rather than keeping its own copy.
     */
    private class CustomGKAdapter extends RecyclerView.Adapter<CustomGKAdapter.ViewHolder> {
        Context applicationContext;
        List<BeanGk>  gkList;
        public CustomGKAdapter(Context applicationContext, List<BeanGk> gkList) {
            this.applicationContext=applicationContext;
            this.gkList=gkList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.joblistyear, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // The card label is BeanGk.getName(), the text given in Dategk.
            final BeanGk beanGk=gkList.get(position);
            holder.text.setText(beanGk.getName());
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each card position opens the questions of its year
                    if(position==0){
                        String type="2018";
                        startActivity(new Intent(getApplicationContext(),YearlyGk.class).putExtra("type",type));
                    }
                    if(position==1){
                        String type="2017";
                        startActivity(new Intent(getApplicationContext(),YearlyGk.class).putExtra("type",type));
                    }
                    if(position==2){
                        String type="2016";
                        startActivity(new Intent(getApplicationContext(),YearlyGk.class).putExtra("type",type));
                    }
                    // A position outside 0 to 3 starts nothing. The years are hard-coded here
                    // instead of being taken from the BeanGk text.
                    if(position==3){
                        String type="2015";
                        startActivity(new Intent(getApplicationContext(),YearlyGk.class).putExtra("type",type));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return gkList.size();
        }

        /**
         * Caches the card, which receives clicks, and the text view that shows the label.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        CardView cardView;
        public ViewHolder(View itemView) {
            super(itemView);

            cardView=(CardView)itemView.findViewById(R.id.cardone);
            text=(TextView)itemView.findViewById(R.id.textgk);
        }
    }
}
}
