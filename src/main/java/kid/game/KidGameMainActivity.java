/*
 * Main menu for the kids' arithmetic game. One button each launches a game for addition,
 * subtraction, multiplication, division or modulus, and one more opens the multiplication-table
 * pager. A spinner chooses a numeric level, which is saved in private SharedPreferences and
 * restored whenever the screen resumes. Before launching the game screen, each operation button
 * writes the operator symbol, display name, level and a level-derived value into static ConfList
 * fields.
 */
package kid.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.rendanix.math.game.free.ConfList;
import com.rendanix.math.game.free.R;

public class KidGameMainActivity extends Activity {
	/**
	 * Every button is wired in onCreate to its own listener field below; all six listeners are
	 * initialised with the instance, so they exist before onCreate runs.
	 */
	Button additionForKid, subtractionForKid, multiplicationForKid, divisionForKid, modulusForKid, multipTable;
	SharedPreferences preferences;
	Spinner spinnerLevel;
	ArrayAdapter<CharSequence> adapterSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kid_game_main);
		
		additionForKid = (Button) findViewById(R.id.buttonAdditionForKid);
		additionForKid.setOnClickListener(listenerAdditionForKid);
		subtractionForKid = (Button) findViewById(R.id.buttonSubtractionForKid);
		subtractionForKid.setOnClickListener(listenerSubtractionForKid);
		multiplicationForKid = (Button) findViewById(R.id.buttonMultiplicationForKid);
		multiplicationForKid.setOnClickListener(listenerMultiplicationForKid);
		
		divisionForKid = (Button) findViewById(R.id.buttonDivisionForKid);
		divisionForKid.setOnClickListener(listenerDivisionForKid);
		modulusForKid = (Button) findViewById(R.id.buttonModulusForKid);
		modulusForKid.setOnClickListener(listenerModulusForKid);
		multipTable = (Button) findViewById(R.id.buttonMultipTable);
		multipTable.setOnClickListener(listenerMultipTable);
		
		// Opens the same "pref_kids" file that onResume reads and the spinner listener writes; the
		// level key is "kids_game_level".
		preferences = getApplicationContext().getSharedPreferences("pref_kids", Activity.MODE_PRIVATE);
		spinnerLevel = (Spinner) findViewById(R.id.spinner1Level);
		// Entries of level_array must be numeric strings, because both the selection listener and
		// the button listeners pass them to Integer.parseInt, which throws NumberFormatException
		// on any other text.
		adapterSpinner = ArrayAdapter.createFromResource(getApplicationContext(), R.array.level_array, android.R.layout.simple_spinner_item);
		adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerLevel.setAdapter(adapterSpinner);
		spinnerLevel.setOnItemSelectedListener(listenerKidsLevel);
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// If no level has been saved yet, the level falls back to 5.
		int level = preferences.getInt("kids_game_level", 5);
		// Finds the spinner entry by matching the saved int as text, so a stored 10 selects the
		// entry "10". ArrayAdapter.getPosition returns -1 when no entry has that text.
		int spinnerPosition = adapterSpinner.getPosition(String.valueOf(level));
		spinnerLevel.setSelection(spinnerPosition);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Saves every spinner selection at once, so the level survives leaving and reopening the menu.
	 * Spinner also calls this for selections made in code, such as the one in onResume.
	 */
	AdapterView.OnItemSelectedListener listenerKidsLevel = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                String selected = (String)adapter.getItemAtPosition(position);
                // Stored as an int rather than the spinner text, so that onResume can convert it
                // back with String.valueOf.
                int intSel = Integer.parseInt(selected);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("kids_game_level", intSel);
                // commit writes synchronously and returns a success flag, which is ignored here.
                editor.commit();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapter) {
        }
	};
	
	/**
	 * The five operation listeners differ only in the name string and the operator symbol ("+",
	 * "-", "x", "/", "%") they store. Everything else, including the level mapping, is repeated in
	 * each one.
	 */
	View.OnClickListener listenerAdditionForKid = new View.OnClickListener() {			
		@Override
		public void onClick(View view) {
			ConfList.kidsProcessName = getResources().getString(R.string.additionForKid);
			ConfList.addMultSubDivForKidControl = "+";
            // The level is read from the spinner's current item rather than from preferences, so
            // it reflects what is shown even before the listener has saved it.
            ConfList.kidGameLevel = Integer.parseInt((String) spinnerLevel.getSelectedItem());
            
            // Maps the level to a second value. Level 5 gives 5 and level 10 gives 7, and any
            // other level, for example 15, falls to the else branch and gives 10.
            if(ConfList.kidGameLevel == 5){
           	 ConfList.kidGradherOrLesserThanValue = 5;
           }else if (ConfList.kidGameLevel == 10){
           	 ConfList.kidGradherOrLesserThanValue = 7;
           }else{
           	 ConfList.kidGradherOrLesserThanValue = 10;
           }
			// All ConfList fields are assigned before this call, so they already hold this
			// button's values when the game activity starts.
			startActivity(new Intent(getApplicationContext(), KidGameActvity.class));
			}
		};

	/**
	 * Same as the addition listener, except that it stores the subtraction name and "-".
	 */
	View.OnClickListener listenerSubtractionForKid = new View.OnClickListener() {			
		@Override
		public void onClick(View view) {
			ConfList.kidsProcessName = getResources().getString(R.string.subtractionForKid);
			ConfList.addMultSubDivForKidControl = "-";
            ConfList.kidGameLevel = Integer.parseInt((String) spinnerLevel.getSelectedItem());
            
            if(ConfList.kidGameLevel == 5){
           	 ConfList.kidGradherOrLesserThanValue = 5;
           }else if (ConfList.kidGameLevel == 10){
           	 ConfList.kidGradherOrLesserThanValue = 7;
           }else{
           	 ConfList.kidGradherOrLesserThanValue = 10;
           }
			startActivity(new Intent(getApplicationContext(), KidGameActvity.class));
			}
		};
		
	/**
	 * Same flow, storing the multiplication name and "x".
	 */
	View.OnClickListener listenerMultiplicationForKid = new View.OnClickListener() {			
		@Override
		public void onClick(View view) {
			ConfList.kidsProcessName = getResources().getString(R.string.multiplicationForKid);
			ConfList.addMultSubDivForKidControl = "x";
            ConfList.kidGameLevel = Integer.parseInt((String) spinnerLevel.getSelectedItem());
            
            if(ConfList.kidGameLevel == 5){
           	 ConfList.kidGradherOrLesserThanValue = 5;
           }else if (ConfList.kidGameLevel == 10){
           	 ConfList.kidGradherOrLesserThanValue = 7;
           }else{
           	 ConfList.kidGradherOrLesserThanValue = 10;
           }
			startActivity(new Intent(getApplicationContext(), KidGameActvity.class));
			}
		};
		
	/**
	 * Same flow, storing the division name and "/".
	 */
	View.OnClickListener listenerDivisionForKid = new View.OnClickListener() {			
		@Override
		public void onClick(View view) {
			ConfList.kidsProcessName = getResources().getString(R.string.divisionForKid);
			ConfList.addMultSubDivForKidControl = "/";
            ConfList.kidGameLevel = Integer.parseInt((String) spinnerLevel.getSelectedItem());
            
            if(ConfList.kidGameLevel == 5){
           	 ConfList.kidGradherOrLesserThanValue = 5;
           }else if (ConfList.kidGameLevel == 10){
           	 ConfList.kidGradherOrLesserThanValue = 7;
           }else{
           	 ConfList.kidGradherOrLesserThanValue = 10;
           }
			startActivity(new Intent(getApplicationContext(), KidGameActvity.class));
			}
		};
	
	/**
	 * Same flow, storing the modulus name and "%".
	 */
	View.OnClickListener listenerModulusForKid = new View.OnClickListener() {			
		@Override
		public void onClick(View view) {
			ConfList.kidsProcessName = getResources().getString(R.string.modulusForKid);
			ConfList.addMultSubDivForKidControl = "%";
            ConfList.kidGameLevel = Integer.parseInt((String) spinnerLevel.getSelectedItem());
            
            if(ConfList.kidGameLevel == 5){
           	 ConfList.kidGradherOrLesserThanValue = 5;
           }else if (ConfList.kidGameLevel == 10){
           	 ConfList.kidGradherOrLesserThanValue = 7;
           }else{
           	 ConfList.kidGradherOrLesserThanValue = 10;
           }
			startActivity(new Intent(getApplicationContext(), KidGameActvity.class));
			}
		};
		
	/**
	 * Opens the multiplication-table screen without touching ConfList or the level.
	 */
	View.OnClickListener listenerMultipTable = new View.OnClickListener() {			
		@Override
		public void onClick(View view) {
			
			startActivity(new Intent(getApplicationContext(), MultipTableActivity.class));
			}
		};
}
