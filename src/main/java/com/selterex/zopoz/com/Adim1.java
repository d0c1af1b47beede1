/*
 * Lists the categories from the database and opens the one that is tapped, passing its id, its
 * name and page "1". A random value drawn once per creation sends about one tap in ten to Ads
 * instead of AdimDetay, with the same extras. The screen also loads the banner from the stored
 * unit id and shares the app link. Back, or the first button, returns to Adim0.
 */
package com.selterex.zopoz.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.app.data.database.DatabaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

public class Adim1 extends Activity {

	
	public DatabaseHelper database;
	public TextView tv;
	
	@Override
	public void onBackPressed() {
		// Back starts the start screen explicitly, because Adim0 finished itself when it opened
		// this list.
		Intent intent = new Intent(getApplicationContext(), Adim0.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veri_list);
		
		Random rnd = new Random();
		// nextInt(10) gives 0 to 9, so the value 2 checked on item click has a 1 in 10 chance. The
		// value is fixed for the life of this screen, so every tap during one visit goes the same
		// way.
		final int randomValue = rnd.nextInt(10);
		
				((TextView) findViewById(R.id.header_text)).setText(getString(R.string.ana_bt_txt_1));
				// Same setup order as Adim0: create the database, open it, then read column 1 of
				// the first ad settings row. The helper stays open because the list adapter and
				// the item click handler still query it.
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
				adSettings.moveToFirst();
				String reklamIdesi = adSettings.getString(1);
				adSettings.close();

				// Create an ad.
				final AdView adView = new AdView(this);

				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(reklamIdesi);
				RelativeLayout relativeLayout = findViewById(R.id.banner);
				int height = AdSize.BANNER.getHeightInPixels(this);
				ViewGroup.LayoutParams params = relativeLayout
						.getLayoutParams();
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
				
				BtnKopya.setVisibility(View.INVISIBLE);
				BtnAzalt.setVisibility(View.INVISIBLE);
				BtnArtir.setVisibility(View.INVISIBLE);
				BtnAyarlar.setVisibility(View.INVISIBLE);
				
				BtnGeri.setBackgroundResource(R.drawable.blist);
				BtnGeri.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
							onBackPressed();
					}
				});
				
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
				
				String[] listeIsimler = {"isim"};
				// The "isim" column of each category row fills the degera view of the veri_list_ic
				// row layout. CursorAdapter also needs an _id column in the cursor.
				int[] hedefViewlar = {R.id.degera};
				Cursor kitapliste = database.getCategories();
				SimpleCursorAdapter veriListesi = new SimpleCursorAdapter(getApplicationContext(), R.layout.veri_list_ic, kitapliste ,listeIsimler,hedefViewlar,CursorAdapter.FLAG_AUTO_REQUERY); 
				ListView listView = findViewById(R.id.listView);
				listView.setAdapter(veriListesi);
				
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView parent, View viewClicked, int position, long id) {
						// A fresh categories query is moved to the tapped position. This gives the
						// right row only while the query returns rows in the same order as the
						// adapter's cursor. Column 0 becomes katid and column 1 becomes katismi.
						Cursor kNo = database.getCategories();
						kNo.moveToPosition(position);
						String katid = kNo.getString(0);
						String katismi = kNo.getString(1);
						kNo.close();
						tv = viewClicked.findViewById(R.id.degera);
						
				    	  // Both branches pass the same string extras, with page "1", and finish
				    	  // this screen. Back is then handled by the screen that opens.
				    	  if (randomValue ==2){
							   Intent intent = new Intent(getApplicationContext(), Ads.class);
							    intent.putExtra("katid",katid);
								intent.putExtra("katisim",katismi);
								intent.putExtra("sayfa","1");
								startActivity(intent);
								finish(); 
				    	  }
				    	  else{
				    		Intent intent = new Intent(getApplicationContext(), AdimDetay.class);
							intent.putExtra("katid",katid);
							intent.putExtra("katisim",katismi);
							intent.putExtra("sayfa","1");
							startActivity(intent);
							finish();
				    	  }	  
						
					}

				});
				
	}

}
