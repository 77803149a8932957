/*
 * Runs an arithmetic quiz on four answer buttons. Each question draws two random operands for the
 * operator held in ConfList and puts the correct result on one random button, with nearby wrong
 * values on the others, then reshuffles the button backgrounds. A tap compares the button's number
 * with totalNumbers and updates the correct and total counts and a streak that raises the score.
 * It then either flashes an overlay and moves on, or shows the answer in a dialog that moves on
 * when closed. onResume resets all counts and asks the first question, and the activity finishes
 * itself on pause or stop.
 */
package kid.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendanix.math.game.free.ConfList;
import com.rendanix.math.game.free.MMConstant;
import com.rendanix.math.game.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class KidGameActvity extends Activity {

	TextView textViewFirstNumber,textViewSecondNumber,textViewProcessmark;
	Button buttonFirstLeft,buttonFirstRight,buttonSecondLeft,buttonSecondRight,buttonShare ;
	/**
	 * totalNumbers is the correct answer to the current question. buttonFontSize is read once in
	 * onCreate and applied in sp units.
	 */
	private int totalNumbers,buttonFontSize ;
	/**
	 * These are static, so every instance of this activity shares them; onResume zeroes both
	 * before the first question.
	 */
	private static int correctCount = 0,allQuestionCount = 0 ;
	/**
	 * fiveCorrectCunt counts correct answers in a row and drops to 0 on a wrong one. score grows
	 * only when that streak reaches a multiple of ConfList.kidCorrectCountScore.
	 */
	private int score = 0,fiveCorrectCunt = 0 ;
	
	/**
	 * Holds the four answer buttons once onResume fills it. Its size sets the range of the random
	 * index that receives the correct answer.
	 */
	private ArrayList<Button> buttonList ;
	Random random ;
	public CountDownTimer happySadTimer ;
	/**
	 * fakeLayout is an empty overlay on top of the main layout. It is visible from onCreate until
	 * happySadTimer first finishes, and each correct answer shows it again for 500 ms.
	 */
	RelativeLayout mainLayout,fakeLayout ;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_game);     
        
        // The preference text is parsed with Integer.valueOf, so a non-numeric value throws here
        // and onCreate stops.
        buttonFontSize = Integer.valueOf(MMConstant.getPrefText(MMConstant.NUMBTN_FONT_SIZE, getApplicationContext()));
        textViewProcessmark = (TextView) findViewById(R.id.textView1Mark);
        textViewFirstNumber = (TextView) findViewById(R.id.textView1FirstNumber);
        textViewSecondNumber = (TextView) findViewById(R.id.textView1SecondNumber);
        buttonFirstLeft = (Button) findViewById(R.id.button1FirstLeft);
        buttonFirstRight = (Button) findViewById(R.id.button2FirstRight);
        buttonSecondLeft = (Button) findViewById(R.id.button1SecondLeft);
        buttonSecondRight = (Button) findViewById(R.id.button1SecondRight);
        buttonList = new ArrayList<Button>();
        
        buttonFirstLeft.setOnClickListener(listenerFirstLeft);
        buttonFirstRight.setOnClickListener(listenerFirstRight);
        buttonSecondLeft.setOnClickListener(listenerSecondLeft);
        buttonSecondRight.setOnClickListener(listenerSecondRight);
        
        buttonShare = (Button) findViewById(R.id.buttonShareKids);
        buttonShare.setOnClickListener(shareListener);
        random = new Random();
        
        // The shared list is rebuilt with five backgrounds. setButtonBackgroundImage indexes it by
        // button position, so it needs at least as many entries as buttonList, which holds four.
        ConfList.kidButtonDefaultImageList.clear();
        ConfList.kidButtonDefaultImageList.add(R.drawable.blue_default);
        ConfList.kidButtonDefaultImageList.add(R.drawable.green_default);
        ConfList.kidButtonDefaultImageList.add(R.drawable.grey_default);
        ConfList.kidButtonDefaultImageList.add(R.drawable.red_default);
        ConfList.kidButtonDefaultImageList.add(R.drawable.yellow_default);
        
        mainLayout = (RelativeLayout)findViewById(R.id.kidGameMainLayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fakeLayout = new RelativeLayout(getApplicationContext());
        fakeLayout.setLayoutParams(params);
        // The overlay fills its parent and is added last, so it is drawn above the views inflated
        // from kid_game.
        mainLayout.addView(fakeLayout);
        
        happySadTimer = new CountDownTimer(500, 100) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				
			}
			
			@Override
			public void onFinish() {
				// The 100 ms ticks do nothing; only the end of the 500 ms run matters, when it
				// hides the overlay.
				fakeLayout.setVisibility(View.GONE);
			}
		};
    
       
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		 // setNewNumbers compares this operator text, after trim, against "+", "-", "x", "/" and
		 // "%" to choose both the operand ranges and the arithmetic.
		 textViewProcessmark.setText(ConfList.addMultSubDivForKidControl);
		 buttonList.add(buttonFirstLeft);
		 buttonList.add(buttonFirstRight);
		 buttonList.add(buttonSecondLeft);
		 buttonList.add(buttonSecondRight);
		 buttonFirstLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonFontSize);
		 buttonFirstRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonFontSize);
		 buttonSecondLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonFontSize);
		 buttonSecondRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonFontSize);

		 
		// Counts restart on every resume. Because onPause calls finish, each visit to this screen
		// starts at 0/0 with score 0.
		correctCount = 0 ;
		allQuestionCount = 0 ;
		fiveCorrectCunt = 0 ;
		score = 0 ;
		 setActivityTitle();
   
		setNewNumbers();
	
	}
	
	/**
	 * Draws operands below or up to ConfList.kidGameLevel, computes totalNumbers, and writes it to
	 * one random button and a wrong value to each other button. An operator outside the five
	 * handled ones leaves totalNumbers as it was for the last question.
	 */
	private void setNewNumbers() {
		String firstText = null ,secondText = null;
		 // For "/" and "%" the second operand is 1..kidGameLevel, so it is never zero. Other
		 // operators draw both operands from 0..kidGameLevel-1.
		 if(textViewProcessmark.getText().toString().trim().equals("/")){      	 
	     	 secondText = ""+(random.nextInt(ConfList.kidGameLevel)+1);
	     	 firstText = ""+random.nextInt(ConfList.kidGameLevel);
	     	textViewFirstNumber.setText(firstText);
	      }else if(textViewProcessmark.getText().toString().trim().equals("%")){      	 
	     	 secondText = ""+(random.nextInt(ConfList.kidGameLevel)+1);
	     	 firstText = ""+random.nextInt(ConfList.kidGameLevel);
	     	textViewFirstNumber.setText(firstText);
	      }else{
	    	  secondText = ""+random.nextInt(ConfList.kidGameLevel);
	     	 firstText = ""+random.nextInt(ConfList.kidGameLevel);
	     	textViewFirstNumber.setText(firstText);
	      }
		 
      textViewSecondNumber.setText(secondText);
      if(textViewProcessmark.getText().toString().trim().equals("+")){
    	  totalNumbers = Integer.valueOf(firstText.trim())+Integer.valueOf(secondText.trim());
      }else if(textViewProcessmark.getText().toString().trim().equals("-")){
    	  totalNumbers = Integer.valueOf(firstText.trim())-Integer.valueOf(secondText.trim());
      }else if(textViewProcessmark.getText().toString().trim().equals("x")){
    	  totalNumbers = Integer.valueOf(firstText.trim()) * Integer.valueOf(secondText.trim());
      }else if(textViewProcessmark.getText().toString().trim().equals("/")){
    	  // For division the first operand set above is replaced by a multiple of the divisor, so
    	  // the quotient is whole. For example, divisor 4 with a draw of 7 retries until a value
    	  // such as 12, which gives 3.
    	  String newFirstText = getDivisionTotalNumber(""+random.nextInt(ConfList.kidGameLevel), secondText);
    	 
    	  textViewFirstNumber.setText(newFirstText);
    	  totalNumbers = Integer.valueOf(newFirstText.trim()) / Integer.valueOf(secondText.trim());
      }else if(textViewProcessmark.getText().toString().trim().equals("%")){      	 
    	  // The remainder uses the first operand as drawn; for example, 7 % 3 puts 1 on the answer
    	  // button.
    	  totalNumbers = Integer.valueOf(firstText.trim()) % Integer.valueOf(secondText.trim());
      }
       // select is the index in buttonList that gets the correct answer, and the loop below skips
       // that index.
       int select = random.nextInt(buttonList.size()); 
	   if(buttonList.get(select).equals(buttonFirstLeft)){
		   buttonFirstLeft.setText(""+totalNumbers);
	   }else if(buttonList.get(select).equals(buttonFirstRight)){
		   buttonFirstRight.setText(""+totalNumbers);
	   }else if(buttonList.get(select).equals(buttonSecondLeft)){
		   buttonSecondLeft.setText(""+totalNumbers);
	   }else if(buttonList.get(select).equals(buttonSecondRight)){
		   buttonSecondRight.setText(""+totalNumbers);
	   }
      
      

      // Wrong values are drawn separately for each button, so two wrong buttons can show the same
      // number, but getAnotherButtonValue never returns totalNumbers.
      for (int i = 0; i < buttonList.size(); i++) {
    	  
    	  if(i != select){
    		  if(buttonList.get(i).equals(buttonFirstLeft)){
        		   buttonFirstLeft.setText(getAnotherButtonValue(totalNumbers));
        		   // This background is replaced when setButtonBackgroundImage runs at the end of
        		   // this method.
        		   buttonFirstLeft.setBackgroundResource(ConfList.kidButtonDefaultImageList.get(random.nextInt(ConfList.kidButtonDefaultImageList.size())));
            	   
               }else if(buttonList.get(i).equals(buttonFirstRight)){
            	   buttonFirstRight.setText(getAnotherButtonValue(totalNumbers));
               }else if(buttonList.get(i).equals(buttonSecondLeft)){
            	   buttonSecondLeft.setText(getAnotherButtonValue(totalNumbers));
               }else if(buttonList.get(i).equals(buttonSecondRight)){
            	   buttonSecondRight.setText(getAnotherButtonValue(totalNumbers));
               }
    	  }
      }
      setButtonBackgroundImage();
		
	}
	
	/**
	 * Shuffles the shared image list and gives button i the image at index i. Because the list
	 * holds five different drawables, the four buttons get different colours each question.
	 */
	private void setButtonBackgroundImage() {
		
		Collections.shuffle(ConfList.kidButtonDefaultImageList);
		 for (int i = 0; i < buttonList.size(); i++) {
			 if(buttonList.get(i).equals(buttonFirstLeft)){
				 buttonFirstLeft.setBackgroundResource(ConfList.kidButtonDefaultImageList.get(i));
             }else if(buttonList.get(i).equals(buttonFirstRight)){
            	 buttonFirstRight.setBackgroundResource(ConfList.kidButtonDefaultImageList.get(i));
             }else if(buttonList.get(i).equals(buttonSecondLeft)){
            	 buttonSecondLeft.setBackgroundResource(ConfList.kidButtonDefaultImageList.get(i));
             }else if(buttonList.get(i).equals(buttonSecondRight)){
            	 buttonSecondRight.setBackgroundResource(ConfList.kidButtonDefaultImageList.get(i));
             }
		}
		
	}

	/**
	 * Returns firstText when secondText divides it evenly; otherwise it retries with a fresh draw
	 * from 1..kidGameLevel squared. The divisor is at most kidGameLevel and lies in that range
	 * itself, so a match can always be drawn. A first draw of 0 passes at once and gives a
	 * quotient of 0.
	 */
	private String getDivisionTotalNumber(String firstText,String secondText) {
		 if(Integer.valueOf(firstText.trim()) % Integer.valueOf(secondText.trim()) == 0){
			 return firstText ;
		 }else{
			 return getDivisionTotalNumber(""+(random.nextInt(ConfList.kidGameLevel*ConfList.kidGameLevel)+1), secondText);
		 }
		
	}
   
  /**
   * Makes a wrong answer near totalNumber: with even odds it steps down by
   * 1..kidGradherOrLesserThanValue or up by the same amount.
   */
  private String getAnotherButtonValue(int totalNumber) {
	  int numbers ; 
	  if(random.nextBoolean()){
		  numbers = totalNumber - random.nextInt(ConfList.kidGradherOrLesserThanValue)-1 ;
		  // A downward step below 0 is redone upward by 0..kidGradherOrLesserThanValue-1, except
		  // for subtraction, whose answers can be negative. That redo may land exactly on
		  // totalNumber.
		  if(numbers < 0 && !textViewProcessmark.getText().toString().trim().equals("-")){
			  numbers = totalNumber +random.nextInt(ConfList.kidGradherOrLesserThanValue) ;
		  }
	  }else{
		  numbers = totalNumber + random.nextInt(ConfList.kidGradherOrLesserThanValue)+1 ;
	  }

	  
	 // A value equal to the answer is rejected by recursing. For example, total 1 with a down step
	 // of 2 gives -1, which is redone as +0, gives 1 again and is retried.
	 if(numbers == totalNumber){
		 return getAnotherButtonValue(totalNumber);
	 }else{
		 return ""+numbers ;
	 }
	  
}
/**
 * The dialog text is built before any new question, so it shows the missed equation with its
 * answer. The next question waits for OK, or for the dialog to be dismissed with back or an outside
 * touch.
 */
