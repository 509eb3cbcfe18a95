/*
 * Shows the end-of-game screen. From the intent extras it reads the winner, the points and the id
 * of any card won, then plays a matching sound and prints the result. When a card was won, that
 * card is drawn with its name, image and four side values, and the player's own cards appear in a
 * grid where at most one can be marked for exchange. The OK button writes the result to the
 * database, adding the won card or swapping it for the marked one, then returns to the main menu.
 * The media player and the database adapter are released in onDestroy.
 */
package com.galvatix.tripletriad.pokemon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvatix.tripletriad.pokemon.cards.Card;
import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.galvatix.tripletriad.pokemon.util.Engine;
import com.galvatix.tripletriad.pokemon.util.Util;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.HashMap;
import java.util.List;

public class ResultadoGame extends Activity {

	/**
	 * Maps each of the player's card ids to whether it is marked; it is public and static, and a
	 * new map is built on every onCreate.
	 */
	public static HashMap<Integer,Boolean> cartasSeleccionadas;

	private List<Card> cartasUsuario;
	private TextView tvResultadoJuego;
	private TextView tvYourCards;
	private Typeface typeface;
	private GridView gridView;
	/**
	 * Id of the single card marked for exchange; 0 means no card is marked.
	 */
	private int idCartaSeleccionadaParaIntercambio = 0;

	private MediaPlayer mp;

	public static DBAdapter db;
	/**
	 * Id of the won card taken from the intent; 0 means no card was won.
	 */
	int cartaGanada = 0;

	public static Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// getExtras() returns null for an intent without extras, so this screen must be started
		// with these values supplied.
		int ganador = getIntent().getExtras().getInt("ganador");
		int puntos = getIntent().getExtras().getInt("puntos");
		cartaGanada = getIntent().getExtras().getInt("cartaGanada");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//FUENTES CUSTOM
		Typeface tempTF = Typeface.createFromAsset(getAssets(), "font.ttf");
		typeface = Typeface.create(tempTF, Typeface.BOLD);

		setContentView(R.layout.resultadogame);
		AdView ad = (AdView)findViewById(R.id.adResultadoGame);
		AdRequest ar = new AdRequest();
		ad.loadAd(ar);

		db = new DBAdapter(getApplicationContext());
		cartasUsuario = db.getMyCards();

		//------------------|Inicializamos la selección de cartas
		cartasSeleccionadas = new HashMap<Integer,Boolean>();

		// This needs cartasUsuario loaded and the map created first; storing false for every id
		// gives each grid position a map entry, so the Boolean lookups in the click handler and in
		// getNumeroDeCartasMarcadas never unbox null.
		marcarCartasComoNoSeleccionadas();

		tvResultadoJuego = (TextView) findViewById(R.id.textViewResultadoJuego);

		String textoResultadoJuego = "";
		// A winner value other than 0, PLAYER or BOT leaves mp null and the result text empty.
		switch(ganador){
		case 0:
			mp = MediaPlayer.create(this, R.raw.draw);
			mp.start();
			textoResultadoJuego = getString(R.string.hasEmpatado) + " " + puntos + " " + getString(R.string.puntos);
			break;
		case Engine.PLAYER:
			mp = MediaPlayer.create(this, R.raw.victory);
			mp.start();
			textoResultadoJuego = getString(R.string.hasGanado) + " " + puntos + " " + getString(R.string.puntos);
			break;
		case Engine.BOT:
			mp = MediaPlayer.create(this, R.raw.lose);
			mp.start();
			textoResultadoJuego = getString(R.string.hasPerdido) + " " + puntos + " " + getString(R.string.puntos);
			break;
		}

		tvResultadoJuego.setText(textoResultadoJuego);
		tvResultadoJuego.setTypeface(typeface);

		tvYourCards = (TextView) findViewById(R.id.textViewTusCartas);
		tvYourCards.setTypeface(typeface);

		SeleccionarCartas.marcarCartasComoNoSeleccionadas();

