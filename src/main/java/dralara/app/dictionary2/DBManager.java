/*
 * Wraps the one database handle that DBAdapter copies and opens, turning every query into a list
 * of Word through query, which reads columns by position. All three tables are read through
 * COLUMNS, so Word, Meaning and User always sit at indexes 0, 1 and 2.
 */
package dralara.app.dictionary2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Every read and write of the dictionary database that the screens make.
 */
public class DBManager {
    private static final String COLUMNS = "SELECT Word, Meaning, User FROM ";
    private final SQLiteDatabase db;

    public DBManager(Context context) {
        DBAdapter adapter = new DBAdapter(context);
        try {
            // Must come before getWritableDatabase: opening first would create an empty file, and
            // the copy, which runs only when no file exists, would then be skipped.
            adapter.createDataBase();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot copy the dictionary database", e);
        }
        db = adapter.getWritableDatabase();
    }

    /** 0 all words, 1 history (last viewed first), 2 favourites. */
    public ArrayList<Word> getWords(int type) {
        // replace deletes a word's old row and inserts it again with a new, higher rowid, so a
        // word viewed again moves to the top.
        if (type == 1) return query(COLUMNS + "tblHistory ORDER BY rowid DESC");
        return query(COLUMNS + (type == 2 ? "tblFavourite" : "tblDictionary") + " ORDER BY Word COLLATE NOCASE");
    }

    /** The words whose word or meaning starts with the text. */
    public ArrayList<Word> getSearchResult(String text) {
        // text gets a trailing %, so bo matches Book and Boy; a % or _ typed by the user also acts
        // as a wildcard.
        return query(COLUMNS + "tblDictionary WHERE Word LIKE ? OR Meaning LIKE ? ORDER BY Word COLLATE NOCASE",
                text + "%", text + "%");
    }

    public ArrayList<Word> getRandomWords(int count) {
        // With fewer rows than count the list is simply shorter.
        return query(COLUMNS + "tblDictionary ORDER BY RANDOM() LIMIT ?", String.valueOf(count));
    }

    public void addWord(Word word) {
        db.insert("tblDictionary", null, values(word));
    }

    public void addHistory(Word word) {
        db.replace("tblHistory", null, values(word));
    }

    public boolean isFavourite(Word word) {
        return !query(COLUMNS + "tblFavourite WHERE Word = ?", word.getWord()).isEmpty();
    }

    public void setFavourite(Word word, boolean favourite) {
        if (favourite) db.replace("tblFavourite", null, values(word));
        else db.delete("tblFavourite", "Word = ?", new String[]{word.getWord()});
    }

    /** true empties history, false favourites. */
    public void clearTable(boolean history) {
        db.delete(history ? "tblHistory" : "tblFavourite", null, null);
    }

    private ContentValues values(Word word) {
        ContentValues values = new ContentValues();
        values.put("Word", word.getWord());
        values.put("Meaning", word.getMeaning());
        // The boolean goes in as 1 or 0, which query turns back into a boolean with == 1.
        values.put("User", word.isUserAdded());
        return values;
    }

    private ArrayList<Word> query(String sql, String... args) {
        ArrayList<Word> words = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Word word = new Word();
                word.setWord(cursor.getString(0));
                word.setMeaning(cursor.getString(1));
                word.setUserAdded(cursor.getInt(2) == 1);
                words.add(word);
            }
        }
        return words;
    }
}
