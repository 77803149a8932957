/*
 * Screen shown after a game to keep or publish the level reached. onCreate opens the local
 * database and shows ConfList.oldLevel and ConfList.level. From there the user can save locally,
 * send to the server, share as text or return to IntroActivity. sendToServer always ends by
 * calling saveLocal, and saveLocal always ends by calling startMainActivity, so both save buttons
 * close this screen. The database opened in onCreate stays open until onDestroy.
 */
package com.rendanix.math.game.free;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.commons.codec.binary.Base64;

public class SaveActivity extends Activity
{

	Button buttonSaveLocal, button_share, buttonSendToServer, buttonRestarMain;

	TextView textViewOldScore, textViewNewScore;

	EditText editTextUserName;

	View.OnClickListener saveLocalListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			saveLocal();
		}
	};

	View.OnClickListener listenerSendToServer = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			sendToServer();
		}
	};

	View.OnClickListener listenerRestartMain = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			startMainActivity();
		}
	};

	View.OnClickListener shareListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			String title = ConfList.processName;
			// The shared text is the process name, user name, new level and points, separated by
			// blank lines, followed by the app name and its store page address built from the
			// package name.
			String username = getResources().getString(R.string.username) + " " + editTextUserName.getText().toString();
			String level = getResources().getString(R.string.level) + ": " + textViewNewScore.getText().toString();
			String point = getResources().getString(R.string.new_score) + " " + ConfList.point;
			String bindLink = getResources().getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + username + "\n\n" + level + "\n\n" + point + "\n\n" + bindLink);
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, getResources().getText(R.string.share)));
		}
	};



	private DatabaseWordsHelper dbHelper;
	private SQLiteDatabase db;


	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save);

		dbHelper = new DatabaseWordsHelper(getApplicationContext(), DatabaseWordsHelper.DB_NAME, null, DatabaseWordsHelper.DATABASE_VERSION);
		db = dbHelper.getReadableDatabase();

		buttonSaveLocal = (Button) findViewById(R.id.button1SaveLocal);
		buttonSaveLocal.setOnClickListener(saveLocalListener);
		textViewOldScore = (TextView) findViewById(R.id.textView2OldScore);
		textViewNewScore = (TextView) findViewById(R.id.textView4NewScore);
		editTextUserName = (EditText) findViewById(R.id.editText1_user_name);
		// The field is filled from ConfList.username only when the layout leaves it with fewer
		// than two characters.
		if (editTextUserName.length() < 2)
		{
			editTextUserName.setText(ConfList.username);
		}
		button_share = (Button) findViewById(R.id.button2Share);
		button_share.setOnClickListener(shareListener);
		buttonSendToServer = (Button) findViewById(R.id.buttonSendResulToServer);
		buttonSendToServer.setOnClickListener(listenerSendToServer);
		buttonRestarMain = (Button) findViewById(R.id.buttonRestartMainMenu);
		buttonRestarMain.setOnClickListener(listenerRestartMain);

		textViewOldScore.setText(String.valueOf(ConfList.oldLevel));
		// These two texts are what sendToServer later parses back to decide whether the new result
		// may be sent.
		textViewNewScore.setText(String.valueOf(ConfList.level));
	}

	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * Saves to the local table only when the new level beats the old one; for an equal or lower
	 * level a toast is shown instead. Either way the intro screen is started afterwards.
	 */
	private void saveLocal()
	{
		String usernameEdited = editTextUserName.getText().toString().trim();
		if (!ConfList.username.equals(usernameEdited))
		{
			// An edited name replaces ConfList.username only when it has at least three
			// characters; a shorter edit is ignored and the record is saved under the stored name.
			if (usernameEdited.length() > 2)
			{
				ConfList.username = usernameEdited;
			}
		}
		if (ConfList.oldLevel < ConfList.level)
		{
			// Mode 1 writes the multiply columns and any other mode the collection columns; both
			// branches store the same ConfList values.
			if (ConfList.mutiplyCollectionControl == 1)
			{

				ContentValues cv = new ContentValues();
				cv.put("username", ConfList.username);
				cv.put("levelMultiply", ConfList.level);
				cv.put("quesMinLimitMul", ConfList.questionMinNumberLimit);
				cv.put("genMaxLimitMul", ConfList.generateMaxNumberLimit);
				cv.put("mulPoint", ConfList.point);


				try
				{
					// With a null where clause, update changes every existing row of the table
					// rather than adding one, and an empty table gets nothing written.
					db.update(DatabaseWordsHelper.UPDATES_TABLE, cv, null, null);
				}
				catch (SQLiteException e)
				{
					Log.e(">>>>>>>>>>", "save sqlite");
				}
				catch (Exception e)
				{
					Log.e(">>>>>>>>>>", "save exception");
				}

			}
			else
			{

				ContentValues cv = new ContentValues();
				cv.put("username", ConfList.username);
				cv.put("levelCollection", ConfList.level);
				cv.put("quesMinLimitCol", ConfList.questionMinNumberLimit);
				cv.put("genMaxLimitCol", ConfList.generateMaxNumberLimit);
				cv.put("colPoint", ConfList.point);


				try
				{
					db.update(DatabaseWordsHelper.UPDATES_TABLE, cv, null, null);
				}
				catch (SQLiteException e)
				{
					Log.e(">>>>>>>>>>", "save sqlite");
				}
				catch (Exception e)
				{
					Log.e(">>>>>>>>>>", "save exception");
				}

			}
		}
		else
		{
			Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.saveLevelError), Toast.LENGTH_SHORT).show();
		}
		startMainActivity();
	}

	/**
	 * finish comes before starting IntroActivity. CLEAR_TOP with SINGLE_TOP brings an existing
	 * IntroActivity forward and removes the activities above it, instead of opening a second one.
	 */
	private void startMainActivity()
	{
		finish();
		Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * Compares the two shown values and sends the result only when the new one is not lower and a
	 * network is connected. Any exception, including a number format error when the fields are
	 * empty, is printed, and the local save still runs.
	 */
	private void sendToServer()
	{
		try
		{
			String oldScore = textViewOldScore.getText().toString();
			String newScore = textViewNewScore.getText().toString();
			int oldScoreInt = Integer.valueOf(oldScore);
			int newScoreInt = Integer.valueOf(newScore);
			if (newScoreInt < oldScoreInt)
			{
				Toast.makeText(getApplicationContext(), getString(R.string.scoreError), Toast.LENGTH_SHORT).show();
			}
			else
			{
				if (isOnline())
				{
					String query = "";
					String username = editTextUserName.getText().toString().trim();
					// Names shorter than two characters are replaced by the R.string.quest text
					// before sending.
					if (username.length() < 2)
					{
						username = getString(R.string.quest);
					}


					// The fields are joined into one query string, then Base64-encoded and passed
					// through ConfList.customeReverse before being sent as the mathbingo
					// parameter.
					query += "ethem=2";
					query += "&username=" + username;
					query += "&mac=" + get_mac_address();
					query += "&questionMinNumberLimit=" + ConfList.questionMinNumberLimit;
					query += "&level=" + ConfList.level;
					query += "&generateMaxNumberLimit=" + ConfList.generateMaxNumberLimit;
					query += "&mutiplyCollectionControl=" + ConfList.mutiplyCollectionControl;
					query += "&point=" + ConfList.point;

					String encodedQuery = new String(Base64.encodeBase64(query.getBytes()));
					encodedQuery = ConfList.customeReverse(encodedQuery);
					JsonParser.connect_get(ConfList.url + "?mathbingo=" + encodedQuery);

					// Once the score fields are cleared, a repeated send fails at the number
					// parsing, and the save-local button no longer reacts. The saveLocal call
					// below still uses the ConfList values, not these fields.
					editTextUserName.setText("");
					textViewOldScore.setText("");
					textViewNewScore.setText("");
					buttonSaveLocal.setOnClickListener(null);

				}
				else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.internetControl), Toast.LENGTH_SHORT).show();
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		saveLocal();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		db.close();
		dbHelper.close();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back opens IntroActivity with the same flags as startMainActivity but without calling
		// finish, and skips super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Any exception while reading the Wi-Fi connection info returns the fixed string from the
	 * catch block instead.
	 */
	private String get_mac_address()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		try
		{
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo wInfo = wifiManager.getConnectionInfo();
			return wInfo.getMacAddress();
		}
		catch (Exception e)
		{
			return "00:00:00";
		}
	}
	/**
	 * True only when there is an active network and it reports being connected.
	 */
	private boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
	}

}
