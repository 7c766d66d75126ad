/*
 * Each question takes four random rows: the first becomes the answer, then all four meanings are
 * shuffled onto the buttons. A click compares the pressed text with the answer's meaning, updates
 * asked and score, and either loads the next question or hides the panel and adds the score; both
 * counters start at 0 in each new instance.
 */
package dralara.app.dictionary2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Asks QUESTIONS random words, each with four meanings to pick from, then shows the score and
 * the Play again button.
 */
public class QuizFragment extends Fragment implements View.OnClickListener {
    static final int QUESTIONS = 10;
    private static final int[] OPTION_IDS = {R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4};
    private final Button[] options = new Button[OPTION_IDS.length];
    private TextView progress, question, result;
    private View panel, playAgain;
    Word answer;
    int asked, score;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        panel = view.findViewById(R.id.quiz_panel);
        progress = view.findViewById(R.id.quiz_progress);
        question = view.findViewById(R.id.quiz_word);
        result = view.findViewById(R.id.quiz_result);
        playAgain = view.findViewById(R.id.play_again);
        for (int i = 0; i < options.length; i++) {
            options[i] = view.findViewById(OPTION_IDS[i]);
            options[i].setOnClickListener(this);
        }
        // Must come after the views are found, since nextQuestion writes into them.
        nextQuestion();
        return view;
    }

    // The first of the random words is asked; the others lend their meanings as wrong choices.
    private void nextQuestion() {
        ArrayList<Word> words = MainActivity.dbManager.getRandomWords(options.length);
        answer = words.get(0);
        Collections.shuffle(words);
        // Shows asked + 1, so the first question reads 1 of 10.
        progress.setText(getString(R.string.question, asked + 1, QUESTIONS));
        question.setText(answer.getWord());
        // Needs four rows in tblDictionary; with fewer, get(i) throws.
        for (int i = 0; i < options.length; i++) options[i].setText(words.get(i).getMeaning());
    }

    @Override
    public void onClick(View v) {
        boolean right = ((Button) v).getText().toString().equals(answer.getMeaning());
        if (right) score++;
        asked++;
        result.setText(right ? getString(R.string.right) : getString(R.string.wrong, answer.getMeaning()));
        // With QUESTIONS at 10, clicks 1 to 9 load a new question; the tenth leaves asked at 10,
        // so the last verdict stays above the appended score.
        if (asked < QUESTIONS) {
            nextQuestion();
        } else {
            panel.setVisibility(View.GONE);
            result.append("\n" + getString(R.string.score, score, QUESTIONS));
            playAgain.setVisibility(View.VISIBLE);
        }
    }
}
