/*
 * Shows a second fullscreen pollen layout that loads no data. onCreate hides the title and status
 * bar, sets the layout and shows a short toast, and both back paths go through BackPressHandler.
 */
package radar.accurate.weather.forecast.live.newUI.pollen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import radar.accurate.weather.forecast.live.R;

@SuppressLint("WrongConstant")
public class PollenHomeActivity1 extends AppCompatActivity implements View.OnTouchListener {

    @Override
    public void onBackPressed() {
        // Back handling goes through the same helper that PollenHomeActivity uses.
        BackPressHandler.handleBackPress(this);
    }

    public PollenHomeActivity1() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pollen_home1);
        Toast.makeText(this, ".......", Toast.LENGTH_SHORT).show();
        TextView textView = findViewById(R.id.grass_desc);
    }

    /**
     * Lets a layout onClick attribute reach the same back handling as the system key.
     */
    public void onBackPressedAction(View view) {
        onBackPressed();
    }

    /**
     * Returning true marks every touch on a view using this listener as consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
