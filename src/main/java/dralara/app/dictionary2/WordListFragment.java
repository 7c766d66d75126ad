package dralara.app.dictionary2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The word list of the dictionary, history and favourites tabs; type picks which.
 */
public class WordListFragment extends Fragment {
    // 0 all words, 1 history, 2 favourites; set by MainActivity before the fragment is shown.
    static int type;
    // The list on screen, which MainActivity's search and clear dialog change.
    static RecyclerAdapter adapter;
    static TextView nodata;
    RecyclerView word_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_list, container, false);
        ArrayList<Word> words = MainActivity.dbManager.getWords(type);
        nodata = view.findViewById(R.id.nodata);
        if (words.isEmpty()) {
            nodata.setText("No Data Found");
            nodata.setVisibility(View.VISIBLE);
        }
        adapter = new RecyclerAdapter(getActivity(), words);
        word_view = view.findViewById(R.id.word_view);
        word_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        word_view.setAdapter(adapter);
        return view;
    }
}
