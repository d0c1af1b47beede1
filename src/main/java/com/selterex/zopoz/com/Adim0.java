/*
 * Shows the start screen. It prepares the bundled database, reads the banner ad unit id from the
 * ad settings row, loads a banner and wires the screen's buttons. One image opens the Adim1 list
 * and finishes this screen, two images open store listings, and a button shares the app's store
 * link. Back asks for confirmation and, on yes, ends the whole process rather than just this
 * screen.
 */
package com.selterex.zopoz.com;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.data.database.DatabaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class Adim0 extends Activity {

	public DatabaseHelper database;
	@Override
	public void onBackPressed() {
		// The dialog is not cancelable, so only its two buttons close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(Adim0.this);
		builder.setMessage(R.string.yazi1).setCancelable(false)
				.setPositiveButton(R.string.yazi2, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int id) {
								// On confirm, the task is sent to the background, then the process
								// is killed and the VM exits, so nothing of the app keeps running.
								Adim0.this.moveTaskToBack(true);
								android.os.Process.killProcess(android.os.Process
										.myPid());
								System.exit(1);
							}})
				.setNegativeButton(R.string.yazi3, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int id) {
								d.cancel();
							}});
		builder.create().show();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adim_ana);
		
		TextView tv = findViewById(R.id.header_text);
		tv.setText(R.string.app_name);

		// createDataBase must run before getWritableDatabase and getAdSettings so that the tables
		// exist. An IOException there becomes an Error that stops the app, and an SQLException is
		// rethrown unchanged.
		database = new DatabaseHelper(this);
		try {
			database.createDataBase();
		} catch (IOException ioe) {
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			database.getWritableDatabase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		
		Cursor adSettings = database.getAdSettings();
		// Column 1 of the first ad settings row holds the ad unit id. On an empty cursor
		// moveToFirst returns false and the read below throws. The cursor and helper are closed
		// here because this screen makes no later query.
		adSettings.moveToFirst();
		String reklamIdesi = adSettings.getString(1);
		adSettings.close();
		database.close();

		// Create an ad.
		final AdView adView = new AdView(this);

		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(reklamIdesi);
		RelativeLayout relativeLayout = findViewById(R.id.banner);
		// The container height comes from the same AdSize.BANNER that was passed to setAdSize, so
		// change both together.
		int height = AdSize.BANNER.getHeightInPixels(this);
		// The container's existing layout params are changed in place before the ad view is added,
		// so the container reserves one banner's height.
		ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
		params.height = height;
		relativeLayout.addView(adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

		final Button BtnGeri = findViewById(R.id.butona);
		final Button BtnTavsiye = findViewById(R.id.butonb);
		Button BtnKopya = findViewById(R.id.butonc);
		Button BtnAzalt = findViewById(R.id.butond);
		Button BtnArtir = findViewById(R.id.butone);
		Button BtnAyarlar = findViewById(R.id.butonf);
		
		// This screen hides the four buttons it does not use and keeps the first two.
		BtnKopya.setVisibility(View.INVISIBLE);
		BtnAzalt.setVisibility(View.INVISIBLE);
		BtnArtir.setVisibility(View.INVISIBLE);
		BtnAyarlar.setVisibility(View.INVISIBLE);
		
		BtnGeri.setBackgroundResource(R.drawable.blist);
		
		// Sends the store page of the running package as plain text to any app that handles
		// ACTION_SEND.
		BtnTavsiye.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Context context = getApplicationContext();
				String packageName= context.getPackageName();
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+packageName);
				i.setType("text/plain");
				startActivity(i);
			}
		});

		
		final ImageView butonKitap = findViewById(R.id.bt1);
		final ImageView butonReklam1 = findViewById(R.id.bt2);
		final ImageView butonReklam2 = findViewById(R.id.bt3);
		butonKitap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Adim1.class);
				intent.putExtra("btisim", getString(R.string.ana_bt_txt_1));
				startActivity(intent);
				// Finishing here leaves no start screen on the back stack; Adim1 starts a new one
				// when back is pressed.
				finish();
			}
		});
		
		butonReklam1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The market scheme is tried first. If no activity handles it,
				// ActivityNotFoundException falls back to the same listing over http.
				String appPackage = getString(R.string.reklam1);
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + appPackage)));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id="
									+ appPackage)));
				}
			}
		});
		
		butonReklam2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String appPackage = getString(R.string.reklam2);
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + appPackage)));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id="
									+ appPackage)));
				}
			}
		});
		

	}
	

	
}