private void animationHappyImage(boolean isTrue){
	  
	  // On a correct answer the next question appears at once, while the overlay stays up for
	  // happySadTimer's 500 ms.
	  if(isTrue){
		  setNewNumbers();
		  fakeLayout.setVisibility(View.VISIBLE);
		  happySadTimer.start();
	  }else{
		  String totalQuestion = textViewFirstNumber.getText().toString()+" "+textViewProcessmark.getText().toString()+" "+textViewSecondNumber.getText().toString()+"  =  " +totalNumbers ;
		  AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		  alertDialog.setTitle(getResources().getString(R.string.warning));
		  alertDialog.setMessage(totalQuestion);
		  alertDialog.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setNewNumbers();
				
			}
		});
		  alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				setNewNumbers();
			}
		});
			alertDialog.show();
	  }
}

	/**
	 * The four answer listeners run the same steps for their own button: compare its number with
	 * totalNumbers, update the counts, show feedback, then count the question and refresh the
	 * title.
	 */
	View.OnClickListener listenerFirstLeft = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		
			
			 // The button text is always the decimal form of an int written by setNewNumbers, so
			 // Integer.valueOf can parse it.
			 if(totalNumbers == Integer.valueOf(buttonFirstLeft.getText().toString())){
				
				   correctCount++;
				   fiveCorrectCunt ++ ;
					  // If kidCorrectCountScore were 5, the 5th, 10th and 15th correct answers in
					  // a row would each add kidScoreIncreaseCount; a wrong answer restarts that
					  // run.
					  if(fiveCorrectCunt > 0 && fiveCorrectCunt % ConfList.kidCorrectCountScore == 0){
						  score = score + ConfList.kidScoreIncreaseCount ;
					  }
					  
					  
					
					animationHappyImage(true);
				}else{
					fiveCorrectCunt = 0 ;
					animationHappyImage(false);
				}
			  // The question is counted after feedback starts, right or wrong, so three right and
			  // one wrong shows 3/4 in the title.
			  allQuestionCount++;
			  setActivityTitle();
		}
	};
	
	View.OnClickListener listenerFirstRight = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			 // The check, counting and feedback here match the first-left listener but read this
			 // button's text.
			 if(totalNumbers == Integer.valueOf(buttonFirstRight.getText().toString())){
					   
					   correctCount++;
					   fiveCorrectCunt ++ ;
						  if(fiveCorrectCunt > 0 && fiveCorrectCunt % ConfList.kidCorrectCountScore == 0){
							  score = score + ConfList.kidScoreIncreaseCount ;
						  }
						  
						  

						
						animationHappyImage(true);
					}else{
						fiveCorrectCunt = 0 ;
						animationHappyImage(false);
					}
					  allQuestionCount++;
					  setActivityTitle();
		}
	};
