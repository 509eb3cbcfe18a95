/*
 * Shows the online ranking. On creation a background task reads local user 1 from the database,
 * posts that user's online id, name and score to the ranking server, then downloads the full list
 * and shows it through RankingAdapter. Both network calls run off the UI thread, and on any
 * failure they post a no-connection message to the heading through runOnUiThread. The task stores
 * its database adapter in the activity field so that onDestroy can close it, and the cancel button
 * returns to the main menu.
 */
package com.galvatix.tripletriad.pokemon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Ranking extends Activity {

	TextView tvRanking;
	private ListView lv;
	private Typeface tf;
	private static final String urlActualizaRanking = "http://ranking.example/ttpokemon.php?";
	private static final String urlListadoRanking = "http://ranking.example/ttpokemonlistado.php";
	
	DBAdapter db;

	/**
	 * Sends the values as query-string parameters on a POST with an empty body and returns the
	 * response lines, each followed by a carriage return, or null on any failure. The name is
	 * URL-encoded as UTF-8, and String.valueOf turns a null name into the text "null".
	 */
	public String actualizaDatos(long id, String name, int score){
		HttpURLConnection urlc = null;
		try {
			URL url = new URL(urlActualizaRanking + "id="+id+"&name="+URLEncoder.encode(String.valueOf(name), "UTF-8")+"&score="+score);
			urlc = (HttpURLConnection) url.openConnection();
			urlc.setRequestMethod("POST");
			urlc.setUseCaches(false);
			urlc.setDoInput(true);
			urlc.setDoOutput(true);

			//Send request
			DataOutputStream wr = new DataOutputStream(urlc.getOutputStream());
			// Flushing and closing the stream with nothing written sends the request with an empty
			// body before the response is read.
			wr.flush();
			wr.close();

			//Get Response    
			InputStream is = urlc.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer response = new StringBuffer(); 
			while((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\r');
			}
			rd.close();

			return response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// This method runs on the background task's thread, so the view change has to be
			// posted to the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					tvRanking.setText(getString(R.string.noConnection));
				}
			});
			return null;
		}finally {
			if(urlc != null) {
				urlc.disconnect();
			}
		}
	}

	/**
	 * Same request shape as actualizaDatos but without parameters; the response lines are joined
	 * with no separator, and null is returned on failure.
	 */
	public String obtieneListado(){
		HttpURLConnection urlc = null;
		try {
			URL url = new URL(urlListadoRanking);
			urlc = (HttpURLConnection) url.openConnection();
			urlc.setRequestMethod("POST");
			urlc.setUseCaches(false);
			urlc.setDoInput(true);
			urlc.setDoOutput(true);

			//Send request
			DataOutputStream wr = new DataOutputStream(urlc.getOutputStream());
			wr.flush();
			wr.close();

			//Get Response    
			InputStream is = urlc.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer response = new StringBuffer(); 
			while((line = rd.readLine()) != null) {
				response.append(line);
			}
			rd.close();

			return response.toString();
		} catch (Exception e) {
			runOnUiThread(new Runnable() {
				public void run() {
					tvRanking.setText(getString(R.string.noConnection));
				}
			});
			e.printStackTrace();
			return null;
		}finally {
			if(urlc != null) {
				urlc.disconnect();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.ranking);
		AdView ad = (AdView)findViewById(R.id.adRanking);
		AdRequest ar = new AdRequest();
		ad.loadAd(ar);

		lv = (ListView) findViewById(R.id.listViewRanking);

		Typeface tempTF = Typeface.createFromAsset(getAssets(), "font.ttf");
		tf = Typeface.create(tempTF, Typeface.BOLD);

		tvRanking = (TextView)findViewById(R.id.textViewRanking);
		tvRanking.setTypeface(tf);
		ImageButton ibCancelar = (ImageButton)findViewById(R.id.imageButtonCancelarRanking);
		ibCancelar.setOnClickListener(new View.OnClickListener() {    
			public void onClick(View v) {    
				Intent intent = new Intent(Ranking.this, MainMenu.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		DescargaRanking descarga = new DescargaRanking();
		descarga.execute();
	}

	//ACTUALIZAR LOS DATOS EN LA PARTE WEB DE RANKING
	private class DescargaRanking extends AsyncTask<Void, String, Void> {

		private RankingAdapter adapter;
		private boolean conectado = false;


		@Override
		protected Void doInBackground(Void... params) {
			String result = "";
			try {
				db = new DBAdapter(getApplicationContext());
				User user = db.getUsuarioById(1);
				actualizaDatos(user.getOnline(), user.getName(), user.getScore());
				result = obtieneListado();

				// The end marker and everything after it are cut off, then the rest is split on
				// the user marker: "A<markadoruser>B<endoffileisladroide>" becomes "1º A" and "2º
				// B". A null list or a missing end marker makes indexOf or substring throw, the
				// catch logs it, and adapter stays null.
				int last = result.indexOf("<endoffileisladroide>");
				result = result.substring(0,last);

				Log.d("QuitadoEnofFile", result);

				String[] users = result.split("<markadoruser>");
				String[] resultado = new String[users.length];

				int cont = 0;
				for (String datos : users){
					resultado[cont] = (cont+1) + "º " + datos;
					cont++;
				}

				if (resultado != null && resultado.length > 0){
					// Set only once the list has been parsed; onPostExecute then replaces the
					// heading text, which otherwise keeps any no-connection message.
					conectado = true;
				}

				adapter = new RankingAdapter(getApplicationContext(), resultado);

				Log.d("RESULT", result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This runs on the UI thread, so the list view can be changed here; the adapter is
			// null when parsing failed.
			setAdapterRanking(adapter);

			if (conectado){
				tvRanking.setText(R.string.ranking);
			}
		}
	}
	
	@Override
	public void onDestroy(){
		try{
			super.onDestroy();
			// db is assigned inside the background task, so it can still be null if the screen
			// closes before the task runs.
			if (db != null){
				db.close();
			}
		}catch(Exception e){
			Log.i("ONDESTROY", e.getMessage());
		}
	}
	public void setAdapterRanking(RankingAdapter adapter) {
		lv.setAdapter(adapter);
	}
}
