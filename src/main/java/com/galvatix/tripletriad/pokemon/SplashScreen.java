package com.galvatix.tripletriad.pokemon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the title for two seconds, then opens Newcontinuegame.
 */
public class SplashScreen extends Activity {
    
	public static MediaPlayer mp;
	/**
	 * Delay in milliseconds, added to the current time to make the timer's start date.
	 */
	public static final int SPLASH_SCREEN_TIME = 2000; // 2 seconds
	/**
	 * Request code for Newcontinuegame. Any returned result also closes this screen.
	 */
	public static final int MAIN_ACTIVITY = 101;

	private Timer t;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen);

		Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
		
		TextView tvSplashScreen2 = (TextView) findViewById(R.id.tvSplash2);
		tvSplashScreen2.setTypeface(typeface);
		tvSplashScreen2.setShadowLayer(2, 2, 2, Color.BLACK);

		/** create a thread to show splash up to splash time */
		t = new Timer();
		// The TimerTask runs on the Timer's background thread, not the UI thread.
		t.schedule(new TimerTask() {			
			@Override
			public void run() {
				Intent intent = new Intent(SplashScreen.this, Newcontinuegame.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				/** Start the next activity */
				startActivityForResult(intent, MAIN_ACTIVITY);
				
				/** Finish the splash screen */
				finish();
			}
		}, new Date(Calendar.getInstance().getTimeInMillis() + SPLASH_SCREEN_TIME));
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** when the started activity returns a result,
        finish the current activity as well */
		finish();
	}

	@Override
	public void onDestroy() {
		// Ends the timer's thread, and the pending task if the user left before the delay ended.
		t.cancel();
		super.onDestroy();
	}
	
}
