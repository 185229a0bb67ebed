/*
 * Builds the home screen inside the drawer layout supplied by DrawerActivity: a horizontal strip
 * of banner images and a two-column grid of labelled tiles, each backed by an in-memory list
 * filled once in onCreate. Each list is handed to its adapter before it is filled, and the adapter
 * keeps the same list instance, so the rows added by date() and dateimage() appear on the first
 * layout pass. Tapping a tile image starts another activity chosen only by the tile's position, so
 * the order of entries in dateimage() and the index checks in CustomAdapter1 must stay in step.
 * Back asks for confirmation before closing the app's activities.
 */
package com.elnoto.info.edurelation.OtherActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnoto.info.edurelation.DrawerActivity;
import com.elnoto.info.edurelation.GeneralKnowledge.GkQuizActivity;
import com.elnoto.info.edurelation.HomeActivity.AdmitCard;
import com.elnoto.info.edurelation.HomeActivity.GK;
import com.elnoto.info.edurelation.HomeActivity.Govt_Job;
import com.elnoto.info.edurelation.HomeActivity.LoginScreen;
import com.elnoto.info.edurelation.HomeActivity.PdfActivity;
import com.elnoto.info.edurelation.HomeActivity.Result;
import com.elnoto.info.edurelation.HomeActivity.Videotutorial;
import com.elnoto.info.edurelation.Model.Bean;
import com.elnoto.info.edurelation.Model.BeanTile;
import com.elnoto.info.edurelation.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends DrawerActivity {


    /**
     * recyclerView holds the horizontal banner strip and recycler holds the two-column tile grid.
     */
    RecyclerView recyclerView, recycler;

    /**
     * Both lists are shared by reference with their adapters; rows added before the first layout
     * show up, but later changes are not shown unless the adapter is notified.
     */
    List<Bean> list = new ArrayList<>();
    List<BeanTile> listbean = new ArrayList<>();
    CustomAdapter customAdapter;
    CustomAdapter1 customAdapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it is attached only by the addView call on the drawer
        // below.
        View contentView = inflater.inflate(R.layout.activity_main, null, false);
        // The base class DrawerActivity is expected to have already set a layout containing
        // R.id.drawer_layout; this screen only adds its own content into that drawer.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Index 0 places the content first among the drawer's children, ahead of any drawer
        // panels, which is the order DrawerLayout expects for its main content.
        drawer.addView(contentView, 0);

        MultiDex.install(this);


        recyclerView = (RecyclerView) findViewById(R.id.rey);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        customAdapter = new CustomAdapter(getApplicationContext(), list);
        recyclerView.setAdapter(customAdapter);
        // Filled after setAdapter; because the adapter holds this same list, the three banners
        // still appear when the strip is first laid out.
        date();


        recycler = (RecyclerView) findViewById(R.id.recy);
        RecyclerView.LayoutManager layoutManagerr = new GridLayoutManager(getApplicationContext(), 2);
        recycler.setLayoutManager(layoutManagerr);
        customAdapter1 = new CustomAdapter1(getApplicationContext(), listbean);
        recycler.setAdapter(customAdapter1);
        // Eight tiles in a grid of span 2 give four rows of two cells.
        dateimage();


        // Turns off nested scrolling for both lists, so neither passes nested-scroll events to its
        // parents.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        ViewCompat.setNestedScrollingEnabled(recycler, false);


    }

    /**
     * Adds the eight home tiles in display order; each entry's position decides which activity its
     * image opens in CustomAdapter1, e.g. the entry at index 2 opens LoginScreen. The images are
     * not taken in array order: the fifth tile uses ar[5] and the sixth uses ar[4].
     */
    private void dateimage() {
        int[] ar = {R.drawable.crty, R.drawable.govtjobs, R.drawable.onlineeram,
                R.drawable.pdfbanner, R.drawable.gkbnnnn, R.drawable.videotutoribnn,
                R.drawable.addmt, R.drawable.rere};


        BeanTile bd = new BeanTile("Current Affairs", ar[0]);
        listbean.add(bd);

        BeanTile bd1 = new BeanTile("Govt job's", ar[1]);
        listbean.add(bd1);

        BeanTile bd2 = new BeanTile("Online exam", ar[2]);
        listbean.add(bd2);

        BeanTile bd3 = new BeanTile("Pdf tutorial", ar[3]);
        listbean.add(bd3);

        BeanTile bd4 = new BeanTile("Video tutorial", ar[5]);
        listbean.add(bd4);

        BeanTile bd5 = new BeanTile("General knowledge", ar[4]);
        listbean.add(bd5);

        BeanTile bd6 = new BeanTile("Admit Card", ar[6]);
        listbean.add(bd6);

        BeanTile bd7 = new BeanTile("Results", ar[7]);
        listbean.add(bd7);
    }


    /**
     * Adds one Bean per banner drawable, in the order of arr, so the strip shows three images.
     */
    private void date() {


        int[] arr = {R.drawable.edubannerone, R.drawable.edunn, R.drawable.homeedubanner};

        Bean bean = new Bean(arr[0]);
        list.add(bean);

        Bean bean1 = new Bean(arr[1]);
        list.add(bean1);

        Bean bean2 = new Bean(arr[2]);
        list.add(bean2);

    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Confirm Exit...");
        builder.setIcon(R.drawable.ediconw);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int id) {
                        // finishAffinity closes this activity and the activities below it in the
                        // task that share its affinity, so the user does not return to screens
                        // opened earlier.
                        finishAffinity();
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only the dialog is dismissed; the activity stays open.
                        dialog.cancel();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Adapter for the tile grid: inflates R.layout.listdemo for each cell and binds the title and
     * image of the BeanTile at that position.
     */
    private class CustomAdapter1 extends RecyclerView.Adapter<CustomAdapter1.ViewHolder1> {
        Context applicationContext;
        List<BeanTile> listbean;

        public CustomAdapter1(Context applicationContext, List<BeanTile> items) {
            this.applicationContext = applicationContext;
            listbean = items;
        }

        @NonNull
        @Override
        public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listdemo, viewGroup, false);
            ViewHolder1 viewHolder1 = new ViewHolder1(view);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder1 viewHolder1, int i) {
            BeanTile listbeans = listbean.get(i);

            viewHolder1.textView.setText(listbeans.getTitle());
            // Glide loads the drawable resource id into the cell's image view asynchronously.
            Glide.with(getApplicationContext()).load(listbeans.getImage()).into(viewHolder1.imageView);

            // Only the image is clickable, not the title. The listener captures the bind position
            // i, so a cell's target is fixed when it is bound and is replaced when the cell is
            // rebound for another position.
            viewHolder1.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Position 0 opens GkQuizActivity, 1 Govt_Job, 2 LoginScreen, 3 PdfActivity, 4
                    // Videotutorial, 5 GK, 6 AdmitCard and 7 Result; any other position starts
                    // nothing.
                    if (i == 0) {
                        startActivity(new Intent(getApplication(), GkQuizActivity.class));
                    }
                    if (i == 1) {
                        startActivity(new Intent(getApplication(), Govt_Job.class));
                    }
                    if (i == 2) {
                        startActivity(new Intent(getApplicationContext(), LoginScreen.class));

                    }
                    if (i == 4) {
                        startActivity(new Intent(getApplication(), Videotutorial.class));
                    }
                    if (i == 3) {
                        startActivity(new Intent(getApplication(), PdfActivity.class));
                    }
                    if (i == 5) {
                        startActivity(new Intent(getApplication(), GK.class));
                    }
                    if (i == 6) {
                        startActivity(new Intent(getApplication(), AdmitCard.class));
                    }
                    if (i == 7) {
                        startActivity(new Intent(getApplication(), Result.class));
                    }


                }
            });
        }

        @Override
        public int getItemCount() {
            return listbean.size();
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView textView;

            public ViewHolder1(@NonNull View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imagelist);
                textView = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }

    /**
     * Adapter for the banner strip: one R.layout.list cell per Bean showing only its image, with
     * no click handling.
     */
    private class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {
        Context applicationContext;
        List<Bean> list;

        public CustomAdapter(Context applicationContext, List<Bean> items) {
            this.applicationContext = applicationContext;
            list = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

            Bean bean = list.get(i);
            Glide.with(getApplicationContext()).load(bean.getImage()).into(viewHolder.imageView);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.image);
            }
        }
    }
}
