// Stand-in for Google Mobile Ads' banner view: ads are not rebuilt here and the real package is
// not served. It is an empty View that takes a request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty; Google's AdView loads and shows ads.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
