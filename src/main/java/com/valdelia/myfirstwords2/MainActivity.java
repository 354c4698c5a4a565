/*
 * Runs a picture-word app in a single activity: a menu of six category tiles around a baby image,
 * and a game screen whose ViewPager shows one WordItem per page, speaks its word through a
 * per-category SoundPool and, for some items, plays an extra sound. onCreate builds both screens
 * in code inside the same root layout. showMenuScreen and showGameScreen swap them by visibility
 * and record which one is up in currentScreen, which the back key, the lifecycle callbacks and the
 * music toggle read. A category touch calls selectGroup, which points currentItems and
 * currentSounds at that category, before showGameScreen builds a fresh pager adapter over
 * currentItems. Settings, purchase state and rating answers are ints in SharedPreferences, read
 * into flags in onCreate and written back by each toggle; unless purchased, a banner sits in the
 * game screen and an interstitial may show when leaving it.
 */
package com.valdelia.myfirstwords2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

/**
 * All state lives in fields of this activity; the word lists, sound pools and group names are
 * public static, so every instance shares them and each run of loadSoundsAndAnimations replaces
 * them.
 */
public class MainActivity extends Activity {
	/**Preference files and keys**/
	//the no-count is kept in a separate "CHOISE" file
	private static final String choicePrefs="CHOICE",noCountPrefs="CHOISE",settingsPrefs="GAME",scorePrefs="SCORE";
	/**
	 * Every value under these keys is an int read with a default of 0, so a missing key means
	 * sound, music and animation on, not bought, no plays counted and no rating answer yet; the
	 * three settings store 1 for off and 0 for on.
	 */
	private static final String choiceType="CHOICE_TYPE",noCount="NO_COUNT",animationSetting="ANIMATION",
	musicSetting="MUSIC",soundSetting="SOUND",buyStatus="BUY",playCount="PLAY_COUNT",rateCode="CODE",rateType="RATE_TYPE";

	/**Font assets**/
	private static final String wdfont="wd.ttf",scBellFont="schoolbell.ttf";

	/**Ad ids**/
	private static final String ADMOB_APP_ID="ca-app-pub-0000000000000000~0000000000";
	/**
	 * Unit ids for the interstitial set up in setupInterstitial and the banner built in
	 * buildGameView; neither is used when purchased is true.
	 */
	private static final String ADMOB_INTERSTITIAL_ID="ca-app-pub-0000000000000000/0000000001";
	private static final String ADMOB_BANNER_ID="ca-app-pub-0000000000000000/0000000002";

	/**Sounds**/
	public static SoundPool bathroomSounds,foodSounds,clothesSounds,kitchenSounds,toysSounds,animalsSounds,currentSounds,laughSounds;
	/**
	 * Ids returned by SoundPool.load; an id only means something to the pool that loaded it, which
	 * is why the toy and animal ids are loaded into toysSounds and animalsSounds, the pools
	 * currentSounds points at when those groups are open.
	 */
	int laugh1Id, laugh2Id, diggerSoundId, firetruckSoundId, 
	sheepSoundId, swanSoundId, bearSoundId,chickSoundId,crowSoundId,dolphinSoundId,  scarfSoundId;

	/**Dialogs**/
	Dialog exitDialog,settingsDialog;
	/**
	 * Alternates between 1 and 2 on each press of the baby image, so successive presses play
	 * laugh1, then laugh2, then laugh1 again.
	 */
	int laughToggle=1;
	/**Game variables **/
	int dialogWidth,dialogHeight,screenHeight,screenWidth,
	firstWordDelay=500,currentScreen=0;
	/**
	 * currentGroup runs 1 to 6 in the order bathroom, food, clothes, kitchen, toys, animals and
	 * indexes groupNames as currentGroup-1. currentStreamId holds the stream of whichever play
	 * call ran last, laugh or word, and is what the stop calls in selectGroup, onBackPressed and
	 * the back buttons pass.
	 */
	int currentGroup=1,currentStreamId;
	/**
	 * Copies of the stored settings, loaded in onCreate and flipped by the toggle methods;
	 * playWord and playItemSound read soundMuted, resumeMusic reads musicMuted and
	 * playRandomAnimation reads animationOff.
	 */
	boolean soundMuted=false,musicMuted=false,animationOff=false;
	/**
	 * One list per group, created empty in loadSoundsAndAnimations; after selectGroup,
	 * currentItems refers to one of the six lists themselves, and the pager adapter reads it for
	 * every page.
	 */
	public static ArrayList<WordItem> bathroomItems, foodItems, 
	clothesItems,kitchenItems,toysItems,animalsItems, currentItems;
	/**
	 * Display names of the six groups from R.array.group_array, read by showGameScreen at index
	 * currentGroup-1, so the array needs at least six entries in group order.
	 */
	public static String[] groupNames;
	/**
	 * Tile sizes in pixels set in onCreate from the screen width: pressedSize is 25% and
	 * normalSize 19%, so a 1080-pixel-wide screen gives 270 and 205. exitDialogSize is the square
	 * side set by buildExitDialog and applied again each time the exit dialog is shown.
	 */
	int pressedSize,normalSize,exitDialogSize;

	/**Fonts **/
	Typeface titleFont,textFont;

	/**AspectRatio related **/
	public double aspectRatio,ratioLow=1.5,ratioHigh=1.6;

	/**Handler **/
	Handler handler=new Handler();

	/**Choice variables**/
	int rateThreshold=2;

	/**Billing**/
	public Boolean purchased=false,buyPrompted=false;

	/**Ads **/
	AdView adView;
	/**
	 * Sits in the settings dialog's buy box and starts a purchase through billingHelper when
	 * released.
	 */
	ImageView buyButton;
	/**
	 * Created only when purchased is false at the moment setupInterstitial runs, so each use of it
	 * here comes after a purchased check.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * interstitialState gates returnToMenuRunnable, which swaps to the menu only while it is 0;
	 * each way out of the game screen resets it to 0. adDelay is the wait in milliseconds after an
	 * interstitial opens before that runnable runs.
	 */
	int interstitialState=0,adDelay=100;

	/**Preferences**/
	SharedPreferences preferences;
	/**
	 * Filled in onCreate before buildGameView, which needs its density to turn the banner height
	 * from dp into pixels.
	 */
	DisplayMetrics displayMetrics;

	/**Music**/
	MediaPlayer backgroundMusic;

	/**UI Views **/
	//menu screen components
	TextView titleText,subtitleText;
	/**
	 * Menu views; babyAbove, babyBelow and babySide get no image, and babyBelow and babySide serve
	 * as anchors that the lower category boxes are placed against.
	 */
	ImageView babyImage,babyAbove,babyBelow,babySide,bathroomImage,foodImage,clothesImage,
	kitchenImage,toysImage,animalsImage;
	TextView bathroomLabel,foodLabel,clothesLabel,kitchenLabel,toysLabel,animalsLabel;
	/**
	 * Each box stacks a category image above its label, and the boxes are what showMenuScreen and
	 * showGameScreen hide and show.
	 */
	LinearLayout bathroomBox,foodBox,clothesBox,kitchenBox,toysBox,animalsBox;
	ImageView settingsIcon;
	//game screen components
	ViewGroup gameView;
	/**
	 * pager shows one page per entry of currentItems; pagerAdapter is replaced in showGameScreen
	 * on every entry to the game screen.
	 */
	ViewPager pager;
	PagerAdapter pagerAdapter;
	/**
	 * Game screen controls made in buildGameView; settingsButton opens the same dialog as the
	 * menu's settingsIcon, and backButton and babyBackButton both leave the game screen the same
	 * way.
	 */
	ImageView settingsButton,backButton,leftArrow,rightArrow,playButton,babyBackButton;
	TextView groupNameText;
	View divider;
	//setting dialog components
	ImageView soundToggle,musicToggle,animationToggle;
	/**
	 * Settings dialog rows; buyBox is made INVISIBLE, keeping its space in the layout, when the
	 * app is bought.
	 */
	LinearLayout soundBox,musicBox,animationBox,buyBox;
	TextView musicLabel,soundLabel,languageLabel,adsLabel,animationLabel;
	Button okButton;

	//animations
	public Animation shakeAnim,scaleAnim,clockwiseAnim,dropAnim,dropBounceAnim,bounceAnim,
	shake2Anim,clockwise2Anim;
	/**
	 * Pools for playRandomAnimation: itemAnimations holds the item animations at indices 0 to 5,
	 * and babyAnimations holds the two used for items that show a sound icon.
	 */
	public Animation itemAnimations[],babyAnimations[];


