/*
 * Stores a card catalogue, the set of card Ids the player owns, one player row and a per-level
 * points table in a single SQLite database, plus a coin balance kept in shared preferences.
 * crearUsuario drops, recreates and seeds the User, MyCards, Cards and Level tables, so the reads
 * here depend on it having run on the database at least once. Every card lookup passes its
 * positioned cursor to getCard, which reads the columns by name and attaches three bitmaps decoded
 * from assets. The three getPuntos…PorNivel methods and getPuntosParaPasarSiguienteNivel read
 * Level rows by Id, and actualizarPuntuaciónYnivel combines them to move the stored score and
 * level. One writable handle is opened in the constructor and shared by every method until close
 * or onDestroy.
 */
package com.galvatix.tripletriad.pokemon.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvatix.tripletriad.pokemon.R;
import com.galvatix.tripletriad.pokemon.User;
import com.galvatix.tripletriad.pokemon.cards.Card;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

/**
 * Each instance owns one open database handle that stays open from construction until close or
 * onDestroy is called.
 */
public class DBAdapter {

    /**
     * Helper that opens the database named DBHelper.DB_NAME at schema version 1; it is kept so
     * that close can release it.
     */
    private DBHelper connector;
    /**
     * The writable handle on which every query and statement in this class runs.
     */
    private SQLiteDatabase db;
    /**
     * Supplies the asset manager for card bitmaps, the string resources for the seeded card names
     * and the private preferences file.
     */
    private Context context;

    public DBAdapter(Context c) {
        context = c;
        connector = new DBHelper(context, DBHelper.DB_NAME, 1);
        // The database is opened, and possibly created, as soon as the adapter is constructed
        // rather than on first use.
        db = connector.getWritableDatabase();
    }

    public void reinitCards() {
        // A null where clause deletes every MyCards row, which empties the owned collection but
        // leaves the Cards catalogue, the User row and the Level table unchanged.
        db.delete("MyCards", null, null);
    }

