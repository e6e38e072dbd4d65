/*
 * Loads and shows an interstitial ad through the nend SDK and reports each outcome to the
 * AdInterstitialBase callbacks. loadCustom takes the spot id and API key from the parameters,
 * requests the ad on the current Unity activity and registers a completion listener that maps
 * status codes to onLoadSuccess or onLoadFailure. showCustom displays the loaded ad, maps the show
 * result to onShowSuccess or onShowFailure, and treats any later click on the ad as a close. Both
 * steps need UnityPlayer.currentActivity to be set.
 */
package com.beldavan.ad;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdInterstitial.NendAdInterstitialClickType;
import net.nend.android.NendAdInterstitial.NendAdInterstitialShowResult;
import net.nend.android.NendAdInterstitial.NendAdInterstitialStatusCode;

public class NendInterstitial extends AdInterstitialBase
{
	
	//広告読み込み
	@Override
	protected void loadCustom()
	{
		Log.i("NendInterstitial.showCustom", "NendInterstitial.showCustom");
		//インタースティシャル広告の場合の広告の読み込みを行う
		String[] data = getParamsToArray();
		// Element 0 is parsed as the spot id and element 1 is the key, so fewer than two elements
		// or no activity goes straight to onLoadFailure.
		if(data != null && data.length > 1 && UnityPlayer.currentActivity != null)
		{
			final String apiKey = data[1];
			if(apiKey != null && apiKey.length() > 0)
			{
				try
				{
					// A non-numeric spot id such as "abc" makes parseInt throw, which is caught
					// and printed below.
					final int spotId = Integer.parseInt(data[0]);
					
					//広告読み込みOK或いはNG時に呼び出すメソッドを追加
					NendAdInterstitial.loadAd(UnityPlayer.currentActivity, apiKey, spotId);
					NendAdInterstitial.setListener(new NendAdInterstitial.OnCompletionListener()
					{
						@Override
						public void onCompletion(NendAdInterstitialStatusCode status)
						{
							// Status codes not listed here fall through to default and call
							// neither load callback.
							switch (status)
							{
								
							case SUCCESS://広告読み込み成功時
								onLoadSuccess();
								break;
								
							case INVALID_RESPONSE_TYPE:
							case FAILED_AD_REQUEST://広告の取得に失敗
							case FAILED_AD_INCOMPLETE://広告情報が取得できなかった場合
							case FAILED_AD_DOWNLOAD://広告画像の取得に失敗
								//各読み込み失敗に対する処理
								onLoadFailure();
								break;
								
							default:
								break;
								
							}
						}
					});
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			this.onLoadFailure();
		}
	}
	
	//広告表示
	@Override
	protected void showCustom()
	{
		Log.i("NendInterstitial.showCustom", "NendInterstitial.showCustom");
		
		if(UnityPlayer.currentActivity == null)
		{
			this.onShowFailure();
		}
		else
		{
			NendAdInterstitial.OnClickListener clickListener = new NendAdInterstitial.OnClickListener()
			{
				@Override
				public void onClick(NendAdInterstitialClickType state)
				{
					switch (state)
					{
					case DOWNLOAD:
					case CLOSE:
					case EXIT:
					// Default shares this branch, so every click type, listed or not, is handled
					// as a close.
					default:
						//いずれの操作でも広告を閉じた扱いにする
						onCloseStart();
						onCloseSuccess();
						
						break;
					}
				}
			};
			
			NendAdInterstitialShowResult showResult = NendAdInterstitial.showAd(UnityPlayer.currentActivity, clickListener);
			switch (showResult)
			{
			
			case AD_SHOW_SUCCESS:
				onShowSuccess();
				break;
				
			case AD_LOAD_INCOMPLETE:
			case AD_REQUEST_INCOMPLETE:
			case AD_DOWNLOAD_INCOMPLETE:
			case AD_FREQUENCY_NOT_RECHABLE:
			// Default sits with the failures, so any result not listed elsewhere reports a show
			// failure.
			default:
				
				this.onShowFailure();
				break;
				
			// An ad that is already on screen counts as a successful show.
			case AD_SHOW_ALREADY:
				
				this.onShowSuccess();
				break;
				
			}
		}
	}
}
