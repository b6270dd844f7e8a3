// Stand-in for the AdMob SDK's ad listener: the callback the interstitial stand-in makes.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