View.OnClickListener listenerSecondLeft = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			 // The check, counting and feedback here match the first-left listener but read this
			 // button's text.
			 if(totalNumbers == Integer.valueOf(buttonSecondLeft.getText().toString())){
						   
						   correctCount++;
						   fiveCorrectCunt ++ ;
							  if(fiveCorrectCunt > 0 && fiveCorrectCunt % ConfList.kidCorrectCountScore == 0){
								  score = score + ConfList.kidScoreIncreaseCount ;
							  }
							  

							
							animationHappyImage(true);
						}else{
							fiveCorrectCunt = 0 ;
							animationHappyImage(false);
						}
						  allQuestionCount++;
						  setActivityTitle();
			}
		};
		
		View.OnClickListener listenerSecondRight = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				 // The check, counting and feedback here match the first-left listener but read
				 // this button's text.
				 if(totalNumbers == Integer.valueOf(buttonSecondRight.getText().toString())){
							   
							   correctCount++;
							   fiveCorrectCunt ++ ;
								  if(fiveCorrectCunt > 0 && fiveCorrectCunt % ConfList.kidCorrectCountScore == 0){
									  score = score + ConfList.kidScoreIncreaseCount ;
								  }
								  
								  

								
								animationHappyImage(true);
							}else{
								fiveCorrectCunt = 0 ;
								animationHappyImage(false);
							}
							  allQuestionCount++;
							  setActivityTitle();
				}
			};

	private void setActivityTitle() {
		 // With 3 right of 4 and score 10, the title shows each label followed by --> 3/4 and -->
		 // 10.
		 this.setTitle(getResources().getString(R.string.kidGameCorrectWrong)+"--> "+correctCount+"/"+allQuestionCount+"   "+"&   "+getResources().getString(R.string.kidGameScore)+"--> "+score);
		 
	}
	

		/**
		 * Builds a plain-text message with the process name, the same counts and score as the
		 * title, and a store page address built from this package's name. The chooser then lets
		 * the user pick the app that receives it.
		 */
		View.OnClickListener shareListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String processName = ConfList.kidsProcessName ;
				String correctWrong = getResources().getString(R.string.kidGameCorrectWrong);
				String correctWrongResult = "--> "+correctCount+"/"+allQuestionCount;
				String scores = getResources().getString(R.string.kidGameScore);
				String scoresResult = "--> "+score;
				String appname = getResources().getString(R.string.app_name);
				String appDesLink = ": https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName(); 
				
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
				String shareValue = processName+"\n\n"+correctWrong+correctWrongResult+"\n\n"+scores+scoresResult+"\n\n"+appname+appDesLink ;
				intent.putExtra(Intent.EXTRA_TEXT,shareValue);
		        intent.setType("text/plain");
		 
		        startActivity(Intent.createChooser(intent, getResources().getText(R.string.share)));
				
			}
		};


		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Cancels any pending 500 ms run so onFinish does not touch the overlay after the
			// activity is destroyed.
			happySadTimer.cancel();
		}
		@Override
		protected void onStop() {
			super.onStop();
			// Leaving the screen ends the activity, so a new visit creates a fresh instance whose
			// onResume starts the counts at zero.
			finish();
			
		}
		@Override
		protected void onPause() {
			super.onPause();
			// Finishing here as well ends the game as soon as it loses the foreground, even before
			// it stops.
			finish();
		}
}
