/*
 * Shows nine maths topics as a two-column grid of cards and, on a tap, opens MathTypeGk with a
 * lowercase topic key in the "type" extra. onCreate builds the custom action bar, wires the
 * "drower" strip to GK, requests a banner ad, attaches CustomGKAdapter to gkList and only then
 * fills that list through Dategk. The adapter keeps the same list object, so the titles added
 * afterwards are the ones it counts and binds. The order of entries in Dategk is the contract with
 * the position checks in onBindViewHolder.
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

public class MathemeticGk extends AppCompatActivity {
    ActionBar actionBar;
    CustomGKAdapter customGKAdapter;
    RecyclerView gk;
    List<BeanGk> gkList=new ArrayList<>();
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mathemetic_gk);
        actionBar=getActionBar();
        // Home icon and title are hidden so that, once custom display is enabled below, the
        // inflated action_quiz view is the only action-bar content.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView =mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        MultiDex.install(this);
        LinearLayout linearLayout=findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Opens GK with a slide animation but does not finish this screen, unlike
                // onBackPressed.
                Intent intent=new Intent(getApplicationContext(),GK.class);
                startActivity(intent);
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });
        // The ads SDK is initialised with the app id before the banner request below is built and
        // loaded.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView madView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        gk=findViewById(R.id.gkrecy);
        // Span count 2 lays the nine topics out in five rows, and the last row holds only the "All
        // Other Mathematics" card.
        RecyclerView.LayoutManager managergk=new GridLayoutManager(getApplication(),2);
        gk.setLayoutManager(managergk);
        customGKAdapter = new CustomGKAdapter(getApplicationContext(),gkList);
        gk.setAdapter(customGKAdapter);
        Dategk();
    }

    /**
     * Appends the nine titles in a fixed order, from index 0 "Age" to index 8 "All Other
     * Mathematics". Each index must stay aligned with the key chosen for the same position in
     * onBindViewHolder; for example, index 4 "Profit & Loss" sends "profitloss". Calling this
     * twice would append a second copy at positions 9–17, which match no key.
     */
    private void Dategk() {
        BeanGk bg=new BeanGk("Age");
        gkList.add(bg);
        BeanGk bg1=new BeanGk("Area");
        gkList.add(bg1);
        BeanGk bg2=new BeanGk("Average");
        gkList.add(bg2);
        BeanGk bg3=new BeanGk("Discount");
        gkList.add(bg3);
        BeanGk bg4=new BeanGk("Profit & Loss");
        gkList.add(bg4);
        BeanGk bg5=new BeanGk("Percentage");
        gkList.add(bg5);
        BeanGk bg6=new BeanGk("Reasoning");
        gkList.add(bg6);
        BeanGk bg7=new BeanGk("Ratio");
        gkList.add(bg7);
        BeanGk bg8=new BeanGk("All Other Mathematics");
        gkList.add(bg8);
    }
    @Override
    public void onBackPressed() {
        // Back replaces the default pop with an explicit start of GK plus the same slide
        // animation, then finish() removes this screen from the stack.
        Intent intent=new Intent(getApplicationContext(),GK.class);
        startActivity(intent);
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();
    }
    /**
     * Binds each BeanGk name into a joblistyear card; the list it holds is the activity's gkList
     * itself, not a copy made here.
     */
    private class CustomGKAdapter extends RecyclerView.Adapter<CustomGKAdapter.ViewHolder> {
        Context applicationContext;
        List<BeanGk> gkList;
        public CustomGKAdapter(Context applicationContext, List<BeanGk> gkList) {
            this.applicationContext = applicationContext;
            this.gkList = gkList;
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            CardView cardView;
            public ViewHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.textgk);
                cardView=itemView.findViewById(R.id.cardone);
            }
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the row's layout params are resolved.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.joblistyear,parent,false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position indexes gkList directly, so the title shown and the key sent on a tap
            // both come from the same index.
            BeanGk beanGk = gkList.get(position);
            holder.text.setText(beanGk.getName());
            // each grid position opens the question list for its topic key
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks are independent ifs on one value, so at most one fires; a
                    // position outside 0–8 starts nothing.
                    if (position==0)
                    {
                        String type = "age";
                        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));

                    }
                    if (position==1)
                    {
                        String type = "area";
                        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));

                    }
                    if (position==2)
                    {
                        String type = "average";
                        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));

                    }
                    if (position==3)
                    {
                        String type = "discount";
                        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));

                    }
                    if (position==4)
                    {
                        String type = "profitloss";
                        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));

                    }
                    if (position==5)
                    {
                        String type = "percentage";
                        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));

                    }
                    if (position==6)
                    {
                        String type = "reasoning";
                        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));

                    }
                    if (position==7)
                    {
                        String type = "ratio";
                        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));

                    }
                    if (position==8)
                    {
                        // The catch-all last card maps to the general "math" key rather than to a
                        // name derived from its title.
                        String type = "math";
                        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));

                    }

                }
            });
        }
        @Override
        public int getItemCount() {
            return gkList.size();
        }
    }
}
