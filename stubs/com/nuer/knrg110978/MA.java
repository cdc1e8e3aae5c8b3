package com.nuer.knrg110978;

import android.app.Activity;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): every overlay ad request answers that no
 * ad is available.
 */
public class MA {
	private final AdListener listener;

	public MA(Activity activity, AdListener listener, boolean testMode) {
		this.listener = listener;
	}

	public void callOverlayAd() {
		listener.noAdAvailableListener();
	}
}
