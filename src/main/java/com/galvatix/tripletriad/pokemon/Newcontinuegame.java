/*
 * Shows the start screen with new-game, load and exit buttons, and hides the load button unless
 * the database reports an existing user. New game and exit each ask for confirmation in a dialog
 * the back key cannot dismiss; load acts at once. Before leaving, new game and load stop the
 * shared static player if it is playing, start the next activity with FLAG_ACTIVITY_CLEAR_TOP and
 * finish this one. The database adapter opened in onCreate is closed in onDestroy.
 */
package com.galvatix.tripletriad.pokemon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.galvatix.tripletriad.pokemon.db.DBAdapter;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Newcontinuegame extends Activity {

	private ImageButton ibNew;
	private ImageButton ibLoad;
	private ImageButton ibExit;

	/**
	 * Public and static, so it is shared rather than owned by an instance; this class never
	 * assigns it, only stops it, and it may be null.
	 */
	public static MediaPlayer mp;

	DBAdapter db;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because window features
		// cannot be requested once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.newcontinuegame);
		AdView ad = (AdView)findViewById(R.id.adNewContinueGame);
		AdRequest ar = new AdRequest();
		ad.loadAd(ar);

		ibNew = (ImageButton)findViewById(R.id.imageButtonNew);
		ibLoad = (ImageButton)findViewById(R.id.imageButtonLoad);
		ibExit = (ImageButton)findViewById(R.id.imageButtonExit);
		
		db = new DBAdapter(getApplicationContext());
		
		// INVISIBLE keeps the hidden button's layout space, so the other buttons stay where they
		// are.
		if (db.existeUsuario()){
			ibLoad.setVisibility(View.VISIBLE);
		}else{
			ibLoad.setVisibility(View.INVISIBLE);			
		}

		ibExit.setOnClickListener(new View.OnClickListener() {    
			public void onClick(View v) {    
				try{
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					// Because the dialog is not cancelable, the back key leaves it open and the
					// user must choose one of its two buttons.
					builder.setMessage(getString(R.string.deseaSalir))
					.setTitle(getString(R.string.atencion))
					.setCancelable(false)
					.setNegativeButton(getString(R.string.cancelar),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					}
							)
							.setPositiveButton(getString(R.string.salir),
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									try{
										finish();
									}catch(Exception e){
										
									}
								}
							}
									);
					AlertDialog alert = builder.create();
					alert.show();

				}catch(Throwable t){
					Log.i("ERROR", "No se pudo finalizar");
				}
			}
		});
		
		ibNew.setOnClickListener(new View.OnClickListener() {    
			public void onClick(View v) {    
				try{
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					builder.setMessage(getString(R.string.nuevaPartida))
					.setTitle(getString(R.string.atencion))
					.setCancelable(false)
					.setNegativeButton(getString(R.string.cancelar),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					}
							)
							.setPositiveButton(getString(R.string.aceptar),
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									try{
										// The null check comes first because no player may have
										// been assigned yet.
										if (mp != null){
											if (mp.isPlaying()){
												mp.stop();
											}
										}

										Intent intent = new Intent(Newcontinuegame.this, NewGame.class);
										// CLEAR_TOP removes any activities above an existing
										// instance of the target, and finish() drops this screen,
										// so back does not return here.
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
										finish();
									}catch(Exception e){
										
									}

								}
							}
									);
					AlertDialog alert = builder.create();
					alert.show();

				}catch(Throwable t){
					Log.i("ERROR", "No se pudo finalizar");
				}
			}
		});
		
		ibLoad.setOnClickListener(new View.OnClickListener() {    
			public void onClick(View v) {    
				try{
					
					// Same stop-and-switch sequence as new game, but with no confirmation, going
					// to the main menu.
					if (mp != null){
						if (mp.isPlaying()){
							mp.stop();
						}
					}

					Intent intent = new Intent(Newcontinuegame.this, MainMenu.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}catch (Throwable e){
					Log.i("ERROR", "No se pudo finalizar");
				}
			}
		});
	}

	@Override
	public void onDestroy(){
		try{
			super.onDestroy();
			// This runs after super.onDestroy(); an exception from either call is only logged.
			db.close();
		}catch(Exception e){
			Log.i("ONDESTROY", e.getMessage());
		}
	}
}
