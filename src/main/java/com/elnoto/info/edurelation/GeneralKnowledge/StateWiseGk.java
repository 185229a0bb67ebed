/*
 * Shows a two-column grid of thirteen state names built locally, with no network call. onCreate
 * sets up the custom action bar, a banner ad and the drower link to GK. It then attaches
 * CustomGKAdapter to gkList, and Dategk fills that same list. A tap on a card maps the card's
 * position to a lowercase state key and starts StateGk with that key as the "type" extra, which
 * StateGk then posts to its server. Back returns to GK and finishes this screen.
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

public class StateWiseGk extends AppCompatActivity {
    CustomGKAdapter customGKAdapter;
    RecyclerView gk;
    ActionBar actionBar;
    /**
     * Initialized at declaration so the adapter built in onCreate can share it before Dategk adds
     * any entries.
     */
    List<BeanGk> gkList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_wise_gk);
        MultiDex.install(this);

        actionBar=getActionBar();
        // Home icon and title are hidden so the inflated action_quiz view is what the support
        // action bar shows once custom display is enabled.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        AdView madView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        // The drower strip in the activity layout leads back to the top GK screen.
        LinearLayout layout=(LinearLayout)findViewById(R.id.drower);
        layout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
               overridePendingTransition(R.anim.rightin,R.anim.slideleft);
                startActivity(new Intent(getApplicationContext(), GK.class));
            }
        });

        gk = (RecyclerView) findViewById(R.id.gkrecy);
        // A span count of 2 lays the cards two per row, so the 13 entries fill six full rows plus
        // one card alone on the last row.
        RecyclerView.LayoutManager managergk = new GridLayoutManager(getApplication(), 2);

        gk.setLayoutManager(managergk);

        // The adapter receives gkList itself, not a copy, so the names Dategk adds afterwards are
        // the ones it binds.
        customGKAdapter = new CustomGKAdapter(getApplicationContext(), gkList);

        gk.setAdapter(customGKAdapter);

        // Dategk runs after setAdapter but still inside onCreate, before the grid is first laid
        // out, so all names appear without notifyDataSetChanged.
        Dategk();
    }
    /**
     * Only display names are stored; their order sets each card's position, and onBindViewHolder
     * turns that position, not the name, into the server key, so inserting or reordering a name
     * shifts the key of every card after it.
     */
    private void Dategk() {

        BeanGk bg = new BeanGk("Rajasthan");
        gkList.add(bg);
        BeanGk bg1 = new BeanGk("Uttrakhand");
        gkList.add(bg1);
        BeanGk bg2 = new BeanGk("Haryana");
        gkList.add(bg2);
        BeanGk bg3 = new BeanGk("Maharashtra");
        gkList.add(bg3);
        BeanGk bg4 = new BeanGk("Karnatka");
        gkList.add(bg4);
        BeanGk bg5 = new BeanGk("Chatisgarh");
        gkList.add(bg5);
        BeanGk bg6 = new BeanGk("Uttar Pradesh");
        gkList.add(bg6);
        BeanGk bg7 = new BeanGk("Madhya Pradesh");
        gkList.add(bg7);
        BeanGk bg8 = new BeanGk("Dehli");
        gkList.add(bg8);
        BeanGk bg9 = new BeanGk("Jharkhand");
        gkList.add(bg9);
        BeanGk bg10 = new BeanGk("Gujrat");
        gkList.add(bg10);
        BeanGk bg11 = new BeanGk("Bihar");
        gkList.add(bg11);
        BeanGk bg12 = new BeanGk("Himachal");
        gkList.add(bg12);


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; GK is started explicitly and finish removes this
        // screen after the transition is set.
        startActivity(new Intent(getApplicationContext(), GK.class));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();
    }

    /**
     * Grid adapter that shares the list handed in by onCreate and binds each BeanGk name to one
     * card.
     */
    private class CustomGKAdapter extends RecyclerView.Adapter<CustomGKAdapter.ViewHolder> {
        Context applicationContext;
        List<BeanGk> gkList;

        public CustomGKAdapter(Context applicationContext, List<BeanGk> gkList) {
            this.applicationContext = applicationContext;
            this.gkList = gkList;
        }

        @NonNull
        @Override
        public CustomGKAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.joblistyear, parent, false);
            CustomGKAdapter.ViewHolder vh = new CustomGKAdapter.ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull CustomGKAdapter.ViewHolder holder, final int position) {
            BeanGk beanGk = gkList.get(position);
            holder.text.setText(beanGk.getName());

            holder.cardView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Server-side state key for each list entry, in the order of Dategk()
                    if (position == 0) {
                        String type = "rajasthan";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 1) {
                        String type = "utrakhand";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 2) {
                        String type = "hariyana";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 3) {
                        String type = "maharashtra";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 4) {
                        String type = "karnatka";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 5) {
                        String type = "chatisgarh";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    // Example: the card at index 6, "Uttar Pradesh", sends "up", so StateGk posts
                    // state=up. A position above 12 matches no branch and starts nothing.
                    if (position == 6) {
                        String type = "up";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 7) {
                        String type = "mp";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 8) {
                        String type = "delhi";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 9) {
                        String type = "jharkhand";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 10) {
                        String type = "gujrat";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 11) {
                        String type = "bihar";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }
                    if (position == 12) {
                        String type = "gkhimachal";
                        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type", type));
                    }

                }
            });
        }
        @Override
        public int getItemCount() {
            return gkList.size();
        }

        /**
         * The click is attached to the whole card, not just its text, so a tap anywhere on a cell
         * opens that state.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            CardView cardView;

            public ViewHolder(View itemView) {
                super(itemView);

                text = (TextView) itemView.findViewById(R.id.textgk);
                cardView = (CardView) itemView.findViewById(R.id.cardone);
            }
        }
    }
}