	/**
	 * Created in onCreate after the listeners are attached; the buy listener and onActivityResult
	 * read it only when they run, by which time it is set.
	 */
	BillingHelper billingHelper;
	/**
	 * Measures the display width in pixels and divides by density to get dp, the unit the adaptive
	 * banner call takes; for example 1080 pixels at density 2.625 gives 411.4, which the cast
	 * truncates to 411 dp.
	 */
	private AdSize getBannerSize(){
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	/**
	 * Returns true only when an interstitial was actually shown; on false the caller shows the
	 * menu itself. When no ad is ready it starts a load so one may be ready next time. The
	 * purchased check must come first because interstitialAd exists only when not purchased.
	 */
	public boolean showInterstitialAd(){
		if(purchased){
			return false;
		}
		if(interstitialAd.isLoaded()){
			interstitialAd.show();
			return true;
		}else{
			loadInterstitialAd();
			return false;
		}
	}
	/**
	 * Each getter points the shared preferences field at its file and reads one int with a default
	 * of 0; the field is overwritten on every call, so it only ever refers to the file touched
	 * last.
	 */
	public int getChoiceType(){
		preferences=getSharedPreferences(choicePrefs, Context.MODE_PRIVATE);
		return preferences.getInt(choiceType, 0);
	}

	public int getAnimationSetting(){
		preferences=getSharedPreferences(settingsPrefs, Context.MODE_PRIVATE);
		return preferences.getInt(animationSetting, 0);
	}
	public int getBuyStatus(){
		preferences=getSharedPreferences(scorePrefs, Context.MODE_PRIVATE);
		return preferences.getInt(buyStatus, 0);
	}
	public int getMusicSetting(){
		preferences=getSharedPreferences(settingsPrefs, Context.MODE_PRIVATE);
		return preferences.getInt(musicSetting, 0);
	}
	/**
	 * The no-count lives in its own file, which is why resetChoice has to clear two files.
	 */
	public int getNoCount(){
		preferences=getSharedPreferences(noCountPrefs, Context.MODE_PRIVATE);
		return preferences.getInt(noCount, 0);
	}
	public int getPlayCount(){
		preferences=getSharedPreferences(scorePrefs, Context.MODE_PRIVATE);
		return preferences.getInt(playCount, 0);
	}
	public int getCode(){
		preferences=getSharedPreferences(scorePrefs, Context.MODE_PRIVATE);
		return preferences.getInt(rateCode, 0);
	}
	public int getRateType(){
		preferences=getSharedPreferences(scorePrefs, Context.MODE_PRIVATE);
		return preferences.getInt(rateType, 0);
	}
	public int getSoundSetting(){
		preferences=getSharedPreferences(settingsPrefs, Context.MODE_PRIVATE);
		return preferences.getInt(soundSetting, 0);
	}
	/**
	 * ACTION_DOWN grows the tile to pressedSize; ACTION_UP shrinks it back, selects the group and
	 * opens the game screen; any other action changes nothing. Returning true keeps the rest of
	 * the gesture, including the UP, coming to this view.
	 */
	public boolean handleCategoryTouch(MotionEvent e,int category){
		if(e.getAction()==MotionEvent.ACTION_DOWN){
			setCategorySize(category, pressedSize);
		}else if(e.getAction()==MotionEvent.ACTION_UP){
			setCategorySize(category,normalSize);
			selectGroup(category);
			showGameScreen();
		}
		return true;
	}
	//this method loads sound sets
	public void loadSoundsAndAnimations(){
		// Attaches all listeners first, which needs the views made by buildMenuView, buildGameView
		// and buildSettingsDialog, then replaces every static list and pool. With a stream limit
		// of 1, each pool plays one sound at a time, so a new sound in a pool cuts off the one
		// still playing there.
		setupListeners();
		bathroomItems=new ArrayList<WordItem>();
		foodItems=new ArrayList<WordItem>();
		clothesItems=new ArrayList<WordItem>();
		kitchenItems=new ArrayList<WordItem>();
		toysItems=new ArrayList<WordItem>();
		animalsItems=new ArrayList<WordItem>();
		bathroomSounds=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		foodSounds=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		clothesSounds=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		kitchenSounds=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		toysSounds=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		animalsSounds=new SoundPool(1,AudioManager.STREAM_MUSIC,0);

		//laugh sounds
		laughSounds=new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		// SoundPool.load returns at once and decodes in the background, so a play call made before
		// loading ends plays nothing.
		laugh1Id=laughSounds.load(MainActivity.this,R.raw.laugh1, 1);
		laugh2Id=laughSounds.load(MainActivity.this,R.raw.laugh2, 1);

		//animations
		shakeAnim=AnimationUtils.loadAnimation(this, R.anim.shake);
		scaleAnim=AnimationUtils.loadAnimation(this, R.anim.scale);
		clockwiseAnim=AnimationUtils.loadAnimation(this, R.anim.clockwise);
		dropAnim=AnimationUtils.loadAnimation(this, R.anim.drop);
		dropBounceAnim=AnimationUtils.loadAnimation(this, R.anim.dropbounce);
		bounceAnim=AnimationUtils.loadAnimation(this, R.anim.bounce);
		shake2Anim=AnimationUtils.loadAnimation(this, R.anim.shake2);
		clockwise2Anim=AnimationUtils.loadAnimation(this, R.anim.clockwise2);

		// playRandomAnimation draws indices 0 to 5 from itemAnimations and 0 to 1 from
		// babyAnimations, so any added animation needs both a slot here and a wider draw there.
		itemAnimations=new Animation[7];
		babyAnimations=new Animation[2];
		itemAnimations[0]=shakeAnim;
		itemAnimations[1]=scaleAnim;
		itemAnimations[2]=clockwiseAnim;
		itemAnimations[3]=dropAnim;
		itemAnimations[4]=dropBounceAnim;
		itemAnimations[5]=bounceAnim;
		babyAnimations[0]=shake2Anim;
		babyAnimations[1]=clockwise2Anim;


		//toys sounds
		diggerSoundId=toysSounds.load(this, R.raw._digger, 1);
		// These extra sounds go into the group pools rather than a separate one because
		// playItemSound plays them through currentSounds, which is toysSounds or animalsSounds
		// while group 5 or 6 is open.
		firetruckSoundId=toysSounds.load(this, R.raw._firetruck, 1);
		//animal sounds
		sheepSoundId=animalsSounds.load(this, R.raw._sheep, 1);
		swanSoundId=animalsSounds.load(this, R.raw._swan, 1);
		bearSoundId=animalsSounds.load(this, R.raw._bear, 1);
		chickSoundId=animalsSounds.load(this,R.raw._chick, 1);
		crowSoundId=animalsSounds.load(this, R.raw._crow, 1);
		dolphinSoundId=animalsSounds.load(this, R.raw._dolphin, 1);

		// groupNames and loadItems come last, after the lists they fill have been created above.
		groupNames=getResources().getStringArray(R.array.group_array);
		loadItems();

	}
	/**
	 * Builds a request tagged as child-directed and loads it into the single interstitial. Returns
	 * early when purchased, because no interstitial was created then.
	 */
	public void loadInterstitialAd(){
		if(purchased){
			return;
		}
		AdRequest.Builder builder=new AdRequest.Builder();
		builder.tagForChildDirectedTreatment(true);
		AdRequest adRequest=builder.build();
		interstitialAd.loadAd(adRequest);
	}
	/**
	 * Chooses the animation set from the page's sound icon: when it is visible, meaning the item
	 * has an extra sound, one of the two babyAnimations runs, otherwise one of the six
	 * itemAnimations. With animations turned off nothing runs, though the touch handler still
	 * calls playItemSound.
	 */
	public void playRandomAnimation(ImageView soundButton,ImageView view){
		if(animationOff){
			return;
		}
		Animation anim;
		int toggle;
		Random rand=new Random();
		if(soundButton.getVisibility()==View.VISIBLE){
			toggle=rand.nextInt(2);
			anim=babyAnimations[toggle];
		}else{
			toggle=rand.nextInt(6);
			anim=itemAnimations[toggle];
		}
		view.startAnimation(anim);
	}
	/**
	 * Hides the menu, shows the game view and builds a new adapter over currentItems, so
	 * selectGroup must run first. The first word is posted 500 ms later and plays whatever sits at
	 * position 0 of currentItems when it fires. Both arrows are reset because position 0 has
	 * nothing to its left, and the background music stays paused while the game screen is up.
	 */
	public void showGameScreen(){
		currentScreen=1;
		titleText.setVisibility(View.GONE);
		subtitleText.setVisibility(View.GONE);
		babyImage.setVisibility(View.GONE);
		babyAbove.setVisibility(View.GONE);
		babyBelow.setVisibility(View.GONE);
		bathroomBox.setVisibility(View.GONE);
		foodBox.setVisibility(View.GONE);
		clothesBox.setVisibility(View.GONE);
		kitchenBox.setVisibility(View.GONE);
		toysBox.setVisibility(View.GONE);
		animalsBox.setVisibility(View.GONE);
		gameView.setVisibility(View.VISIBLE);
		handler.postDelayed(firstWordRunnable, firstWordDelay);
		pagerAdapter=new WordPagerAdapter();
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0, true);
		leftArrow.setVisibility(View.GONE);
		rightArrow.setVisibility(View.VISIBLE);
		pauseMusic();
		groupNameText.setText(groupNames[currentGroup-1]);

	}
	/**
	 * Points currentItems and currentSounds at the chosen group and stops the last stream. Group 3
	 * loads the scarf sound into the clothes pool each time, so scarfSoundId refers to the pool
	 * scarfRunnable plays through while clothes are shown. An id outside 1 to 6 still sets
	 * currentGroup but leaves the list and pool as they were.
	 */
	public void selectGroup(int groupId){
		currentGroup=groupId;
		laughSounds.stop(currentStreamId);
		if(groupId==1){
			currentItems=bathroomItems;
			currentSounds=bathroomSounds;
		}else if(groupId==2){
			currentItems=foodItems;
			currentSounds=foodSounds;
		}else if(groupId==3){
			currentItems=clothesItems;
			currentSounds=clothesSounds;
			scarfSoundId=currentSounds.load(this, R.raw.scarf, 1);
		}else if(groupId==4){
			currentItems=kitchenItems;
			currentSounds=kitchenSounds;
		}else if(groupId==5){
			currentItems=toysItems;
			currentSounds=toysSounds;
		}else if(groupId==6){
			currentItems=animalsItems;
			currentSounds=animalsSounds;
		}

	}
	/**
	 * Reverses showGameScreen and resumes the background music, which resumeMusic skips when music
	 * is muted or already playing.
	 */
	public void showMenuScreen(){
		currentScreen=0;
		titleText.setVisibility(View.VISIBLE);
		subtitleText.setVisibility(View.VISIBLE);
		babyImage.setVisibility(View.VISIBLE);
		babyAbove.setVisibility(View.VISIBLE);
		babyBelow.setVisibility(View.VISIBLE);
		bathroomBox.setVisibility(View.VISIBLE);
		foodBox.setVisibility(View.VISIBLE);
		clothesBox.setVisibility(View.VISIBLE);
		kitchenBox.setVisibility(View.VISIBLE);
		toysBox.setVisibility(View.VISIBLE);
		animalsBox.setVisibility(View.VISIBLE);
		gameView.setVisibility(View.GONE);
		resumeMusic();
	}
	/**
	 * The window size is set before show so the dialog opens at dialogWidth by dialogHeight. The
	 * toggle images are refreshed from the flags on every opening because buildSettingsDialog
	 * starts them all in the on state.
	 */
	public void showSettings(){
		settingsDialog.getWindow().setLayout(dialogWidth, dialogHeight);
		settingsDialog.show();
		buyBox.setVisibility(purchased||buyPrompted?View.INVISIBLE:View.VISIBLE);
		soundToggle.setImageResource(soundMuted?R.drawable.sound_off:R.drawable.sound_on);
		musicToggle.setImageResource(musicMuted?R.drawable.music_off:R.drawable.music_on);
		animationToggle.setImageResource(animationOff?R.drawable.animation_off:R.drawable.animation_on);
	}
	/**
	 * backgroundMusic stays null when MediaPlayer.create failed in onCreate, hence the null check
	 * here and in resumeMusic.
	 */
	public void pauseMusic(){
		if(backgroundMusic!=null){
			if(backgroundMusic.isPlaying()){
				backgroundMusic.pause();
			}
		}
	}
	/**
	 * Plays the item's soundId through currentSounds and keeps the stream id for later stops. When
	 * the item is the hat, a second sound follows 600 ms later through scarfRunnable;
	 * onPageSelected removes that pending runnable, so swiping away within 600 ms cancels it.
	 * Nothing happens while sound is muted.
	 */
	public void playWord(int position){
		if(soundMuted==false){
			WordItem item=currentItems.get(position);
			currentStreamId=currentSounds.play(item.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
			if(item.name.equals(getResources().getString(R.string.hat))){
				handler.postDelayed(scarfRunnable, 600);
			}
		}
	}
	/**
	 * Sets both the choice type and the no-count back to 0, each in its own file; commit writes
	 * synchronously.
	 */
	public void resetChoice(){
		preferences=getSharedPreferences(choicePrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		editor.putInt(choiceType, 0);
		editor.commit();
		getSharedPreferences(noCountPrefs, Context.MODE_PRIVATE).edit().putInt(noCount, 0).commit();
	}
	/**
	 * Stores the chosen type; the rate buttons of the exit dialog store 1.
	 */
	public void saveChoiceType(int value){
		preferences=getSharedPreferences(choicePrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		editor.putInt(choiceType, value);
		editor.commit();
	}
	/**
	 * The int parameter shadows the animationOff field; only the stored value changes here, as
	 * toggleAnimation has already flipped the field. 1 means off.
	 */
	public void saveAnimationSetting(int animationOff){
		preferences=getSharedPreferences(settingsPrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		editor.putInt(animationSetting, animationOff);
		editor.commit();
	}
	/**
	 * Stores 1 under the buy key; onCreate treats any value above 0 as purchased on the next
	 * launch.
	 */
	public void saveBuy(){
		preferences=getSharedPreferences(scorePrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		editor.putInt(buyStatus,1);
		editor.commit();
	}
	public void saveMusicSetting(int musicOff){
		preferences=getSharedPreferences(settingsPrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		editor.putInt(musicSetting, musicOff);
		editor.commit();
	}
	/**
	 * Changes the chosen tile's existing layout params in place and sets them back, which makes
	 * the view lay out again at the new square size. A category outside 1 to 6 does nothing.
	 */
	public void setCategorySize(int category,int size){
		ViewGroup.LayoutParams params;
		if(category==1){
			params=bathroomImage.getLayoutParams();
			params.width=size;
			params.height=size;
			bathroomImage.setLayoutParams(params);
		}else if(category==2){
			params=foodImage.getLayoutParams();
			params.width=size;
			params.height=size;
			foodImage.setLayoutParams(params);
		}else if(category==3){
			params=clothesImage.getLayoutParams();
			params.width=size;
			params.height=size;
			clothesImage.setLayoutParams(params);
		}else if(category==4){
			params=kitchenImage.getLayoutParams();
			params.width=size;
			params.height=size;
			kitchenImage.setLayoutParams(params);
		}else if(category==5){
			params=toysImage.getLayoutParams();
			params.width=size;
			params.height=size;
			toysImage.setLayoutParams(params);
		}else if(category==6){
			params=animalsImage.getLayoutParams();
			params.width=size;
			params.height=size;
			animalsImage.setLayoutParams(params);
		}
	}
	/**
	 * Hides the icon first, then shows it only for the eight items whose extra sounds
	 * playItemSound knows: sheep, swan, bear, chick, crow, dolphin, digger and firetruck.
	 * Comparing with the same string resources loadItems used keeps the match working in any
	 * language.
	 */
	public void setSoundIconVisibility(WordItem item,ImageView soundIcon){
		soundIcon.setVisibility(View.INVISIBLE);
		if(item.name.equals(getResources().getString(R.string.sheep))||item.name.equals(getResources().getString(R.string.swan))
				||item.name.equals(getResources().getString(R.string.bear))||item.name.equals(getResources().getString(R.string.chick))
				||item.name.equals(getResources().getString(R.string.crow))||item.name.equals(getResources().getString(R.string.dolphin))
				||item.name.equals(getResources().getString(R.string.digger))||item.name.equals(getResources().getString(R.string.firetruck))
				){
			soundIcon.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Reads the current count through getNoCount, which points preferences at the same file, then
	 * writes it plus one; an absent key counts as 0, so the first call stores 1.
	 */
	public void incrementNoCount(){
		preferences=getSharedPreferences(noCountPrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		int currentValue=getNoCount();
		editor.putInt(noCount,currentValue+1);
		editor.commit();
	}
	/**
	 * Called once at the end of each onCreate, so the count grows by one per creation of the
	 * activity; onBackPressed compares it with rateThreshold, which is 2.
	 */
	public void incrementPlayCount(){
		preferences=getSharedPreferences(scorePrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		int currentValue=getPlayCount();
		editor.putInt(playCount,currentValue+1);
		editor.commit();
	}

	/**
	 * Stores the given code under the rate code key in the score file.
	 */
	public void saveCode(int code){
		preferences=getSharedPreferences(scorePrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		editor.putInt(rateCode, code);
		editor.commit();
	}
	/**
	 * Stores the rating answer: showExitDialog writes 0 for later, 1 for no and 2 for yes, and
	 * onBackPressed offers that dialog only while the value is 0.
	 */
	public void saveRateType(int value){
		preferences=getSharedPreferences(scorePrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		editor.putInt(rateType, value);
		editor.commit();
	}
	/**
	 * 1 means sound muted, as toggleSound writes it.
	 */
	public void saveSoundSetting(int soundOff){
		preferences=getSharedPreferences(settingsPrefs, Context.MODE_PRIVATE);
		Editor editor=preferences.edit();
		editor.putInt(soundSetting, soundOff);
		editor.commit();
	}
	//specific sounds for certain items (animals for example)
	public void playItemSound(int position){
		// Positions follow the order loadItems registers each group in: for toys, 3 is digger and
		// 4 is firetruck; for animals, 0 sheep, 3 swan, 4 bear, 6 chick, 7 crow and 8 dolphin.
		// Reordering loadItems without changing these cases pairs sounds with the wrong pictures.
		// Other groups and positions play nothing.
		if(!soundMuted){
			if(currentGroup==5){
				switch (position) {
				case 3:
					currentStreamId=currentSounds.play(diggerSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
					break;
				case 4:
					currentStreamId=currentSounds.play(firetruckSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
					break;
				default:
					break;
				}
			}else if(currentGroup==6){
				switch (position) {
				case 0:
					currentStreamId=currentSounds.play(sheepSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
					break;
				case 3:
					currentStreamId=currentSounds.play(swanSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
					break;
				case 4:
					currentStreamId=currentSounds.play(bearSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
					break;
				case 6:
					currentStreamId=currentSounds.play(chickSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
					break;
				case 7:
					currentStreamId=currentSounds.play(crowSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
					break;
				case 8:
					currentStreamId=currentSounds.play(dolphinSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
					break;
				default:
					break;
				}
			}


		}
	}
	/**
	 * Starts the music only when the player exists, is not already playing and music is not muted.
	 */
	public void resumeMusic(){
		if(backgroundMusic!=null){
			if(!backgroundMusic.isPlaying()){
				if(musicMuted==false){
					backgroundMusic.start();
				}
			}
		}
	}
	/**
	 * Registers 54 items, each with its picture and a group number 1 to 6 in the numbering
	 * selectGroup uses: 9 bathroom, 8 food, 9 clothes, 9 kitchen, 9 toys and 10 animals. The order
	 * of calls within a group is what playItemSound's position cases expect.
	 */
	public void loadItems(){
		WordItem.register(getResources().getString(R.string.soap), R.drawable.b_soap, 1, this);
		WordItem.register(getResources().getString(R.string.towel), R.drawable.b_towel, 1, this);
		WordItem.register(getResources().getString(R.string.hairbrush), R.drawable.b_hairbrush, 1, this);
		WordItem.register(getResources().getString(R.string.toothpaste), R.drawable.b_toothpaste, 1, this);
		WordItem.register(getResources().getString(R.string.toilet), R.drawable.b_toilet, 1, this);
		WordItem.register(getResources().getString(R.string.toiletpaper),R.drawable.b_toiletpaper, 1, this);
		WordItem.register(getResources().getString(R.string.potty), R.drawable.b_potty, 1, this);
		WordItem.register(getResources().getString(R.string.sink), R.drawable.b_sink, 1, this);
		WordItem.register(getResources().getString(R.string.liquidsoap), R.drawable.b_liquidsoap, 1, this);

		WordItem.register(getResources().getString(R.string.cake), R.drawable.f_cake, 2, this);
		WordItem.register(getResources().getString(R.string.pizza), R.drawable.f_pizza, 2, this);
		WordItem.register(getResources().getString(R.string.jam), R.drawable.f_jam, 2, this);
		WordItem.register(getResources().getString(R.string.peas), R.drawable.f_peas, 2, this);
		WordItem.register(getResources().getString(R.string.walnut), R.drawable.f_walnut, 2, this);
		WordItem.register(getResources().getString(R.string.ham), R.drawable.f_ham, 2, this);
		WordItem.register(getResources().getString(R.string.yogurt), R.drawable.f_yogurt, 2, this);
		WordItem.register(getResources().getString(R.string.water), R.drawable.f_water, 2, this);

		WordItem.register(getResources().getString(R.string.coat), R.drawable.c_coat, 3, this);
		WordItem.register(getResources().getString(R.string.gloves), R.drawable.c_gloves, 3, this);
		WordItem.register(getResources().getString(R.string.jeans), R.drawable.c_jeans, 3, this);
		WordItem.register(getResources().getString(R.string.skirt),R.drawable.c_skirt, 3, this);
		WordItem.register(getResources().getString(R.string.sunglasses), R.drawable.c_sunglasses, 3, this);
		WordItem.register(getResources().getString(R.string.swimsuit), R.drawable.c_swimsuit, 3, this);
		WordItem.register(getResources().getString(R.string.umbrella), R.drawable.c_umbrella, 3, this);
		WordItem.register(getResources().getString(R.string.rainboots), R.drawable.c_rainboats, 3, this);
		// Hat is the last clothes item; playWord matches its name to follow it with the scarf
		// sound.
		WordItem.register(getResources().getString(R.string.hat), R.drawable.c_hat, 3, this);

		WordItem.register(getResources().getString(R.string.teapot), R.drawable.k_teapot, 4, this);
		WordItem.register(getResources().getString(R.string.kettle), R.drawable.k_kettle, 4, this);
		WordItem.register(getResources().getString(R.string.plate), R.drawable.k_plate, 4, this);
		WordItem.register(getResources().getString(R.string.refrigerator), R.drawable.k_refrigerator, 4, this);
		WordItem.register(getResources().getString(R.string.ovenmitts), R.drawable.k_ovenmitts, 4, this);
		WordItem.register(getResources().getString(R.string.bowl), R.drawable.k_mixingbowl, 4, this);
		WordItem.register(getResources().getString(R.string.saucepan), R.drawable.k_saoucepan, 4, this);
		WordItem.register(getResources().getString(R.string.pedalbin), R.drawable.k_pedalbin, 4, this);
		WordItem.register(getResources().getString(R.string.waterbottle), R.drawable.k_waterbottle, 4, this);

		WordItem.register(getResources().getString(R.string.bike), R.drawable.t_bike, 5, this);
		WordItem.register(getResources().getString(R.string.balloon), R.drawable.t_baloon, 5, this);
		WordItem.register(getResources().getString(R.string.colorpencils), R.drawable.t_colorpencils, 5, this);
		WordItem.register(getResources().getString(R.string.digger), R.drawable.t_digger, 5, this);
		WordItem.register(getResources().getString(R.string.firetruck), R.drawable.t_firetruck, 5, this);
		WordItem.register(getResources().getString(R.string.storybook), R.drawable.t_storybook, 5, this);
		WordItem.register(getResources().getString(R.string.sandbucket), R.drawable.t_sandbucket, 5, this);
		WordItem.register(getResources().getString(R.string.lego), R.drawable.t_lego, 5, this);
		WordItem.register(getResources().getString(R.string.doodleboard), R.drawable.t_doodle, 5, this);

		WordItem.register(getResources().getString(R.string.sheep), R.drawable.a_sheep, 6, this);
		WordItem.register(getResources().getString(R.string.snail), R.drawable.a_snail, 6, this);
		WordItem.register(getResources().getString(R.string.iguana), R.drawable.a_iguana, 6, this);
		WordItem.register(getResources().getString(R.string.swan), R.drawable.a_swan, 6, this);
		WordItem.register(getResources().getString(R.string.bear), R.drawable.a_bear, 6, this);
		WordItem.register(getResources().getString(R.string.butterfly), R.drawable.a_butterfly, 6, this);
		WordItem.register(getResources().getString(R.string.chick), R.drawable.a_chick, 6, this);
		WordItem.register(getResources().getString(R.string.crow), R.drawable.a_crow, 6, this);
		WordItem.register(getResources().getString(R.string.dolphin), R.drawable.a_dolphin, 6, this);
		WordItem.register(getResources().getString(R.string.goldfish), R.drawable.a_goldfish, 6, this);
	}
	//creates the listerners for the game buttons
	public void setupListeners(){
		// Only ACTION_DOWN plays a laugh, alternating the two through laughToggle; the laughs do
		// not check soundMuted.
		babyImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					if(laughToggle==1){
						currentStreamId=laughSounds.play(laugh1Id, 1.0f, 1.0f, 0, 0, 1.0f);
						laughToggle=2;
					}else{
						currentStreamId=laughSounds.play(laugh2Id, 1.0f, 1.0f, 0, 0, 1.0f);
						laughToggle=1;
					}
				}
				return true;
			}
		});
		// Each category tile passes its group number, 1 to 6, to handleCategoryTouch.
		bathroomImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleCategoryTouch(event, 1);
			}	
		});
		foodImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleCategoryTouch(event, 2);
			}	
		});
		clothesImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleCategoryTouch(event, 3);
			}	
		});
		kitchenImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleCategoryTouch(event, 4);
			}	
		});
		toysImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleCategoryTouch(event, 5);
			}	
		});
		animalsImage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return handleCategoryTouch(event, 6);
			}	
		});

		// These two open the settings on any touch action, not only on release.
		settingsIcon.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showSettings();
				return true;
			}
		});
		settingsButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showSettings();
				return true;
			}
		});

		// The toggles act on ACTION_UP only; returning true consumes the DOWN so that the UP still
		// reaches them.
		musicToggle.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					toggleMusic();
				}
				return true;
			}
		});

		soundToggle.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					toggleSound();
				}
				return true;
			}
		});
		animationToggle.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					toggleAnimation();
				}
				return true;
			}
		});
		// billingHelper is read when the touch ends, by which time onCreate has created it.
		buyButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					billingHelper.purchase();
				}
				return true;
			}
		});
		okButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					settingsDialog.dismiss();
				}
				return true;
			}
		});
	}
	/**
	 * Plays position 0 of whichever list currentItems refers to when it fires.
	 */
	final Runnable firstWordRunnable=new Runnable() {
		@Override
		public void run() {
			playWord(0);
		}
	};
	/**
	 * Plays the scarf sound after the hat word; its stream id is not stored in currentStreamId.
	 */
	final Runnable scarfRunnable=new Runnable() {
		@Override
		public void run() {
			currentSounds.play(scarfSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
		}
	};
	/**
	 * Posted when an interstitial opens, so the menu is in place by the time the ad closes.
	 */
	final Runnable returnToMenuRunnable=new Runnable() {
		@Override
		public void run() {
			if(interstitialState==0){
				showMenuScreen();
			}
		}
	};
	/**
	 * Gives billingHelper the result first; only results it does not take go on to the default
	 * handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		if(!billingHelper.handleResult(requestCode, resultCode, data)){
			super.onActivityResult(requestCode, resultCode, data);
		}
		else{
			Log.d("", "onActivityResult handled by IABUtil.");

		}

	}
	/**
	 * On the menu, an existing exitDialog is toggled; otherwise the rating dialog appears only
	 * while no answer is stored and at least rateThreshold (2) plays are counted, else back acts
	 * as usual. For example, the first launch has a play count of 1 and simply exits, while the
	 * second has 2 and asks. On the game screen, the word stops and an interstitial is tried, with
	 * the menu shown directly when none was.
	 */
	@Override
	public void onBackPressed() {
		if(currentScreen==0){
			if(exitDialog!=null){
				if(exitDialog.isShowing()){
					exitDialog.dismiss();
				}else{
					exitDialog.show();
					exitDialog.getWindow().setLayout(exitDialogSize,exitDialogSize);
				}
			}else{
				if(getRateType()==0&&getPlayCount()>=rateThreshold){
					showExitDialog();
				}else{
					super.onBackPressed();
				}
			}		
		}else{
			currentSounds.stop(currentStreamId);
			interstitialState=0;
			if(!showInterstitialAd()){
				showMenuScreen();
			}
		}
	}
	/**
	 * Order matters: stored settings are read first so purchased is known before setupInterstitial
	 * and buildGameView decide on ads; fonts and tile sizes are set before the build methods use
	 * them; the views exist before loadSoundsAndAnimations attaches listeners; the play count is
	 * raised last.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if(getBuyStatus()>0){
			purchased=true;
		}
		if(getSoundSetting()>0){
			soundMuted=true;
		}
		if(getMusicSetting()>0){
			musicMuted=true;
		}
		if(getAnimationSetting()>0){
			animationOff=true;
		}
		// Any failure while setting the volume or creating the player is swallowed;
		// MediaPlayer.create returns null when it fails, leaving backgroundMusic null, which
		// pauseMusic and resumeMusic check.
		try{
			adjustVolume();
			backgroundMusic=MediaPlayer.create(MainActivity.this, R.raw._cheekymonkey);
			backgroundMusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}catch(Exception e){

		}


		// The ads SDK is initialised before setupInterstitial makes its first request.
		MobileAds.initialize(this, ADMOB_APP_ID);
		//load interstitial ads
		setupInterstitial();

		Display display = getWindowManager().getDefaultDisplay();
		// Raw pixel size of the default display, read with the deprecated getters.
		screenHeight=display.getHeight();
		screenWidth=display.getWidth();
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


		//determine aspect ratio
		aspectRatio=screenHeight/(double)screenWidth;
		// aspectRatio, computed just above as height over width, is about 1.78 for a 1920 by 1080
		// screen and picks the menu image size in buildMenuView.
		pressedSize=(int)(screenWidth*.25);
		normalSize=(int)(screenWidth*.19);
		// Both fonts load from assets before the three build methods apply them.
		titleFont=Typeface.createFromAsset(getAssets(), wdfont);
		textFont=Typeface.createFromAsset(getAssets(), scBellFont);
		buildMenuView();
		buildGameView();
		buildSettingsDialog();
		// RatePromptHelper is shown only when the app has not been bought.
		if(!purchased){
			//determine rating setting
			RatePromptHelper rh=new RatePromptHelper(this);
			rh.show();
		}

		loadSoundsAndAnimations();
		showMenuScreen();
		billingHelper=new BillingHelper(this);
		billingHelper.start();
		incrementPlayCount();
	}
	@Override
	protected void onDestroy() {
		// Releases billing, the sound pools and the music along with the activity; billingHelper
		// is always set by onCreate.
		super.onDestroy();
		billingHelper.release();
		for(SoundPool pool:new SoundPool[]{bathroomSounds,foodSounds,clothesSounds,kitchenSounds,toysSounds,animalsSounds,laughSounds}){
			pool.release();
		}
		if(backgroundMusic!=null){
			backgroundMusic.release();
		}
	}
	/**
	 * Music pauses whenever the activity leaves the foreground.
	 */
	@Override
	public void onPause(){
		super.onPause();
		pauseMusic();
	}
	/**
	 * Music restarts only on the menu, because the game screen keeps it paused.
	 */
	@Override
	public void onResume(){
		super.onResume();
		if(currentScreen==0){
			resumeMusic();
		}
	}
	/**
	 * Same rule as onResume, for a return from the stopped state.
	 */
	@Override
	public void onStart(){
		super.onStart();
		if(currentScreen==0){
			resumeMusic();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		pauseMusic();

	}

	//raises the media volume to two thirds of the maximum when it is below half
	public void adjustVolume(){
		// For example, with a maximum of 15, half is 7 by integer division; a volume of 6 is
		// raised to 10 and a volume of 7 is left alone. The flag 0 makes the change without
		// showing the system volume panel.
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int currentVolume=am.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if(currentVolume<maxVolume/2){
			am.setStreamVolume(AudioManager.STREAM_MUSIC, 2*maxVolume/3, 0);
		}
	}

	/**
	 * Flips the field, updates the icon and stores 1 for off or 0 for on.
	 */
	public void toggleAnimation(){
		animationOff=!animationOff;
		if(animationOff){
			animationToggle.setImageResource(R.drawable.animation_off);
			saveAnimationSetting(1);//save animation off
		}else{
			animationToggle.setImageResource(R.drawable.animation_on);
			saveAnimationSetting(0);

		}
	}
	/**
	 * Playback is only changed on the menu; on the game screen the music is already paused, and
	 * showMenuScreen resumes it later only if music is unmuted by then.
	 */
	public void toggleMusic(){
		musicMuted=!musicMuted;
		if(musicMuted){
			musicToggle.setImageResource(R.drawable.music_off);
			saveMusicSetting(1);
			if(currentScreen==0){
				pauseMusic();
			}
		}else{
			musicToggle.setImageResource(R.drawable.music_on);
			saveMusicSetting(0);
			if(currentScreen==0){
				resumeMusic();
			}
		}
	}
	/**
	 * Affects word and item sounds through playWord and playItemSound; the laughs do not read it.
	 */
	public void toggleSound(){
		soundMuted=!soundMuted;
		if(soundMuted){
			soundToggle.setImageResource(R.drawable.sound_off);
			saveSoundSetting(1);
		}else{
			soundToggle.setImageResource(R.drawable.sound_on);
			saveSoundSetting(0);
		}
	}

	/**
	 * Makes every page scroll take 250 ms, whatever duration the caller asks for; buildGameView
	 * puts one into the pager by reflection.
	 */
	public class FixedDurationScroller  extends Scroller{

		private int duration=250;

		public FixedDurationScroller (Context context,Interpolator interpolator){
			super(context,interpolator);
		}

		@Override
		public void startScroll(int startX,int startY,int dx,int dy,int duration){
			// Ignore received duration, use fixed one instead
			super.startScroll(startX,startY,dx,dy,this.duration);
		}

		@Override
		public void startScroll(int startX,int startY,int dx,int dy){
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, duration);
		}}
	/**
	 * No stores 1 and closes the activity, Later stores 0 and closes it, and Yes stores 2 and
	 * opens the store page built from RatePromptHelper's URL and package name while the activity
	 * stays open. Since onBackPressed offers this only while the stored answer is 0, Later lets it
	 * appear on a later back press and the other two stop it.
	 */
	public void showExitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_quit_title)
		.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveRateType(1);
				finish();
			}
		}).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveRateType(2);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(RatePromptHelper.storeUrl+RatePromptHelper.packageName));
				startActivity(intent);
			}
		}).setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveRateType(0);
				finish();
			}
		});
		builder.create().show();
	}
	/**
	 * Sizes scale from the screen width: at 1080 pixels iconHeight is 150 and the dialog is 900
	 * square; the image takes 900 by 750 at the top and the two buttons take 450 by 150 each below
	 * it, so 750 plus 150 fills the 900 height exactly. Ids 101 to 103 exist so the BELOW rules
	 * can find the image.
	 */
	public void buildExitDialog(){
		int iconHeight=screenWidth*5/36;
		int diameter=iconHeight*6;
		int rectHeight=iconHeight*5;
		int buttonWidth=diameter/2;
		int buttonHeight=iconHeight;
		exitDialogSize=diameter;

		exitDialog=new Dialog(this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		ViewGroup rootView=new RelativeLayout(this);
		ImageView laterButton=new ImageView(this);
		laterButton.setId(101);
		laterButton.setPadding(0, 0, 0, 0);
		laterButton.setImageBitmap(RatePromptHelper.laterButtonImage);
		laterButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Later counts one more refusal and closes the activity.
				incrementNoCount();
				finish();
			}
		});
		ImageView rateButton=new ImageView(this);
		rateButton.setId(102);
		rateButton.setPadding(0, 0, 0, 0);
		rateButton.setImageBitmap(RatePromptHelper.rateButtonImage);
		rateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores choice type 1 and closes, then opens the review page; startActivity still
				// runs because finish only schedules the end of the activity.
				saveChoiceType(1);
				finish();
				Intent goToGooglePlay = new Intent();
				goToGooglePlay.setAction(Intent.ACTION_VIEW);
				goToGooglePlay.setData(Uri.parse(RatePromptHelper.storeUrl+RatePromptHelper.reviewUrlSuffix));
				startActivity(goToGooglePlay);
			}
		});

		// The large image acts as a second rate button with the same effect.
		ImageView rectView=new ImageView(this);
		rectView.setId(103);
		rectView.setImageBitmap(RatePromptHelper.rateButtonAltImage);
		rectView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveChoiceType(1);
				finish();
				Intent goToGooglePlay = new Intent();
				goToGooglePlay.setAction(Intent.ACTION_VIEW);
				goToGooglePlay.setData(Uri.parse(RatePromptHelper.storeUrl+RatePromptHelper.reviewUrlSuffix));
				startActivity(goToGooglePlay);
			}
		});

		RelativeLayout.LayoutParams rootParams=new RelativeLayout.LayoutParams(diameter, diameter);
		RelativeLayout.LayoutParams rectParams=new RelativeLayout.LayoutParams(diameter, rectHeight);
		rectParams.setMargins(0, 0, 0, 0);
		rectParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rectParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams leftParams=new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		leftParams.setMargins(0, 0, 0, 0);
		leftParams.addRule(RelativeLayout.BELOW,rectView.getId());
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);


		RelativeLayout.LayoutParams rightParams=new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		rightParams.setMargins(0, 0, 0, 0);
		rightParams.addRule(RelativeLayout.BELOW,rectView.getId());
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		rootView.setLayoutParams(rootParams);
		rectView.setLayoutParams(rectParams);
		laterButton.setLayoutParams(leftParams);
		rateButton.setLayoutParams(rightParams);
		rootView.addView(rectView);
		rootView.addView(laterButton);
		rootView.addView(rateButton);

		exitDialog.setContentView(rootView);
		// A transparent window background leaves only the three bitmaps visible.
		exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
	/**
	 * Builds pages on demand from currentItems; showGameScreen creates a new adapter after each
	 * group change rather than notifying this one.
	 */
	private class WordPagerAdapter extends PagerAdapter{
		@SuppressLint("InflateParams")
		@Override
		public Object instantiateItem(View container, final int position) {
			// Builds one page: inflates item_layout, fills it from currentItems at position, and
			// adds it at index 0 of the pager. The returned view itself is the object that
			// isViewFromObject compares against.
			ViewGroup vg=(ViewGroup) getLayoutInflater().inflate(R.layout.item_layout, null);
			// position comes from the pager and lies in 0 to getCount()-1, so get stays in range
			// while currentItems refers to the same list.
			WordItem target=currentItems.get(position);
			final ImageView musicIcon=(ImageView) vg.findViewById(R.id.music_image);
			setSoundIconVisibility(target, musicIcon);
			TextView itemText=(TextView) vg.findViewById(R.id.item_text);
			itemText.setTypeface(textFont);
			itemText.setText(target.name);
			final ImageView itemImage=(ImageView) vg.findViewById(R.id.item_image);
			itemImage.setBackgroundResource(target.imageResId);
			ViewGroup.LayoutParams params=itemImage.getLayoutParams();
			// The picture is square at 13/18 of the screen width, for example 780 pixels on a
			// 1080-pixel screen.
			params.width=params.height=13*screenWidth/18;
			itemImage.setLayoutParams(params);
			// Being long-clickable makes the view's own touch handling claim the DOWN, so the
			// later UP still reaches this listener even though it returns false, and the view's
			// default handling stays in place.
			itemImage.setLongClickable(true);
			itemImage.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_UP){
						//animate the item and play its sound
						playRandomAnimation(musicIcon, itemImage);
						// position is the page this listener was built for, not the pager's
						// current item.
						playItemSound(position);
					}

					return false;
				}	
			});
			((ViewPager) container).addView(vg,0);
			return vg;
		}
		/**
		 * Removes exactly the view that instantiateItem returned for this page.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((ViewGroup)object);
		}
		/**
		 * Reads currentItems each time, so the count follows whichever group is selected.
		 */
		@Override
		public int getCount() {
			return currentItems.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
	}
	/**
	 * When an ad opens, returnToMenuRunnable is posted so the menu replaces the game screen behind
	 * it; when the ad closes, the next one starts loading at once. The first load starts here.
	 */
	public void setupInterstitial(){
		if(purchased){
			return;
		}
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_ID);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitialAd();
			}
			@Override
			public void onAdOpened() {
				handler.postDelayed(returnToMenuRunnable, adDelay);
			}
		});
		loadInterstitialAd();
	}
	public void buildGameView(){
		RelativeLayout rootView=(RelativeLayout) findViewById(R.id.main);
		gameView=new RelativeLayout(this);
		gameView.setBackgroundColor(Color.WHITE);
		AdSize adSize=getBannerSize();
		// The banner's height is in dp; times density it gives pixels for the layout sums below.
		int adHeight=(int)(adSize.getHeight()*displayMetrics.density);
		int margin=screenHeight/60;
		int sideMargin=screenWidth/40;
		int buttonSize=screenHeight/20;
		int arrowHeight=screenHeight/15;
		// Worked example for 1920 by 1080: margin 32, sideMargin 27, buttonSize 96, arrowHeight
		// 128 and textSize 76; with a banner 150 pixels tall the pager gets 1920 minus
		// 160+96+128+150, which is 1386 pixels.
		int pagerHeight=screenHeight-(5*margin+buttonSize+arrowHeight+adHeight);
		int textSize=screenHeight/25;
		// The banner is made and requested only when not purchased; it is added to the game view
		// at the end only if it exists, pinned to the bottom.
		if(!purchased){
			//banner ad
			adView=new AdView(this);
			adView.setAdUnitId(ADMOB_BANNER_ID);
			adView.setAdSize(adSize);
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			adView.setLayoutParams(params);
			AdRequest.Builder builder=new AdRequest.Builder();
			builder.tagForChildDirectedTreatment(true);
			AdRequest adRequest=builder.build();
			adView.loadAd(adRequest);
		}
		backButton=new ImageView(this);
		// Ids 201 to 209 let the relative rules below refer to these views.
		backButton.setId(201);
		backButton.setImageResource(R.drawable.back);
		babyBackButton=new ImageView(this);
		babyBackButton.setId(202);
		babyBackButton.setImageResource(R.drawable.baby_back);
		settingsButton=new ImageView(this);
		settingsButton.setId(203);
		settingsButton.setImageResource(R.drawable.settings);
		leftArrow=new ImageView(this);
		leftArrow.setId(204);
		leftArrow.setImageResource(R.drawable.left_arrow);
		rightArrow=new ImageView(this);
		rightArrow.setId(205);
		rightArrow.setImageResource(R.drawable.right_arrow);
		playButton=new ImageView(this);
		playButton.setId(206);
		playButton.setImageResource(R.drawable.play);
		divider=new View(this);
		divider.setId(209);
		divider.setBackgroundColor(getResources().getColor(R.color.gray));
		pager=new ViewPager(this);
		pager.setId(207);
		//replace the pager's scroller to get a fixed scroll duration
		try {
			// Puts a FixedDurationScroller into the pager's field named "mScroller" by reflection.
			// Each of the three catches swallows its failure, and the pager then keeps whatever
			// that field already held.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			DecelerateInterpolator sInterpolator = new DecelerateInterpolator();
			FixedDurationScroller scroller = new FixedDurationScroller(pager.getContext(), sInterpolator);
			mScroller.set(pager, scroller);
		} catch (NoSuchFieldException e) {
		}
		catch (IllegalArgumentException e) {
		}
		catch (IllegalAccessException e) {
		}

		// On each new page, any pending scarf sound is cancelled, the word is spoken and the
		// arrows are hidden at the ends: with 9 items, page 0 hides the left arrow and page 8
		// hides the right one.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageSelected(int position) {
				handler.removeCallbacks(scarfRunnable);
				playWord(position);
				if(position==currentItems.size()-1){
					rightArrow.setVisibility(View.GONE);
				}else{
					rightArrow.setVisibility(View.VISIBLE);
				}
				if(position==0){
					leftArrow.setVisibility(View.GONE);
				}else{
					leftArrow.setVisibility(View.VISIBLE);
				}
			}

		});
		groupNameText=new TextView(this);
		groupNameText.setId(208);
		groupNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		groupNameText.setTextColor(getResources().getColor(R.color.gray));
		groupNameText.setTypeface(textFont);
		// The arrows move one page with the animated scroll; each is hidden at its end of the
		// list, so it is not shown where no page lies beyond it.
		leftArrow.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					int currentPosition=pager.getCurrentItem();
					pager.setCurrentItem(currentPosition-1, true);
				}
				return true;
			}

		});
		rightArrow.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					int currentPosition=pager.getCurrentItem();
					pager.setCurrentItem(currentPosition+1, true);
				}
				return true;
			}
		});
		// Speaks the current word again.
		playButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					int currentPosition=pager.getCurrentItem();
					playWord(currentPosition);
				}
				return true;
			}

		});
		// Both back buttons do what the game-screen branch of onBackPressed does: stop the word,
		// try an interstitial and fall back to the menu.
		backButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					currentSounds.stop(currentStreamId);
					interstitialState=0;
					if(!showInterstitialAd()){
						showMenuScreen();
					}
				}
				return true;
			}
		});
		babyBackButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_UP){
					currentSounds.stop(currentStreamId);
					interstitialState=0;
					if(!showInterstitialAd()){
						showMenuScreen();
					}
				}
				return true;
			}
		});
		RelativeLayout.LayoutParams gameParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// babyBackParams is given to backButton and backParams to babyBackButton, so backButton
		// holds the narrow slot at the top left and babyBackButton sits just to its right.
		RelativeLayout.LayoutParams babyBackParams=new RelativeLayout.LayoutParams(2*buttonSize/5,buttonSize);
		babyBackParams.setMargins(sideMargin, margin, 0, 0);
		babyBackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		babyBackParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		RelativeLayout.LayoutParams backParams=new RelativeLayout.LayoutParams(buttonSize,buttonSize);
		backParams.setMargins(0, margin, 0, 0);
		backParams.addRule(RelativeLayout.RIGHT_OF,backButton.getId());
		backParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		RelativeLayout.LayoutParams groupNameParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		groupNameParams.setMargins(0, margin, 0, 0);
		groupNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		groupNameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		RelativeLayout.LayoutParams settingsParams=new RelativeLayout.LayoutParams(buttonSize,buttonSize);
		settingsParams.setMargins(0, margin, sideMargin,0);
		settingsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		settingsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		RelativeLayout.LayoutParams pagerParams=new RelativeLayout.LayoutParams(screenWidth,pagerHeight);
		pagerParams.setMargins(0, margin, 0, margin);
		// The pager sits under the top row, and the arrows, play button and divider stack below it
		// in that order.
		pagerParams.addRule(RelativeLayout.BELOW,settingsButton.getId());
		RelativeLayout.LayoutParams leftParams=new RelativeLayout.LayoutParams(arrowHeight,arrowHeight);
		leftParams.setMargins(sideMargin, 0, 0, 0);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftParams.addRule(RelativeLayout.BELOW,pager.getId());
		RelativeLayout.LayoutParams rightParams=new RelativeLayout.LayoutParams(arrowHeight,arrowHeight);
		rightParams.setMargins(0, 0, sideMargin, 0);
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightParams.addRule(RelativeLayout.BELOW,pager.getId());
		RelativeLayout.LayoutParams playParams=new RelativeLayout.LayoutParams(arrowHeight,arrowHeight);
		playParams.setMargins(0, 0, 0, 0);
		playParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		playParams.addRule(RelativeLayout.BELOW,pager.getId());
		RelativeLayout.LayoutParams dividerParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,margin);
		dividerParams.setMargins(0, margin, 0, 0);
		dividerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		dividerParams.addRule(RelativeLayout.BELOW,playButton.getId());
		gameView.setLayoutParams(gameParams);
		backButton.setLayoutParams(babyBackParams);
		babyBackButton.setLayoutParams(backParams);
		groupNameText.setLayoutParams(groupNameParams);
		settingsButton.setLayoutParams(settingsParams);
		pager.setLayoutParams(pagerParams);
		leftArrow.setLayoutParams(leftParams);
		rightArrow.setLayoutParams(rightParams);
		playButton.setLayoutParams(playParams);
		divider.setLayoutParams(dividerParams);
		gameView.addView(backButton);
		gameView.addView(babyBackButton);
		gameView.addView(groupNameText);
		gameView.addView(settingsButton);
		gameView.addView(pager);
		gameView.addView(leftArrow);
		gameView.addView(rightArrow);
		gameView.addView(playButton);
		gameView.addView(divider);
		if(adView!=null){
			gameView.addView(adView);
		}
		// The game view joins the same root as the menu and stays visible until onCreate's call to
		// showMenuScreen hides it.
		rootView.addView(gameView);
	}
	public void buildMenuView(){
		// Builds the menu into R.id.main with ids 1 to 25, apart from the 200s and 300s used
		// elsewhere, so the relative rules can find each view.
		RelativeLayout mainLayout=(RelativeLayout) findViewById(R.id.main);
		int titleMargin=screenHeight/48;
		int titleSize=screenHeight/14;
		int subTitleSize=screenHeight/16;
		int mainImageSize=(int)(screenWidth*.45);
		int mainImageOffset=screenWidth/96;
		// The baby image is 45% of the width on tall screens; below a ratio of 1.5 it drops to
		// 33%, and from 1.5 up to 1.6 it is 40%. For example 1920 by 1080 (1.78) gives 486 pixels,
		// 1200 by 800 (1.5) gives 320 and 1024 by 768 (about 1.33) gives 253.
		double multiplier=0.14;
		/*special response for tablets,screens phones with a very square dimension*/
		if(aspectRatio<ratioLow){
			multiplier=0.330;
			mainImageSize=(int)(screenWidth*multiplier);
		}else if(aspectRatio<ratioHigh){
			multiplier=0.40;
			mainImageSize=(int)(screenWidth*multiplier);
		}
		// multiplier is reset because the small spacer images always use 14%, which is 151 pixels
		// on a 1080-pixel screen.
		multiplier=0.14;
		int smallImageSize=(int)(screenWidth*multiplier);
		int settingsButtonSize=screenHeight/20;
		int settingsButtonSideOffset=screenWidth/40;
		//text labels
		titleText=new TextView(this);
		titleText.setId(1);
		titleText.setText(R.string.title_text);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
		titleText.setTextColor(getResources().getColor(R.color.brown));
		titleText.setTypeface(titleFont);

		subtitleText=new TextView(this);
		subtitleText.setId(2);
		subtitleText.setText(R.string.month_text);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,subTitleSize);
		subtitleText.setTextColor(getResources().getColor(R.color.brown));
		subtitleText.setTypeface(titleFont);

		//layout
		babyImage=new ImageView(this);
		babyImage.setId(3);
		babyImage.setImageResource(R.drawable.baby); 

		babyAbove=new ImageView(this);
		babyAbove.setId(4);

		babyBelow=new ImageView(this);
		babyBelow.setId(5);

		//category images
		bathroomImage=new ImageView(this);
		bathroomImage.setId(6);
		bathroomImage.setImageResource(R.drawable.bathroom);

		foodImage=new ImageView(this);
		foodImage.setId(7);
		foodImage.setImageResource(R.drawable.food);

		clothesImage=new ImageView(this);
		clothesImage.setId(8);
		clothesImage.setImageResource(R.drawable.clothes);

		kitchenImage=new ImageView(this);
		kitchenImage.setId(9);
		kitchenImage.setImageResource(R.drawable.kitchen);

		toysImage=new ImageView(this);
		toysImage.setId(10);
		toysImage.setImageResource(R.drawable.toys);

		animalsImage=new ImageView(this);
		animalsImage.setId(11);
		animalsImage.setImageResource(R.drawable.animals);

		//sideview for baby
		babySide=new ImageView(this);
		babySide.setId(12);

		//category labels
		bathroomLabel=new TextView(this);
		bathroomLabel.setId(13);
		// Category labels use a fixed 18 dp, while the titles scale with screen height.
		bathroomLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		bathroomLabel.setText(R.string.bathroom);
		bathroomLabel.setTextColor(getResources().getColor(R.color.green));
		bathroomLabel.setTypeface(textFont);

		foodLabel=new TextView(this);
		foodLabel.setId(14);
		foodLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		foodLabel.setText(R.string.food);
		foodLabel.setTextColor(getResources().getColor(R.color.green));
		foodLabel.setTypeface(textFont);

		clothesLabel=new TextView(this);
		clothesLabel.setId(15);
		clothesLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		clothesLabel.setText(R.string.clothes);
		clothesLabel.setTextColor(getResources().getColor(R.color.green));
		clothesLabel.setTypeface(textFont);

		kitchenLabel=new TextView(this);
		kitchenLabel.setId(16);
		kitchenLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		kitchenLabel.setText(R.string.kitchen);
		kitchenLabel.setTextColor(getResources().getColor(R.color.green));
		kitchenLabel.setTypeface(textFont);

		toysLabel=new TextView(this);
		toysLabel.setId(17);
		toysLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		toysLabel.setText(R.string.toys);
		toysLabel.setTextColor(getResources().getColor(R.color.green));
		toysLabel.setTypeface(textFont);

		animalsLabel=new TextView(this);
		animalsLabel.setId(18);
		animalsLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
		animalsLabel.setText(R.string.animals);
		animalsLabel.setTextColor(getResources().getColor(R.color.green));
		animalsLabel.setTypeface(textFont);

		//layout boxes
		bathroomBox=new LinearLayout(this);
		// Vertical boxes with centered content hold each tile above its label.
		bathroomBox.setId(19);
		bathroomBox.setGravity(Gravity.CENTER);
		bathroomBox.setOrientation(LinearLayout.VERTICAL);

		foodBox=new LinearLayout(this);
		foodBox.setId(20);
		foodBox.setGravity(Gravity.CENTER);
		foodBox.setOrientation(LinearLayout.VERTICAL);

		clothesBox=new LinearLayout(this);
		clothesBox.setId(21);
		clothesBox.setGravity(Gravity.CENTER);
		clothesBox.setOrientation(LinearLayout.VERTICAL);

		kitchenBox=new LinearLayout(this);
		kitchenBox.setId(22);
		kitchenBox.setGravity(Gravity.CENTER);
		kitchenBox.setOrientation(LinearLayout.VERTICAL);

		toysBox=new LinearLayout(this);
		toysBox.setId(23);
		toysBox.setGravity(Gravity.CENTER);
		toysBox.setOrientation(LinearLayout.VERTICAL);

		animalsBox=new LinearLayout(this);
		animalsBox.setId(24);
		animalsBox.setGravity(Gravity.CENTER);
		animalsBox.setOrientation(LinearLayout.VERTICAL);

		settingsIcon=new ImageView(this);
		settingsIcon.setId(25);
		settingsIcon.setImageResource(R.drawable.settings);

		// The title goes at the top with the subtitle under it and the baby image centered; the
		// six boxes sit around it: bathroom left of the baby, kitchen right, food and clothes on
		// either side of babyBelow, animals and toys on either side of babySide.
		RelativeLayout.LayoutParams titleParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleParams.setMargins(0, titleMargin, 0, 0);

		RelativeLayout.LayoutParams subtitleParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		subtitleParams.setMargins(0, titleMargin/2, 0, 0);
		subtitleParams.addRule(RelativeLayout.BELOW,titleText.getId());

		RelativeLayout.LayoutParams babyImageParams=new RelativeLayout.LayoutParams(mainImageSize,mainImageSize);
		babyImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		babyImageParams.setMargins(mainImageOffset,mainImageOffset,mainImageOffset,0);

		RelativeLayout.LayoutParams babyAboveParams=new RelativeLayout.LayoutParams(smallImageSize,smallImageSize);
		babyAboveParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		babyAboveParams.addRule(RelativeLayout.ABOVE,babyImage.getId());

		RelativeLayout.LayoutParams babyBelowParams=new RelativeLayout.LayoutParams(smallImageSize,smallImageSize);
		babyBelowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		babyBelowParams.addRule(RelativeLayout.BELOW,babyImage.getId());

		RelativeLayout.LayoutParams babySideParams=new RelativeLayout.LayoutParams(smallImageSize,smallImageSize);
		babySideParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		babySideParams.addRule(RelativeLayout.BELOW,babyBelow.getId());

		RelativeLayout.LayoutParams bathroomParams=new RelativeLayout.LayoutParams(normalSize,normalSize);
		RelativeLayout.LayoutParams foodParams=new RelativeLayout.LayoutParams(normalSize,normalSize);
		RelativeLayout.LayoutParams clothesParams=new RelativeLayout.LayoutParams(normalSize,normalSize);
		RelativeLayout.LayoutParams kitchenParams=new RelativeLayout.LayoutParams(normalSize,normalSize);
		RelativeLayout.LayoutParams toysParams=new RelativeLayout.LayoutParams(normalSize,normalSize);
		RelativeLayout.LayoutParams animalsParams=new RelativeLayout.LayoutParams(normalSize,normalSize);

		RelativeLayout.LayoutParams bathroomLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams foodLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams clothesLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams kitchenLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams toysLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams animalsLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		RelativeLayout.LayoutParams bathroomBoxParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		bathroomBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		bathroomBoxParams.addRule(RelativeLayout.LEFT_OF,babyImage.getId());

		RelativeLayout.LayoutParams foodBoxParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		foodBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		foodBoxParams.addRule(RelativeLayout.BELOW,babyImage.getId());
		foodBoxParams.addRule(RelativeLayout.LEFT_OF,babyBelow.getId());

		RelativeLayout.LayoutParams clothesBoxParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		clothesBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		clothesBoxParams.addRule(RelativeLayout.BELOW,babyImage.getId());
		clothesBoxParams.addRule(RelativeLayout.RIGHT_OF,babyBelow.getId());

		RelativeLayout.LayoutParams kitchenBoxParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		kitchenBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		kitchenBoxParams.addRule(RelativeLayout.RIGHT_OF,babyImage.getId());

		RelativeLayout.LayoutParams toysBoxParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		toysBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		toysBoxParams.addRule(RelativeLayout.BELOW,clothesBox.getId());
		toysBoxParams.addRule(RelativeLayout.RIGHT_OF,babySide.getId());

		RelativeLayout.LayoutParams animalsBoxParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		animalsBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		animalsBoxParams.addRule(RelativeLayout.BELOW,foodBox.getId());
		animalsBoxParams.addRule(RelativeLayout.LEFT_OF,babySide.getId());

		RelativeLayout.LayoutParams settingsParams=new RelativeLayout.LayoutParams(settingsButtonSize,settingsButtonSize);
		settingsParams.setMargins(0, settingsButtonSideOffset, settingsButtonSideOffset, 0);
		settingsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		settingsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		titleText.setLayoutParams(titleParams);
		subtitleText.setLayoutParams(subtitleParams);
		babyImage.setLayoutParams(babyImageParams);
		babyAbove.setLayoutParams(babyAboveParams);
		babyBelow.setLayoutParams(babyBelowParams);
		babySide.setLayoutParams(babySideParams);

		bathroomImage.setLayoutParams(bathroomParams);
		foodImage.setLayoutParams(foodParams);
		clothesImage.setLayoutParams(clothesParams);
		kitchenImage.setLayoutParams(kitchenParams);
		toysImage.setLayoutParams(toysParams);
		animalsImage.setLayoutParams(animalsParams);

		bathroomLabel.setLayoutParams(bathroomLabelParams);
		foodLabel.setLayoutParams(foodLabelParams);
		clothesLabel.setLayoutParams(clothesLabelParams);
		kitchenLabel.setLayoutParams(kitchenLabelParams);
		toysLabel.setLayoutParams(toysLabelParams);
		animalsLabel.setLayoutParams(animalsLabelParams);


		bathroomBox.setLayoutParams(bathroomBoxParams);
		foodBox.setLayoutParams(foodBoxParams);
		clothesBox.setLayoutParams(clothesBoxParams);
		kitchenBox.setLayoutParams(kitchenBoxParams);
		toysBox.setLayoutParams(toysBoxParams);
		animalsBox.setLayoutParams(animalsBoxParams);
		settingsIcon.setLayoutParams(settingsParams);

		//add views
		bathroomBox.addView(bathroomImage);
		// Images are added before labels, so each box shows the picture above its name.
		foodBox.addView(foodImage);
		clothesBox.addView(clothesImage);
		kitchenBox.addView(kitchenImage);
		toysBox.addView(toysImage);
		animalsBox.addView(animalsImage);
		bathroomBox.addView(bathroomLabel);
		foodBox.addView(foodLabel);
		clothesBox.addView(clothesLabel);
		kitchenBox.addView(kitchenLabel);
		toysBox.addView(toysLabel);
		animalsBox.addView(animalsLabel);

		// The menu views are added before buildGameView adds the game view to the same root, so
		// the game view is drawn over them.
		mainLayout.addView(titleText);
		mainLayout.addView(subtitleText);
		mainLayout.addView(babyImage);
		mainLayout.addView(babyAbove);
		mainLayout.addView(babyBelow);
		mainLayout.addView(babySide);
		mainLayout.addView(bathroomBox);
		mainLayout.addView(foodBox);
		mainLayout.addView(clothesBox);
		mainLayout.addView(kitchenBox);
		mainLayout.addView(toysBox);
		mainLayout.addView(animalsBox);
		mainLayout.addView(settingsIcon);


	}
	/**
	 * The local dialogWidth and dialogHeight shadow the fields. For 1080 pixels the width is 864
	 * and the local height 1296, giving iconSize 108, textSize 54, boxOffset 129, sideOffset 86
	 * and an OK button of 576 by 115 with text 76; the field height that showSettings uses is
	 * three quarters of the local one, 972.
	 */
	public void buildSettingsDialog(){
		int dialogWidth=4*screenWidth/5;
		int dialogHeight=3*dialogWidth/2;
		int iconSize=dialogHeight/12;
		int textSize=dialogHeight/24;
		int boxOffset=dialogHeight/10;
		int sideOffset=dialogWidth/10;
		int okWidth=2*dialogWidth/3;
		int okHeight=okWidth/5;
		int okTextSize=2*okHeight/3;
		this.dialogHeight=3*dialogHeight/4;
		this.dialogWidth=dialogWidth;

		//set up the settings dialog
		settingsDialog=new Dialog(this);
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		ViewGroup rootView=new RelativeLayout(this);
		rootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_button));
		//labels for buttons
		musicLabel=new TextView(this);
		musicLabel.setId(301);
		musicLabel.setText(R.string.music);
		musicLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		musicLabel.setTextColor(getResources().getColor(R.color.green));
		musicLabel.setTypeface(textFont);

		soundLabel=new TextView(this);
		soundLabel.setId(302);
		soundLabel.setText(R.string.sound);
		soundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		soundLabel.setTextColor(getResources().getColor(R.color.green));
		soundLabel.setTypeface(textFont);

		animationLabel=new TextView(this);
		animationLabel.setId(303);
		animationLabel.setText(R.string.animation);
		animationLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		animationLabel.setTextColor(getResources().getColor(R.color.green));
		animationLabel.setTypeface(textFont);


		adsLabel=new TextView(this);
		adsLabel.setId(304);
		adsLabel.setText(R.string.ads);
		adsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		adsLabel.setTextColor(getResources().getColor(R.color.green));
		adsLabel.setTypeface(textFont);

		musicToggle=new ImageView(this);
		musicToggle.setId(305);
		// Toggle images start in the on state; showSettings switches them to match the flags each
		// time it opens.
		musicToggle.setImageResource(R.drawable.music_on);
		soundToggle=new ImageView(this);
		soundToggle.setId(306);
		soundToggle.setImageResource(R.drawable.sound_on);
		animationToggle=new ImageView(this);
		animationToggle.setId(307);
		animationToggle.setImageResource(R.drawable.animation_on);
		buyButton=new ImageView(this);
		buyButton.setId(308);
		buyButton.setImageResource(R.drawable.buy);

		musicBox=new LinearLayout(this);
		musicBox.setId(309);
		musicBox.setGravity(Gravity.CENTER);
		musicBox.setOrientation(LinearLayout.VERTICAL);

		soundBox=new LinearLayout(this);
		soundBox.setId(310);
		soundBox.setGravity(Gravity.CENTER);
		soundBox.setOrientation(LinearLayout.VERTICAL);

		animationBox=new LinearLayout(this);
		animationBox.setId(311);
		animationBox.setGravity(Gravity.CENTER);
		animationBox.setOrientation(LinearLayout.VERTICAL);

		buyBox=new LinearLayout(this);
		buyBox.setId(312);
		buyBox.setGravity(Gravity.CENTER);
		buyBox.setOrientation(LinearLayout.VERTICAL);

		languageLabel=new TextView(this);
		languageLabel.setId(313);
		languageLabel.setText(R.string.language);
		languageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		languageLabel.setTextColor(getResources().getColor(R.color.brown));

		okButton=new Button(this);
		okButton.setId(315);
		okButton.setText(R.string.ok);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, okTextSize);
		okButton.setTypeface(textFont);
		okButton.setTextColor(getResources().getColor(R.color.white));
		okButton.setPadding(0, 0, 0, 0);
		okButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_button));

		// The root uses the stored field sizes, so it matches the window size that showSettings
		// sets.
		RelativeLayout.LayoutParams rootParams=new RelativeLayout.LayoutParams(this.dialogWidth,this.dialogHeight);
		RelativeLayout.LayoutParams musicIconParams=new RelativeLayout.LayoutParams(iconSize,iconSize);
		RelativeLayout.LayoutParams soundIconParams=new RelativeLayout.LayoutParams(iconSize,iconSize);
		RelativeLayout.LayoutParams animationIconParams=new RelativeLayout.LayoutParams(iconSize,iconSize);
		RelativeLayout.LayoutParams buyIconParams=new RelativeLayout.LayoutParams(iconSize,iconSize);
		RelativeLayout.LayoutParams musicLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams soundLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams animationLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams adsLabelParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each box is a third of the dialog wide: music top-left, sound top-right, animation under
		// music and buy under sound, with the OK button centered below the animation box.
		RelativeLayout.LayoutParams musicBoxParams=new RelativeLayout.LayoutParams(dialogWidth/3,ViewGroup.LayoutParams.WRAP_CONTENT);
		musicBoxParams.setMargins(sideOffset, boxOffset, 0, 0);
		musicBoxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RelativeLayout.LayoutParams soundBoxParams=new RelativeLayout.LayoutParams(dialogWidth/3,ViewGroup.LayoutParams.WRAP_CONTENT);
		soundBoxParams.setMargins(0, boxOffset, sideOffset, 0);
		soundBoxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		RelativeLayout.LayoutParams animationBoxParams=new RelativeLayout.LayoutParams(dialogWidth/3,ViewGroup.LayoutParams.WRAP_CONTENT);
		animationBoxParams.setMargins(sideOffset, boxOffset, 0, 0);
		animationBoxParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		animationBoxParams.addRule(RelativeLayout.BELOW,musicBox.getId());
		RelativeLayout.LayoutParams buyBoxParams=new RelativeLayout.LayoutParams(dialogWidth/3,ViewGroup.LayoutParams.WRAP_CONTENT);
		buyBoxParams.setMargins(0, boxOffset, sideOffset, 0);
		buyBoxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buyBoxParams.addRule(RelativeLayout.BELOW, soundBox.getId());

		RelativeLayout.LayoutParams languageParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		languageParams.setMargins(sideOffset, boxOffset, 0, 0);
		languageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		languageParams.addRule(RelativeLayout.BELOW,animationBox.getId());

		RelativeLayout.LayoutParams dummyParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dummyParams.setMargins(0, boxOffset, sideOffset, 0);
		dummyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		dummyParams.addRule(RelativeLayout.BELOW, buyBox.getId());

		RelativeLayout.LayoutParams okParams=new RelativeLayout.LayoutParams(okWidth,okHeight);
		okParams.setMargins(0, boxOffset, 0, 0);
		okParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		okParams.addRule(RelativeLayout.BELOW, animationBox.getId());

		rootView.setLayoutParams(rootParams);
		musicLabel.setLayoutParams(musicLabelParams);
		soundLabel.setLayoutParams(soundLabelParams);
		animationLabel.setLayoutParams(animationLabelParams);
		adsLabel.setLayoutParams(adsLabelParams);

		musicToggle.setLayoutParams(musicIconParams);
		soundToggle.setLayoutParams(soundIconParams);
		animationToggle.setLayoutParams(animationIconParams);
		buyButton.setLayoutParams(buyIconParams);
		languageLabel.setLayoutParams(languageParams);
		okButton.setLayoutParams(okParams);
		musicBox.setLayoutParams(musicBoxParams);
		soundBox.setLayoutParams(soundBoxParams);
		animationBox.setLayoutParams(animationBoxParams);
		buyBox.setLayoutParams(buyBoxParams);

		musicBox.addView(musicToggle);
		musicBox.addView(musicLabel);

		soundBox.addView(soundToggle);
		soundBox.addView(soundLabel);

		buyBox.addView(buyButton);
		buyBox.addView(adsLabel);

		animationBox.addView(animationToggle);
		animationBox.addView(animationLabel);
		rootView.addView(musicBox);
		rootView.addView(soundBox);
		rootView.addView(animationBox);
		rootView.addView(buyBox);
		rootView.addView(okButton);
		settingsDialog.setContentView(rootView);
		// A transparent window background leaves the root's own drawable as the visible shape of
		// the dialog.
		settingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
}
