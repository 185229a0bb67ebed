/*
 * Shows a vertical list of general-knowledge categories and opens the matching quiz screen when a
 * card is tapped. onCreate sets a custom action bar, wires the drower view to MainActivity,
 * attaches CustomGKAdapter to gkList and loads a banner ad. Only after that does it fill gkList
 * through Dategk. The adapter keeps a reference to that same list object, so the entries added at
 * the end of onCreate are the ones it binds. Routing uses position alone, so the order of entries
 * in Dategk must match the position checks in onBindViewHolder.
 */
package com.elnoto.info.edurelation.HomeActivity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.elnoto.info.edurelation.GeneralKnowledge.GrammarWiseGk;
import com.elnoto.info.edurelation.GeneralKnowledge.LatestQuestionLIst;
import com.elnoto.info.edurelation.GeneralKnowledge.MathemeticGk;
import com.elnoto.info.edurelation.GeneralKnowledge.SportsTyeGk;
import com.elnoto.info.edurelation.GeneralKnowledge.SptGK;
import com.elnoto.info.edurelation.GeneralKnowledge.StateWiseGk;
import com.elnoto.info.edurelation.GeneralKnowledge.YearWiseGk;
import com.elnoto.info.edurelation.Model.BeanGk;
import com.elnoto.info.edurelation.OtherActivity.MainActivity;
import com.elnoto.info.edurelation.R;

import java.util.ArrayList;
import java.util.List;

