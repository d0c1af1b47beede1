/*
 * Forwards the extras it was started with to AdimDetay and finishes at once, so it never stays on
 * the back stack.
 */
package com.selterex.zopoz.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen that Adim1 and AdimDetay pass through now and then. It shows no ad: it opens the
 * reader at the page and category it was given and finishes.
 */
public class Ads extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(getApplicationContext(), AdimDetay.class);
		// Copying all extras carries katid, katisim and sayfa through unchanged.
		intent.putExtras(getIntent());
		startActivity(intent);
		finish();
	}
}
