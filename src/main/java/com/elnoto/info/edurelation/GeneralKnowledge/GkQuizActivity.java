/*
 * Loads a set of four-option quiz questions from a server with a Volley POST and shows them in a
 * RecyclerView, where each row lets the user tick an option, submit it for a verdict, or reveal
 * the answer or the details. onCreate sets up a custom action bar and then calls fetch_bank. The
 * response listener parses the "result" array into GKBean objects, appends them to listdata, and
 * only then attaches a LinearLayoutManager and an AdapterClass built over that same list. The
 * adapter judges an answer by comparing the ticked option's text with the stored answer string for
 * the row's position.
 */
package com.elnoto.info.edurelation.GeneralKnowledge;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.uncopt.android.widget.text.justify.JustifiedTextView;
import com.elnoto.info.edurelation.Model.GKBean;
import com.elnoto.info.edurelation.MyToast3;
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GkQuizActivity extends AppCompatActivity {
    ActionBar actionBar;
    RecyclerView recyclerView;
    List<GKBean> listdata;
    AdapterClass adapterClass;
    /**
     * Sent as the value of the "gk" POST parameter; nothing in this class changes it, so every
     * request asks for "current".
     */
    String type="current";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_gk_quiz);
        MultiDex.install (this);
        actionBar = getActionBar ();

        //for tool bar
        getSupportActionBar ().setDisplayShowHomeEnabled (false);
        // Home and title are hidden first; the custom view inflated below is only drawn once
        // setDisplayShowCustomEnabled(true) is also called.
        getSupportActionBar ().setDisplayShowTitleEnabled (false);
        // Inflating with a null parent leaves the custom view without layout params of its own, so
        // the action bar applies its defaults.
        LayoutInflater mInflater = LayoutInflater.from (this);
        View mCustomView = mInflater.inflate (R.layout.action_quiz, null);
        getSupportActionBar ().setCustomView (mCustomView);
        getSupportActionBar ().setDisplayShowCustomEnabled (true);
        LinearLayout linearLayout = (LinearLayout) findViewById (R.id.drower);
        // The clickable area works as a back control: it runs the normal back handling and then
        // swaps in the right-in / slide-left animation for that transition.
        linearLayout.setOnClickListener (new View.OnClickListener () {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View view) {
                onBackPressed ();
                overridePendingTransition (R.anim.rightin, R.anim.slideleft);
            }
        });
        // The list is created before fetch_bank runs so the response listener has a list to append
        // to; the adapter is later given this same instance.
        listdata = new ArrayList<> ();
        recyclerView = (RecyclerView) findViewById (R.id.recy);
        fetch_bank ();
    }

    /**
     * Shows a progress dialog and queues the request; the listener and error listener run later on
     * the main thread. Each call appends rows to listdata without clearing it first.
     */
    public void fetch_bank() {
        Utility.showProgressDialog (GkQuizActivity.this, "Your hostel Loading");
        StringRequest stringRequest = new StringRequest (Request.Method.POST, "https://www.quizhost.example/App/year_GK.php/",
                new Response.Listener<String> () {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing starts, so it goes away whether
                        // parsing succeeds or fails.
                        Utility.hideProgressDialog ();
                        Log.d ("Special_List", response);

                        try {
                            JSONObject jsonObject = new JSONObject (response);
                            // getJSONArray throws JSONException when "result" is missing or is not
                            // an array, which jumps to the catch block.
                            JSONArray jsonArray = jsonObject.getJSONArray ("result");
                            for (int i = 0; i < jsonArray.length (); i++) {
                                JSONObject object = jsonArray.getJSONObject (i);
                                GKBean cd = new GKBean ();
                                // optString returns an empty string for a missing key, so an
                                // absent field gives a blank view rather than an exception.
                                cd.setQn (object.optString ("id"));
                                cd.setQuestion (object.optString ("heading"));
                                cd.setOp1 (object.optString ("option1"));
                                cd.setOp2 (object.optString ("option2"));
                                cd.setOp3 (object.optString ("option3"));
                                cd.setOp4 (object.optString ("option4"));
                                // The key is read exactly as spelled here. The submit handler
                                // compares this value to an option's text with equals, so it must
                                // match one option string character for character.
                                cd.setAnswer (object.optString ("right answare"));
                                cd.setDetails (object.optString ("details"));
                                listdata.add (cd);
                            }
                            // The layout manager and adapter are set only after the whole array
                            // has been parsed. If a later element throws, rows already appended
                            // stay in listdata, but no adapter is attached and the list stays
                            // empty on screen.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager (getApplicationContext ());
                            recyclerView.setLayoutManager (mLayoutManager);
                            adapterClass = new AdapterClass (listdata);
                            recyclerView.setAdapter (adapterClass);

                        } catch (JSONException e) {
                            Utility.hideProgressDialog ();
                            // Reached when the body is not JSON or lacks the expected array; the
                            // user sees a generic message.
                            MyToast3.show (getApplicationContext (), "Data not found!", false);
                        }
                    }
                }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure ends up here, not only timeouts, and all of them show the
                // same timeout message.
                error.printStackTrace ();
                Utility.hideProgressDialog ();
                MyToast3.show (getApplicationContext (), "Connection time out error !!!", false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String> ();
                map.put ("gk", type);
                return map;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue (getApplicationContext ());
        // The first attempt times out after 100000 ms. Volley grows the timeout by timeout ×
        // multiplier on each retry, so the single retry waits 100000 + 100000 × 1 = 200000 ms.
        stringRequest.setRetryPolicy (new DefaultRetryPolicy (100000, 1, 1f));
        requestQueue.add (stringRequest);
    }

    /**
     * Holds a reference to the activity's list rather than a copy, so rows appended to that list
     * are what this adapter counts and binds.
     */
    private class AdapterClass extends RecyclerView.Adapter<AdapterClass.ViewHolder> {
        Context decorWorldActvity;
        List<GKBean> listdata;

        public AdapterClass(List<GKBean> listdata) {
            this.listdata = listdata;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attach=false gives the row the parent's layout params
            // without adding it; the RecyclerView adds it itself.
            View listItem = LayoutInflater.from (parent.getContext ())
                    .inflate (R.layout.quizlist, parent, false);
            ViewHolder viewHolder = new ViewHolder (listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // The row's texts come from b, but the click handlers below look up
            // listdata.get(position) again when they fire, using the position captured at bind
            // time.
            final GKBean b = listdata.get (position);
            holder.qn.setText (b.getQn ());
            holder.question.setText (b.getQuestion ());
            holder.option1.setText (b.getOp1 ());
            holder.option2.setText (b.getOp2 ());
            holder.option3.setText (b.getOp3 ());
            holder.option4.setText (b.getOp4 ());
            // Clears the pick, colours and verdict that a recycled row keeps from its last question.
            holder.ans.setVisibility (View.GONE);
            for (RadioButton option : new RadioButton[]{holder.option1, holder.option2, holder.option3, holder.option4}) {
                option.setChecked (false);
                option.setBackgroundColor (Color.TRANSPARENT);
            }

            // The answer and details buttons both write into the same ans view, so each one
            // replaces whatever the other showed.
            holder.view_ans.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                holder.ans.setVisibility (View.VISIBLE);
                    holder.ans.setText (listdata.get (position).getAnswer ());

                }
            });
            holder.view_details.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    holder.ans.setVisibility (View.VISIBLE);
                    holder.ans.setText (listdata.get (position).getDetails ());
                }
            });

            // Options are tested in order 1 to 4, and the first checked one decides. For example,
            // if the options are "Delhi" and "Mumbai" and the answer is "Delhi", ticking option1
            // gives "Correct Answer". An answer of "Delhi " with a trailing space would give the
            // wrong-answer text.
            holder.submit.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {

                    // Resets the other three backgrounds to the neutral colour before colouring
                    // this option. Unlike the other three branches, this one does not uncheck the
                    // remaining options.
                    if(holder.option1.isChecked ()){

                        holder.option4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        holder.option3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        holder.option2.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                        String answer=listdata.get (position).getAnswer ();
                        String chosen=holder.option1.getText ().toString ();
                      if(!chosen.equals (answer)){
                          holder.ans.setVisibility (View.VISIBLE);
                          holder.ans.setText ("Wrong Answer Try Again Or see Answer");
                          holder.option1.setBackgroundColor(Color.parseColor("#FFFF5151"));

                      }else {
                          holder.ans.setVisibility (View.VISIBLE);
                          holder.ans.setText ("Correct Answer");
                          holder.option1.setBackgroundColor(Color.parseColor("#FF3AD95C"));
                      }

                    }else if (holder.option2.isChecked ()){
                        holder.option1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        holder.option4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        holder.option3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                        String answer=listdata.get (position).getAnswer ();
                        String chosen=holder.option2.getText ().toString ();
                        if(!chosen.equals (answer)){
                            holder.ans.setVisibility (View.VISIBLE);
                            holder.ans.setText ("Wrong Answer Try Again Or see Answer");
                            holder.option2.setBackgroundColor(Color.parseColor("#FFFF5151"));

                            // Leaves option2 as the only checked option in this row after the
                            // verdict.
                            holder.option1.setChecked(false);
                            holder.option3.setChecked(false);
                            holder.option4.setChecked(false);
                        }else {
                            holder.ans.setVisibility (View.VISIBLE);
                            holder.ans.setText ("Correct Answer ");
                            holder.option2.setBackgroundColor(Color.parseColor("#FF3AD95C"));

                            holder.option1.setChecked(false);
                            holder.option3.setChecked(false);
                            holder.option4.setChecked(false);

                        }
                    } else if (holder.option3.isChecked ()){
                        holder.option4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        holder.option2.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        holder.option1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                        String answer=listdata.get (position).getAnswer ();
                        String chosen=holder.option3.getText ().toString ();
                        if(!chosen.equals (answer)){
                            holder.ans.setVisibility (View.VISIBLE);
                            holder.ans.setText ("Wrong Answer Try Again Or see Answer");
                            holder.option3.setBackgroundColor(Color.parseColor("#FFFF5151"));

                            // Leaves option3 as the only checked option in this row.
                            holder.option2.setChecked(false);
                            holder.option1.setChecked(false);
                            holder.option4.setChecked(false);
                        }else {
                            holder.ans.setVisibility (View.VISIBLE);
                            holder.ans.setText ("Correct Answer");
                            holder.option3.setBackgroundColor(Color.parseColor("#FF3AD95C"));

                            holder.option2.setChecked(false);
                            holder.option1.setChecked(false);
                            holder.option4.setChecked(false);
                        }
                    } else if (holder.option4.isChecked ()){
                        holder.option1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        holder.option2.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        holder.option3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                        String answer=listdata.get (position).getAnswer ();
                        String chosen=holder.option4.getText ().toString ();
                        if(!chosen.equals (answer)){
                            holder.ans.setVisibility (View.VISIBLE);
                            holder.ans.setText ("Wrong Answer Try Again Or see Answer");
                            holder.option4.setBackgroundColor(Color.parseColor("#FFFF5151"));

                            // Leaves option4 as the only checked option in this row.
                            holder.option2.setChecked(false);
                            holder.option1.setChecked(false);

                            holder.option3.setChecked(false);
                        }else {
                            holder.ans.setVisibility (View.VISIBLE);
                            holder.ans.setText ("Correct Answer");
                            holder.option4.setBackgroundColor(Color.parseColor("#FF3AD95C"));

                            holder.option2.setChecked(false);
                            holder.option1.setChecked(false);
                            holder.option3.setChecked(false);
                        }
                    }
                    else {

                        // Nothing is ticked, so no verdict is written; ans keeps whatever it
                        // showed before.
                        holder.option1.setChecked(false);
                        holder.option2.setChecked(false);
                        holder.option3.setChecked(false);
                        holder.option4.setChecked(false);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is attached only after parsing finishes, so this count is already
            // complete when the RecyclerView first asks for it.
            return listdata.size ();
        }

        /**
         * Looks up each row's views once, when the row is created, so binding does not search the
         * layout again; submit is a plain TextView used as a button.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView question,view_ans,view_details;
            RadioButton option1,option2,option3,option4;
            TextView qn,submit;
            JustifiedTextView ans;
            public ViewHolder(View itemView) {
                super (itemView);
                question=(TextView)itemView.findViewById (R.id.t1) ;
                option1=(RadioButton) itemView.findViewById (R.id.r1);
                option2=(RadioButton) itemView.findViewById (R.id.r2);
                option3=(RadioButton) itemView.findViewById (R.id.r3);
                option4=(RadioButton) itemView.findViewById (R.id.r4);
                // The view at v3 must be declared as a JustifiedTextView in quizlist, or this cast
                // throws ClassCastException.
                ans=(JustifiedTextView) itemView.findViewById (R.id.v3);
                view_ans=(TextView)itemView.findViewById (R.id.v1);
                view_details=(TextView)itemView.findViewById (R.id.v2);
                qn=(TextView)itemView.findViewById (R.id.t);
                submit=(TextView)itemView.findViewById (R.id.v0);



            }
        }
    }

}
