/*
 * Tests the settings screen and the quiz, reached from the dictionary tab: a swatch saves a theme
 * and recreates MainActivity, settings rows and Rate now start their intents, and a quiz is played
 * to the end and restarted.
 */
package dralara.app.dictionary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;

public class SettingsQuizTest extends AppTest {

    @Test
    public void swatchSavesThemeAndRecreates() {
        click(R.id.nav_settings);
        RecyclerView themes = activity.findViewById(R.id.theme_view);
        // The second swatch must save GreenTheme; idle lets the recreation run, leaving the old
        // instance destroyed.
        themes.getChildAt(1).performClick();
        idle();
        assertEquals(R.style.GreenTheme, MainActivity.preferences.getInt(activity.getString(R.string.theme_pref), 0));
        assertTrue(activity.isDestroyed());
        // The new instance is not the activity field, so it is taken from the activities in the
        // resumed stage.
        MainActivity recreated = (MainActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
        assertEquals(0xFF388E3C, ((ColorDrawable) recreated.toolbar.getBackground()).getColor());
    }

    @Test
    public void settingsButtonsStartTheirIntents() {
        click(R.id.nav_settings);
        ViewGroup settings = (ViewGroup) activity.findViewById(R.id.theme_view).getParent();
        // Rows are picked by index in the settings layout, 2 for share and 3 for the developer
        // page, so reordering the layout breaks the test.
        settings.getChildAt(2).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.sharing_text)));

        settings.getChildAt(3).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Dralara", shadowOf(activity).getNextStartedActivity().getDataString());

        click(R.id.rate_now);
        assertEquals("https://play.google.com/store/apps/details?id=dralara.app.dictionary2", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(MainActivity.preferences.getBoolean(activity.getString(R.string.is_rated), false));
    }

    @Test
    public void quizCountsPicksAndPlaysAgain() {
        click(R.id.nav_quiz);
        QuizFragment quiz = (QuizFragment) shown();
        for (int i = 0; i < QuizFragment.QUESTIONS; i++) {
            // The first pick is right, every other one wrong.
            for (int id : new int[]{R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4}) {
                Button option = activity.findViewById(id);
                // Comparing the match with i == 0 picks a matching button on the first question
                // and a wrong one after; break is needed because the click loads new texts into
                // the buttons.
                if (option.getText().toString().equals(quiz.answer.getMeaning()) == (i == 0)) {
                    option.performClick();
                    break;
                }
            }
            // Score goes to 1 on the first round and stays there through all ten.
            assertEquals(1, quiz.score);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_again).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.quiz_result)).getText().toString().endsWith("Your score: 1 of 10"));

        click(R.id.play_again);
        QuizFragment again = (QuizFragment) shown();
        // Play again puts in a new QuizFragment, so the counters restart at 0 and the button is
        // hidden.
        assertNotSame(quiz, again);
        assertEquals(0, again.score);
        assertEquals(View.GONE, activity.findViewById(R.id.play_again).getVisibility());
    }
}
