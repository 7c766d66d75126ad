/*
 * Holds one entry's word, meaning and user-added flag; DBManager.query fills one per row,
 * NewWordFragment builds one to save, and DetailActivity gets a serialized copy.
 */
package dralara.app.dictionary2;

import java.io.Serializable;

/**
 * One dictionary entry; Serializable because it travels to DetailActivity as an Intent extra.
 */
public class Word implements Serializable {
    private String word;
    private String meaning;
    /**
     * Saved as the User column, 1 when true.
     */
    private boolean userAdded;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public boolean isUserAdded() {
        return userAdded;
    }

    public void setUserAdded(boolean userAdded) {
        this.userAdded = userAdded;
    }
}