		gridView = (GridView)findViewById(R.id.gridViewResultadoGameCartas);
		gridView.setAdapter(new ItemAdapter(this, cartasUsuario, ItemAdapter.ITEM_MINI));  
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id){

				Boolean isSeleccionada = cartasSeleccionadas.get(cartasUsuario.get(position).getId());
				// Tapping a marked card unmarks it, while an unmarked card is marked only when no
				// other card is marked, so at most one card is marked at a time; to move the mark,
				// the player first unmarks the current card.
				if (isSeleccionada){
					cartasSeleccionadas.put(cartasUsuario.get(position).getId(), false);
					idCartaSeleccionadaParaIntercambio = 0;
				}else{
					if (getNumeroDeCartasMarcadas() < 1){
						cartasSeleccionadas.put(cartasUsuario.get(position).getId(), true);
						idCartaSeleccionadaParaIntercambio = cartasUsuario.get(position).getId();
					}
				}
				
				// Setting a new adapter makes the grid rebuild every cell after the selection
				// changes.
				gridView.setAdapter(new ItemAdapter(v.getContext(), cartasUsuario, ItemAdapter.ITEM_MINI));  
			}
		});

		ImageButton ibOk = (ImageButton) findViewById(R.id.imageButtonCambiarCartasOk);
		ibOk.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View view) {
				//Obtenemos el número de cartas que tiene el jugador
				List<Card> cardsUser = db.getMyCards();
				int numCartasUsuario = cardsUser.size();

				//Comprobamos que el jugador no tiene ya esta carta (si por algún casual la tiene entre las 10 seleccionadas)				
				boolean elUsuarioYaTieneLaCarta = false;
				// The scan for the won id keeps a card the player already owns from being added
				// again.
				for (Card card : cardsUser){
					if(card.getId() == cartaGanada){
						elUsuarioYaTieneLaCarta = true;
					}
				}

				//Si el jugador ha ganado una carta, tiene menos de 10 cartas y no tiene ya esta tarjeta
				if (cartaGanada != 0 && !elUsuarioYaTieneLaCarta && numCartasUsuario < 10){
					// This branch runs when a card was won, is not already owned and the player
					// has fewer than 10 cards, so 9 cards become 10. With exactly 10 cards the
					// next branch swaps the won card in only if a card is marked; with none
					// marked, or with more than 10 cards, nothing changes.
					Log.d("INSERTAR CARTA","----------------------------------"		+ ">"+cartaGanada);
					db.insertarCartaEnMyCards(db.getCardById(cartaGanada));
				}else if (cartaGanada != 0 && !elUsuarioYaTieneLaCarta && numCartasUsuario == 10){
					if (idCartaSeleccionadaParaIntercambio != 0){
						db.borrarCartaDeMyCards(idCartaSeleccionadaParaIntercambio);
						db.insertarCartaEnMyCards(db.getCardById(cartaGanada));
					}
				}
				Intent intent = new Intent(ResultadoGame.this, MainMenu.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.relativeLayoutCartaGanada);
		TextView tvGanadoNuevaCarta = (TextView) findViewById(R.id.textViewGanadoNuevaCarta);
		tvGanadoNuevaCarta.setTypeface(typeface);

		if (cartaGanada == 0){
			rl.setVisibility(View.INVISIBLE);
			tvGanadoNuevaCarta.setText("");
		}else{ //si se ha ganado una nueva carta
			//Obtenemos el número de cartas que tiene el jugador
			int numCartasUsuario = db.getMyCards().size();

			//Si tiene las 10 cartas mostramos el mensaje de máximo de cartas conseguidas
			if (numCartasUsuario == 10){	
				// The message depends on whether the player already holds 10 cards, the count at
				// which the OK button needs a marked card to swap.
				tvGanadoNuevaCarta.setText(getString(R.string.intercambiarCarta));
			}else{
				//Si no mostramos que se ha conseguido otra carta
				tvGanadoNuevaCarta.setText(getString(R.string.ganadoCarta));
			}

			//Obtenemos la tarjeta ganada de la DB
			Card card = db.getCardById(cartaGanada);

			//Mostramos dicha carta
			TextView tvItemCartaGanada = (TextView) findViewById(R.id.grid_item_label_carta_ganada);
			tvItemCartaGanada.setText(card.getName());
			tvItemCartaGanada.setTypeface(typeface);

			ImageView ivCartaGanada = (ImageView) findViewById(R.id.grid_item_image_carta_ganada);
			// Card ids start at 1 while the drawable array starts at 0, so id 1 maps to index 0.
			ivCartaGanada.setImageResource(Util.pokemonsDrawables[card.getId()-1]);


			ImageView ivTop = (ImageView) findViewById(R.id.imageViewCartaGanadaItemNumeroTop);
			ImageView ivBot = (ImageView) findViewById(R.id.imageViewCartaGanadaItemNumeroBottom);
			ImageView ivRight = (ImageView) findViewById(R.id.imageViewCartaGanadaItemNumeroRight);
			ImageView ivLeft = (ImageView) findViewById(R.id.imageViewCartaGanadaItemNumeroLeft);

			// The side values are also shifted down by one to index Util.numeros, so a value of 1
			// uses index 0.
			int top = card.getTopValue()-1;
			int bot = card.getBottomValue()-1;
			int right = card.getRightValue()-1;
			int left = card.getLeftValue()-1;

			ivTop.setImageResource(Util.numeros[top]);
			ivBot.setImageResource(Util.numeros[bot]);
			ivRight.setImageResource(Util.numeros[right]);
			ivLeft.setImageResource(Util.numeros[left]);
		}
	}

	public int getNumeroDeCartasMarcadas(){
		int result = 0;
		for (int i = 0; i < cartasUsuario.size() ; i++){
			Card card = cartasUsuario.get(i);
			boolean marcada = cartasSeleccionadas.get(card.getId());
			if (marcada){
				result++;
			}
		}
		return result;
	}

	public void marcarCartasComoNoSeleccionadas(){
		for (int i = 0; i < cartasUsuario.size() ; i++){
			Card card = cartasUsuario.get(i);
			cartasSeleccionadas.put(card.getId(), false);
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();

		// mp is null when the winner value matched no case, hence the check.
		if (mp != null){
			mp.release();
		}

		try{
			// Any exception from closing the database is discarded.
			db.close();
		}catch (Exception e){
		}
	}
}
