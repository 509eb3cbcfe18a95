package com.galvatix.tripletriad.pokemon.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the game's database. It creates no table: DBAdapter.crearUsuario builds the whole schema
 * when a player is created, so until then DBAdapter.existeUsuario reports no player.
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "tripletriad.db";

	public DBHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
