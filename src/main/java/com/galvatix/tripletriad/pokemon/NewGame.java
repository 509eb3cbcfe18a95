/*
 * Lets a new player pick an avatar and a nickname, then creates user 1 with them and opens
 * MainMenu; cancel returns to Newcontinuegame instead. The back and forward buttons move
 * posicionCursor through Util.avatares and show the chosen image. The accept button reads the
 * cursor and the typed nick. Both exits finish this screen after starting the next one.
 */
package com.galvatix.tripletriad.pokemon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.galvatix.tripletriad.pokemon.util.Util;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class NewGame extends Activity {

	ImageView avatar;
	private Typeface tf;
	DBAdapter db;
	EditText editText;
	String usuario;
	
	/**
	 * Index into Util.avatares, kept between 0 and avatares.length-1 by the arrow buttons. Index 0
	 * is used if the player never moves it.
	 */
	int posicionCursor = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.newgame);
		
		AdView adView = (AdView) this.findViewById(R.id.adNewGame);
		adView.loadAd(new AdRequest());
		
		Typeface tempTF = Typeface.createFromAsset(this.getAssets(), "font.ttf");
		this.tf = Typeface.create(tempTF, Typeface.BOLD);
		
		db = new DBAdapter(this.getApplicationContext());
		
		avatar = (ImageView) findViewById(R.id.imageViewAvatar);
		editText = (EditText) findViewById(R.id.editTextNick);
		
		ImageButton ibAtras = (ImageButton) findViewById(R.id.imageButtonAtras);
		ImageButton ibAdelante = (ImageButton) findViewById(R.id.imageButtonAdelante);
		ImageButton ibAceptar = (ImageButton) findViewById(R.id.imageButtonAceptar);
		ImageButton ibCancelar = (ImageButton) findViewById(R.id.imageButtonCancelar);
		
		ibAtras.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {					
				// At index 0 the back button does nothing, so the cursor never wraps to the last
				// avatar.
				if (posicionCursor > 0) {
					posicionCursor--;
					avatar.setImageResource(Util.avatares[posicionCursor]);
				}
			}
		});
		
		ibAdelante.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {					
				// With five avatars the cursor stops at 4, the last index.
				if (posicionCursor < (Util.avatares.length-1)) {
					posicionCursor++;
					avatar.setImageResource(Util.avatares[posicionCursor]);
				}
			}
		});
		
		ibAceptar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {					
				usuario = editText.getText().toString();
				
				// Accepts 3 to 10 characters inclusive as counted by String.length, with spaces
				// counted. "ab" is rejected, "abc" and a 10-character nick are accepted, and an
				// 11-character nick is rejected.
				if ((usuario.length() >= 3) && (usuario.length() <= 10)) {
					//Inserta usuario
					db.crearUsuario(1, usuario, Util.avatares[posicionCursor]);
					
					// The user row is written before MainMenu starts, because MainMenu reads user
					// 1 when it is created.
					Intent intent = new Intent(NewGame.this, MainMenu.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					NewGame.this.startActivity(intent);
					NewGame.this.finish();
				} else {					
					// An invalid nick leaves this screen open and shows the nickincorrecto string
					// as a short toast.
					String mensaje = getApplicationContext().getString(R.string.nickincorrecto);
					
					Toast toast = Toast.makeText(getApplicationContext(), 
							mensaje, 
							Toast.LENGTH_SHORT);
					
					toast.show();
				}
			}
		});
		
		ibCancelar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				Intent intent = new Intent(NewGame.this, Newcontinuegame.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				NewGame.this.startActivity(intent);
				NewGame.this.finish();		
			}
		});
		
		TextView tvAvatar = (TextView) findViewById(R.id.textViewSeleccionaAvatar);
		TextView tvNick = (TextView) findViewById(R.id.textViewNick);
		tvAvatar.setTypeface(tf);
		tvNick.setTypeface(tf);		
		
	}
	
	@Override
	public void onDestroy() {
		// Exceptions from super.onDestroy or from close are caught and logged with their message.
		try {
			super.onDestroy();
			db.close();
		} catch (Exception e) {
			Log.i("ONDESTROY", e.getMessage());
		}
	}	
}
