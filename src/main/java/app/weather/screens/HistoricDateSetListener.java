/*
 * Handles a date picked in a DatePickerDialog on the HistoricForecast screen. It builds a
 * zero-padded "dd/MM/yyyy" string in historicForecast.searchText and shows it. It then parses that
 * string to show a "dd-LLL-yyyy" form in date_view, converts it to epoch seconds and starts the
 * historic weather fetch behind a progress dialog. Intermediate parts are kept in the
 * HistoricForecast fields label (day) and cityName (month), which the same handler then reads
 * back.
 */
package app.weather.screens;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import radar.accurate.weather.forecast.live.openweather.HistoricForecast;

public class HistoricDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final HistoricForecast historicForecast;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // DatePicker months are zero-based, so the picker's 2 becomes month 3, which the padding
        // below writes as "03".
        int month = monthOfYear + 1;
        if (month < 10) {
            historicForecast.cityName = "0" + month;
        }

        if (month >= 10) {
            historicForecast.cityName = String.valueOf(month);
        }

        // The day is padded the same way: a 7 becomes "07" and a 12 stays "12", so searchText
        // always has two-digit day and month fields.
        if (dayOfMonth < 10) {
            historicForecast.label = "0" + dayOfMonth;
        } else {
            historicForecast.label = "" + dayOfMonth;
        }
        Log.e("monthValue", historicForecast.label +
                "/" + historicForecast.cityName + "/" + year);
        historicForecast.searchText = historicForecast.label + "/" + historicForecast.cityName + "/" + year;
        Log.e("getDate", historicForecast.searchText);

        historicForecast.dateView.setText(historicForecast.searchText);

        // How you want the formatting
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        // How you want the formatting
        SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("dd-LLL-yyyy",
                Locale.US);


        Date parsedDate = null;

        try {
            parsedDate = simpleDateFormat.parse(historicForecast.searchText);

            Log.e("Timestamp_", String.valueOf(parsedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        historicForecast.date_view.setText(simpleDateFormatNew.format(parsedDate));


        long timestampMillis = parsedDate.getTime();
        // Integer division drops the milliseconds, because the fetch takes whole epoch seconds.
        long timestamp = timestampMillis / 1000;
        Log.e("Timestamp_val", String.valueOf(timestamp));


        // The progress dialog is shown before the fetch starts, so it is already visible when the
        // request is in flight.
        historicForecast.showProgressDialog();
        historicForecast.fetchHistoricWeather(String.valueOf(timestamp));


        try {

            SimpleDateFormat inputFormat  = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
            // The pattern expects the year first. When searchText, built as day/month/year, does
            // not parse, the catch below puts searchText back into dateView.
            Date             date         = inputFormat.parse(historicForecast.searchText);
            String outputDateStr = outputFormat.
                    format(date);
            historicForecast.dateView.setText(outputDateStr);
        } catch (ParseException e) {
            e.printStackTrace();

            historicForecast.dateView.setText(historicForecast.searchText);
        }
    }

    public HistoricDateSetListener(HistoricForecast historicForecast) {
        this.historicForecast = historicForecast;
    }
}
