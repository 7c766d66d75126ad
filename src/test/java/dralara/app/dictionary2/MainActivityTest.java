/*
 * Tests MainActivity from the dictionary tab AppTest opens: the saved theme, search over words and
 * meanings, the exit dialog, the remove-ads link and the word saved for the widget. listed() reads
 * WordListFragment's static adapter, so it reflects whichever list was built last.
 */
package dralara.app.dictionary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnDictionaryTabWithSavedTheme() {
        MainActivity.preferences.edit().putInt(activity.getString(R.string.theme_pref), R.style.RedTheme).commit();
        // Built again after the commit so the new activity reads the theme at start; its list
        // holds the 40 stock words, Air first in case-insensitive order.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("DICTIONARY", ((TextView) activity.findViewById(R.id.tx_toolbar)).getText().toString());
        assertEquals(0xFFE53935, ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        assertEquals(40, listed().size());
        assertEquals("Air", listed().get(0));
    }

    @Test
    public void searchFiltersWordsAndMeanings() {
        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.nav_search).getActionView();
        // Submit false still fires the text listener; bo matches Book and Boy by prefix, and the
        // list changes without idling.
        search.setQuery("bo", false);
        assertEquals(Arrays.asList("Book", "Boy"), listed());
        assertFalse(MainActivity.isSecond);

        // This query can match only through the Meaning clause; idle lets RecyclerView lay out the
        // row before its title is read.
        search.setQuery("पा", false);
        idle();
        assertEquals(Arrays.asList("Water"), listed());
        TextView row = ((WordListFragment) shown()).word_view.getChildAt(0).findViewById(R.id.list_title);
        assertEquals("पानी", row.getText().toString());

        // An empty query brings back all 40 words.
        search.setQuery("", false);
        idle();
        assertFalse(MainActivity.isSecond);
        assertEquals(40, listed().size());
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tx_noE).performClick();
        // No must close the dialog and keep the activity; Yes on a second dialog finishes it.
        assertFalse(dialog.isShowing() || activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_yesE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeAdsOpensMarketElseWebPage() {
        shadowOf(activity).clickMenuItem(R.id.nav_no_ad);
        // By default Robolectric records a started intent even with no app to take it, so the
        // market link goes out first.
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        // With checkActivities on, only the web page has an app that takes it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.studyapp.pro"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        // An empty ActivityInfo is enough for the package manager to report a match for this exact
        // intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.nav_no_ad);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void widgetShowsTheWordSavedAtStart() {
        SharedPreferences saved = activity.getSharedPreferences("word", 0);
        String meaning = saved.getString("Meaning", null);
        // The saved word is searched as a prefix, and the first match must carry the saved
        // meaning.
        assertEquals(meaning, MainActivity.dbManager.getSearchResult(saved.getString("Word", null)).get(0).getMeaning());

        AppWidgetManager widgets = AppWidgetManager.getInstance(activity);
        // createWidget runs WordWidget.onUpdate for a new id, and getViewFor gives the applied
        // RemoteViews to read.
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(WordWidget.class, R.layout.widget_word));
        assertEquals(saved.getString("Word", null), ((TextView) widget.findViewById(R.id.widget_word)).getText().toString());
        assertEquals(meaning, ((TextView) widget.findViewById(R.id.widget_meaning)).getText().toString());
    }
}
