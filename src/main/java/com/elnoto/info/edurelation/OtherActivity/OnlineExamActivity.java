/*
 * Builds a fixed four-entry menu in onCreate and shows it through ExamAdapter, which reads
 * examList directly. Taps are routed by adapter position: 0 opens MathTest, 1
 * CurrentAffiarOnlineTest, 2 OnlineNEqw and 3 MyTestList. Only the two subject tests receive type
 * and exam extras. Back, from the custom bar view or the system button, restarts MainActivity and
 * finishes this screen.
 */
package com.elnoto.info.edurelation.OtherActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.elnoto.info.edurelation.Model.BeanGk;
import com.elnoto.info.edurelation.OnlineNEqw;
import com.elnoto.info.edurelation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The online exam hub reached after login: one card for each test and one for the user's results.
 * Each card's position is tied to the order in which the titles are added.
 */
public class OnlineExamActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Created at declaration and filled only in onCreate; ExamAdapter reads it for each card's
     * title and for the item count.
     */
    List<BeanGk> examList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gk);
        MultiDex.install(this);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        LinearLayout linearLayout = findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Adding a title anywhere except the end shifts later cards onto other screens unless the
        // position checks in onBindViewHolder change to match.
        examList.add(new BeanGk("Mathematics Test"));
        examList.add(new BeanGk("Current Affairs Test"));
        examList.add(new BeanGk("GK 2018 Test"));
        examList.add(new BeanGk("My Results"));
        recyclerView = findViewById(R.id.gkrecy);
        // Must be set before the adapter for rows to be laid out, as a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));
        recyclerView.setAdapter(new ExamAdapter());

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView madView = findViewById(R.id.adView);
        madView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity anew instead of returning to the caller, then finishes this screen.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(R.anim.rightin, R.anim.slideleft);
        finish();
    }

    private class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gklayout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // The title comes from examList, but the destination comes from the position checks
            // below, so the two stay consistent only while the order matches.
            holder.text.setText(examList.get(position).getName());
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These are separate ifs, but the positions are distinct, so at most one
                    // fires. Position 0 sends type "math" and exam "Mathematics", position 1 sends
                    // "current" and "Current Affairs", and a fifth entry would show a card that
                    // opens nothing.
                    if (position == 0) {
                        startActivity(new Intent(getApplicationContext(), MathTest.class)
                                .putExtra("type", "math").putExtra("exam", "Mathematics"));
                    }
                    if (position == 1) {
                        startActivity(new Intent(getApplicationContext(), CurrentAffiarOnlineTest.class)
                                .putExtra("type", "current").putExtra("exam", "Current Affairs"));
                    }
                    if (position == 2) {
                        startActivity(new Intent(getApplicationContext(), OnlineNEqw.class));
                    }
                    if (position == 3) {
                        startActivity(new Intent(getApplicationContext(), MyTestList.class));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return examList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            CardView cardView;

            /**
             * Both views are looked up once per holder and reused when the row is rebound.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.textgk);
                cardView = itemView.findViewById(R.id.cardone);
            }
        }
    }
}
