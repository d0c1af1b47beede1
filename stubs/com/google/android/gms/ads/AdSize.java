// Stand-in for the Google Mobile Ads SDK's AdSize, which no registry here serves. m is the
// standard banner, 50 dp high; a(context) gives its height in pixels for that context's screen density.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

	public static final AdSize m = new AdSize(50);

	private final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}

	public int a(Context context) {
		return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
	}
}
