/*
 * Main menu that starts each game mode, the kid game, the score list and the settings. The four
 * mode buttons follow one order: set processName and the mode flag in ConfList, call setStartValue
 * to load that mode's saved progress from the first database row, set the round timer, then launch
 * GameActivity. The flag has to be set before loading because it picks the columns. The database
 * is opened in onCreate and closed in onDestroy, and the back key resets the level and the limits
 * before finishing.
 */
package com.rendanix.math.game.free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.util.Random;

import kid.game.KidGameMainActivity;

public class IntroActivity extends Activity {

	Button buttonSlowCollection, buttonFastCollection, buttonListScore ,buttonStartMainkidGame;
	Button buttonFastMultiply, buttonSlowMultiply, buttonOpenSetting;
	
	Cursor cursor;
	private DatabaseWordsHelper dbHelper;
	private SQLiteDatabase db;
	Random random;
	int value;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Sets the default user name before the helper is first opened, so a newly created table
		// is seeded with it.
		ConfList.username= getResources().getString(R.string.quest);
		buttonSlowCollection =(Button) findViewById(R.id.button1StartSlowCollection);
		buttonSlowCollection.setOnClickListener(collectionSlowListener);
		buttonFastCollection =(Button) findViewById(R.id.button2StartFastCollection);
		buttonFastCollection.setOnClickListener(collectionFastListener);
		buttonSlowMultiply =(Button) findViewById(R.id.button4StartSlowMultiply);
		buttonSlowMultiply.setOnClickListener(multiplySlowListener);
		buttonFastMultiply =(Button) findViewById(R.id.button5StartFastMultiply);
		buttonFastMultiply.setOnClickListener(multiplyFastListener);
		buttonStartMainkidGame = (Button) findViewById(R.id.buttonKidGameMainStart);
		buttonStartMainkidGame.setOnClickListener(listenerStartKidGameMainActivity);
		buttonListScore =(Button) findViewById(R.id.button6ScoresHelp);
		buttonListScore.setOnClickListener(scoreListener);
	    dbHelper = new DatabaseWordsHelper(getApplicationContext(),
				DatabaseWordsHelper.DB_NAME,null,DatabaseWordsHelper.DATABASE_VERSION);
		// Opening the database runs DatabaseWordsHelper.onCreate when the table is new, or
		// onUpgrade when the version has changed.
		db = dbHelper.getReadableDatabase();
		buttonOpenSetting = (Button) findViewById(R.id.button7Setting);
		buttonOpenSetting.setOnClickListener(listenerStartSettingActivity);
		
		// Replaces the YENI marker with the default font size so later code, such as AppSetting's
		// buttons, can parse the stored text as a number.
		if(MMConstant.getPrefText(MMConstant.NUMBTN_FONT_SIZE,getApplicationContext()).equalsIgnoreCase(MMConstant.YENI)){
  			MMConstant.putPrefText(MMConstant.NUMBTN_FONT_SIZE, String.valueOf(MMConstant.NUMBTN_DEFAULT_FONT_SIZE), getApplicationContext());}
		
		
	}
	View.OnClickListener listenerStartKidGameMainActivity = new View.OnClickListener() {		
		@Override
		public void onClick(View view) {
			startActivity(new Intent(getApplicationContext(), KidGameMainActivity.class));		
		}
	};
View.OnClickListener listenerStartSettingActivity = new View.OnClickListener() {	
	@Override
	public void onClick(View view) {
		startActivity(new Intent(getApplicationContext(), AppSetting.class));		
	}
};

	@Override
	protected void onResume() {
		super.onResume();
	}


/**
 * Copies the first row's name, points, level and limits for the selected mode into ConfList. With
 * an empty table ConfList keeps its current values. The finally block always sets level from
 * oldLevel, so a failed read still reuses the last loaded level.
 */
