package com.valdelia.myfirstwords2;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decides whether back on the menu shows the image exit dialog that asks for a rating. A new
 * version code clears an earlier answer, so a new version asks again.
 */
public class RatePromptHelper {
	/** storeUrl+packageName is the app's store page, storeUrl+reviewUrlSuffix its reviews. */
	public static final String storeUrl="https://play.google.com/store/apps/details?id=",
	packageName="com.valdelia.myfirstwords2",reviewUrlSuffix=packageName+"&showAllReviews=true";
	/** "Later" answers after which the exit dialog is no longer built. */
	static final int maxNoCount=3;
	public static Bitmap laterButtonImage,rateButtonImage,rateButtonAltImage;
	MainActivity activity;

	public RatePromptHelper(MainActivity activity){
		this.activity=activity;
	}

	public void show(){
		try{
			int versionCode=activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			if(activity.getCode()!=versionCode){
				activity.resetChoice();
				activity.saveCode(versionCode);
			}
		}catch(PackageManager.NameNotFoundException e){
		}
		if(activity.getChoiceType()==0&&activity.getNoCount()<maxNoCount){
			laterButtonImage=BitmapFactory.decodeResource(activity.getResources(), R.drawable.rate_later);
			rateButtonImage=BitmapFactory.decodeResource(activity.getResources(), R.drawable.rate_button);
			rateButtonAltImage=BitmapFactory.decodeResource(activity.getResources(), R.drawable.rate_picture);
			activity.buildExitDialog();
		}
	}
}