public class GK extends AppCompatActivity {
    RecyclerView gk;
    /**
     * Shared with the adapter by reference and filled once by Dategk with fifteen entries, indices
     * 0 to 14.
     */
    List<BeanGk> gkList = new ArrayList<>();
    CustomGKAdapter customGKAdapter;
    ActionBar actionBar;
    private String TAG = GK.class.getSimpleName();
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gk);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        // The title and home icon are hidden just above so that this custom view is all the action
        // bar shows; it only appears once setDisplayShowCustomEnabled is true.
        View mCustomView = mInflater.inflate(R.layout.action_general_kn, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        MultiDex.install(this);

        LinearLayout linearLayout = findViewById(R.id.drower);
        // Tapping the drower view starts MainActivity at once with the slide transition. Unlike
        // onBackPressed, it does not finish this activity, so GK stays on the back stack. The
        // interstitial requested in the same handler loads asynchronously, so it appears over
        // whichever screen is in front when loading completes.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
                final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad is shown only from onAdLoaded, so a load that fails shows
                        // nothing; the empty callbacks below take no action.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                overridePendingTransition(R.anim.rightin, R.anim.slideleft);
            }
        });

        // Loaded before the adapter is created because every ViewHolder constructor reads this
        // field, and a holder built before it was set would not get this font.
        typeface = ResourcesCompat.getFont(this,R.font.oswaldbold);
        gk = findViewById(R.id.gkrecy);
        // LinearLayoutManager defaults to a vertical list, one card per row.
        RecyclerView.LayoutManager managergk = new LinearLayoutManager(getApplication());
        gk.setLayoutManager(managergk);
        customGKAdapter = new CustomGKAdapter(getApplicationContext(), gkList);
        gk.setAdapter(customGKAdapter);

        // Loads the banner in the layout's adView on every onCreate, independently of the
        // interstitials.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView madView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        Dategk();
    }

    /**
     * Appends the category labels in display order. The labels are display text only and are never
     * compared, so the trailing spaces on some do not affect routing. What matters is each entry's
     * index: for example, index 9, History Gk, opens SptGK with type history.
     */
    private void Dategk() {
        BeanGk bg = new BeanGk("Latest GK ");
        gkList.add(bg);

        BeanGk bg1 = new BeanGk("Yearly Gk");
        gkList.add(bg1);

        BeanGk bg2 = new BeanGk("State Gk ");
        gkList.add(bg2);

        BeanGk bg3 = new BeanGk("Mathematics Type Gk");
        gkList.add(bg3);

        BeanGk bg4 = new BeanGk("Sport's Type Gk");
        gkList.add(bg4);

        BeanGk bg5 = new BeanGk("Science");
        gkList.add(bg5);

        BeanGk bg6 = new BeanGk("Political Gk");
        gkList.add(bg6);

        BeanGk bg7 = new BeanGk("Technology Gk");
        gkList.add(bg7);

        BeanGk bg8 = new BeanGk("Grammar Gk ");
        gkList.add(bg8);
        BeanGk bg9 = new BeanGk("History Gk ");
        gkList.add(bg9);

        BeanGk bg10 = new BeanGk("Economy Gk ");
        gkList.add(bg10);

        BeanGk bg11 = new BeanGk("Geography Gk ");
        gkList.add(bg11);

        BeanGk bg12 = new BeanGk("Vividh Gk ");
        gkList.add(bg12);

        BeanGk bg13 = new BeanGk("Art and Culture Gk ");
        gkList.add(bg13);

        BeanGk bg14 = new BeanGk("Other Gk ");
        gkList.add(bg14);
    }

    /**
     * Back starts MainActivity with a slide transition and finishes this screen. It also requests
     * an interstitial.
     */
    @Override
    public void onBackPressed() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(R.anim.rightin, R.anim.slideleft);
        // Finishing removes GK from the back stack, so Back from the MainActivity just started
        // does not return here.
        finish();
    }

    /**
     * Binds each BeanGk name into a card from gklayout and turns a card tap into an activity start
     * chosen by the card's adapter position.
     */
    private class CustomGKAdapter extends RecyclerView.Adapter<CustomGKAdapter.ViewHolder> {

        Context applicationContext;
        List<BeanGk> gkList;

        public CustomGKAdapter(Context applicationContext, List<BeanGk> gkList) {
            this.applicationContext = applicationContext;
            this.gkList = gkList;
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

            // Inflated with attachToRoot false because RecyclerView attaches item views itself;
            // passing parent still lets the row's layout parameters apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gklayout, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            BeanGk beanGk = gkList.get(position);
            holder.text.setText(beanGk.getName());

            // A fresh listener is set on every bind. It replaces the one from the card's previous
            // row when the card is recycled and captures the position being bound. Positions
            // outside 0 to 14 match no branch, so such a tap does nothing.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        startActivity(new Intent(getApplicationContext(), LatestQuestionLIst.class));
                    }

                    if (position == 1) {
                        startActivity(new Intent(getApplicationContext(), YearWiseGk.class));
                    }
                    if (position == 2) {
                        startActivity(new Intent(getApplicationContext(), StateWiseGk.class));
                    }
                    if (position == 3) {
                        startActivity(new Intent(getApplicationContext(), MathemeticGk.class));
                    }
                    if (position == 4) {
                        // Position 4 opens the sports grid, SportsTyeGk, which sends the chosen
                        // sport's type on to SportsTypeGk. The other typed entries all share SptGK
                        // and differ only in this string.
                        startActivity(new Intent(getApplicationContext(), SportsTyeGk.class));
                    }
                    // The type extra does not always match the label: Technology Gk at position 7
                    // sends computer, and Art and Culture Gk at position 13 sends artandculture.
                    if (position == 5) {
                        String type="science";
                        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
                    }

                    if (position == 6) {
                        String type="political";
                        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
                    }
                    if (position == 7) {
                        String type="computer";
                        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
                    }
                    // After position 4, position 8 is the only entry that opens its own activity
                    // instead of SptGK.
                    if (position == 8) {
                        startActivity(new Intent(getApplicationContext(), GrammarWiseGk.class));
                    }
                    if (position == 9) {
                        String type="history";
                        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
                    }
                    if (position == 10) {
                        String type="economy";
                        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
                    }
                    if (position == 11) {
                        String type="geography";
                        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
                    }

                    if (position == 12) {
                        String type="vividh";
                        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
                    }

                    if (position == 13) {
                        String type="artandculture";
                        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
                    }
                    if (position == 14) {
                        String type="other";
                        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
                    }
                }
            });

        }

        /**
         * Returns the live size of the shared list, fifteen once Dategk has run.
         */
        @Override
        public int getItemCount() {
            return gkList.size();
        }

        /**
         * Looks up the label and card once per inflated row. The label gets the activity's
         * typeface here rather than in onBindViewHolder, so the font is applied only when a row is
         * created, not on every rebind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            CardView cardView;

            public ViewHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.textgk);
                text.setTypeface(typeface);
                cardView = itemView.findViewById(R.id.cardone);
            }
        }
    }
}
