/*
 * Lists languages in a RecyclerView from parallel arrays indexed by row position. Each bound row
 * shows its country code and display name, gets alternating background shading, and receives a
 * click listener carrying its position. That listener reaches back into this adapter for the
 * activity, the code arrays and the preferences editor, so the arrays must stay aligned and alive
 * for as long as rows can be clicked.
 */
package app.language;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import radar.accurate.weather.forecast.live.R;

public class LanguageAdapter extends RecyclerView.Adapter {
    public String[] languageCodes;
    public String[] countryCodes;
    public String[] displayNames;
    public String[] urlLanguages;
    public Activity activity;
    /**
     * One editor is created up front and shared by every row's listener, which writes the chosen
     * URL language through it.
     */
    public final SharedPreferences.Editor preferences;

    public LanguageAdapter(Activity ctx, String[] languageCodes, String[] countryCodes, String[] displayNames, String[] urlLanguages) {

        this.activity = ctx;
        this.languageCodes = languageCodes;
        this.countryCodes = countryCodes;
        this.displayNames=displayNames;
        this.urlLanguages=urlLanguages;
        SharedPreferences pref = activity.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
        this.preferences = pref.edit();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LanguageViewHolder view = (LanguageViewHolder) holder;

        // Odd positions get white and even ones light grey, so row 0 is grey and row 1 is white.
        if (position%2==1)
        {
            view.cardLayout.setBackgroundColor(Color.WHITE);
        }
        else
        {
            view.cardLayout.setBackgroundColor(Color.parseColor("#F1F1F1"));
        }
        view.languageText.setText(countryCodes[position]);
        view.subtitleText.setText(displayNames[position]);
        view.cardLayout.setOnClickListener(new LanguageClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        // The row count comes from countryCodes alone, so languageCodes, displayNames and
        // urlLanguages need at least as many entries, or binding or clicking a row throws
        // ArrayIndexOutOfBoundsException.
        return countryCodes.length;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cardLayout;
        public TextView languageText;
        public TextView subtitleText;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.languageCard);
            languageText = itemView.findViewById(R.id.languagetext);
            subtitleText = itemView.findViewById(R.id.languagetext_);
        }
    }
}
