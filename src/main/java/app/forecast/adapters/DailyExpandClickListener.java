/*
 * Handles taps on a daily row's date area. If the panel is closed it records the row as selected;
 * if open it clears the selection and slides the panel up at once. Either way the whole list is
 * then rebound.
 */
package app.forecast.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import radar.accurate.weather.forecast.live.R;

public class DailyExpandClickListener implements View.OnClickListener {
  public final DailyAdapter adapter;
  public final DailyAdapter.DailyViewHolder holder;
  public final int position;

  public DailyExpandClickListener(DailyAdapter adapter, DailyAdapter.DailyViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (holder.childLayout.getVisibility() == View.GONE) {
      // Only records the position; showing the panel and the slide-down happen in onBindViewHolder
      // after the rebind below.
      adapter.selectedPosition = position;
    } else {
      adapter.selectedPosition = -1;
      Animation animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.slideupanim);
      holder.childLayout.startAnimation(animation);
      holder.childLayout.setVisibility(View.GONE);
    }
    // Rebinds every row, which is how a previously opened row gets closed when another row is
    // selected.
    adapter.notifyDataSetChanged();
  }
}
