/*
 * Shows a two-column grid of grammar GK categories and sends a tap on one to GrammarGkQuestion
 * with a language code. onCreate builds the custom action bar, links the drawer area back to GK,
 * loads a banner ad, attaches CustomGKAdapter to the grid and only then fills gkList through
 * Dategk. The adapter holds the same list object as the activity, so the entries Dategk adds are
 * the ones it renders. The tap handler maps a card's position to the code, so the order in which
 * Dategk adds items is part of the contract.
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

public class GrammarWiseGk extends AppCompatActivity {
    ActionBar actionBar;

    /**
     * Shared with CustomGKAdapter by reference; it stays empty until Dategk runs at the end of
     * onCreate.
     */
    List< BeanGk> gkList = new ArrayList<>();
    RecyclerView gk;
    CustomGKAdapter customGKAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_wise_gk);
        MultiDex.install(this);
        actionBar=getActionBar();

        // The stock home icon and title are hidden so only the inflated action_quiz layout shows
        // in the bar.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // R.id.drower is looked up in the activity's content view. A tap leaves for GK with the
        // same slide animation as the back key, but unlike onBackPressed it does not finish this
        // activity.
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),GK.class));
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView madView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        madView.loadAd(adRequest);

        gk=(RecyclerView)findViewById(R.id.gkrecy);

        // Two columns, so the two categories sit side by side in one row.
        RecyclerView.LayoutManager managergk = new GridLayoutManager(getApplication(),2);
        gk.setLayoutManager(managergk);
        customGKAdapter=new CustomGKAdapter(getApplicationContext(),gkList);
        gk.setAdapter(customGKAdapter);


        // Filling the list after setAdapter without a notify call works because it happens inside
        // onCreate, before the grid's first layout; entries added after the grid is shown would
        // need a notify call to appear.
        Dategk();

    }




    /**
     * Adds the categories in a fixed order, Hindi at index 0 and English at index 1, and
     * onBindViewHolder relies on that order to pick the type extra. A second call would append
     * duplicates at positions 2 and 3, which match no branch.
     */
    private void Dategk() {
        BeanGk bg=new BeanGk("Hindi Gk");
        gkList.add(bg);
        BeanGk bg1=new BeanGk("English Gk");
        gkList.add(bg1);

    }



    /**
     * Starts GK and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),GK.class));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();
    }


    /**
     * Binds BeanGk names into joblistyear cards; the list it receives is the activity's gkList
     * itself.
     */
    private class CustomGKAdapter extends RecyclerView.Adapter< CustomGKAdapter.ViewHolder> {
        Context applicationContext;
        List< BeanGk>  gkList;
        public CustomGKAdapter(Context applicationContext, List< BeanGk>gkList){
            this.applicationContext=applicationContext;
            this.gkList=gkList;
        }
        @NonNull
        @Override
        public  CustomGKAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.joblistyear,viewGroup,false);
            return new  CustomGKAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull  CustomGKAdapter.ViewHolder viewHolder, final int position) {
            final  BeanGk beanGk=gkList.get(position);
            viewHolder.text.setText(beanGk.getName());
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Position is the bind-time index captured by the listener, which holds here
                   // because the list does not change after onCreate. Position 0 sends type
                   // "hindi", 1 sends "english", and any other position starts nothing.
                   if (position==0){
                       String type="hindi";
                       startActivity(new Intent(getApplicationContext(),GrammarGkQuestion.class).putExtra("type",type));

                   }
                   if (position==1) {
                       String type = "english";
                       startActivity(new Intent(getApplicationContext(), GrammarGkQuestion.class).putExtra("type", type));
                   }
                }
            });
        }

        @Override
        public int getItemCount() {
            return gkList.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            CardView cardView;
            TextView text;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                cardView=(CardView)itemView.findViewById(R.id.cardone);
                text=(TextView)itemView.findViewById(R.id.textgk);

            }
        }
    }

}