private void setStartValue()
{
	String sql= "SELECT * FROM "+DatabaseWordsHelper.UPDATES_TABLE;
	try{
	cursor = db.rawQuery(sql, null);
	if(cursor.getCount()>0)
	{
		cursor.moveToFirst();
		// A value of 1 reads the multiply columns; any other value reads the collection columns.
		if(ConfList.mutiplyCollectionControl == 1)
		{
			ConfList.username = cursor.getString(cursor.getColumnIndex("username"));
			ConfList.point = cursor.getInt(cursor.getColumnIndex("mulPoint"));
			ConfList.oldLevel = cursor.getInt(cursor.getColumnIndex("levelMultiply"));
			ConfList.questionMinNumberLimit = cursor.getInt(cursor.getColumnIndex("quesMinLimitMul"));
			ConfList.generateMaxNumberLimit = cursor.getInt(cursor.getColumnIndex("genMaxLimitMul"));
		}else
		{ConfList.username = cursor.getString(cursor.getColumnIndex("username"));
		ConfList.point = cursor.getInt(cursor.getColumnIndex("colPoint"));
		ConfList.oldLevel = cursor.getInt(cursor.getColumnIndex("levelCollection"));
		ConfList.questionMinNumberLimit = cursor.getInt(cursor.getColumnIndex("quesMinLimitCol"));
		ConfList.generateMaxNumberLimit = cursor.getInt(cursor.getColumnIndex("genMaxLimitCol"));
		}
	}
	}catch(SQLiteException ex)
	{cursor.close();}
	catch(Exception exception)
	{exception.printStackTrace();
	cursor.close();
	Log.e(">>>>>>", "intro exception");}
	finally
	{cursor.close();
	ConfList.level=ConfList.oldLevel;}	
}
View.OnClickListener scoreListener =new View.OnClickListener() {	
	@Override
	public void onClick(View view) {
		startActivity(new Intent(getApplicationContext() ,ScoreListActivity.class));			
	}
};
View.OnClickListener collectionSlowListener =new View.OnClickListener() {	
	@Override
	public void onClick(View view) {
		ConfList.processName=getResources().getString(R.string.collectionSlowName);
		ConfList.mutiplyCollectionControl = 0;
		setStartValue();
		// Timer length in milliseconds: the slow modes use 30000 and the fast modes 20000, and
		// LatestLevelActivity compares against 30000 to choose the point bonus.
		ConfList.countTimerSpeed = 30000;
		startActivity(new Intent(getApplicationContext() ,GameActivity.class));		
		
	}
};
View.OnClickListener collectionFastListener =new View.OnClickListener() {	
	@Override
	public void onClick(View view) {
		ConfList.processName=getResources().getString(R.string.collectionFastName);

		ConfList.mutiplyCollectionControl = 0;
		setStartValue();
		ConfList.countTimerSpeed = 20000;
		startActivity(new Intent(getApplicationContext() ,GameActivity.class));			
	}
};
View.OnClickListener multiplySlowListener =new View.OnClickListener() {	
	@Override
	public void onClick(View view) {
		ConfList.processName=getResources().getString(R.string.multiplySlowName);

		ConfList.mutiplyCollectionControl = 1;
		setStartValue();
		ConfList.countTimerSpeed = 30000;
		startActivity(new Intent(getApplicationContext() ,GameActivity.class));		
	}
};
View.OnClickListener multiplyFastListener =new View.OnClickListener() {	
	@Override
	public void onClick(View view) {
		ConfList.processName=getResources().getString(R.string.multiplyFastName);

		ConfList.mutiplyCollectionControl = 1;
		setStartValue();
		ConfList.countTimerSpeed = 20000;
		startActivity(new Intent(getApplicationContext() ,GameActivity.class));		
	}
};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back resets the level to 1 and both limits to 10, then finishes this menu.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{ConfList.level = 1;
		ConfList.questionMinNumberLimit = 10;
		ConfList.generateMaxNumberLimit = 10;
			this.finish();
			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate; setStartValue cannot run after this.
		db.close();
		dbHelper.close();
	}
}
