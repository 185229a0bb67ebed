/*
 * Shows five sports as a two-column grid of cards and, on a tap, opens SportsTypeGk with a
 * lowercase sport key in the "type" extra. onCreate sets up the custom action bar, wires the
 * "drower" strip to GK, attaches CustomGKAdapter to gkList and then fills that list through
 * Dategk. The adapter reads the same list object, so those entries are what it counts and binds.
 * Unlike the maths grid, this screen requests no ad; back press returns to GK and closes it.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoto.info.edurelation.HomeActivity.GK;
import com.elnoto.info.edurelation.Model.BeanGk;
import com.elnoto.info.edurelation.R;

import java.util.ArrayList;
import java.util.List;

public class SportsTyeGk extends AppCompatActivity
{
    ActionBar actionBar;
    CustomGKAdapter customGKAdapter;
    RecyclerView gk;
    List<BeanGk> gkList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_tye_gk);
        actionBar=getActionBar();
        // Hiding home and title leaves the inflated action_quiz layout as the only action-bar
        // content.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView =mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        LinearLayout linearLayout=findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // The strip opens GK without finish(), so this screen stays below it on the back
                // stack.
                Intent intent=new Intent(getApplicationContext(),GK.class);
                startActivity(intent);
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });
        gk=findViewById(R.id.gkrecy);
        // With span count 2 the five sports fill three rows, and the last row holds only "All
        // Other Sport's".
        RecyclerView.LayoutManager managergk=new GridLayoutManager(getApplication(),2);
        gk.setLayoutManager(managergk);
        customGKAdapter = new CustomGKAdapter(getApplicationContext(),gkList);
        gk.setAdapter(customGKAdapter);
        Dategk();
    }

    /**
     * Insertion order is the position contract: 0 Badminton, 1 Cricket, 2 Football, 3 Hockey and 4
     * "All Other Sport's". These are matched by the keys badminton, cricket, football, hockey and
     * othersport in onBindViewHolder.
     */
    private void Dategk() {
        BeanGk bg=new BeanGk("Badminton");
        gkList.add(bg);
        BeanGk bg1=new BeanGk("Cricket");
        gkList.add(bg1);
        BeanGk bg2=new BeanGk("Football");
        gkList.add(bg2);
        BeanGk bg3=new BeanGk("Hockey");
        gkList.add(bg3);
        BeanGk bg4=new BeanGk("All Other Sport's");
        gkList.add(bg4);
    }
    @Override
    public void onBackPressed() {
        // Overrides the default back pop: GK is started explicitly with the slide animation, then
        // finish() drops this screen.
        Intent intent=new Intent(getApplicationContext(),GK.class);
        startActivity(intent);
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();
    }
    /**
     * Inflates a joblistyear card for each BeanGk and shows its name; the list is the activity's
     * own gkList, not a copy made here.
     */
    private class CustomGKAdapter extends RecyclerView.Adapter<CustomGKAdapter.ViewHolder> {
        Context applicationContext;
        List<BeanGk> gkList;
        public CustomGKAdapter(Context applicationContext, List<BeanGk> gkList) {
            this.applicationContext = applicationContext;
            this.gkList = gkList;
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            TextView text;
            public ViewHolder(View itemView) {
                super(itemView);
                cardView=itemView.findViewById(R.id.cardone);
                text = itemView.findViewById(R.id.textgk);
            }
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false resolves the card's layout params while
            // leaving attachment to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.joblistyear,parent,false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BeanGk beanGk = gkList.get(position);
            holder.text.setText(beanGk.getName());
            // each grid position opens the question list for its sport key
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Each if tests the same position, so at most one launches; the key travels as
                   // the "type" extra that SportsTypeGk reads in fetch_bank.
                   if (position==0){
                       String type = "badminton";
                       startActivity(new Intent(getApplicationContext(), SportsTypeGk.class).putExtra("type", type));
                   }
                    if (position==1){
                        String type = "cricket";

                        startActivity(new Intent(getApplicationContext(), SportsTypeGk.class).putExtra("type", type));
                    }
                    if (position==2){
                        String type = "football";
                        startActivity(new Intent(getApplicationContext(), SportsTypeGk.class).putExtra("type", type));
                    }
                    if (position==3){
                        String type = "hockey";
                        startActivity(new Intent(getApplicationContext(), SportsTypeGk.class).putExtra("type", type));
                    }
                    if (position==4){
                        // The catch-all card sends "othersport", not a key derived from its title
                        // text.
                        String type = "othersport";
                        startActivity(new Intent(getApplicationContext(), SportsTypeGk.class).putExtra("type", type));
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            // The count is the live size of gkList, which is five once Dategk has run.
            return gkList.size();
        }
    }
}
