/*
 * Lists minute-by-minute precipitation values, each with its 12-hour time, one row per model
 * entry. The model fields are read directly rather than through getters. A tap on a row's
 * container smoothly scrolls the attached RecyclerView to that row.
 */
package app.forecast.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.weather.screens.MinutelyModel;

import radar.accurate.weather.forecast.live.R;

public class MinuteAdapter extends RecyclerView.Adapter<MinuteAdapter.MinuteViewHolder> {

    public Activity activity;
    public List<MinutelyModel> minutes;
    public RecyclerView recyclerView;

    // Keeps the RecyclerView so item clicks can scroll it.
    @Override
    public void onAttachedToRecyclerView(RecyclerView aView) {
        recyclerView = aView;
    }

    public MinuteAdapter(Activity activity, List<MinutelyModel> minutes) {
        this.activity = activity;
        this.minutes = minutes;
    }

    @Override
    public MinuteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MinuteViewHolder(LayoutInflater.from(activity).inflate(R.layout.single_minute_item, parent,false));
    }

    @Override
    public void onBindViewHolder(MinuteViewHolder holder, int position) {

        // The precipitation value is shown as String.valueOf gives it, with no unit or rounding.
        holder.precipitationText.setText(String.valueOf(minutes.get(position).minutelyPrecipitation));
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        // minutelyDate is in epoch seconds, so it is multiplied by 1000 before building the Date.
        Date dt = new Date(Long.valueOf(minutes.get(position).minutelyDate) * 1000L);
        String date = sdf.format(dt);
        holder.timeText.setText(date);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(minutes == null){
            return 0;
        }else {
            return minutes.size();
        }
    }

    public class MinuteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView timeText, precipitationText;

        public MinuteViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time);
            precipitationText = itemView.findViewById(R.id.preciption);
            // The container view, not the whole row, receives the click.
            itemView.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // recyclerView is assigned only in onAttachedToRecyclerView, so a click before that reaches a null field.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
