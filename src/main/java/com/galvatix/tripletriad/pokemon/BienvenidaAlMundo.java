/*
 * Shows a full-screen welcome screen for the stored user's current level. It reads user 1 from the
 * database and uses that user's level to pick the background and the level name. The OK button
 * then opens SeleccionarCartas and closes this screen. The database adapter opened in onCreate is
 * closed in onDestroy.
 */
package com.galvatix.tripletriad.pokemon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.galvatix.tripletriad.pokemon.util.Util;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class BienvenidaAlMundo extends Activity {

	private Typeface tf; 
	DBAdapter db;
	User user;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been added to the window.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.bienvenidamundo);
		
		AdView adView = (AdView) this.findViewById(R.id.adBienvenidoMundo);
		adView.loadAd(new AdRequest());
		
		Typeface tempTF = Typeface.createFromAsset(this.getAssets(), "font.ttf");
		tf = Typeface.create(tempTF, Typeface.BOLD);
				
		db = new DBAdapter(getApplicationContext());
		User user = db.getUsuarioById(1);
		int level = user.getLevel();
				
		ImageView ivFondo = (ImageView) findViewById(R.id.imageViewBienvenidaMundo);
		// Levels are 1-based while the array is 0-based: level 1 uses fondoNiveles[0] and level 3
		// uses fondoNiveles[2].
		ivFondo.setBackgroundResource(Util.fondoNiveles[level-1]);		
	
		TextView tvBienvenida = (TextView) findViewById(R.id.textViewBienvenidoMundo);		
		tvBienvenida.setText(getString(R.string.bienvenidaNivel) + " " + db.getNombreNivel(user.getLevel()));	
		tvBienvenida.setTypeface(tf);
		
		ImageButton ibOk = (ImageButton) findViewById(R.id.imageButtonBienvenidoMundoOk);
		ibOk.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
		        Intent i = new Intent(v.getContext(),SeleccionarCartas.class);  
		        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        BienvenidaAlMundo.this.startActivity(i);
		        // Finishing right after starting the next screen keeps this welcome screen out of
		        // the back stack.
		        BienvenidaAlMundo.this.finish();
			}
		});
	}	
	
    public void onDestroy()
    {
    	// Any failure from close is ignored so that super.onDestroy still runs.
    	try {
    		db.close();	
    	} catch (Exception e) {}    
    	
    	super.onDestroy();        
    }
    
}
