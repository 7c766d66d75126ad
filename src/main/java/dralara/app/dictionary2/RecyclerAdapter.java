/*
 * Backs two kinds of list, chosen by the constructor: a word list, or a grid of theme swatches
 * when no data is given. A null data_list is the switch checked in view creation, binding,
 * counting and the ViewHolder. A chosen theme is saved to MainActivity.preferences, and the
 * activity is recreated so its onCreate applies it. Tapping a word row opens DetailActivity
 * through AdsManager.
 */
package dralara.app.dictionary2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Null selects theme-chooser mode; MainActivity's search and clear replace its contents in
     * place.
     */
    ArrayList<Word> data_list;
    /**
     * Style ids in display order; a swatch's adapter position indexes this array.
     */
    private int[] theme_array;
    /**
     * The swatch now checked, so choosing another can uncheck it.
     */
    ToggleButton selected_theme;

    /**
     * Word-list mode; the given list is kept as is, not copied.
     */
    public RecyclerAdapter(Context context, ArrayList<Word> data) {
        this.context = context;
        this.data_list = data;
    }

    /**
     * Theme-chooser mode with 12 styles; data_list stays null.
     */
    public RecyclerAdapter(Context context) {
        this.context = context;
        theme_array = new int[]{R.style.AppTheme, R.style.GreenTheme, R.style.RedTheme, R.style.PurpleTheme, R.style.TealTheme,
                R.style.GreenBlueTheme, R.style.BlueGrayTheme, R.style.PinkTheme, R.style.DarkBlueTheme, R.style.DarkYellowTheme,
                R.style.BrownTheme, R.style.DarkRedTheme};

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;

        if (data_list == null) layout = R.layout.theme_chooser;
        else layout = R.layout.word_list_item;


        View view = LayoutInflater.from(context).inflate(layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (data_list == null) {

            // The style saved in preferences, defaulting to AppTheme, starts checked.
            if (theme_array[position] == MainActivity.preferences.getInt(context.getString(R.string.theme_pref), R.style.AppTheme)) {

                holder.color_btn.setChecked(true);
                selected_theme = holder.color_btn;
            } else holder.color_btn.setChecked(false);
            // Reads colorPrimary from each style without applying the style; white is used when
            // the style lacks it, and the array is recycled right after.
            TypedArray typedArray = context.obtainStyledAttributes(theme_array[position], new int[]{R.attr.colorPrimary});
            Drawable drawable = ResourcesCompat
                    .getDrawable(context.getResources(), R.drawable.color_state, null)
                    .mutate();
            int color = typedArray.getColor(0, Color.WHITE);
            typedArray.recycle();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);


            Drawable main_background = getDrawable(color, drawable);
            holder.color_btn.setBackgroundDrawable(main_background);
        } else {

            final Word word = data_list.get(position);
            // When isSecond is set, the row title shows the meaning.
            if (MainActivity.isSecond)
                holder.title.setText(word.getMeaning());

            else
                holder.title.setText(word.getWord());

            if (word.isUserAdded()) {
                holder.itemView.findViewById(R.id.user_added).setVisibility(View.VISIBLE);
            } else holder.itemView.findViewById(R.id.user_added).setVisibility(View.GONE);

            ((View) holder.title.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, DetailActivity.class).putExtra(DetailActivity.EXTRA_DETAILS, word);
                    // AdsManager receives the prepared intent and opens the detail screen.
                    AdsManager.showNext((Activity) context, i);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        if (data_list == null) return theme_array.length;
        return data_list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ToggleButton color_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            if (data_list != null) {
                title = itemView.findViewById(R.id.list_title);
            } else {
                color_btn = (ToggleButton) itemView;
                color_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A ToggleButton flips its state before onClick, so this runs only when an
                        // unchecked swatch is tapped; tapping the checked one just unchecks it and
                        // saves nothing.
                        if (color_btn.isChecked()) {
                            if (selected_theme != null) selected_theme.setChecked(false);


                            selected_theme = color_btn;
                            // Saves the chosen style and recreates the activity so setTheme in
                            // onCreate applies it.
                            MainActivity.preferences.edit().putInt(context.getString(R.string.theme_pref), theme_array[getAdapterPosition()]).apply();
                            ((Activity) context).recreate();

                        }

                    }
                });
            }
        }
    }

    Drawable getDrawable(int primary_color, Drawable main_drawable) {
        Drawable check_mark = ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.checkmark, null);

        StateListDrawable back_state_drawable = new StateListDrawable();
        LayerDrawable back_layer_drawable = new LayerDrawable(new Drawable[]{main_drawable, check_mark});
        // The checked state is added first because a StateListDrawable uses the first matching
        // entry; the empty set matches every state, so it must come last.
        back_state_drawable.addState(new int[]{android.R.attr.state_checked}, back_layer_drawable);
        back_state_drawable.addState(new int[]{}, main_drawable);
        return back_state_drawable;
    }


}
