/*
 * Runs when a date is picked on the historic forecast screen. It builds a zero-padded dd/MM/yyyy
 * string in the screen's fields, shows it in dateView and converts it to Unix seconds. It then
 * shows the progress dialog and starts loadHistoricWeather with that value. dateView is rewritten
 * up to three times in one call, so the last setText that runs decides what the user sees.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import radar.accurate.weather.forecast.live.newUI.new_UI_Historic_forecast;

public class HistoricDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final new_UI_Historic_forecast historicForecast;

    public HistoricDateSetListener(new_UI_Historic_forecast historicForecast) {
        this.historicForecast = historicForecast;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, with January as 0, so adding 1 gives the calendar
        // month.
        monthOfYear += 1;

        // lastDate holds the month and placeholderText holds the day, each as two digits. Picking
        // 5 March 2024 gives "05" and "03", so emptyText becomes "05/03/2024".
        if (monthOfYear < 10) historicForecast.lastDate = "0" + monthOfYear;
        if (monthOfYear >= 10) historicForecast.lastDate = String.valueOf(monthOfYear);
        if (dayOfMonth < 10) historicForecast.placeholderText = "0" + dayOfMonth;
        else historicForecast.placeholderText = dayOfMonth + "";
        Log.e("monthValue", historicForecast.placeholderText + "/" + historicForecast.lastDate + "/" + year);
        historicForecast.emptyText = historicForecast.placeholderText + "/" + historicForecast.lastDate + "/" + year;
        Log.e("getDate", historicForecast.emptyText);
        historicForecast.dateView.setText(historicForecast.emptyText);

        String inputPattern = "dd/MM/yyyy";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

        String outputPattern = "dd-LLL-yyyy";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);

        Date date = null;
        try {
            date = inputFormat.parse(historicForecast.emptyText);
            Log.e("Timestamp_", String.valueOf(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String str = outputFormat.format(date);
        historicForecast.dateView.setText(str);

        // getTime returns milliseconds since the epoch, and dividing by 1000 gives seconds, e.g.
        // 1700000000000 becomes 1700000000. The parse uses the device's default time zone, so the
        // value is midnight of that date in that zone.
        long timestampValue = date.getTime();
        long unixtime = (timestampValue / 1000);
        Log.e("Timestamp_val", String.valueOf(unixtime));

        historicForecast.showProgressDialog();

        historicForecast.loadHistoricWeather(String.valueOf(unixtime));

        String originalDateString = historicForecast.emptyText;
        String newDateFormat = "dd-MM-yyyy";

        // If this parse throws, the catch puts the dd/MM/yyyy emptyText back into dateView.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd"); // Original format
        SimpleDateFormat targetFormat = new SimpleDateFormat(newDateFormat); // Target format

        try {
            Date date2 = originalFormat.parse(originalDateString);
            String targetDateString = targetFormat.format(date2);

            historicForecast.dateView.setText(targetDateString);
        } catch (ParseException e) {
            e.printStackTrace();
            historicForecast.dateView.setText(historicForecast.emptyText); // fallback to original date string on error
        }
    }
}
