package com.valdelia.myfirstwords2;

import android.content.Intent;

import com.android.vending.billing.BillingService;

/**
 * The one in-app purchase, removing the ads, through the store's billing service.
 */
public class BillingHelper {
	static final String removeAdsItem="remove_ads";
	static final int purchaseRequest=10001;
	MainActivity activity;
	BillingService store;

	public BillingHelper(MainActivity activity){
		this.activity=activity;
		store=new BillingService(activity);
	}
	/** Connects to the store and restores an earlier purchase. */
	public void start(){
		store.connect();
		if(store.isOwned(removeAdsItem)){
			setPurchased();
		}
	}
	/** Opens the store's purchase screen; its result comes back through handleResult. */
	public void purchase(){
		activity.buyPrompted=true;
		activity.startActivityForResult(store.getBuyIntent(removeAdsItem), purchaseRequest);
	}
	/** Returns true where the result is the purchase screen's. */
	public boolean handleResult(int requestCode,int resultCode,Intent data){
		if(requestCode!=purchaseRequest){
			return false;
		}
		if(removeAdsItem.equals(store.getPurchasedItem(resultCode, data))){
			setPurchased();
		}
		return true;
	}
	public void release(){
		store.disconnect();
	}
	private void setPurchased(){
		activity.saveBuy();
		activity.purchased=true;
	}
}
