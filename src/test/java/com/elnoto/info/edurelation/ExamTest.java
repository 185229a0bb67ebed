/*
 * Takes the timed exams from the hub reached by loggedIn, answers papers and checks the
 * ResultActivity they lead to. Questions are answered by reading each row's shown right answer and
 * clicking an option that does or does not match it. Results always report 50 questions, so one
 * right answer is 2 percent. Automatic submission is tested by moving the main looper's clock
 * forward in runOut rather than waiting. Answers on the list-based papers are checked through the
 * adapter state the activity keeps.
 */
package com.elnoto.info.edurelation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnoto.info.edurelation.OtherActivity.CurrentAffiarOnlineTest;
import com.elnoto.info.edurelation.OtherActivity.MainActivity;
import com.elnoto.info.edurelation.OtherActivity.MathTest;
import com.elnoto.info.edurelation.OtherActivity.MyTestList;
import com.elnoto.info.edurelation.OtherActivity.OnlineExamActivity;
import com.elnoto.info.edurelation.OtherActivity.ResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamTest extends AppTest {
    /**
     * The four option ids of a paper row, in the order pick tries them.
     */
    private static final int[] OPTIONS = {R.id.r1, R.id.r2, R.id.r3, R.id.r4};

    /**
     * Taps the card at that position of the hub's gkrecy grid and opens the exam screen it starts.
     */
    private static <T extends Activity> T exam(OnlineExamActivity hub, int card, Class<T> type) {
        clickRow(hub, R.id.gkrecy, card, R.id.cardone);
        return next(type);
    }

    /** Picks the right option of that question of the paper, or a wrong one. */
    private static void answer(Activity exam, int position, boolean right) {
        ListView list = exam.findViewById(R.id.list_view);
        // Scrolls the ListView so the row exists; idling the main looper lets the layout pass
        // create it.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // ListView children are numbered from the first visible row, so the child index is the
        // position minus that. For example, position 5 with row 3 first shown is child 2.
        pick(list.getChildAt(position - list.getFirstVisiblePosition()), right);
    }

    private static void pick(View row, boolean right) {
        // t1a holds the right answer's text for this row.
        String answer = text(row, R.id.t1a);
        for (int option : OPTIONS) {
            // If right is true this clicks the first option whose text equals the answer; if
            // false, the first that differs. If no option qualifies, nothing is clicked.
            if (text(row, option).equals(answer) == right) {
                ((RadioButton) row.findViewById(option)).performClick();
                return;
            }
        }
    }

    /**
     * Every result is checked against the name signUp registers and a total of 50 questions in t3.
     */
    private static void assertResult(ResultActivity result, String exam, String yes, String no, String not, String percentage, String grade) {
        assertEquals("Asha Verma", text(result, R.id.t1));
        assertEquals(exam, text(result, R.id.t2));
        assertEquals("50", text(result, R.id.t3));
        assertEquals(yes, text(result, R.id.t4));
        assertEquals(no, text(result, R.id.t5));
        assertEquals(not, text(result, R.id.t6));
        assertEquals(percentage, text(result, R.id.t7));
        assertEquals(grade, text(result, R.id.t8));
    }

    /** Lets the exam's clock run: nothing is sent a minute before the end, the paper is at the end. */
    private static ResultActivity runOut(int minutes) {
        // Idles one minute short of the limit; peek does not consume, so the empty queue shows
        // nothing was submitted early. The last minute must then auto-submit and start the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes - 1));
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        settle();
        assertEquals("Your online test successfully auto submitted", toast());
        return next(ResultActivity.class);
    }

    @Test
    public void examHubOpensEachTestAndMyResults() {
        OnlineExamActivity hub = loggedIn();
        // The hub offers four cards: maths, current affairs, the OnlineNEqw paper and the user's
        // results, checked in that order below.
        assertEquals(4, rows(hub, R.id.gkrecy));
        clickRow(hub, R.id.gkrecy, 0, R.id.cardone);
        Intent maths = started(MathTest.class);
        assertEquals("math", maths.getStringExtra("type"));
        assertEquals("Mathematics", maths.getStringExtra("exam"));
        clickRow(hub, R.id.gkrecy, 1, R.id.cardone);
        Intent current = started(CurrentAffiarOnlineTest.class);
        assertEquals("current", current.getStringExtra("type"));
        assertEquals("Current Affairs", current.getStringExtra("exam"));
        clickRow(hub, R.id.gkrecy, 2, R.id.cardone);
        started(OnlineNEqw.class);
        clickRow(hub, R.id.gkrecy, 3, R.id.cardone);
        started(MyTestList.class);
        click(hub, R.id.drower);
        started(MainActivity.class);
        // The drower control and back both start MainActivity, and back also finishes the hub.
        hub.onBackPressed();
        started(MainActivity.class);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void mathsTestChangesPaperAndSubmitsForAResultWithReview() {
        MathTest test = exam(loggedIn(), 0, MathTest.class);
        // The maths title in the custom action bar shows the 60-minute limit that runOut(60)
        // relies on.
        assertEquals("Time - 60 Minutes", text(test.getSupportActionBar().getCustomView(), R.id.title_text));
        answer(test, 0, true);
        // bb11 swaps in a new paper of 50 questions; the answer given before it is dropped, so the
        // result counts only the two answers after it: 1 right, 1 wrong, 48 unattempted, 1 of 50 =
        // 2 percent.
        click(test, R.id.bb11);
        ListView list = test.findViewById(R.id.list_view);
        assertEquals(50, list.getAdapter().getCount());
        answer(test, 0, true);
        answer(test, 1, false);
        click(test, R.id.bb);
        assertEquals("Your online test successfully submitted", toast());
        ResultActivity result = next(ResultActivity.class);
        assertResult(result, "Mathematics", "1", "1", "48", "2", "Fail");
        View first = row(result, R.id.list_view, 0);
        // In the review list t1b shows the answer given, here equal to the right answer in t1a;
        // question 2 was never answered, so it shows "Unattempted".
        assertEquals(text(first, R.id.t1a), text(first, R.id.t1b));
        assertEquals("Unattempted", text(row(result, R.id.list_view, 2), R.id.t1b));

        // skkt shows the lllout layout and saves a screenshot; back from the result then starts
        // the hub and finishes the result.
        click(result, R.id.skkt);
        assertEquals(View.VISIBLE, result.findViewById(R.id.lllout).getVisibility());
        assertTrue(toast().startsWith("Screenshot Saved at "));
        result.onBackPressed();
        started(OnlineExamActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void fortyPercentPasses() {
        MathTest test = exam(loggedIn(), 0, MathTest.class);
        // Questions 0 to 19 are answered right and 20 to 24 wrong, leaving 25 unattempted: 20 of
        // 50 = 40 percent, which the result grades as a pass.
        for (int i = 0; i < 25; i++) {
            answer(test, i, i < 20);
        }
        click(test, R.id.bb);
        assertResult(next(ResultActivity.class), "Mathematics", "20", "5", "25", "40", "Pass");
    }

    @Test
    public void currentAffairsTestSubmitsItselfWhenTheTimeRunsOut() {
        CurrentAffiarOnlineTest test = exam(loggedIn(), 1, CurrentAffiarOnlineTest.class);
        answer(test, 0, true);
        // The current affairs paper runs 30 minutes; its one right answer gives 1 of 50 = 2
        // percent.
        assertResult(runOut(30), "Current Affairs", "1", "0", "49", "2", "Fail");
    }

    @Test
    public void mathsTestSubmitsItselfAfterSixtyMinutes() {
        exam(loggedIn(), 0, MathTest.class);
        // Nothing was answered, so the automatic submission after 60 minutes records all 50 as
        // unattempted.
        assertResult(runOut(60), "Mathematics", "0", "0", "50", "0", "Fail");
    }

    @Test
    public void resetClosesTheOldPaperSoOnlyTheNewOneSubmitsItself() {
        MathTest maths = exam(loggedIn(), 0, MathTest.class);
        // bb1 resets: it starts a current affairs paper and finishes the maths one; pressing it
        // again on that paper starts another and finishes the second.
        click(maths, R.id.bb1);
        CurrentAffiarOnlineTest test = next(CurrentAffiarOnlineTest.class);
        answer(test, 0, true);
        click(test, R.id.bb1);
        next(CurrentAffiarOnlineTest.class);
        assertTrue(maths.isFinishing() && test.isFinishing());
        // Only one submission comes at 30 minutes, it reports nothing answered, and the answer on
        // the closed paper is not carried over.
        assertResult(runOut(30), "Mathematics", "0", "0", "50", "0", "Fail");
        // Another 30 minutes passes the maths paper's 60-minute mark; nothing starts, so neither
        // closed paper submits itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void gk2018TestTakesAnswersAndSubmits() {
        OnlineNEqw test = exam(loggedIn(), 2, OnlineNEqw.class);
        // This paper is a RecyclerView of 50 rows; a clicked option stays checked, and bb submits
        // with its own toast.
        assertEquals(50, rows(test, R.id.list_view));
        View row = row(test, R.id.list_view, 0);
        ((RadioButton) row.findViewById(R.id.r2)).performClick();
        assertTrue(((RadioButton) row.findViewById(R.id.r2)).isChecked());
        click(test, R.id.bb);
        assertEquals("Successfully Submit", toast());
    }

    @Test
    public void gk2018TestKeepsOneMarkPerQuestionWhileItsRowsAreReused() {
        OnlineNEqw test = exam(loggedIn(), 2, OnlineNEqw.class);
        // selectedAnswers1 holds one entry per question from the start, before any answer is
        // given.
        assertEquals(50, test.selectedAnswers1.size());
        pick(row(test, R.id.list_view, 0), true);
        pick(row(test, R.id.list_view, 1), false);
        RecyclerView list = test.findViewById(R.id.list_view);
        // Scrolling to 20, 40 and 10 makes the RecyclerView rebind reused rows; no shown row may
        // have a checked option in regg, so rows 0 and 1's marks do not leak.
        for (int position : new int[]{20, 40, 10}) {
            row(test, R.id.list_view, position);
            for (int i = 0; i < list.getChildCount(); i++) {
                assertEquals(-1, ((RadioGroup) list.getChildAt(i).findViewById(R.id.regg)).getCheckedRadioButtonId());
            }
        }
        row(test, R.id.list_view, 0);
        // Back at the top, the stored marks are "1" for the right pick and "0" for the wrong one,
        // and the list still has 50 entries.
        assertEquals("1", test.selectedAnswers1.get(0));
        assertEquals("0", test.selectedAnswers1.get(1));
        assertEquals(50, test.selectedAnswers1.size());
    }

    @Test
    public void myResultsListsTheSubmittedExam() {
        OnlineExamActivity hub = loggedIn();
        MathTest test = exam(hub, 0, MathTest.class);
        answer(test, 0, true);
        answer(test, 1, false);
        answer(test, 2, false);
        click(test, R.id.bb);
        // The submitted paper had 1 right and 2 wrong answers, which the results list shows below.
        started(ResultActivity.class);

        MyTestList results = exam(hub, 3, MyTestList.class);
        assertEquals(1, rows(results, R.id.recy));
        View row = row(results, R.id.recy, 0);
        assertEquals("Asha Verma", text(row, R.id.t1));
        assertEquals("Mathematics", text(row, R.id.t2));
        assertEquals("50", text(row, R.id.t3));
        assertEquals("1", text(row, R.id.t4));
        assertEquals("2", text(row, R.id.t5));
        // t0 must show today's date as yyyy-MM-dd, formatted with the US locale so the digits are
        // fixed.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(row, R.id.t0));
        // This list shows the percentage with a percent sign, unlike ResultActivity's plain "2".
        assertEquals("2%", text(row, R.id.t7));
        assertEquals("Fail", text(row, R.id.t8));
    }
}
