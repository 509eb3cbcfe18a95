/*
 * Lets the player choose exactly five of their own cards before a match against the computer.
 * onCreate loads the cards and the user's level from the database, marks every card as unselected
 * and shows the cards in a grid. Each tap toggles one card in the static id-to-flag map, up to a
 * limit of five, and the Ok button is shown only when five are marked. Ok passes the five ids,
 * level, score and two false mode flags to Game, then closes this screen.
 */
package com.galvatix.tripletriad.pokemon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvatix.tripletriad.pokemon.cards.Card;
import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.galvatix.tripletriad.pokemon.util.Util;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.HashMap;
import java.util.List;

public class SeleccionarCartas extends Activity {
	
	/**
	 * Static so the Ok click handler can reuse it; onDestroy closes it.
	 */
	public static DBAdapter db;
	
	private GridView gridView;
	ImageButton ibOk;
	/**
	 * Static so the static reset method can reach it; it stays null until the first onCreate.
	 */
	private static List<Card> cartasUsuario;
	
	public static Context context;
	
	/**
	 * Maps card id to marked. It must hold an entry for every card in cartasUsuario, or unboxing a
	 * missing value throws in the counting loops.
	 */
	public static HashMap<Integer, Boolean> cartasSeleccionadas;
	
	private Typeface typeface;

	public static SoundPool sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private int soundClic = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Created before the reset call below, which writes into it.
		cartasSeleccionadas = new HashMap<Integer, Boolean>();
		
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.seleccioncartas);
		
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adSeleccionarCartas);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		
		soundClic = sp.load(this, R.raw.clic, 1);
		
		Typeface tempTF = Typeface.createFromAsset(getAssets(), "font.ttf");
		typeface = Typeface.create(tempTF, Typeface.BOLD);
		
		TextView tvSeleccioneCartas = (TextView) findViewById(R.id.textViewSeleccioneCartas);
		tvSeleccioneCartas.setTypeface(typeface);
		
		db = new DBAdapter(getApplicationContext());
		cartasUsuario = db.getMyCards();
		
		User user = db.getUsuarioById(1);
		
		int level = user.getLevel();
		
		ImageView ivFondo = (ImageView) findViewById(R.id.fondoSeleccionarCartas);
		// Levels start at 1, so level 1 selects index 0.
		ivFondo.setBackgroundResource(Util.fondoNiveles[level - 1]);
		
		// Seeds false for every card, so the gets in the loops and in the click handler never
		// return null.
		marcarCartasComoNoSeleccionadas();

		gridView = (GridView) findViewById(R.id.gridViewCartas);
		gridView.setAdapter(new ItemAdapter(this, cartasUsuario, ItemAdapter.ITEM_NORMAL));
		
		gridView.setOnItemClickListener(new OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	        	
	        	Boolean isSeleccionada = cartasSeleccionadas.get(cartasUsuario.get(position).getId());
	        	
	        	if(isSeleccionada) {
	        		cartasSeleccionadas.put(cartasUsuario.get(position).getId(), false);
	        	}
	        	else if(getNumeroDeCartasMarcadas() < 5) {
	        		cartasSeleccionadas.put(cartasUsuario.get(position).getId(), true);
	        		sp.play(soundClic, 0.8f, 0.8f, 1, 0, 1.0f);
	        	}
				
				if(getNumeroDeCartasMarcadas() == 5) {
					ibOk.setVisibility(View.VISIBLE);
				}
				else {
					ibOk.setVisibility(View.INVISIBLE);
				}
				
				// A new adapter makes the grid redraw every cell after the change.
				gridView.setAdapter(new ItemAdapter(v.getContext(), cartasUsuario, ItemAdapter.ITEM_NORMAL));
	        }
	    });
		
		// Assigned after the grid listener is registered; that listener only runs after onCreate
		// returns, when this is already set.
		ibOk = (ImageButton) findViewById(R.id.imageButtonSeleccionarCartasOk);
		ibOk.setVisibility(View.INVISIBLE);
		ibOk.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent (v.getContext(), Game.class);
				i.putExtra(getString(R.string.param_bot_vs_bot), false);
				i.putExtra(getString(R.string.param_pvp), false);

				User user = db.getUsuarioById(1);

				i.putExtra("level", user.getLevel());
				i.putExtra("score", user.getScore());
				
				// The button is visible only at five marks, so all five slots hold ids, in list
				// order.
				int[] idCartasMarcadas = getIdCartasMarcadas();

				i.putExtra("carta1", idCartasMarcadas[0]);
				i.putExtra("carta2", idCartasMarcadas[1]);
				i.putExtra("carta3", idCartasMarcadas[2]);
				i.putExtra("carta4", idCartasMarcadas[3]);
				i.putExtra("carta5", idCartasMarcadas[4]);
				
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(i);
				
				finish();

			}
		});
	}
	
	public int getNumeroDeCartasMarcadas() {
		
		int result = 0;
		
		for(int i = 0; i < cartasUsuario.size(); i++) {
			
			Card card = cartasUsuario.get(i);
			boolean marcada = cartasSeleccionadas.get(card.getId());
			
			if(marcada) {
				result++;
			}
		}
		
		return result;
	}
	
	/**
	 * The cap of five in the click handler keeps contador inside the array; with fewer marks the
	 * unused slots stay 0.
	 */
	public int[] getIdCartasMarcadas() {
		
		int[] result = new int[5];
		int contador = 0;
		
		for(int i = 0; i < cartasUsuario.size(); i++) {
			
			Card card = cartasUsuario.get(i);
			boolean marcada = cartasSeleccionadas.get(card.getId());
			
			if(marcada) {
				result[contador] = card.getId();
				contador++;
			}
		}
		
		return result;
	}
	
	/**
	 * Sets every loaded card back to unmarked; it does nothing if no cards were loaded.
	 */
	public static void marcarCartasComoNoSeleccionadas() {
		
		// Nothing is loaded when this screen was never created in this process.
		if(cartasUsuario == null) {
			return;
		}
		
		for(int i = 0; i < cartasUsuario.size(); i++) {
			Card card = cartasUsuario.get(i);
			cartasSeleccionadas.put(card.getId(), false);
		}
	}

	@Override
	public void onDestroy() {

		// The pool is static: each create loads the click again, so each destroy unloads it.
		sp.unload(soundClic);

		// Errors from closing are swallowed so that super.onDestroy still runs.
		try {
			db.close();
		} catch (Exception e) {

		}

		super.onDestroy();
	}

}
