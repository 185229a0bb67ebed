/*
 * Walks the general-knowledge screens from the GK grid through category grids and question lists
 * into each kind of question screen. The tests check grading, revealed answers and details,
 * previous and next navigation, sharing and back navigation. No right answer is written into the
 * tests: rightOption presses view answer and finds the radio button whose text matches. This works
 * for whatever questions the backend serves. Option colours are checked through the drawable
 * resource each background was created from. Each next request is checked only through the extras
 * of the intent it starts.
 */
package com.elnoto.info.edurelation;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.elnoto.info.edurelation.GeneralKnowledge.GkQuizActivity;
import com.elnoto.info.edurelation.GeneralKnowledge.GrammarGkQuestion;
import com.elnoto.info.edurelation.GeneralKnowledge.GrammarWiseGk;
import com.elnoto.info.edurelation.GeneralKnowledge.LatestQuestionLIst;
import com.elnoto.info.edurelation.GeneralKnowledge.MathTypeGk;
import com.elnoto.info.edurelation.GeneralKnowledge.MathemeticGk;
import com.elnoto.info.edurelation.GeneralKnowledge.SportsTyeGk;
import com.elnoto.info.edurelation.GeneralKnowledge.SportsTypeGk;
import com.elnoto.info.edurelation.GeneralKnowledge.SptGK;
import com.elnoto.info.edurelation.GeneralKnowledge.StateGk;
import com.elnoto.info.edurelation.GeneralKnowledge.StateWiseGk;
import com.elnoto.info.edurelation.GeneralKnowledge.YearWiseGk;
import com.elnoto.info.edurelation.GeneralKnowledge.YearlyGk;
import com.elnoto.info.edurelation.GkQuestionDesc.GrammarQuestionDescription;
import com.elnoto.info.edurelation.GkQuestionDesc.MathQuestionPreNext;
import com.elnoto.info.edurelation.GkQuestionDesc.QuestionDescNew;
import com.elnoto.info.edurelation.GkQuestionDesc.QuestionDescription;
import com.elnoto.info.edurelation.GkQuestionDesc.QuestionListForOnlyNExt;
import com.elnoto.info.edurelation.GkQuestionDesc.SptQuestionPreNext;
import com.elnoto.info.edurelation.GkQuestionDesc.StateQuestionPreviNext;
import com.elnoto.info.edurelation.HomeActivity.GK;
import com.elnoto.info.edurelation.OtherActivity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GkQuestionsTest extends AppTest {
    /**
     * These three arrays run in parallel: index i is option i's radio button, its row layout and
     * its circle.
     */
    private static final int[] RADIOS = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
    private static final int[] ROWS = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4};
    private static final int[] CIRCLES = {R.id.card1, R.id.card2, R.id.card3, R.id.card4};

    /** Taps the card at that position of a GK grid and opens the screen it starts. */
    private static <T extends Activity> T card(Activity grid, int listId, int position, Class<T> type) {
        // Taps the cardone view of the grid card at that position and opens the screen it starts.
        clickRow(grid, listId, position, R.id.cardone);
        return next(type);
    }

    /** Taps the question at that position of a list and opens its detail screen. */
    private static <T extends Activity> T question(Activity list, int position, Class<T> type) {
        // Taps the t1 text of the list row at that position in recy.
        clickRow(list, R.id.recy, position, R.id.t1);
        return next(type);
    }

    /** The option of a question screen that shows the answer, found through "view answer". */
    private static int rightOption(Activity pager) {
        // view_answer puts the right answer's text in description; the loop returns the index of
        // the radio button with the same text. If none matches, it throws, failing the test.
        click(pager, R.id.view_answer);
        String answer = text(pager, R.id.description);
        for (int i = 0; i < RADIOS.length; i++) {
            if (text(pager, RADIOS[i]).equals(answer)) {
                return i;
            }
        }
        throw new AssertionError("no option shows the answer " + answer);
    }

    private static int background(Activity activity, int id) {
        // Robolectric's drawable shadow records the resource id a drawable was loaded from, which
        // is compared with the R.drawable constants.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Picks a wrong then the right option and checks the colours and the right answer shown. */
    private static void gradesOptions(Activity pager) {
        int right = rightOption(pager);
        String answer = text(pager, RADIOS[right]);
        // The next option round the four is always a wrong one; for example, if the right option
        // is 3, option 0 is picked.
        int wrong = (right + 1) % 4;
        click(pager, RADIOS[wrong]);
        // A wrong pick turns its row and circle to the wrong-answer drawables and opens the
        // explanation with the right answer.
        assertEquals(R.drawable.gnt_rounded_corners_shape_ew, background(pager, ROWS[wrong]));
        assertEquals(R.drawable.roundwrongcircle, background(pager, CIRCLES[wrong]));
        assertEquals(View.VISIBLE, pager.findViewById(R.id.layout_explanation).getVisibility());
        assertEquals("Right answer is:", text(pager, R.id.title));
        assertEquals(answer, text(pager, R.id.description));
        // Picking the right option afterwards turns its row and circle to the right-answer
        // drawables.
        click(pager, RADIOS[right]);
        assertEquals(R.drawable.gnt_rounded_corners_shape_green, background(pager, ROWS[right]));
        assertEquals(R.drawable.roundrightcircle, background(pager, CIRCLES[right]));
    }

    /** After the right option, picking another one leaves the right one green. */
    private static void keepsTheRightOptionGreen(Activity pager) {
        int right = rightOption(pager);
        // Two steps round the four is never the right option, for example 0 when the right one is
        // 2. This is called after gradesOptions has already picked the right one.
        click(pager, RADIOS[(right + 2) % 4]);
        assertEquals(R.drawable.gnt_rounded_corners_shape_green, background(pager, ROWS[right]));
    }

    /** Next asks for the question below this one and opens it in the same category. */
    private static void stepsToNext(Activity pager, String type) {
        String number = text(pager, R.id.qn);
        click(pager, R.id.nxt);
        // Next starts another screen of the same class, with a number one lower than the one shown
        // in qn (qn "12" gives "11") and the same type.
        Intent next = started(pager.getClass());
        assertEquals(String.valueOf(Integer.parseInt(number) - 1), next.getStringExtra("number"));
        assertEquals(type, next.getStringExtra("type"));
    }

    @Test
    public void latestGkGradesShowsAnswerAndDetailsAndGoesNext() {
        // The first GK card leads to the latest questions, a list of 50; the question screen
        // repeats the heading of the row tapped.
        LatestQuestionLIst list = card(open(GK.class), R.id.gkrecy, 0, LatestQuestionLIst.class);
        assertEquals(50, rows(list, R.id.recy));
        String heading = text(row(list, R.id.recy, 0), R.id.t1);
        QuestionListForOnlyNExt question = question(list, 0, QuestionListForOnlyNExt.class);
        assertEquals(heading, text(question, R.id.t1));

        // v1 reveals the right answer in v3; each other option, checked with v0, reports a wrong
        // answer.
        click(question, R.id.v1);
        String answer = text(question, R.id.v3);
        int[] options = {R.id.r1, R.id.r2, R.id.r3, R.id.r4};
        for (int option : options) {
            if (!text(question, option).equals(answer)) {
                click(question, option);
                click(question, R.id.v0);
                assertEquals("Wrong Answer Try Again Or see Answer", text(question, R.id.v3));
            }
        }
        for (int option : options) {
            if (text(question, option).equals(answer)) {
                click(question, option);
            }
        }
        // v0 with the right option says "Correct Answer", trimmed because the text may carry
        // spaces around it; v2 then shows details, which must differ from the answer.
        click(question, R.id.v0);
        assertEquals("Correct Answer", text(question, R.id.v3).trim());
        click(question, R.id.v2);
        assertFalse(text(question, R.id.v3).isEmpty());
        assertNotEquals(answer, text(question, R.id.v3));

        // Next asks for the number shown in t minus one.
        String number = text(question, R.id.t);
        click(question, R.id.next);
        assertEquals(String.valueOf(Integer.parseInt(number) - 1), started(QuestionListForOnlyNExt.class).getStringExtra("number"));
    }

    @Test
    public void yearlyGkAnswersSharesCopiesAndSavesAScreenshot() {
        // The second GK card opens the years grid; its first card opens the list that stepsToNext
        // expects to have the type "2018".
        YearWiseGk years = card(open(GK.class), R.id.gkrecy, 1, YearWiseGk.class);
        YearlyGk list = card(years, R.id.gkrecy, 0, YearlyGk.class);
        assertEquals(50, rows(list, R.id.recy));
        String heading = text(row(list, R.id.recy, 1), R.id.t1);
        QuestionDescNew question = question(list, 1, QuestionDescNew.class);
        assertEquals(heading, text(question, R.id.question));
        // A right pick on a 2018 question titles the explanation "Explanation:".
        click(question, RADIOS[rightOption(question)]);
        assertEquals("Explanation:", text(question, R.id.title));
        stepsToNext(question, "2018");
        // Previous on this question asks for number "50", the other direction from next.
        click(question, R.id.pre);
        assertEquals("50", started(QuestionDescNew.class).getStringExtra("number"));

        // Share wraps a send intent in a chooser; its text, like the copied clip, starts with "Q.
        // " and the question.
        click(question, R.id.lay_share);
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Q. " + heading));
        click(question, R.id.lay_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Q. " + heading));
        // The screenshot shows lllout and its toast names a file that must exist and be non-empty;
        // backk hides the layout again.
        click(question, R.id.lay_screenshot);
        assertEquals(View.VISIBLE, question.findViewById(R.id.lllout).getVisibility());
        assertTrue(toast().startsWith("Screenshot Saved at "));
        assertTrue(new File(toast().substring("Screenshot Saved at ".length())).length() > 0);
        click(question, R.id.backk);
        assertEquals(View.GONE, question.findViewById(R.id.lllout).getVisibility());
    }

    @Test
    public void explanationShowsDetailsButTheRightAnswerFor2015() {
        YearWiseGk years = card(open(GK.class), R.id.gkrecy, 1, YearWiseGk.class);
        // For 2018 a right pick replaces the revealed answer with details of its own.
        QuestionDescNew question2018 = question(card(years, R.id.gkrecy, 0, YearlyGk.class), 0, QuestionDescNew.class);
        int right = rightOption(question2018);
        String answer = text(question2018, R.id.description);
        click(question2018, RADIOS[right]);
        assertEquals("Explanation:", text(question2018, R.id.title));
        assertNotEquals(answer, text(question2018, R.id.description));
        assertFalse(text(question2018, R.id.description).isEmpty());

        // The fourth year card is 2015: view answer is titled "Answer:", and a wrong pick shows
        // "Right answer is:" with the same answer, not details.
        QuestionDescNew question2015 = question(card(years, R.id.gkrecy, 3, YearlyGk.class), 0, QuestionDescNew.class);
        right = rightOption(question2015);
        assertEquals("Answer:", text(question2015, R.id.title));
        answer = text(question2015, R.id.description);
        click(question2015, RADIOS[(right + 1) % 4]);
        assertEquals("Right answer is:", text(question2015, R.id.title));
        assertEquals(answer, text(question2015, R.id.description));
    }

    @Test
    public void previousIsHiddenAtTheLastIdAndNextAtTheFirstId() {
        YearWiseGk years = card(open(GK.class), R.id.gkrecy, 1, YearWiseGk.class);
        // In the 2015 list, the first row's screen hides previous and the last row's hides next; a
        // middle row shows both.
        YearlyGk list = card(years, R.id.gkrecy, 3, YearlyGk.class);
        int count = rows(list, R.id.recy);
        QuestionDescNew newest = question(list, 0, QuestionDescNew.class);
        assertEquals(View.GONE, newest.findViewById(R.id.pre).getVisibility());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.nxt).getVisibility());
        QuestionDescNew oldest = question(list, count - 1, QuestionDescNew.class);
        assertEquals(View.VISIBLE, oldest.findViewById(R.id.pre).getVisibility());
        assertEquals(View.GONE, oldest.findViewById(R.id.nxt).getVisibility());
        QuestionDescNew middle = question(list, 1, QuestionDescNew.class);
        assertEquals(View.VISIBLE, middle.findViewById(R.id.pre).getVisibility());
        assertEquals(View.VISIBLE, middle.findViewById(R.id.nxt).getVisibility());
    }

    /** Back opens the parent screen and finishes this one. */
    private static void backOpens(Activity screen, Class<? extends Activity> parent) {
        // Back must start the parent screen and finish this one.
        screen.onBackPressed();
        started(parent);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOpensTheParentScreenAndLeavesThisOne() {
        // Two chains of screens are opened before any back is pressed, then each screen's back is
        // checked against its own parent.
        StateWiseGk states = card(open(GK.class), R.id.gkrecy, 2, StateWiseGk.class);
        StateGk state = card(states, R.id.gkrecy, 0, StateGk.class);
        YearlyGk year = card(card(open(GK.class), R.id.gkrecy, 1, YearWiseGk.class), R.id.gkrecy, 0, YearlyGk.class);
        backOpens(state, StateWiseGk.class);
        backOpens(states, GK.class);
        backOpens(question(year, 0, QuestionDescNew.class), YearlyGk.class);
        backOpens(year, YearWiseGk.class);
    }

    @Test
    public void stateGkGradesAndGoesNext() {
        // The third GK card is by state; its first card's questions have the type "rajasthan".
        StateGk list = card(card(open(GK.class), R.id.gkrecy, 2, StateWiseGk.class), R.id.gkrecy, 0, StateGk.class);
        StateQuestionPreviNext question = question(list, 1, StateQuestionPreviNext.class);
        gradesOptions(question);
        keepsTheRightOptionGreen(question);
        stepsToNext(question, "rajasthan");
    }

    @Test
    public void mathsGkGradesAndGoesNext() {
        // The fourth GK card is maths; its first card's questions have the type "age".
        MathTypeGk list = card(card(open(GK.class), R.id.gkrecy, 3, MathemeticGk.class), R.id.gkrecy, 0, MathTypeGk.class);
        MathQuestionPreNext question = question(list, 1, MathQuestionPreNext.class);
        gradesOptions(question);
        keepsTheRightOptionGreen(question);
        stepsToNext(question, "age");
    }

    @Test
    public void sportsGkGradesAndGoesNext() {
        // The fifth GK card is sports; its second card opens the list of type "cricket", checked
        // on the list's intent before grading.
        SportsTypeGk list = card(card(open(GK.class), R.id.gkrecy, 4, SportsTyeGk.class), R.id.gkrecy, 1, SportsTypeGk.class);
        assertEquals("cricket", list.getIntent().getStringExtra("type"));
        SptQuestionPreNext question = question(list, 1, SptQuestionPreNext.class);
        gradesOptions(question);
        stepsToNext(question, "cricket");
    }

    @Test
    public void subjectGkGradesAndGoesNext() {
        // The sixth GK card opens a subject list directly; back from its question returns to that
        // list with the type "science".
        SptGK list = card(open(GK.class), R.id.gkrecy, 5, SptGK.class);
        SptQuestionPreNext question = question(list, 1, SptQuestionPreNext.class);
        gradesOptions(question);
        stepsToNext(question, "science");
        question.onBackPressed();
        assertEquals("science", started(SptGK.class).getStringExtra("type"));
    }

    @Test
    public void grammarGkGradesAndGoesNext() {
        // The ninth GK card is grammar; its second card's questions have the type "english".
        GrammarGkQuestion list = card(card(open(GK.class), R.id.gkrecy, 8, GrammarWiseGk.class), R.id.gkrecy, 1, GrammarGkQuestion.class);
        GrammarQuestionDescription question = question(list, 1, GrammarQuestionDescription.class);
        gradesOptions(question);
        stepsToNext(question, "english");
    }

    @Test
    public void currentAffairsQuizGradesAndShowsAnswerAndDetails() {
        MainActivity home = open(MainActivity.class);
        // On the home screen the first imagelist row opens a quiz of 50 rows, each graded inside
        // the row itself.
        clickRow(home, R.id.recy, 0, R.id.imagelist);
        GkQuizActivity quiz = next(GkQuizActivity.class);
        assertEquals(50, rows(quiz, R.id.recy));
        View row = row(quiz, R.id.recy, 0);
        // In the row, v1 reveals the answer and v2 the details, both in v3, so the two texts must
        // differ.
        row.findViewById(R.id.v1).performClick();
        String answer = text(row, R.id.v3);
        row.findViewById(R.id.v2).performClick();
        String details = text(row, R.id.v3);
        assertFalse(details.isEmpty());
        assertNotEquals(answer, details);
        // Each option is clicked and checked with v0, then unchecked before the next one is tried.
        for (int option : new int[]{R.id.r1, R.id.r2, R.id.r3, R.id.r4}) {
            RadioButton radio = row.findViewById(option);
            radio.performClick();
            row.findViewById(R.id.v0).performClick();
            assertEquals(radio.getText().toString().equals(answer) ? "Correct Answer" : "Wrong Answer Try Again Or see Answer",
                    text(row, R.id.v3).trim());
            radio.setChecked(false);
        }

        // Row 0 is left with r1 checked and its verdict in v3; scrolling in steps of 10 to 40
        // rebinds reused rows, none of which may show that check or that text.
        row.findViewById(R.id.r1).performClick();
        row.findViewById(R.id.v0).performClick();
        RecyclerView list = quiz.findViewById(R.id.recy);
        for (int position = 10; position < 50; position += 10) {
            row(quiz, R.id.recy, position);
            for (int i = 0; i < list.getChildCount(); i++) {
                View shown = list.getChildAt(i);
                assertFalse(((RadioButton) shown.findViewById(R.id.r1)).isChecked());
                assertEquals(View.GONE, shown.findViewById(R.id.v3).getVisibility());
            }
        }
    }

    @Test
    public void questionHandedInGradesAndShowsAnswerAndDetails() {
        // This screen takes the question, options, answer and details only from the extras, so the
        // expected texts are known here.
        QuestionDescription question = open(QuestionDescription.class, new Intent()
                .putExtra("number", "7").putExtra("question", "Which planet is known as the Red Planet?")
                .putExtra("op1", "Venus").putExtra("op2", "Mars").putExtra("op3", "Jupiter").putExtra("op4", "Mercury")
                .putExtra("answer", "Mars").putExtra("details", "Iron oxide on its surface makes Mars look red."));
        assertEquals("7", text(question, R.id.t));
        assertEquals("Jupiter", text(question, R.id.r3));
        // "Jupiter" in r3 is wrong; it is unchecked before "Mars" in r2 is graded, so only the
        // right option is checked.
        click(question, R.id.r3);
        click(question, R.id.v0);
        assertEquals("Wrong Answer Try Again Or see Answer", text(question, R.id.v3));
        ((RadioButton) question.findViewById(R.id.r3)).setChecked(false);
        click(question, R.id.r2);
        click(question, R.id.v0);
        assertEquals("Correct Answer", text(question, R.id.v3).trim());
        // v1 shows the answer extra and v2 the details extra, both in v3.
        click(question, R.id.v1);
        assertEquals("Mars", text(question, R.id.v3));
        click(question, R.id.v2);
        assertEquals("Iron oxide on its surface makes Mars look red.", text(question, R.id.v3));
    }
}
