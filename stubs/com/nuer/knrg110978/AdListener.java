package com.nuer.knrg110978;

/**
 * Stand-in for the ad SDK's listener (the SDK is not served): the callbacks an ad request can
 * make.
 */
public interface AdListener {
	enum AdType {
		OVERLAY
	}

	void noAdAvailableListener();

	void onAdCached(AdType adType);

	void onAdError(String message);

	void onSDKIntegrationError(String message);

	void onSmartWallAdClosed();

	void onSmartWallAdShowing();
}
