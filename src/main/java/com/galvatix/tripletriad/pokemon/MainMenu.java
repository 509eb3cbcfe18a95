/*
 * Runs the main menu. On creation it starts the menu music, loads a banner ad and shows the
 * profile of user 1: avatar, name, score, level number and level name. It also animates up to ten
 * of the user's cards, wires the menu entries and makes a one-time first-launch database call.
 * Clicking solo opens BienvenidaAlMundo, ranking opens Ranking, and cards only shows a
 * not-available toast. The database adapter and media player created in onCreate are shared by
 * these steps and released in onDestroy.
 */
package com.galvatix.tripletriad.pokemon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvatix.tripletriad.pokemon.cards.Card;
import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.galvatix.tripletriad.pokemon.util.StarterAnimation;
import com.galvatix.tripletriad.pokemon.util.Util;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.List;

/**
 * The activity itself is the click listener for every entry registered through initMenuItem, and
 * onClick tells the entries apart by view id.
 */
public class MainMenu extends Activity implements OnClickListener {

	private Typeface tf; 
	/**
	 * Created and started in onCreate, stopped when solo is chosen, and stopped and released in
	 * onDestroy.
	 */
	private MediaPlayer mp;
	DBAdapter db;
	User user;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.menu);
		
		AdView adView = (AdView) this.findViewById(R.id.adMenu);
		adView.loadAd(new AdRequest());
		
		this.mp = MediaPlayer.create(this, R.raw.main);
		this.mp.start();
		
		Typeface tempTF = Typeface.createFromAsset(this.getAssets(), "font.ttf");
		this.tf = Typeface.create(tempTF, Typeface.BOLD);
		
		db = new DBAdapter(this.getApplicationContext());
		
		// This must run after db is created, because iniciarAnimaciones reads the user's cards
		// through it.
		iniciarAnimaciones();

		user = db.getUsuarioById(1);
		ImageView ivAvatar = (ImageView) findViewById(R.id.imageViewAvatarFicha);
		ivAvatar.setImageResource(user.getAvatar());
		TextView tvName = (TextView) findViewById(R.id.textViewNameFicha);
		tvName.setText(user.getName());
		tvName.setTypeface(tf);
		
		TextView tvScore = (TextView) findViewById(R.id.textViewScoreFicha);
		tvScore.setText(user.getScore() + "");
		tvScore.setTypeface(tf);
		
		
		TextView tvLevel = (TextView) findViewById(R.id.textViewLevelFicha);
		
		int userLevel = user.getLevel();
		
		// The level is shown as its number and its name, so level 3 reads as 3 / followed by the
		// name stored for level 3.
		tvLevel.setText(userLevel + " / " + db.getNombreNivel(userLevel));
		tvLevel.setTypeface(tf);
		
		
		// Defaults are written only for keys never set, so the user's saved choices are not
		// overwritten. The first call marks defaults as set, so the second has to read again.
		PreferenceManager.setDefaultValues(this, R.xml.network_preferences, false);
		PreferenceManager.setDefaultValues(this, R.xml.rules_preferences, true);		
		
		TextView tv = (TextView) this.findViewById(R.id.ranking);
		// ranking, solo and cards get both the font and this activity as their listener, while
		// textViewYourPokemons only gets the font.
		this.initMenuItem(tv, true);
		
		tv = (TextView) this.findViewById(R.id.solo);
		this.initMenuItem(tv, true);
		
		tv = (TextView) this.findViewById(R.id.cards);    	
		this.initMenuItem(tv, true);		
		
		tv = (TextView) this.findViewById(R.id.textViewYourPokemons);
		this.initMenuItem(tv, false);
		
		//Solo en el primer arranque
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The flag defaults to true when absent, so this block runs on the first launch only. It
		// calls getGils once through a short-lived adapter and then stores the flag as false.
		// commit writes synchronously, so the flag is saved before onCreate returns.
		if (prefs.getBoolean(getString(R.string.pref_first_launch), true)) {
			DBAdapter dbs = new DBAdapter(this);
			dbs.getGils();
			dbs.close();
			
			  SharedPreferences.Editor editor = prefs.edit();
	          editor.putBoolean(getString(R.string.pref_first_launch), false);
	          editor.commit();
		}	
	}
	

	/**
	 * Registers this activity as the click listener when onClick is true, and applies the bold
	 * font in every case.
	 */
	private void initMenuItem(TextView menu, boolean onClick) {
		if (onClick) {
			menu.setOnClickListener(this);
		}
		menu.setTypeface(tf);
	}
	    
    public void onClick(View v)
    {
        int id = v.getId();

        Intent i = new Intent(this,Game.class);  
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String noAvailable = v.getResources().getString(R.string.no_available_option);
        
        switch(id)
        {
            // Solo stops the menu music before opening the welcome screen; the player is kept and
            // released later in onDestroy. The custom enter and exit animations apply to this
            // transition.
            case R.id.solo:       
            	Intent iPantalla = new Intent(this, BienvenidaAlMundo.class);
            	iPantalla.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            	//Parar la musica
   			 	if (mp != null) {
   			 		if (mp.isPlaying())
   			 			mp.stop();
   			 	}            	
            	
            	startActivity(iPantalla);
            	overridePendingTransition(R.anim.entrada, R.anim.salida);
            	            	
            	break;            
            	
	        // Cards opens no screen; it only shows the not-available message as a short toast.
	        case R.id.cards:
	    	    Toast toastCards = Toast.makeText(this, noAvailable, Toast.LENGTH_SHORT);
	    	    toastCards.show();
	    	    break;
	    	    
	        // Ranking opens without the clear-top flag and leaves the music playing.
	        case R.id.ranking:
				Intent ranking = new Intent(this,Ranking.class);	            		            
	            startActivity(ranking);	            
	        	break;	        
        }
    }
    
    /**
     * Shows one animated sprite per owned card, up to ten, in the order getMyCards returns them.
     * The card at list index k goes to imageViewPokAni(k+1), which is made visible. With three
     * cards, views 1 to 3 show and views 4 to 10 keep their layout visibility. Cards past the
     * tenth are ignored, and an empty list leaves all ten views as laid out.
     */
    private void iniciarAnimaciones() {
    	List<Card> cartas = db.getMyCards();
    	
    	if (cartas.size() > 0) {
	        ImageView imgView1 = (ImageView)findViewById(R.id.imageViewPokAni1);
	        imgView1.setVisibility(View.VISIBLE);
	        // Card ids are 1-based, so id 7 picks animacionesPokemon[6]. The background has to be
	        // an AnimationDrawable, or the cast on the next line throws.
	        imgView1.setBackgroundResource(Util.animacionesPokemon[cartas.get(0).getId()-1]);
	        AnimationDrawable d1 = (AnimationDrawable)imgView1.getBackground();
	        // The StarterAnimation is posted to the view's message queue instead of running here.
	        // It runs later on the UI thread, after the view is attached and laid out.
	        imgView1.post(new StarterAnimation(d1));
	        
	        // Each deeper level runs only when the list has more cards than the ones already
	        // placed.
	        if (cartas.size() > 1) {
		        ImageView imgView2 = (ImageView)findViewById(R.id.imageViewPokAni2);
		        imgView2.setVisibility(View.VISIBLE);		        
		        imgView2.setBackgroundResource(Util.animacionesPokemon[cartas.get(1).getId()-1]);
		        AnimationDrawable d2 = (AnimationDrawable)imgView2.getBackground();
		        imgView2.post(new StarterAnimation(d2));
	        
		        if (cartas.size() > 2) {
			        ImageView imgView3 = (ImageView)findViewById(R.id.imageViewPokAni3);
			        imgView3.setVisibility(View.VISIBLE);			        
			        imgView3.setBackgroundResource(Util.animacionesPokemon[cartas.get(2).getId()-1]);
			        AnimationDrawable d3 = (AnimationDrawable)imgView3.getBackground();
			        imgView3.post(new StarterAnimation(d3));
			        
			        if (cartas.size() > 3) {
				        ImageView imgView4 = (ImageView)findViewById(R.id.imageViewPokAni4);
				        imgView4.setVisibility(View.VISIBLE);					        
				        imgView4.setBackgroundResource(Util.animacionesPokemon[cartas.get(3).getId()-1]);
				        AnimationDrawable d4 = (AnimationDrawable)imgView4.getBackground();
				        imgView4.post(new StarterAnimation(d4));
				        
				        if (cartas.size() > 4) {
					        ImageView imgView5 = (ImageView)findViewById(R.id.imageViewPokAni5);
					        imgView5.setVisibility(View.VISIBLE);				        
					        imgView5.setBackgroundResource(Util.animacionesPokemon[cartas.get(4).getId()-1]);
					        AnimationDrawable d5 = (AnimationDrawable)imgView5.getBackground();
					        imgView5.post(new StarterAnimation(d5));		
					        
					        if (cartas.size() > 5) {
						        ImageView imgView6 = (ImageView)findViewById(R.id.imageViewPokAni6);
						        imgView6.setVisibility(View.VISIBLE);						        
						        imgView6.setBackgroundResource(Util.animacionesPokemon[cartas.get(5).getId()-1]);
						        AnimationDrawable d6 = (AnimationDrawable)imgView6.getBackground();
						        imgView6.post(new StarterAnimation(d6));
						        
						        if (cartas.size() > 6) {
							        ImageView imgView7 = (ImageView)findViewById(R.id.imageViewPokAni7);
							        imgView7.setVisibility(View.VISIBLE);							        
							        imgView7.setBackgroundResource(Util.animacionesPokemon[cartas.get(6).getId()-1]);
							        AnimationDrawable d7 = (AnimationDrawable)imgView7.getBackground();
							        imgView7.post(new StarterAnimation(d7));
							        
							        if (cartas.size() > 7) {
								        ImageView imgView8 = (ImageView)findViewById(R.id.imageViewPokAni8);
								        imgView8.setVisibility(View.VISIBLE);								        
								        imgView8.setBackgroundResource(Util.animacionesPokemon[cartas.get(7).getId()-1]);	
								        AnimationDrawable d8 = (AnimationDrawable)imgView8.getBackground();
								        imgView8.post(new StarterAnimation(d8));
								        
								        if (cartas.size() > 8) {
									        ImageView imgView9 = (ImageView)findViewById(R.id.imageViewPokAni9);
									        imgView9.setVisibility(View.VISIBLE);									        
									        imgView9.setBackgroundResource(Util.animacionesPokemon[cartas.get(8).getId()-1]);	
									        AnimationDrawable d9 = (AnimationDrawable)imgView9.getBackground();
									        imgView9.post(new StarterAnimation(d9));
									        
									        if (cartas.size() > 9) {
										        ImageView imgView10 = (ImageView)findViewById(R.id.imageViewPokAni10);
										        imgView10.setVisibility(View.VISIBLE);										        
										        imgView10.setBackgroundResource(Util.animacionesPokemon[cartas.get(9).getId()-1]);	
										        AnimationDrawable d10 = (AnimationDrawable)imgView10.getBackground();
										        imgView10.post(new StarterAnimation(d10));
									        }						        
								        }
							        }
						        }	
					        }
				        }
			        }
		        }
	        }
    	}
    }
    
    public void onDestroy()
    {
    	// If close throws, the music stop and release are skipped, but super.onDestroy still runs.
    	try {
    		db.close();
	    	if (mp != null) {
		    	if (mp.isPlaying())
		    		mp.stop();
		    	// release frees the player's native resources, and it is called whether or not the
		    	// music was still playing.
		    	mp.release();
	    	}
    	} catch (Exception e) {

    	}
    	
     	super.onDestroy();
    }
    
}
