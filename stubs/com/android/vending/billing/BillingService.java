// Stand-in for the store's billing service, which can't be had here. It answers unpaid: no item
// is owned and no purchase completes, unless a test's own call to completePurchases says so.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class BillingService {
	public static final String ACTION_PURCHASE="com.android.vending.billing.PURCHASE",EXTRA_ITEM="ITEM";
	private final Set<String> owned=new HashSet<String>();
	private boolean connected,purchasesComplete;

	public BillingService(Context context){
	}

	public void connect(){
		connected=true;
	}

	public void disconnect(){
		connected=false;
	}

	public boolean isOwned(String item){
		return connected&&owned.contains(item);
	}

	/** The intent that opens the store's purchase screen for the item. */
	public Intent getBuyIntent(String item){
		return new Intent(ACTION_PURCHASE).putExtra(EXTRA_ITEM, item);
	}

	/** The item that the purchase screen's result bought, or null where none was bought. */
	public String getPurchasedItem(int resultCode,Intent data){
		if(!purchasesComplete||resultCode!=Activity.RESULT_OK||data==null){
			return null;
		}
		String item=data.getStringExtra(EXTRA_ITEM);
		owned.add(item);
		return item;
	}

	/** For tests alone: purchases made on the purchase screen complete from now on. */
	public void completePurchases(){
		purchasesComplete=true;
	}
}
