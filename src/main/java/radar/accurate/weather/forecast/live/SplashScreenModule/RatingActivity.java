/*
 * Shows a five-star rating prompt whose stars pop in one at a time, then records the user's
 * choice. A star tap stores the rating in selectedRating and calls fillStars, which repaints the
 * stars through starViews and swaps the emoji. Submit reads selectedRating to decide whether to
 * only thank the user or to open the store listing. Close and submit both write flags to Prefs and
 * finish, and back is ignored, so those two buttons are the only way out.
 */
package radar.accurate.weather.forecast.live.SplashScreenModule;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

import radar.accurate.weather.forecast.live.R;

public class RatingActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance in the process. A star tap or the close
     * button sets it; submit proceeds once this screen has a star chosen.
     */
    public static boolean rated = false;
    /**
     * Shared by the reveal runnables: each one cancels the animation left by the previous one
     * before loading its own.
     */
    public Animation zoomAnimation;
    /**
     * Zero until a star is tapped, and submit will not go on while it is zero; after a tap it
     * holds 1 to 5.
     */
    public int selectedRating;
    public ImageView closeButton, emojiView;

    public ImageButton firstStar, secondStar, thirdStar, fourthStar, fifthStar;
    public TextView submitButton;
    /**
     * Stars in left-to-right order, so index i is star i+1; fillStars depends on this order.
     */
    public ArrayList<ImageView> starViews = new ArrayList<>();
    /**
     * One emoji per rating, indexed like starViews: rating 3 shows the third drawable.
     */
    public int[] emojiResIds = new int[]{
            R.drawable.rate_emoji1, R.drawable.rate_emoji2, R.drawable.rate_emoji3, R.drawable.rate_emoji4, R.drawable.rate_emoji5};


    /**
     * Left empty so back does nothing; the user has to close or submit.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_rating);

        closeButton = findViewById(R.id.iv_rate_close);
        submitButton = findViewById(R.id.tv_rate_submit);
        emojiView = findViewById(R.id.rate_emoji);

        // Emptied first so a recreated activity does not append a second set of five stars.
        starViews.clear();

        // Initialize
        firstStar = findViewById(R.id.star_1);
        starViews.add(firstStar);
        secondStar = findViewById(R.id.star_2);
        starViews.add(secondStar);
        thirdStar = findViewById(R.id.star_3);
        starViews.add(thirdStar);
        fourthStar = findViewById(R.id.star_4);
        starViews.add(fourthStar);
        fifthStar = findViewById(R.id.star_5);
        starViews.add(fifthStar);


        // Stars are revealed 200 ms apart, from 200 to 1000 ms. The Handler posts to the main
        // thread's looper, so the runnables run in order of delay, and the later ones can cancel
        // the animation this first one stores.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomAnimation = AnimationUtils.loadAnimation(RatingActivity.this, R.anim.rate_zoom_in_out);
                firstStar.setVisibility(View.VISIBLE);
                firstStar.startAnimation(zoomAnimation);
                zoomAnimation.cancel();


            }
        }, 200);



        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomAnimation.cancel();

                zoomAnimation = AnimationUtils.loadAnimation(RatingActivity.this, R.anim.rate_zoom_in_out);
                secondStar.setVisibility(View.VISIBLE);
                secondStar.startAnimation(zoomAnimation);

            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                zoomAnimation.cancel();

                zoomAnimation = AnimationUtils.loadAnimation(RatingActivity.this, R.anim.rate_zoom_in_out);
                thirdStar.setVisibility(View.VISIBLE);
                thirdStar.startAnimation(zoomAnimation);

            }
        }, 600);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                zoomAnimation.cancel();

                zoomAnimation = AnimationUtils.loadAnimation(RatingActivity.this, R.anim.rate_zoom_in_out);
                fourthStar.setVisibility(View.VISIBLE);
                fourthStar.startAnimation(zoomAnimation);

            }
        }, 800);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                zoomAnimation.cancel();


                // The last star uses a different animation resource from the first four.
                zoomAnimation = AnimationUtils.loadAnimation(RatingActivity.this, R.anim.rate_zoom_in_out2);
                fifthStar.setVisibility(View.VISIBLE);
                fifthStar.startAnimation(zoomAnimation);
                zoomAnimation.cancel();

            }
        }, 1000);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing also counts as rated and sets the ISStartAd flag, then returns
                // RESULT_CANCELED to the caller with the launching intent.
                rated = true;
                Prefs.putBoolean("ISStartAd", true);

                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        // Each star stores its 1-based rating and passes its 0-based index to fillStars; tapping
        // star 4 stores 4 and fills indices 0 to 3.
        firstStar.setOnClickListener(view -> {
            selectedRating = 1;
            fillStars(this, 0);
        });
        secondStar.setOnClickListener(v -> {
            selectedRating = 2;
            fillStars(this, 1);
        });
        thirdStar.setOnClickListener(v -> {
            selectedRating = 3;
            fillStars(this, 2);
        });
        fourthStar.setOnClickListener(v -> {
            selectedRating = 4;
            fillStars(this, 3);
        });
        fifthStar.setOnClickListener(v -> {
            selectedRating = 5;
            fillStars(this, 4);
        });

        submitButton.setOnClickListener(v -> {
            // With no star chosen yet, a hint is shown and the screen stays open.
            if (selectedRating == 0) {
                Toast.makeText(this, "Please rate anyone star...", Toast.LENGTH_SHORT).show();
            } else {
                Prefs.putBoolean("ISStartAd", true);
                Prefs.putBoolean("ISRating", true);
                // Ratings 1 to 3 only get a thank-you toast; no result is set, so the caller gets
                // Android's default RESULT_CANCELED.
                if (selectedRating == 1 || selectedRating == 2 || selectedRating == 3) {
                    Toast.makeText(this, "Thank you! For Rating", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The market scheme opens the store app; if no activity handles it, the
                        // web listing for the same package name is opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (
                            ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    Intent intent = getIntent();
                    // Only ratings 4 and 5 report RESULT_OK.
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

    }


    // Resets all stars, then fills them up to the given index and shows the matching emoji
    public static void fillStars(RatingActivity activity, int starCount) {
        // Every star is cleared first, so choosing a lower rating after a higher one unfills the
        // extra stars.
        activity.firstStar.setBackgroundResource(R.drawable.rate_star);
        activity.secondStar.setBackgroundResource(R.drawable.rate_star);
        activity.thirdStar.setBackgroundResource(R.drawable.rate_star);
        activity.fourthStar.setBackgroundResource(R.drawable.rate_star);
        activity.fifthStar.setBackgroundResource(R.drawable.rate_star);

        // Set here as well, so any star tap marks the shared flag.
        rated = true;
        // starCount is an index from 0 to 4; a larger value runs past the five stars and the five
        // emoji. The emoji is rewritten on each pass, so the one left showing is
        // emojiResIds[starCount]: with 2, stars 1 to 3 are filled and the third emoji shows.
        for (int i = 0; i <= starCount; i++) {
            activity.starViews.get(i).setBackgroundResource(R.drawable.rate_fill_star);
            activity.emojiView.setImageResource(activity.emojiResIds[i]);
        }


    }

}
