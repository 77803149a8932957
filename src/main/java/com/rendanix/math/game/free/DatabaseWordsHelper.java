/*
 * Creates and versions a local SQLite table that holds one row of saved progress for both game
 * modes.
 */
package com.rendanix.math.game.free;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseWordsHelper extends SQLiteOpenHelper {
	public DatabaseWordsHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	public static final String DB_NAME="mathcolic";
	public static String UPDATES_TABLE="updates";
	public static int DATABASE_VERSION=6;
	@Override
	public void onCreate(SQLiteDatabase db) {
	       // Each mode has its own level, question-limit, generate-limit and point columns, and
	       // IntroActivity reads them by column name.
	       db.execSQL("CREATE TABLE IF NOT EXISTS "+DatabaseWordsHelper.UPDATES_TABLE+" (" +
	               "username TEXT,"+
	       		"levelCollection INTEGER,"+ 
	       		"quesMinLimitCol INTEGER," + "genMaxLimitCol INTEGER," +
	       		"levelMultiply INTEGER,"+ "quesMinLimitMul INTEGER," +"genMaxLimitMul INTEGER,"
	       		+ "mulPoint INTEGER," + "colPoint INTEGER)"); 
	    		  // Seeds a single row from ConfList's current values, with the same level, limits
	    		  // and points for both modes, so its content depends on ConfList when the
	    		  // database is first opened.
	    		  db.execSQL("INSERT INTO "+DatabaseWordsHelper.UPDATES_TABLE
		                 +" VALUES(?,?,?,?,?,?,?,?,?)", new Object[]{ConfList.username,ConfList.level,ConfList.questionMinNumberLimit,ConfList.generateMaxNumberLimit,
		                 		ConfList.level,ConfList.questionMinNumberLimit,
		                 		ConfList.generateMaxNumberLimit,ConfList.point,
		                 		ConfList.point});
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising DATABASE_VERSION drops the table and reseeds it, which discards stored progress.
		db.execSQL("DROP TABLE IF EXISTS "+DatabaseWordsHelper.UPDATES_TABLE);
		Log.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "All database create");
		onCreate(db);
	}

}
