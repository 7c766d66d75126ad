/*
 * Hosts the app's single screen: a toolbar with search, a bottom navigation bar that swaps
 * fragments into fragment_layout, and a banner ad. Each navigation tap builds a fresh fragment and
 * sets the toolbar title, the search item and the clear icon. For word lists it also writes the
 * static WordListFragment.type before committing. Searching and clearing work directly on the
 * static WordListFragment.adapter, and the static preferences, dbManager and isSecond are read by
 * other classes such as RecyclerAdapter. On start, a background task picks one random dictionary
 * entry and saves it to the "word" preferences file.
 */
package dralara.app.dictionary2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    /**
     * Static, so other classes share this one database helper; it is replaced on each onCreate,
     * including after a theme change recreates the activity.
     */
    static DBManager dbManager;
    /**
     * Opened first in onCreate; RecyclerAdapter reads and writes the theme key through it.
     */
    static SharedPreferences preferences;
    Toolbar toolbar;
    private TextView tx_toolbar;
    private ImageView img_historyDELETE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(getString(R.string.pref_name), MODE_PRIVATE);
        // The saved style id falls back to AppTheme, and it has to be set before setContentView or
        // the inflated layout keeps the default theme.
        setTheme(preferences.getInt(getString(R.string.theme_pref), R.style.AppTheme));
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        tx_toolbar = toolbar.findViewById(R.id.tx_toolbar);
        img_historyDELETE = toolbar.findViewById(R.id.img_historyDELETE);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the screen title is shown in tx_toolbar instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dbManager = new DBManager(this);

        bottomNavigationView = findViewById(R.id.bottom_menu);
        disableShiftMode(bottomNavigationView);

        // The banner view is kept so onDestroy can destroy it.
        adView = AdsManager.showBanner(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem item) {
                // WordListFragment gets type 0 unless a branch changes it, and only the favourites
                // branch sets 2.
                int type = 0;
                Fragment fragment = new WordListFragment();
                // Every tab tap, even on the tab already shown, goes through the ad manager before
                // the switch.
                AdsManager.showONLY(MainActivity.this);
                switch (item.getItemId()) {
                    // Dictionary keeps the default WordListFragment with type 0 and is the only
                    // tab that shows the search item.
                    case R.id.nav_dictionary:
                        tx_toolbar.setText("DICTIONARY");
                        toolbar.getMenu().findItem(R.id.nav_search).setVisible(true);
                        img_historyDELETE.setVisibility(View.GONE);
                        break;
                    case R.id.nav_add_word:
                        fragment = new NewWordFragment();

                        tx_toolbar.setText(item.getTitle());
                        toolbar.getMenu().findItem(R.id.nav_search).setVisible(false);
                        img_historyDELETE.setVisibility(View.GONE);

                        break;
                    case R.id.nav_fav:
                        tx_toolbar.setText(item.getTitle());
                        // Counts the favourites in the database, since the static adapter still
                        // belongs to the fragment on screen until the commit further down.
                        if (dbManager.getWords(2).size() > 0) {
                            img_historyDELETE.setVisibility(View.VISIBLE);
                            img_historyDELETE.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clearData(v);
                                }
                            });
                        } else {

                            // With no favourites, the empty label is shown at once and the clear
                            // icon stays hidden.
                            WordListFragment.nodata.setText("No Data Found");
                            WordListFragment.nodata.setVisibility(View.VISIBLE);
                            img_historyDELETE.setVisibility(View.GONE);
                        }
                        type = 2;

                        toolbar.getMenu().findItem(R.id.nav_search).setVisible(false);

                        break;
                    case R.id.nav_quiz:
                        tx_toolbar.setText(item.getTitle());
                        toolbar.getMenu().findItem(R.id.nav_search).setVisible(false);
                        img_historyDELETE.setVisibility(View.GONE);

                        fragment = new QuizFragment();
                        break;
                    case R.id.nav_settings:
                        tx_toolbar.setText(item.getTitle());
                        fragment = new NewWordFragment();
                        ((NewWordFragment) fragment).isNewWord = false;
                        toolbar.getMenu().findItem(R.id.nav_search).setVisible(false);
                        img_historyDELETE.setVisibility(View.GONE);
                        break;
                    default:
                        tx_toolbar.setText(item.getTitle());
                        toolbar.getMenu().findItem(R.id.nav_search).setVisible(false);
                        img_historyDELETE.setVisibility(View.GONE);
                        break;
                }

                // type is static, so this sets the shared value before the new fragment builds
                // its view.
                if (fragment instanceof WordListFragment) WordListFragment.type = type;
                // replace discards the previous fragment, so each tap starts the chosen screen
                // anew.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commit();
                return true;
            }
        });

        // randomWords must exist before the task starts, because doInBackground clears it first.
        randomWords = new ArrayList<>();

        new RandomWordTask().execute();
        // Turns off the bar's own state saving, so after recreate, as after a theme change, it
        // does not restore its earlier saved state.
        bottomNavigationView.setSaveEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Asks for confirmation before emptying the list now shown; the view argument is not read.
     */
    private void clearData(View view) {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog_history_delete);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tx_no = dialog.findViewById(R.id.tx_no);
        TextView tx_yes = dialog.findViewById(R.id.tx_yes);

        tx_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tx_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true when the shown list is history (type 1) and false for favourites
                // (type 2).
                dbManager.clearTable(WordListFragment.type == 1);
                // The in-memory list is cleared too, so the screen empties without a new query.
                WordListFragment.adapter.data_list.clear();
                WordListFragment.adapter.notifyDataSetChanged();
                dialog.dismiss();
                // Nothing is left to clear, so the icon is hidden.
                img_historyDELETE.setVisibility(View.GONE);
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        // The search text, its hint and its close icon are tinted white to suit the coloured
        // toolbar.
        SearchView searchView = (SearchView) menu.findItem(R.id.nav_search).getActionView();
        TextView searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(Color.WHITE);
        searchText.setTextColor(Color.WHITE);
        ImageView cancel = searchView.findViewById(R.id.search_close_btn);
        cancel.setColorFilter(Color.WHITE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView itself; results already
                // follow each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a WordListFragment in the container is searched; on other screens typing
                // changes nothing.
                Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
                if (frag instanceof WordListFragment) {
                    WordListFragment fragment = (WordListFragment) frag;
                    if (newText.length() > 0) {
                        // Uppercasing maps a–z to A–Z, so a Latin first letter compares below 'z'
                        // (for "apple", 'A' is 65, not above 122). A first character above 'z',
                        // such as 'é' uppercased to 201, sets isSecond, and RecyclerAdapter then
                        // shows meanings instead of words.
                        isSecond = newText.toUpperCase().charAt(0) > 'z';
                        WordListFragment.adapter.data_list.clear();
                        WordListFragment.adapter.data_list.addAll(dbManager.getSearchResult(newText));
                        WordListFragment.adapter.notifyDataSetChanged();
                        fragment.word_view.scrollToPosition(0);
                    } else {
                        isSecond = false;
                        // An empty query resets the flag and simulates a tap on the dictionary
                        // tab, which rebuilds the full list.
                        findViewById(R.id.nav_dictionary).performClick();
                    }
                }
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    // Turns off item shifting via reflection and enlarges the item icons
    public void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            try {
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                shiftingMode.setAccessible(false);
            } catch (NoSuchFieldException e) {
                // Newer material has no such field; the label mode below does its work.
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
                // Re-applies each item's checked state after its label mode is changed.
                item.setChecked(item.getItemData().isChecked());
                View icon = item.findViewById(R.id.icon);
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                // 30dp is turned into pixels for this screen, for example 60px at density 2.0, and
                // the height copies it for a square icon.
                params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);
                params.height = params.width;
                icon.setLayoutParams(params);
            }
        } catch (Exception e) {
            // Any other failure, such as a child that is not an item view, stops the loop and is
            // only printed.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_no_ad:
                try {
                    // Opens the store app page; when no app handles that link,
                    // ActivityNotFoundException falls through to the same page on the web.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.studyapp.pro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.studyapp.pro")));
                }
                return true;

            case R.id.nav_dictionary:
                // The toolbar's dictionary item acts like a tap on the bottom-bar tab.
                findViewById(R.id.nav_dictionary).performClick();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the options menu is prepared, including its first showing, and switches
        // the content to the dictionary tab by simulating its tap.
        findViewById(R.id.nav_dictionary).performClick();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back shows an exit confirmation instead of leaving the screen.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog_exit_app);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tx_no = dialog.findViewById(R.id.tx_noE);
        TextView tx_yes = dialog.findViewById(R.id.tx_yesE);

        tx_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        tx_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and those below it in the task, so the app
                // exits.
                finishAffinity();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    public void moreApps(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The developer page id comes from the more_apps string.
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.more_apps)));
        startActivity(intent);
    }

    public void rateApp(View view) {
        // Only the rate_now view marks the app as rated and opens its store page; any other view
        // calling this exits the app.
        if (view.getId() == R.id.rate_now) {

            preferences.edit().putBoolean(getString(R.string.is_rated), true).apply();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        } else finishAffinity();
    }

    /**
     * Scales dp by the display density, so 16dp gives 48px at density 3.0.
     */
    int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }


    public void shareApp(View view) {
        // The share text is followed by a blank line and this app's store link, built from its
        // package name.
        String share_text = getString(R.string.sharing_text) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        Intent share_intent = new Intent(Intent.ACTION_SEND);

        share_intent.putExtra(Intent.EXTRA_TEXT, share_text);
        share_intent.setType("text/plain");
        startActivity(share_intent);
    }
    /**
     * Filled by RandomWordTask; strWord and strMeaning keep the last row read so that
     * onPostExecute can save them.
     */
    ArrayList<Word> randomWords;
    String strWord, strMeaning;


    /**
     * Picks one random dictionary row off the main thread and stores it; onCreate starts it once.
     */
    private class RandomWordTask extends AsyncTask<String, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Integer doInBackground(String... strings) {
            randomWords.clear();
            DBAdapter dbOpenHelper = new DBAdapter(MainActivity.this);
            try {
                // Errors from createDataBase and openDataBase are only printed, so the query still
                // runs; its own failures end in the catch below and leave the fields as they were.
                dbOpenHelper.createDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                dbOpenHelper.openDataBase();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            db = dbOpenHelper.getReadableDatabase();

            try {
                // ORDER BY RANDOM() with LIMIT 1 returns at most one row, so the loop body runs at
                // most once.
                cur = db.rawQuery("SELECT * FROM tblDictionary ORDER BY RANDOM() LIMIT 1;", null);
                Log.d("qry", "select * from tblDictionary;", null);
                Log.d("SIZWA", "" + cur.getCount());

                if (cur.getCount() != 0) {
                    if (cur.moveToFirst()) {
                        do {

                            Word word = new Word();

                            // Columns are looked up by the names "Word" and "Meaning".
                            strWord = cur.getString(cur.getColumnIndex("Word"));
                            strMeaning = cur.getString(cur.getColumnIndex("Meaning"));
                            Log.d("viewdd", "" + strWord);
                            word.setWord(strWord);
                            word.setMeaning(strMeaning);


                            randomWords.add(word);


                        } while (cur.moveToNext());

                    }
                }
                cur.close();
                db.close();
                dbOpenHelper.close();
            } catch (Exception e) {

            }


            // The result is not read; onPostExecute uses the fields instead.
            return null;

        }


        @Override
        protected void onPostExecute(final Integer success) {


            Log.e(TAG, "onPostExecute: " + strWord);
            Log.e(TAG, "onPostExecute: " + strMeaning);

            // Saved to its own "word" preferences file, apart from the app's main preferences.
            SharedPreferences.Editor editor = MainActivity.this.getSharedPreferences("word", MODE_PRIVATE).edit();
            editor.putString("Word", strWord);
            editor.putString("Meaning", strMeaning);
            editor.apply();
        }
    }

    /**
     * Shows the history list; type 1 goes into the static field before the commit so the new
     * fragment reads it when it builds its view.
     */
    public void showHistory(View view) {
        Fragment fragment = new WordListFragment();
        WordListFragment.type = 1;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, fragment).commit();

        tx_toolbar.setText("HISTORY");
        if (WordListFragment.type == 1) {
            // Counts the history in the database, since the replace above is only committed
            // and the static adapter still belongs to the list on screen.
            if (dbManager.getWords(1).size() > 0) {
                img_historyDELETE.setVisibility(View.VISIBLE);
                img_historyDELETE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearData(view);
                    }
                });
            } else {

                // With no history, the empty label is shown and the clear icon hidden.
                WordListFragment.nodata.setText("No Data Found");
                WordListFragment.nodata.setVisibility(View.VISIBLE);
                img_historyDELETE.setVisibility(View.GONE);
            }
        }
    }


    SQLiteDatabase db;
    Cursor cur = null;

    BottomNavigationView bottomNavigationView;
    static int ad_count = 0;
    /**
     * Set by search in onCreateOptionsMenu and read by RecyclerAdapter when it binds rows.
     */
    public static boolean isSecond;

    /**
     * Shows an ad through AdsManager, then simulates a tap on the quiz tab, which replaces the
     * screen with a new QuizFragment.
     */
    public void playAgain(View view) {

        AdsManager.showONLY(MainActivity.this);

        findViewById(R.id.nav_quiz).performClick();

    }

    private MaxAdView adView;

    @Override
    protected void onDestroy() {
        // adView is the banner that showBanner put on screen; the check skips destroy without one.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    Dialog d;
}
