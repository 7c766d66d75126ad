/*
 * Tests the word screens from the dictionary tab: opening a row and its detail screen, the
 * favourite toggle, the clear dialog on the favourite and history tabs, and the add-word form with
 * its empty-field check.
 */
package dralara.app.dictionary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class WordsTest extends AppTest {

    private DetailActivity openFirstRow() {
        ((WordListFragment) shown()).word_view.getChildAt(0).performClick();
        // The click only records the intent; building DetailActivity from it runs its onCreate,
        // which writes the history row.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private void clear(boolean yes) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_historyDELETE).getVisibility());
        click(R.id.img_historyDELETE);
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.tx_yes : R.id.tx_no).performClick();
    }

    @Test
    public void tappedWordShowsAndGoesIntoHistory() {
        DetailActivity detail = openFirstRow();
        assertEquals("Air", ((TextView) detail.findViewById(R.id.detail_word)).getText().toString());
        assertEquals("हवा", ((TextView) detail.findViewById(R.id.detail_meaning)).getText().toString());
        // Called directly, with null for the clicked view; idle lets the history list be built.
        activity.showHistory(null);
        idle();
        assertEquals(Arrays.asList("Air"), listed());
    }

    @Test
    public void favouriteToggleAddsAndRemoves() {
        // Air starts outside favourites, so one tap adds it; reopened, the toggle shows checked
        // and a second tap removes the row.
        openFirstRow().findViewById(R.id.detail_favourite).performClick();
        click(R.id.nav_fav);
        assertEquals(Arrays.asList("Air"), listed());
        View favourite = openFirstRow().findViewById(R.id.detail_favourite);
        assertTrue(((Checkable) favourite).isChecked());
        favourite.performClick();
        click(R.id.nav_fav);
        assertTrue(listed().isEmpty());
    }

    @Test
    public void clearDialogEmptiesOnlyTheListOnScreen() {
        openFirstRow().findViewById(R.id.detail_favourite).performClick();
        click(R.id.nav_fav);
        clear(false);
        assertEquals(1, MainActivity.dbManager.getWords(2).size());
        clear(true);
        assertEquals(0, MainActivity.dbManager.getWords(2).size());
        // Yes empties favourites only; the history row written when Air was opened remains.
        assertEquals(1, MainActivity.dbManager.getWords(1).size());

        activity.showHistory(null);
        idle();
        clear(true);
        assertEquals(0, MainActivity.dbManager.getWords(1).size());
    }

    @Test
    public void addWordSavesAMarkedWordAndRefusesEmptyFields() {
        click(R.id.nav_add_word);
        EditText word = activity.findViewById(R.id.new_word);
        EditText meaning = activity.findViewById(R.id.new_meaning);
        word.setText("Zebra");
        click(R.id.save_word);
        assertNotNull(meaning.getError());
        // With only the word filled, the meaning error is set and nothing is saved, so the count
        // stays 40.
        assertEquals(40, MainActivity.dbManager.getWords(0).size());

        meaning.setText("ज़ेबरा");
        click(R.id.save_word);
        assertEquals("", word.getText().toString());
        click(R.id.nav_dictionary);
        RecyclerView list = ((WordListFragment) shown()).word_view;
        // Zebra sorts after the 40 stock words, so it sits at position 40; scrolling there makes
        // RecyclerView bind that row.
        list.scrollToPosition(40);
        idle();
        View row = list.findViewHolderForAdapterPosition(40).itemView;
        assertEquals("Zebra", ((TextView) row.findViewById(R.id.list_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.user_added).getVisibility());
        // Air, a stock word with User 0, keeps the marker hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.user_added).getVisibility());
    }
}
