/*
 * Holds the game's settings and progress as mutable static fields that the activities share, with
 * no persistence of its own; IntroActivity fills it from the database and LatestLevelActivity
 * advances it between levels.
 */
package com.rendanix.math.game.free;

import android.widget.Button;

import java.util.ArrayList;

public class ConfList {
public static String username;
public static ArrayList<Button> buttonNameList=new ArrayList<Button>(); 
 
 public static long questionNumber = 0; 
 public static ArrayList<Button> temporaryList=new ArrayList<Button>();
 public static int totalSelected = 0;
 public static int buttonNumber = 0;
 public static ArrayList<Integer> buttonRandomValue= new ArrayList<Integer>();
 public static int questionMinNumberLimit =10;
 public static int generateMaxNumberLimit = 10;
 public static int countTimerSpeed = 30000;
 /**
  * 0 selects the collection columns and 1 the multiply columns when IntroActivity loads saved
  * progress.
  */
 public static int mutiplyCollectionControl = 0;
 public static int level = 1;

 /**
  * Level as read from storage; IntroActivity's setStartValue copies it into level.
  */
 public static int oldLevel = 1;
 public static String url="http://scores.example/MathcolicIOS.php";// using web service ---->internet user collection list in app
 public static long point=0; 
 public static int internetControl=0;
 public static int pauseGameControl =0;
 /**
  * Reverses a string recursively, one character at a time: "abc" becomes customeReverse("bc") +
  * 'a', which is "cba". The recursion depth equals the length, so a very long string can overflow
  * the stack.
  */
 public static String customeReverse(String words)
 {
	 if(words.length() <= 1)
         return words;
     return customeReverse(words.substring(1, words.length())) + words.charAt(0);	 
 }
 public static ArrayList<Integer> buttonDefaultImageList = new ArrayList<Integer>();
 public static ArrayList<Integer> buttonDisabledImageList = new ArrayList<Integer>();
 public static String addMultSubDivForKidControl = "+";
 public static int kidGameLevel = 5;
 public static int kidGradherOrLesserThanValue = 10;public static ArrayList<Integer> kidButtonDefaultImageList = new ArrayList<Integer>();

 public static int kidCorrectCountScore = 5;
 public static int kidScoreIncreaseCount = 10;
 public static String processName= "";
 public static String kidsProcessName= "";

 
}
