/*
 * Robolectric tests of the post lists reached from home tiles and of JobFullDescription, the
 * screen that shows one post. The helpers tile and post click a home tile or a list row, pass the
 * expected activity class to next and return its result, so each test takes the same path a user
 * would: home, then list, then post. The tests check row counts, the "type" and "sid" extras, the
 * external link, the Next and pre controls, and what happens at both ends of a three-row list.
 */
package com.elnoto.info.edurelation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnoto.info.edurelation.HomeActivity.AdmitCard;
import com.elnoto.info.edurelation.HomeActivity.Govt_Job;
import com.elnoto.info.edurelation.HomeActivity.PdfActivity;
import com.elnoto.info.edurelation.HomeActivity.Result;
import com.elnoto.info.edurelation.HomeActivity.Videotutorial;
import com.elnoto.info.edurelation.OtherActivity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PostsTest extends AppTest {

    /**
     * Each call opens a fresh MainActivity, so a tile is never clicked on a home screen left over
     * from an earlier step.
     */
    private static <T extends Activity> T tile(int position, Class<T> type) {
        clickRow(open(MainActivity.class), R.id.recy, position, R.id.imagelist);
        return next(type);
    }

    /**
     * The caller's own list instance is kept, so headings of other rows can later be compared with
     * the posts they open.
     */
    private static JobFullDescription post(Govt_Job list, int position) {
        clickRow(list, R.id.recy, position, R.id.t1);
        return next(JobFullDescription.class);
    }

    @Test
    public void govtJobsListsPostsAndShowsOneWithItsLinkAndNext() {
        Govt_Job list = tile(1, Govt_Job.class);
        assertEquals(3, rows(list, R.id.recy));
        View first = row(list, R.id.recy, 0);
        // Row 0 must show "1" in t, which matches the "sid" of "2" that Next sends from this first
        // post.
        assertEquals("1", text(first, R.id.t));
        String heading = text(first, R.id.t1);

        JobFullDescription post = post(list, 0);
        assertEquals("job", post.getIntent().getStringExtra("type"));
        assertEquals(heading, text(post, R.id.t1));
        // Each detail field from t2 to t9 must be filled in, as well as the heading.
        for (int id : new int[]{R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8, R.id.t9}) {
            assertFalse(text(post, id).isEmpty());
        }
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll1).getVisibility());
        click(post, R.id.t10);
        // The t10 link must start an ACTION_VIEW intent whose data is an https address.
        assertTrue(started(Intent.ACTION_VIEW).getDataString().startsWith("https://"));
        click(post, R.id.next);
        // Next finishes the current post and starts another one with sid "2". Opening that intent
        // must show the heading of list row 1, so each sid is its row position plus one.
        assertTrue(post.isFinishing());
        Intent next = started(JobFullDescription.class);
        assertEquals("2", next.getStringExtra("sid"));
        assertEquals(text(row(list, R.id.recy, 1), R.id.t1), text(open(JobFullDescription.class, next), R.id.t1));
        // Back goes up one level at a time: from the post to Govt_Job, then from the list to
        // MainActivity, and the list finishes.
        post.onBackPressed();
        started(Govt_Job.class);
        list.onBackPressed();
        started(MainActivity.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void firstPostHasNoPreviousAndNothingFollowsTheLast() {
        Govt_Job list = tile(1, Govt_Job.class);
        // On row 0 of 3 the pre control is GONE; on row 2, the last, it is VISIBLE.
        assertEquals(View.GONE, post(list, 0).findViewById(R.id.pre).getVisibility());
        JobFullDescription last = post(list, 2);
        assertEquals(View.VISIBLE, last.findViewById(R.id.pre).getVisibility());
        // Next on the last post shows a toast instead of starting another post, and then hides
        // itself.
        click(last, R.id.next);
        assertEquals("No More Jobs Available!", toast());
        assertEquals(View.GONE, last.findViewById(R.id.next).getVisibility());
        click(last, R.id.pre);
        // pre on row 2 must open the post for row 1.
        JobFullDescription previous = next(JobFullDescription.class);
        assertEquals(text(row(list, R.id.recy, 1), R.id.t1), text(previous, R.id.t1));
    }

    @Test
    public void admitCardsResultsPdfAndVideoTutorialsListTheirOwnPosts() {
        // Each entry holds the home position, the list activity and the "type" its posts carry.
        // asSubclass requires all four classes to extend Govt_Job, so they share its recy and t1
        // ids.
        Object[][] tiles = {{6, AdmitCard.class, "admitcard"}, {7, Result.class, "result"},
                {3, PdfActivity.class, "pdf"}, {4, Videotutorial.class, "video"}};
        for (Object[] tile : tiles) {
            Govt_Job list = tile((Integer) tile[0], ((Class<?>) tile[1]).asSubclass(Govt_Job.class));
            assertEquals(3, rows(list, R.id.recy));
            String heading = text(row(list, R.id.recy, 0), R.id.t1);
            JobFullDescription post = post(list, 0);
            assertEquals(tile[2], post.getIntent().getStringExtra("type"));
            assertEquals(heading, text(post, R.id.t1));
        }
    }
}
