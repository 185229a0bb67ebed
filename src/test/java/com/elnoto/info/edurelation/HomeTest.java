/*
 * Robolectric tests of the home screen, MainActivity, and the general-knowledge menu, GK, using
 * helpers inherited from AppTest. The first test counts the rows of the home screen's two lists
 * and checks one tile's label. It then answers the exit dialog twice: the negative button must
 * leave the activity running, and the positive one must finish it. The second test clicks each of
 * the fifteen menu rows in turn and checks which activity starts and what "type" extra it carries,
 * then checks Back and the drower view.
 */
package com.elnoto.info.edurelation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.elnoto.info.edurelation.GeneralKnowledge.GrammarWiseGk;
import com.elnoto.info.edurelation.GeneralKnowledge.LatestQuestionLIst;
import com.elnoto.info.edurelation.GeneralKnowledge.MathemeticGk;
import com.elnoto.info.edurelation.GeneralKnowledge.SportsTyeGk;
import com.elnoto.info.edurelation.GeneralKnowledge.SptGK;
import com.elnoto.info.edurelation.GeneralKnowledge.StateWiseGk;
import com.elnoto.info.edurelation.GeneralKnowledge.YearWiseGk;
import com.elnoto.info.edurelation.HomeActivity.GK;
import com.elnoto.info.edurelation.OtherActivity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheTilesAndExitsOnlyOnYes() {
        MainActivity home = open(MainActivity.class);
        assertEquals(8, rows(home, R.id.recy));
        assertEquals(3, rows(home, R.id.rey));
        assertEquals("General knowledge", text(row(home, R.id.recy, 5), R.id.text));

        home.onBackPressed();
        // Robolectric records the last AlertDialog shown, so this reads back the dialog that
        // onBackPressed opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Exit...", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // Back opens a fresh dialog, so the latest one is looked up again before the positive
        // button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void gkMenuOpensEachSectionAndGoesHome() {
        GK menu = open(GK.class);
        assertEquals(15, rows(menu, R.id.gkrecy));
        // screens and types are parallel arrays indexed by row position; row 5, for example, must
        // open SptGK with type "science".
        Class<?>[] screens = {LatestQuestionLIst.class, YearWiseGk.class, StateWiseGk.class, MathemeticGk.class,
                SportsTyeGk.class, SptGK.class, SptGK.class, SptGK.class, GrammarWiseGk.class, SptGK.class,
                SptGK.class, SptGK.class, SptGK.class, SptGK.class, SptGK.class};
        // A null entry expects the started intent to carry no "type" extra, since getStringExtra
        // then returns null.
        String[] types = {null, null, null, null, null, "science", "political", "computer", null, "history",
                "economy", "geography", "vividh", "artandculture", "other"};
        for (int i = 0; i < screens.length; i++) {
            clickRow(menu, R.id.gkrecy, i, R.id.cardone);
            // asSubclass throws ClassCastException if an entry in screens is not an Activity
            // class.
            Intent intent = started(screens[i].asSubclass(Activity.class));
            assertEquals(types[i], intent.getStringExtra("type"));
        }

        // Back and the drower view must each start MainActivity.
        menu.onBackPressed();
        started(MainActivity.class);
        click(menu, R.id.drower);
        started(MainActivity.class);
    }
}
