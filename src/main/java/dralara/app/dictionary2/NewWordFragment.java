/*
 * Which layout onCreateView inflates depends on isNewWord as it stands when the view is built, so
 * the caller sets it first; the form validates both fields and saves through
 * MainActivity.dbManager.
 */
package dralara.app.dictionary2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The add-word form, or with isNewWord false the settings screen with the theme chooser.
 */
public class NewWordFragment extends Fragment {
    boolean isNewWord = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!isNewWord) {
            View view = inflater.inflate(R.layout.fragment_settings, container, false);
            RecyclerView themes = view.findViewById(R.id.theme_view);
            // Four columns of theme swatches, each bound by RecyclerAdapter.
            themes.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            themes.setAdapter(new RecyclerAdapter(getActivity()));
            return view;
        }
        View view = inflater.inflate(R.layout.fragment_new_word, container, false);
        final EditText word = view.findViewById(R.id.new_word);
        final EditText meaning = view.findViewById(R.id.new_meaning);
        view.findViewById(R.id.save_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so spaces alone count as empty; the word is checked before the
                // meaning, so with both empty only the word field shows the error.
                String newWord = word.getText().toString().trim();
                String newMeaning = meaning.getText().toString().trim();
                if (newWord.isEmpty()) {
                    word.setError(getString(R.string.empty_field));
                } else if (newMeaning.isEmpty()) {
                    meaning.setError(getString(R.string.empty_field));
                } else {
                    Word added = new Word();
                    added.setWord(newWord);
                    added.setMeaning(newMeaning);
                    // Stored as 1 in the User column, which marks the word as user-added.
                    added.setUserAdded(true);
                    MainActivity.dbManager.addWord(added);
                    // Cleared only after a save; a refused entry stays for the user to finish.
                    word.setText("");
                    meaning.setText("");
                }
            }
        });
        return view;
    }
}