    /**
     * The cursor must already sit on a row and must carry all eight columns looked up below;
     * getMyCards and getMyCardsByLevel select exactly these eight, and the other callers select
     * every column of Cards.
     */
    public Card getCard(Cursor cursor) {
        int idColumn     = cursor.getColumnIndex("Id");
        int nameColumn   = cursor.getColumnIndex("Name");
        int levelColumn  = cursor.getColumnIndex("Level");
        int topColumn    = cursor.getColumnIndex("TopValue");
        int leftColumn   = cursor.getColumnIndex("LeftValue");
        int botColumn    = cursor.getColumnIndex("BotValue");
        int rightColumn  = cursor.getColumnIndex("RightValue");
        int elementColumn= cursor.getColumnIndex("Element");

        int id          = cursor.getInt(idColumn);
        String name     = cursor.getString(nameColumn);
        int level       = cursor.getInt(levelColumn);
        // The four side values are read as text because the seeded Cards rows store them in TEXT
        // columns, and some of them use the letter A instead of a digit.
        String top      = cursor.getString(topColumn);
        String left     = cursor.getString(leftColumn);
        String bot      = cursor.getString(botColumn);
        String right    = cursor.getString(rightColumn);
        String element  = cursor.getString(elementColumn);

        // The three bitmaps are decoded again for every card read. If one asset fails to open, it
        // and every asset after it stay null and the card is still built.
        Bitmap blue = null, red = null, back = null;

        try {
            blue = BitmapFactory.decodeStream(context.getResources().getAssets().open("carta_azul_tablero.png"));
            red = BitmapFactory.decodeStream(context.getResources().getAssets().open("carta_roja.png"));
            back = BitmapFactory.decodeStream(context.getResources().getAssets().open("back.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The Card receives the row's values along with the three bitmaps, so each Card holds its
        // own decoded images.
        return new Card(name, level, top, left, bot, right, element, id, blue, red, back);
    }

    /**
     * Matches with LIKE and a bound argument, so a name without wildcards matches
     * case-insensitively for ASCII letters. The result is the first matching row, or null when no
     * card matches.
     */
    public Card getCardByName(String cardName) {
        Card card = null;
        Cursor result = db.query("Cards",null,
                "Name LIKE ?",new String[]{String.valueOf(cardName)},null,null,null);
        // From the cursor's initial position before the first row, move(1) lands on row 0. On an
        // empty result it returns false, and card stays null.
        if (result != null && result.move(1))
            card = getCard(result);
        if (result != null)
            result.close();
        return card;
    }

    /**
     * Returns null when no Cards row has the given Id.
     */
    public Card getCardById(int id) {
        Card card = null;
        Cursor result = db.query("Cards",null,
                "Id = "+id,null,null,null,null);
        if (result != null && result.move(1))
            card = getCard(result);
        if (result != null)
            result.close();
        return card;
    }

    /**
     * Releases the helper and then the handle. After this call, any method that uses db can no
     * longer run queries on it.
     */
    public void close() {
        connector.close();
        db.close();
    }

    /**
     * Picks one card of the given level. The relative move from before the first row by
     * randomInt+1 lands on row randomInt, so every card of the level can be drawn.
     */
    public Card getRandomCard(int level) {
        // Stays null when the cursor cannot be moved onto the drawn row.
        Card card = null;

        // An integer compared with LIKE and no wildcards must match the whole value. For example,
        // "Level LIKE 1" selects the twenty level-1 cards (Ids 1 to 20) but not the level-10
        // cards.
        Cursor result = db.query("Cards",null,
                "Level LIKE "+level,null,null,null,"Name ASC");

        // nextInt(count) returns a value from 0 to count-1. With the twenty level-1 cards,
        // randomInt lies in 0..19, and move(20) reaches the last row. When no card has that level,
        // count is 0 and nextInt throws.
        int randomInt = new Random().nextInt(result.getCount());

        if (result != null && result.move(randomInt + 1)) {
            card = getCard(result);
        }

        if (result != null)
            result.close();

        return card;
    }

    /**
     * cond is a raw SQL selection placed as is into the Cards query. The result holds howMuch
     * distinct cards in the Name order of the matching rows, and it is an empty list when howMuch
     * is 0.
     */
    public ArrayList<Card> getXRandomCards(String cond,int howMuch) {
        ArrayList<Card> cards = new ArrayList<Card>();

        Cursor result = db.query("Cards",null,
                cond,null,null,null,"Name ASC");
        if (result != null) {
            // Holds 1-based row numbers. The slots start at 0 and every pick is at least 1, so an
            // unfilled slot never counts as a duplicate.
            int[] randoms = new int[howMuch];
            Random random = new Random();

            // GENERO LOS X RANDOM COMPROBANDO QUE NO EXISTAN
            for (int i = 0; i < howMuch; i++)
            {
                // Set when the current pick equals any earlier pick.
                boolean existeDeja = false;
                // Each pick is a row number in 1..getCount(), row n being cursor row n-1.
                // nextInt throws when the query returns no row.
                int rand = random.nextInt(result.getCount())+1;
                // Each new pick is checked against all earlier picks, so the work grows with the
                // square of howMuch.
                for (int j = 0; j < i; j++)
                {
                    if(randoms[j] == rand)
                        existeDeja = true;
                }
                // Repeating the index until a fresh value turns up means howMuch must not exceed
                // getCount(). Otherwise the loop never ends.
                if (existeDeja)
                    i--;
                else
                    randoms[i] = rand;
            }

            // Sorting returns the cards in the cursor's Name order instead of draw order. For
            // example, picks 7, 2 and 5 become 2, 5 and 7 and are read from cursor rows 1, 4 and
            // 6.
            Arrays.sort(randoms);

            // Each pass starts from position -1, so move(n) lands on row n-1. Pick 1 therefore
            // reads row 0, and pick getCount() reads the last row.
            for (int i = 0; i < howMuch; i++){
                result.move(randoms[i]);
                Card card = getCard(result);
                cards.add(card);
                // This rewinds to before the first row so that the next relative move starts
                // from a known position.
                result.moveToPosition(-1);
            }

            if (result != null)
                result.close();
        }

        return cards;
    }

    /**
     * Same selection as getXRandomCards, applied to the Cards rows of the owned Ids sorted by
     * Name, since MyCards holds only the Ids.
     */
    public ArrayList<Card> getXRandomMyCards(int howMuch) {
        return getXRandomCards("Id IN (SELECT Id FROM MyCards)", howMuch);
    }

    /**
     * Any negative filterByLevel, including the -1 passed by the no-argument overload, means no
     * filter. Rows come back sorted by Level only, so the order within a level is whatever SQLite
     * returns.
     */
    public ArrayList<Card> getAllCards(int filterByLevel) {
        ArrayList<Card> cards = new ArrayList<Card>();
        String selection = null;
        if (filterByLevel > -1) {
            // Applies the same whole-value LIKE match as getRandomCard, so a filter of 1 does not
            // also return level-10 cards.
            selection = "Level LIKE "+filterByLevel;
        }
        Cursor result = db.query("Cards",null,
                selection,null,null,null,"Level ASC");
        if (result != null) {
            // Each move(1) steps one row forward from before the first row. The loop therefore
            // visits every row once and stops when move returns false past the last row.
            while (result.move(1)){
                Card card = getCard(result);
                cards.add(card);
            }
        }

        if (result != null)
            result.close();

        return cards;
    }

    /**
     * Returns the whole catalogue of every level, sorted by Level.
     */
    public ArrayList<Card> getAllCards() {
        return getAllCards(-1);
    }

    /**
     * Reads the owned Ids first and then fetches each card with its own query, so the list follows
     * MyCards row order. An Id with no Cards row is skipped. Any exception is printed, and the
     * cards gathered so far are returned.
     */
    public ArrayList<Card> getMyCards() {
        ArrayList<Card> cards = new ArrayList<Card>();

        try {
            Cursor result = db.rawQuery("SELECT Id FROM MyCards",null);
            if (result != null && result.moveToFirst()) {
                do {
                    int id = result.getInt(0);
                    // Selects exactly the eight columns that getCard looks up by name.
                    Cursor result2 = db.rawQuery("SELECT Id, Name, Level, "
                            +"TopValue, LeftValue, BotValue, RightValue, "
                            +"Element FROM Cards WHERE Id = "+id,null);
                    if (result2 != null && result2.moveToFirst()) {
                        Card card = getCard(result2);
                        cards.add(card);
                        result2.close();
                    }
                    if (result2 != null)
                        result2.close();
                } while (result.moveToNext());
            }
            if (result != null)
                result.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cards;
    }

    /**
     * Walks every owned Id and runs one Cards query per Id that requires both that Id and the
     * given level. An owned card of another level gives an empty cursor and is left out, so the
     * list follows MyCards row order.
     */
    public ArrayList<Card> getMyCardsByLevel(int filterByLevel) {
        ArrayList<Card> cards = new ArrayList<Card>();

        Cursor result = db.rawQuery("SELECT Id FROM MyCards WHERE Id",null);
        if (result != null && result.moveToFirst()) {
            do {
                // Looks up the Id column by name, unlike getMyCards, which reads column 0.
                int id = result.getInt(result.getColumnIndex("Id"));
                Cursor result2 = db.rawQuery("SELECT Id, Name, Level, "
                        +"TopValue, LeftValue, BotValue, RightValue, "
                        +"Element FROM Cards WHERE "
                        +"Level = "+filterByLevel+" AND Id = "+id,null);
                if (result2 != null && result2.moveToFirst()) {
                    Card card = getCard(result2);
                    cards.add(card);
                    result2.close();
                }
                if (result2 != null)
                    result2.close();
            } while (result.moveToNext());
        }

        if (result != null)
            result.close();

        return cards;
    }

    /**
     * The result is 0 when no balance has been saved yet.
     */
    public int getGils() {
        // The balance lives in a private preferences file rather than in the database, so
        // crearUsuario and reinitCards leave it unchanged.
        SharedPreferences settings = context.getSharedPreferences("TripleTriad", Context.MODE_PRIVATE);
        return settings.getInt("Gils", 0);
    }

    /**
     * Returns true as soon as the query on User runs and returns a cursor. A missing User table
     * makes rawQuery throw, and the catch turns that into false.
     */
    public boolean existeUsuario() {
        boolean result = false;
        try {
            Cursor c = db.rawQuery("SELECT Id FROM User WHERE Id = 1", null);
            if (c != null) {
                // Move to first row
                c.moveToFirst();
                c.close();
                result = true;
            }
        } catch (Exception ex) {
            System.out.println("No existe tabla/usuario");
        }

        return result;
    }

    /**
     * Drops and rebuilds all four tables on every call, so calling it again resets score, level
     * and owned cards. The new player starts with score 0 at level 1 and owns Ids 3, 4, 7, 8 and
     * 10, which are all level-1 cards in the seed below.
     */
    public void crearUsuario(int idUsuario, String nombre, int avatar) {
        Date date = new Date();

        // Dropping before creating lets this method run whether or not the tables already exist.
        db.execSQL("DROP TABLE IF EXISTS User");
        db.execSQL("CREATE TABLE User ("
                + "Id INTEGER NOT NULL, "
                + "Name TEXT NOT NULL, "
                + "Score INTEGER, "
                + "Level INTEGER, "
                + "Avatar INTEGER, "
                + "Online INTEGER, "
                + "Extra TEXT, "
                + "PRIMARY KEY (Id))");

        // Insertar usuario
        ContentValues cv = new ContentValues();
        cv.put("Id", idUsuario);
        cv.put("Name", nombre);
        cv.put("Score", 0);
        cv.put("Level", 1);
        cv.put("Avatar", avatar);
        // Online holds the current time in milliseconds since the epoch, which getUsuarioById
        // reads back with getLong.
        cv.put("Online", date.getTime());
        db.insert("User", null, cv);

        // MyCard Table
        db.execSQL("DROP TABLE IF EXISTS MyCards");
        // With Id as the primary key, each card can be owned at most once. A second insert of the
        // same Id fails, and insertarCartaEnMyCards catches that failure.
        db.execSQL("CREATE TABLE MyCards ("
                +"Id INTEGER NOT NULL, "
                +"PRIMARY KEY (Id))");
        // Insert initial cards.
        db.execSQL("INSERT INTO MyCards VALUES"+"(3)");
        db.execSQL("INSERT INTO MyCards VALUES"+"(4)");
        db.execSQL("INSERT INTO MyCards VALUES"+"(7)");
        db.execSQL("INSERT INTO MyCards VALUES"+"(8)");
        db.execSQL("INSERT INTO MyCards VALUES"+"(10)");

        // Cards Table
        db.execSQL("DROP TABLE IF EXISTS Cards");
        // Side values are stored as TEXT, and Element is stored as an empty string for cards that
        // have none.
        db.execSQL("CREATE TABLE Cards ("
                +"Id INTEGER NOT NULL, "
                +"Name TEXT NOT NULL, "
                +"Level INTEGER NOT NULL, "
                +"TopValue TEXT NOT NULL, "
                +"LeftValue TEXT NOT NULL, "
                +"BotValue TEXT NOT NULL, "
                +"RightValue TEXT NOT NULL, "
                +"Element TEXT, "
                +"PRIMARY KEY (Id))");

        // LEVEL 1 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(1, '"+context.getString(R.string.pokemon1)+"', 1, \"1\", \"2\", \"3\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(2, '"+context.getString(R.string.pokemon2)+"', 1, \"3\", \"1\", \"2\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(3, '"+context.getString(R.string.pokemon3)+"', 1, \"4\", \"1\", \"2\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(4, '"+context.getString(R.string.pokemon4)+"', 1, \"1\", \"4\", \"3\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(5, '"+context.getString(R.string.pokemon5)+"', 1, \"3\", \"1\", \"1\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(6, '"+context.getString(R.string.pokemon6)+"', 1, \"2\", \"2\", \"2\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(7, '"+context.getString(R.string.pokemon7)+"', 1, \"2\", \"1\", \"4\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(8, '"+context.getString(R.string.pokemon8)+"', 1, \"1\", \"1\", \"2\", \"4\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(9, '"+context.getString(R.string.pokemon9)+"', 1, \"2\", \"1\", \"2\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(10, '"+context.getString(R.string.pokemon10)+"', 1, \"1\", \"3\", \"3\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(11, '"+context.getString(R.string.pokemon11)+"', 1, \"2\", \"3\", \"1\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(12, '"+context.getString(R.string.pokemon12)+"', 1, \"2\", \"1\", \"3\", \"2\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(13, '"+context.getString(R.string.pokemon13)+"', 1, \"5\", \"1\", \"1\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(14, '"+context.getString(R.string.pokemon14)+"', 1, \"1\", \"1\", \"1\", \"5\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(15, '"+context.getString(R.string.pokemon15)+"', 1, \"1\", \"5\", \"1\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(16, '"+context.getString(R.string.pokemon16)+"', 1, \"1\", \"1\", \"5\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(17, '"+context.getString(R.string.pokemon17)+"', 1, \"3\", \"3\", \"1\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(18, '"+context.getString(R.string.pokemon18)+"', 1, \"1\", \"1\", \"3\", \"3\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(19, '"+context.getString(R.string.pokemon19)+"', 1, \"3\", \"1\", \"1\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(20, '"+context.getString(R.string.pokemon20)+"', 1, \"4\", \"2\", \"1\", \"1\", \"\")");

        // LEVEL 2 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(21, '"+context.getString(R.string.pokemon21)+"', 2, \"3\", \"3\", \"3\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(22, '"+context.getString(R.string.pokemon22)+"', 2, \"4\", \"2\", \"2\", \"4\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(23, '"+context.getString(R.string.pokemon23)+"', 2, \"2\", \"4\", \"4\", \"2\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(24, '"+context.getString(R.string.pokemon24)+"', 2, \"4\", \"2\", \"4\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(25, '"+context.getString(R.string.pokemon25)+"', 2, \"2\", \"4\", \"2\", \"4\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(26, '"+context.getString(R.string.pokemon26)+"', 2, \"3\", \"2\", \"2\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(27, '"+context.getString(R.string.pokemon27)+"', 2, \"1\", \"3\", \"4\", \"2\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(28, '"+context.getString(R.string.pokemon28)+"', 2, \"3\", \"4\", \"1\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(29, '"+context.getString(R.string.pokemon29)+"', 2, \"2\", \"2\", \"2\", \"5\", \"Wind\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(30, '"+context.getString(R.string.pokemon30)+"', 2, \"5\", \"2\", \"2\", \"2\", \"Ice\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(31, '"+context.getString(R.string.pokemon31)+"', 2, \"2\", \"5\", \"3\", \"1\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(32, '"+context.getString(R.string.pokemon32)+"', 2, \"3\", \"2\", \"3\", \"3\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(33, '"+context.getString(R.string.pokemon33)+"', 2, \"6\", \"1\", \"1\", \"2\", \"Fire\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(34, '"+context.getString(R.string.pokemon34)+"', 2, \"2\", \"6\", \"1\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(35, '"+context.getString(R.string.pokemon35)+"', 2, \"3\", \"4\", \"4\", \"1\", \"Fire\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(36, '"+context.getString(R.string.pokemon36)+"', 2, \"1\", \"4\", \"3\", \"4\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(37, '"+context.getString(R.string.pokemon37)+"', 2, \"2\", \"4\", \"3\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(38, '"+context.getString(R.string.pokemon38)+"', 2, \"4\", \"4\", \"1\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(39, '"+context.getString(R.string.pokemon39)+"', 2, \"8\", \"1\", \"1\", \"2\", \"Ice\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(40, '"+context.getString(R.string.pokemon40)+"', 2, \"2\", \"7\", \"1\", \"2\", \"\")");

        // LEVEL 3 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(41, '"+context.getString(R.string.pokemon41)+"', 3, \"2\", \"3\", \"8\", \"1\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(42, '"+context.getString(R.string.pokemon42)+"', 3, \"3\", \"2\", \"3\", \"7\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(43, '"+context.getString(R.string.pokemon43)+"', 3, \"3\", \"6\", \"3\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(44, '"+context.getString(R.string.pokemon44)+"', 3, \"4\", \"2\", \"6\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(45, '"+context.getString(R.string.pokemon45)+"', 3, \"6\", \"3\", \"3\", \"3\", \"Poison\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(46, '"+context.getString(R.string.pokemon46)+"', 3, \"2\", \"3\", \"4\", \"6\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(47, '"+context.getString(R.string.pokemon47)+"', 3, \"4\", \"4\", \"4\", \"4\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(48, '"+context.getString(R.string.pokemon48)+"', 3, \"3\", \"7\", \"4\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(49, '"+context.getString(R.string.pokemon49)+"', 3, \"7\", \"3\", \"4\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(50, '"+context.getString(R.string.pokemon50)+"', 3, \"1\", \"4\", \"8\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(51, '"+context.getString(R.string.pokemon51)+"', 3, \"5\", \"3\", \"3\", \"5\", \"Wind\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(52, '"+context.getString(R.string.pokemon52)+"', 3, \"3\", \"5\", \"5\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(53, '"+context.getString(R.string.pokemon53)+"', 3, \"4\", \"6\", \"4\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(54, '"+context.getString(R.string.pokemon54)+"', 3, \"2\", \"4\", \"6\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(55, '"+context.getString(R.string.pokemon55)+"', 3, \"6\", \"2\", \"3\", \"5\", \"Ice\")");

        // LEVEL 4 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(56, '"+context.getString(R.string.pokemon56)+"', 4, \"3\", \"6\", \"4\", \"6\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(57, '"+context.getString(R.string.pokemon57)+"', 4, \"4\", \"3\", \"6\", \"6\", \"Fire\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(58, '"+context.getString(R.string.pokemon58)+"', 4, \"6\", \"4\", \"3\", \"6\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(59, '"+context.getString(R.string.pokemon59)+"', 4, \"7\", \"5\", \"4\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(60, '"+context.getString(R.string.pokemon60)+"', 4, \"8\", \"4\", \"5\", \"2\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(61, '"+context.getString(R.string.pokemon61)+"', 4, \"3\", \"8\", \"1\", \"7\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(62, '"+context.getString(R.string.pokemon62)+"', 4, \"6\", \"3\", \"8\", \"2\", \"Poison\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(63, '"+context.getString(R.string.pokemon63)+"', 4, \"5\", \"4\", \"6\", \"3\", \"Poison\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(64, '"+context.getString(R.string.pokemon64)+"', 4, \"2\", \"7\", \"3\", \"5\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(65, '"+context.getString(R.string.pokemon65)+"', 4, \"3\", \"7\", \"6\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(66, '"+context.getString(R.string.pokemon66)+"', 4, \"6\", \"6\", \"4\", \"2\", \"Earth\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(67, '"+context.getString(R.string.pokemon67)+"', 4, \"7\", \"7\", \"1\", \"3\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(68, '"+context.getString(R.string.pokemon68)+"', 4, \"3\", \"6\", \"6\", \"4\", \"Wind\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(69, '"+context.getString(R.string.pokemon69)+"', 4, \"6\", \"3\", \"7\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(70, '"+context.getString(R.string.pokemon70)+"', 4, \"5\", \"5\", \"3\", \"5\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(71, '"+context.getString(R.string.pokemon71)+"', 4, \"7\", \"5\", \"1\", \"6\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(72, '"+context.getString(R.string.pokemon72)+"', 4, \"3\", \"7\", \"5\", \"3\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(73, '"+context.getString(R.string.pokemon73)+"', 4, \"4\", \"5\", \"4\", \"6\", \"Thunder\")");

        // LEVEL 5 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(74, '"+context.getString(R.string.pokemon74)+"', 5, \"2\", \"6\", \"4\", \"8\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(75, '"+context.getString(R.string.pokemon75)+"', 5, \"8\", \"2\", \"6\", \"4\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(76, '"+context.getString(R.string.pokemon76)+"', 5, \"4\", \"8\", \"2\", \"6\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(77, '"+context.getString(R.string.pokemon77)+"', 5, \"6\", \"4\", \"8\", \"2\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(78, '"+context.getString(R.string.pokemon78)+"', 5, \"7\", \"3\", \"3\", \"7\", \"Earth\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(79, '"+context.getString(R.string.pokemon79)+"', 5, \"3\", \"7\", \"7\", \"3\", \"Poison\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(80, '"+context.getString(R.string.pokemon80)+"', 5, \"7\", \"2\", \"8\", \"3\", \"Fire\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(81, '"+context.getString(R.string.pokemon81)+"', 5, \"5\", \"5\", \"5\", \"5\", \"Fire\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(82, '"+context.getString(R.string.pokemon82)+"', 5, \"6\", \"5\", \"5\", \"5\", \"Earth\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(83, '"+context.getString(R.string.pokemon83)+"', 5, \"5\", \"7\", \"6\", \"4\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(84, '"+context.getString(R.string.pokemon84)+"', 5, \"4\", \"5\", \"8\", \"4\", \"Earth\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(85, '"+context.getString(R.string.pokemon85)+"', 5, \"7\", \"3\", \"5\", \"6\", \"Ice\")");

        // LEVEL 6 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(86, '"+context.getString(R.string.pokemon86)+"', 6, \"6\", \"6\", \"6\", \"6\", \"Earth\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(87, '"+context.getString(R.string.pokemon87)+"', 6, \"7\", \"5\", \"7\", \"5\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(88, '"+context.getString(R.string.pokemon88)+"', 6, \"5\", \"7\", \"5\", \"7\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(89, '"+context.getString(R.string.pokemon89)+"', 6, \"3\", \"8\", \"8\", \"4\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(90, '"+context.getString(R.string.pokemon90)+"', 6, \"8\", \"4\", \"4\", \"7\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(91, '"+context.getString(R.string.pokemon91)+"', 6, \"5\", \"5\", \"7\", \"7\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(92, '"+context.getString(R.string.pokemon92)+"', 6, \"5\", \"8\", \"5\", \"6\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(93, '"+context.getString(R.string.pokemon93)+"', 6, \"6\", \"3\", \"4\", \"9\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(94, '"+context.getString(R.string.pokemon94)+"', 6, \"4\", \"9\", \"3\", \"6\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(95, '"+context.getString(R.string.pokemon95)+"', 6, \"6\", \"4\", \"9\", \"4\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(96, '"+context.getString(R.string.pokemon96)+"', 6, \"9\", \"5\", \"5\", \"5\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(97, '"+context.getString(R.string.pokemon97)+"', 6, \"3\", \"8\", \"8\", \"6\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(98, '"+context.getString(R.string.pokemon98)+"', 6, \"8\", \"3\", \"6\", \"8\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(99, '"+context.getString(R.string.pokemon99)+"', 6, \"4\", \"8\", \"7\", \"6\", \"\")");

        // LEVEL 7 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(100, '"+context.getString(R.string.pokemon100)+"', 7, \"7\", \"7\", \"7\", \"7\", \"Ice\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(101, '"+context.getString(R.string.pokemon101)+"', 7, \"8\", \"6\", \"8\", \"6\", \"Fire\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(102, '"+context.getString(R.string.pokemon102)+"', 7, \"8\", \"6\", \"6\", \"8\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(103, '"+context.getString(R.string.pokemon103)+"', 7, \"6\", \"8\", \"8\", \"6\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(104, '"+context.getString(R.string.pokemon104)+"', 7, \"8\", \"8\", \"6\", \"6\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(105, '"+context.getString(R.string.pokemon105)+"', 7, \"6\", \"6\", \"8\", \"8\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(106, '"+context.getString(R.string.pokemon106)+"', 7, \"7\", \"9\", \"5\", \"6\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(107, '"+context.getString(R.string.pokemon107)+"', 7, \"9\", \"5\", \"6\", \"7\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(108, '"+context.getString(R.string.pokemon108)+"', 7, \"6\", \"5\", \"9\", \"7\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(109, '"+context.getString(R.string.pokemon109)+"', 7, \"6\", \"9\", \"7\", \"5\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(110, '"+context.getString(R.string.pokemon110)+"', 7, \"5\", \"5\", \"8\", \"7\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(111, '"+context.getString(R.string.pokemon111)+"', 7, \"7\", \"5\", \"8\", \"5\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(112, '"+context.getString(R.string.pokemon112)+"', 7, \"5\", \"8\", \"7\", \"7\", \"Ice\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(113, '"+context.getString(R.string.pokemon113)+"', 7, \"8\", \"3\", \"8\", \"8\", \"Fire\")");

        // LEVEL 8 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(114, '"+context.getString(R.string.pokemon114)+"', 8, \"8\", \"7\", \"7\", \"8\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(115, '"+context.getString(R.string.pokemon115)+"', 8, \"7\", \"8\", \"7\", \"8\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(116, '"+context.getString(R.string.pokemon116)+"', 8, \"8\", \"8\", \"7\", \"7\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(117, '"+context.getString(R.string.pokemon117)+"', 8, \"7\", \"7\", \"8\", \"8\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(118, '"+context.getString(R.string.pokemon118)+"', 8, \"6\", \"9\", \"6\", \"9\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(119, '"+context.getString(R.string.pokemon119)+"', 8, \"9\", \"6\", \"9\", \"6\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(120, '"+context.getString(R.string.pokemon120)+"', 8, \"5\", \"9\", \"A\", \"5\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(121, '"+context.getString(R.string.pokemon121)+"', 8, \"9\", \"5\", \"5\", \"A\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(122, '"+context.getString(R.string.pokemon122)+"', 8, \"A\", \"5\", \"5\", \"9\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(123, '"+context.getString(R.string.pokemon123)+"', 8, \"5\", \"A\", \"9\", \"5\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(124, '"+context.getString(R.string.pokemon124)+"', 8, \"A\", \"6\", \"6\", \"7\", \"Ice\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(125, '"+context.getString(R.string.pokemon125)+"', 8, \"6\", \"7\", \"A\", \"6\", \"Fire\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(126, '"+context.getString(R.string.pokemon126)+"', 8, \"7\", \"A\", \"6\", \"6\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(127, '"+context.getString(R.string.pokemon127)+"', 8, \"6\", \"6\", \"7\", \"A\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(128, '"+context.getString(R.string.pokemon128)+"', 8, \"9\", \"9\", \"2\", \"9\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(129, '"+context.getString(R.string.pokemon129)+"', 8, \"3\", \"9\", \"8\", \"9\", \"Thunder\")");

        // LEVEL 9 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(130, '"+context.getString(R.string.pokemon130)+"', 9, \"8\", \"8\", \"8\", \"8\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(131, '"+context.getString(R.string.pokemon131)+"', 9, \"6\", \"9\", \"8\", \"9\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(132, '"+context.getString(R.string.pokemon132)+"', 9, \"A\", \"6\", \"7\", \"9\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(133, '"+context.getString(R.string.pokemon133)+"', 9, \"7\", \"9\", \"A\", \"7\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(134, '"+context.getString(R.string.pokemon134)+"', 9, \"6\", \"A\", \"8\", \"9\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(135, '"+context.getString(R.string.pokemon135)+"', 9, \"9\", \"7\", \"7\", \"9\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(136, '"+context.getString(R.string.pokemon136)+"', 9, \"9\", \"6\", \"8\", \"9\", \"Ice\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(137, '"+context.getString(R.string.pokemon137)+"', 9, \"9\", \"3\", \"9\", \"9\", \"Fire\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(138, '"+context.getString(R.string.pokemon138)+"', 9, \"8\", \"8\", \"9\", \"7\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(139, '"+context.getString(R.string.pokemon139)+"', 9, \"A\", \"9\", \"7\", \"6\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(140, '"+context.getString(R.string.pokemon140)+"', 9, \"9\", \"7\", \"6\", \"8\", \"\")");

        // LEVEL 10 CARDS
        db.execSQL("INSERT INTO Cards VALUES "+"(141, '"+context.getString(R.string.pokemon141)+"', 10, \"A\", \"A\", \"7\", \"7\", \"Thunder\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(142, '"+context.getString(R.string.pokemon142)+"', 10, \"7\", \"A\", \"A\", \"7\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(143, '"+context.getString(R.string.pokemon143)+"', 10, \"7\", \"7\", \"A\", \"A\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(144, '"+context.getString(R.string.pokemon144)+"', 10, \"A\", \"7\", \"A\", \"7\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(145, '"+context.getString(R.string.pokemon145)+"', 10, \"7\", \"A\", \"7\", \"A\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(146, '"+context.getString(R.string.pokemon146)+"', 10, \"9\", \"8\", \"8\", \"9\", \"Water\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(147, '"+context.getString(R.string.pokemon147)+"', 10, \"8\", \"9\", \"9\", \"8\", \"\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(148, '"+context.getString(R.string.pokemon148)+"', 10, \"8\", \"9\", \"8\", \"9\", \"Ice\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(149, '"+context.getString(R.string.pokemon149)+"', 10, \"9\", \"8\", \"9\", \"8\", \"Fire\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(150, '"+context.getString(R.string.pokemon150)+"', 10, \"9\", \"9\", \"9\", \"8\", \"Ice\")");
        db.execSQL("INSERT INTO Cards VALUES "+"(151, '"+context.getString(R.string.pokemon151)+"', 10, \"8\", \"9\", \"9\", \"9\", \"Fire\")");

        // LEVEL POKEMON TABLE
        db.execSQL("DROP TABLE IF EXISTS Level");
        // PointsNextLevel is the score threshold for leaving a level, read by
        // getPuntosParaPasarSiguienteNivel. The three PointsBattle columns are the points for a
        // win, a loss and a draw, read by the three getPuntos…PorNivel methods using the level
        // number as Id.
        db.execSQL("CREATE TABLE Level ("
                + "Id INTEGER NOT NULL, "
                + "Name TEXT NOT NULL, "
                + "PointsNextLevel INTEGER NOT NULL, "
                + "PointsBattleWin INTEGER NOT NULL, "
                + "PointsBattleLose INTEGER NOT NULL, "
                + "PointsBattleDraw INTEGER NOT NULL, "
                + "PRIMARY KEY (Id))");

        // Thresholds rise with Id, and each level's band runs from the previous level's threshold
        // up to its own. For example, level 2 spans 1000 to 5000, and level 1 spans 0 to 1000.
        db.execSQL("INSERT INTO Level VALUES" + " (1, \"Kanto\", 1000, 100, 0, 25)");
        db.execSQL("INSERT INTO Level VALUES" + " (2, \"Johto\", 5000, 150, 0, 30)");
        db.execSQL("INSERT INTO Level VALUES" + " (3, \"Hoenn\", 20000, 250, 0, 50)");
        // Levels 1 to 3 store 0 for a loss. From this level on, the loss value is negative, so
        // losing can lower the score and, through actualizarPuntuaciónYnivel, the level.
        db.execSQL("INSERT INTO Level VALUES" + " (4, \"Sinnoh\", 50000, 750, -25, 75)");
        db.execSQL("INSERT INTO Level VALUES" + " (5, \"Unova\", 100000, 1500, -50, 100)");
        db.execSQL("INSERT INTO Level VALUES" + " (6, \"Fiore\", 300000, 5000, -100, 200)");
        db.execSQL("INSERT INTO Level VALUES" + " (7, \"Almia\", 600000, 10000, -150, 500)");
        db.execSQL("INSERT INTO Level VALUES" + " (8, \"Oblivia\", 1000000, 15000, -250, 1000)");
        db.execSQL("INSERT INTO Level VALUES" + " (9, \"Pok\u00e9topia\", 2000000, 25000, -500, 2000)");
        db.execSQL("INSERT INTO Level VALUES" + " (10, \"Ransei\", 500000000, 50000, -2500, 5000)");
    }

    /**
     * Columns are read by index in the SELECT order, so the column list and the setters below must
     * stay aligned. Online is read with getLong because it holds a millisecond timestamp.
     */
    public User getUsuarioById(int idUsuario) {
        User user = new User();
        Cursor c = db.rawQuery("SELECT Id, Name, Score, Level, Avatar, Online, Extra FROM User WHERE Id = " + idUsuario, null);
        if (c != null) {
            // Move to first row
            c.moveToFirst();
            user.setId(c.getInt(0));
            user.setName(c.getString(1));
            user.setScore(c.getInt(2));
            user.setLevel(c.getInt(3));
            user.setAvatar(c.getInt(4));
            user.setOnline(c.getLong(5));
            user.setExtra(c.getString(6));
        }

        if (c != null)
            c.close();

        return user;
    }

    /**
     * Returns the PointsBattleWin value of the Level row whose Id equals the level. For example,
     * level 3 yields 250.
     */
    public int getPuntosGanadosPorNivel(int level) {
        int result = 0;

        Cursor c = db.rawQuery("SELECT PointsBattleWin FROM Level WHERE Id = " + level, null);
        if (c != null) {
            // Move to first row
            c.moveToFirst();
            result = c.getInt(0);
        }
        if (c != null)
            c.close();

        return result;
    }

    /**
     * Returns the PointsBattleLose value, which is 0 or negative in the seeded table. For example,
     * level 5 yields -50.
     */
    public int getPuntosPerdidosPorNivel(int level) {
        int result = 0;

        Cursor c = db.rawQuery("SELECT PointsBattleLose FROM Level WHERE Id = " + level, null);
        if (c != null) {
            // Move to first row
            c.moveToFirst();
            result = c.getInt(0);
        }
        if (c != null)
            c.close();

        return result;
    }

    /**
     * Returns the PointsBattleDraw value. For example, level 1 yields 25.
     */
    public int getPuntosEmpatadosPorNivel(int level) {
        int result = 0;

        Cursor c = db.rawQuery("SELECT PointsBattleDraw FROM Level WHERE Id = " + level, null);
        if (c != null) {
            // Move to first row
            c.moveToFirst();
            result = c.getInt(0);
        }
        if (c != null)
            c.close();

        return result;
    }

    /**
     * Adds the given points and moves the level by at most one step per call. For example, at
     * level 2 with score 4900, a win of 150 gives 5050, which reaches the 5000 threshold, so the
     * level becomes 3. At level 4 with score 20010, a loss of -25 gives 19985, below level 3's
     * 20000, so the level drops to 3.
     */
    public void actualizarPuntuaciónYnivel(int idUsuario, int puntuacionAsumar) {
        User user = getUsuarioById(idUsuario);
        int scoreActual = user.getScore();
        int levelActual = user.getLevel();
        int nuevoNivel = levelActual;

        // At level 1 this asks for the row with Id 0, which does not exist. The lookup then finds
        // no row in getPuntosParaPasarSiguienteNivel and yields 0, so the drop threshold at level 1
        // is 0.
        int puntuacionParaBajarDeNivel = getPuntosParaPasarSiguienteNivel(levelActual - 1);
        // The upper bound is the current level's own threshold. For example, level 10 returns
        // 500000000, which stays inside int range.
        int puntuacionParaPasarSiguienteNivel = getPuntosParaPasarSiguienteNivel(levelActual);

        int scoreFinal = scoreActual + puntuacionAsumar;
        // The drop test comes first, so a sum that falls below the lower bound never also counts
        // as a level-up.
        if (scoreFinal < puntuacionParaBajarDeNivel) {
            nuevoNivel--;
        } else if (scoreFinal >= puntuacionParaPasarSiguienteNivel) {
            nuevoNivel++;
        }
        // The clamp runs after the level decision, so the comparison sees the raw sum. For
        // example, at level 4 with score 10, a loss of -25 sums to -15, which is below 20000, so
        // the level drops to 3 and the stored score becomes 0.
        if (scoreFinal < 0) {
            scoreFinal = 0;
        }

        // Only values that changed are written, and both UPDATE statements target the User row
        // whose Id is 1.
        if (nuevoNivel != levelActual) {
            db.execSQL("UPDATE User SET Level = " + nuevoNivel + " WHERE Id = 1");
        }
        if (scoreActual != scoreFinal) {
            db.execSQL("UPDATE User SET Score = " + scoreFinal + " WHERE Id = 1");
        }
    }

    /**
     * Returns the score needed to leave nivelActual, or 0 for a level with no row.
     */
    public int getPuntosParaPasarSiguienteNivel(int nivelActual) {
        // Any exception during the query is swallowed, and 0 is returned. With the seeded table,
        // Ids 1 to 10 return their thresholds, and any other Id returns 0.
        int result = 0;
        try {
            Cursor c = db.rawQuery("SELECT PointsNextLevel FROM Level WHERE Id = " + nivelActual, null);
            if (c != null) {
                // Move to first row
                if (c.moveToFirst())
                    result = c.getInt(0);
            }

            if (c != null)
                c.close();
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Returns the Name of the Level row with this Id. Any exception while querying or reading the
     * row leaves the result as the empty string.
     */
    public String getNombreNivel(int nivelActual) {
        String result = "";
        try {
            // The level number is concatenated into the SQL as the row Id, the same lookup key the
            // points methods use.
            Cursor c = db.rawQuery("SELECT Name FROM Level WHERE Id = " + nivelActual, null);
            if (c != null) {
                // Move to first row
                c.moveToFirst();
                result = c.getString(0);
            }

            if (c != null)
                c.close();
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * The MyCards primary key rejects a card that is already owned. The catch prints the message
     * and leaves the collection as it was, so adding the same card twice keeps one entry.
     */
    public void insertarCartaEnMyCards(Card card) {
        try {
            // Only the card's Id is stored. Every read of owned cards joins back to Cards to
            // rebuild the full card.
            db.execSQL("INSERT INTO MyCards VALUES"+"("+card.getId()+")");
        } catch (Exception ex) {
            System.out.println("################################# NO SE PUDO INSERTAR LA CARTA, POSIBLEMENTE EL USUARIO YA LA TENGA"+ex.getMessage());
        }
    }

    /**
     * Deleting an Id that is not in MyCards removes no rows and leaves the collection unchanged.
     */
    public void borrarCartaDeMyCards(int idCard) {
        try {
            db.execSQL("DELETE FROM MyCards WHERE Id = "+idCard);
        } catch (Exception ex) {
            System.out.println("################################# NO SE PUDO BORRAR LA CARTA, POSIBLEMENTE EL USUARIO YA NO LA TENGA"+ex.getMessage());
        }
    }

    /**
     * Closes only the handle, while close also closes the helper. Either call ends use of this
     * adapter's database.
     */
    public void onDestroy() {
        db.close();
    }
}
