/*
 * Sends Google Analytics hits for purchases, events and screen views, each call building a new
 * tracker for the given tracking id from the current Unity activity. getTracker returns null when
 * there is no activity, the id is null or empty, or tracker creation throws. Each send method
 * wraps its work in a try block that catches any failure, a null tracker included, and logs only
 * the method name.
 */
package com.beldavan.analytics;

import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.unity3d.player.UnityPlayer;

public class AnalyticsManager
{
	private static Tracker getTracker(String trackingId)
	{
		Tracker tracker = null;
		
		if(UnityPlayer.currentActivity != null && trackingId != null && trackingId.length() > 0)
		{
			try
			{
				GoogleAnalytics analytics = GoogleAnalytics.getInstance(UnityPlayer.currentActivity);
				tracker = analytics.newTracker(trackingId);
			}
			catch (Exception e)
			{
				
			}
		}
		
		return tracker;
	}
	
	
	
	/**
	 * The product always has quantity 1 and price doubles as transaction revenue, so price 120.0
	 * reports unit price 120.0 and revenue 120.0.
	 */
	public static void measureTransaction(String trackingId, String id, String name, double price, String transaction)
	{
		try
		{
			final String affiliation = "Android";
			final int quantity = 1;
			
			
			Product product = new Product()
						.setId(id)
						.setName(name)	
						.setPrice(price)
						.setQuantity(quantity);
			
			ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
							.setTransactionId(transaction)
							.setTransactionAffiliation(affiliation)
							.setTransactionRevenue(price);
			
			// The purchase data travels on a screen view hit, which is why the screen name is set
			// to "transaction" before sending.
			HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
							.addProduct(product)
							.setProductAction(productAction);
			
			Tracker tracker = getTracker(trackingId);
			tracker.setScreenName("transaction");
			tracker.send(builder.build());
		}
		catch (Exception e)
		{
			Log.e("AnalyticsManager.measureTransaction", "AnalyticsManager.measureTransaction");
		}
	}

	
	public static void sendEvent(String trackingId, String category, String action, String label)
	{
		try
		{
			Tracker tracker = getTracker(trackingId);
			tracker.send(
					new HitBuilders.EventBuilder()
						.setCategory(category)	//GA用のカテゴリ（必須）
						.setAction(action)		//GA用のアクション（必須）
						.setLabel(label)			//GA用のラベル（任意）
					.build());
		}
		catch (Exception e)
		{
			Log.e("AnalyticsManager.sendEvent", "AnalyticsManager.sendEvent");
		}
	}

	public static void sendScreenView(String trackingId, String screenName)
	{
		try
		{
			Tracker tracker = AnalyticsManager.getTracker(trackingId);
			tracker.setScreenName(screenName);
			// Sets an empty installer id on the tracker before the view is sent.
			tracker.setAppInstallerId("");
			tracker.send(new HitBuilders.AppViewBuilder().build());
		}
		catch (Exception e)
		{
			Log.e("AnalyticsManager.sendScreenView", "AnalyticsManager.sendScreenView");
		}
	}

	
	
}
