package dralara.app.dictionary2;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

/**
 * Home-screen widget with the word of the day, which MainActivity's RandomWordTask saves in the
 * prefs "word" at every start.
 */
public class WordWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences word = context.getSharedPreferences("word", Context.MODE_PRIVATE);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_word);
        views.setTextViewText(R.id.widget_word, word.getString("Word", context.getString(R.string.widget_hint)));
        views.setTextViewText(R.id.widget_meaning, word.getString("Meaning", ""));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
