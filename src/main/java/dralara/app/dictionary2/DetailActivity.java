/*
 * The word arrives as a serialized copy under EXTRA_DETAILS, and every creation writes it to
 * history, so it moves to the top each time the screen opens.
 */
package dralara.app.dictionary2;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one word and its meaning, records it in history and marks it as a favourite.
 */
public class DetailActivity extends AppCompatActivity {
    public static final String EXTRA_DETAILS = "details";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        final Word word = (Word) getIntent().getSerializableExtra(EXTRA_DETAILS);
        ((TextView) findViewById(R.id.detail_word)).setText(word.getWord());
        ((TextView) findViewById(R.id.detail_meaning)).setText(word.getMeaning());
        MainActivity.dbManager.addHistory(word);

        ToggleButton favourite = findViewById(R.id.detail_favourite);
        // Checked from the table before the listener is attached, so this setChecked writes
        // nothing; each later tap adds or deletes the favourite row.
        favourite.setChecked(MainActivity.dbManager.isFavourite(word));
        favourite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                MainActivity.dbManager.setFavourite(word, isChecked);
            }
        });
    }
}
