package com.valdelia.myfirstwords2;

import android.content.res.Resources;
import android.media.SoundPool;

import java.util.ArrayList;

/**
 * One word of a group: its text, its picture and its spoken sound. The sound is the raw resource
 * named after the picture without its group letter and underscore, so b_soap is spoken by
 * raw/soap.
 */
public class WordItem {
	public String name;
	public int imageResId,soundId;

	/**
	 * Makes the item, loads its word sound into its group's SoundPool and adds it to that group's
	 * list. group runs 1 to 6: bathroom, food, clothes, kitchen, toys and animals.
	 */
	public static WordItem register(String name,int imageResId,int group,MainActivity activity){
		WordItem item=new WordItem();
		item.name=name;
		item.imageResId=imageResId;
		Resources resources=activity.getResources();
		String soundName=resources.getResourceEntryName(imageResId).substring(2);
		int soundResId=resources.getIdentifier(soundName, "raw", activity.getPackageName());
		SoundPool sounds;
		ArrayList<WordItem> items;
		if(group==1){
			sounds=MainActivity.bathroomSounds;
			items=MainActivity.bathroomItems;
		}else if(group==2){
			sounds=MainActivity.foodSounds;
			items=MainActivity.foodItems;
		}else if(group==3){
			sounds=MainActivity.clothesSounds;
			items=MainActivity.clothesItems;
		}else if(group==4){
			sounds=MainActivity.kitchenSounds;
			items=MainActivity.kitchenItems;
		}else if(group==5){
			sounds=MainActivity.toysSounds;
			items=MainActivity.toysItems;
		}else{
			sounds=MainActivity.animalsSounds;
			items=MainActivity.animalsItems;
		}
		item.soundId=sounds.load(activity, soundResId, 1);
		items.add(item);
		return item;
	}
}
