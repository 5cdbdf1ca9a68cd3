// Stand-in for Google Mobile Ads' ad request: ads are not rebuilt here and the real package is
// not served. It carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
