/*
 * Shows one page of a category. It reads the category id, name and page number from the launching
 * intent, loads that page's text and the total page count, and renders the text as HTML with
 * previous and next buttons and a "( page / total )" counter. Changing page relaunches this screen
 * with the page number moved by one and finishes the current one; when a network is active and the
 * per-screen random value is 2, the relaunch goes to Ads instead. A copy button puts the text on
 * the clipboard and offers to share it, and back returns to the Adim1 list.
 */
package com.selterex.zopoz.com;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.data.database.DatabaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

public class AdimDetay extends AppCompatActivity {

	public DatabaseHelper database;

	@Override
	public void onBackPressed() {
		// The first button also calls onBackPressed, so both paths rebuild the list screen.
		returnToList();
	}

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dua_oku);

		Random rnd = new Random();
		// Drawn once in onCreate, giving 0 to 9. Only the value 2 routes page changes to Ads, and
		// only when a network is active.
		final int randomValue = rnd.nextInt(10);

		final Intent myIntent = this.getIntent();

		String katid = myIntent.getStringExtra("katid");
		String katisim = myIntent.getStringExtra("katisim");
		String sayfano = myIntent.getStringExtra("sayfa");

		// All three extras arrive as strings. A missing or non-numeric katid or sayfa makes
		// parseInt throw NumberFormatException before the layout is filled. Adim1 sends "1", and
		// the page helpers below send the new number as a string.
		final int categoryId = Integer.parseInt(katid);
		final int pageNo = Integer.parseInt(sayfano);

		

		database = new DatabaseHelper(this); 
		try {
			// Same order as the other screens: create, open, then read the banner unit id from
			// column 1 of the first ad settings row.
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

		final AdView adView = new AdView(this);

		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(reklamIdesi);
		RelativeLayout relativeLayout = findViewById(R.id.banner);
		int height = AdSize.BANNER.getHeightInPixels(this);
		ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
		params.height = height;
		relativeLayout.addView(adView);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

		final Button BtnGeri = findViewById(R.id.butona);
		final Button BtnTavsiye = findViewById(R.id.butonb);
		final Button BtnKopya = findViewById(R.id.butonc);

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

		// Ayetin Tamamını Okumak icin veriler
		Cursor pages = database.getPages(categoryId);
		// Only the row count of the category's pages is used; the moveToNext call does not change
		// getCount.
		pages.moveToNext();
		int pageCount = pages.getCount();
		pages.close();

		Cursor page = database.getPage(categoryId,pageNo);
		page.moveToFirst();
		// Columns 2 and 3 of the requested page are joined with two HTML line breaks. The same
		// string, tags included, is what gets copied and shared.
		final String sur = page.getString(2)+ "<br><br>"+ page.getString(3);
		page.close();
		// The database is closed once both reads are done, because the listeners below use only
		// captured strings and numbers.
		database.close();

		final String shareAyet = getString(R.string.app_name) + " / " + sur;

		BtnKopya.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text is copied first and a toast is shown, then a non-cancelable dialog asks
				// whether to share. The positive button opens a chooser with an ACTION_SEND
				// plain-text intent.
				ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(shareAyet);
				Toast.makeText(getApplicationContext(), getString(R.string.ayetkopya),Toast.LENGTH_SHORT).show();	 
				AlertDialog.Builder builder = new AlertDialog.Builder(AdimDetay.this);
				builder.setMessage(R.string.ayetpaylas)
				.setCancelable(false)
				.setPositiveButton(R.string.yazi2, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {						
						Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
						sendIntent.putExtra(Intent.EXTRA_TEXT, shareAyet);
						startActivity(Intent.createChooser(sendIntent, ""));
					}
				})
				.setNegativeButton(R.string.yazi3, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		BtnGeri.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		final Button sonraki = findViewById(R.id.sonraki);
		final Button onceki = findViewById(R.id.onceki);
		TextView pageCounter = findViewById(R.id.sayfaorta);
		// For page 3 of 7 the counter reads "( 3 / 7 )". It uses the raw sayfa string, not the
		// parsed number.
		String miktar = ("( " + sayfano + " / " + pageCount + " )");
		pageCounter.setText(miktar);
		// Hiding previous on page 1 and next on the last page keeps the page within 1 to
		// pageCount, because the helpers below change it by one without checking the range. With a
		// single page, both buttons are hidden.
		if (pageNo == 1) {
			onceki.setVisibility(View.INVISIBLE);
		}
		if (pageNo == pageCount) {
			sonraki.setVisibility(View.INVISIBLE);
		}

		sonraki.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Context context = getApplicationContext();
				// interGecisi becomes 1 only for a Wi-Fi or mobile active network; other types
				// leave it at 0. With no active network, getActiveNetworkInfo returns null, the
				// getType call throws, and the catch leaves the value at 0.
				int interGecisi = 0;
				try {
				    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				     
				    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				        String networkInfo = activeNetwork.getTypeName();
				        System.out.println(networkInfo);
				        interGecisi = 1;
				    }
				     
				    if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				        String networkInfo = activeNetwork.getTypeName();
				        System.out.println(networkInfo);
				        interGecisi = 1;
				    }
				     
				} catch (Exception e) {
				    System.out.println("Exception at network connection....." + e);
				}
				
				// The next page goes through Ads only when a network is active and randomValue is
				// 2. Every other case relaunches this screen.
				if(interGecisi != 0)
		  	      {
					if (randomValue ==2){
							nextPageAds(AdimDetay.this);
			    	  }else 
			    	  {
			    		 nextPageDetay(AdimDetay.this);  
			    	  }
		  	      } 
				else
		  	      {
					nextPageDetay(AdimDetay.this);
		  	      }				
			}
		});

		// Mirrors the next handler, with the page number decreased instead.
		onceki.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Context context = getApplicationContext();
				int interGecisi = 0;
				try {
				    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				     
				    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				        String networkInfo = activeNetwork.getTypeName();
				        System.out.println(networkInfo);
				        interGecisi = 1;
				    }
				     
				    if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				        String networkInfo = activeNetwork.getTypeName();
				        System.out.println(networkInfo);
				        interGecisi = 1;
				    }
				     
				} catch (Exception e) {
				    System.out.println("Exception at network connection....." + e);
				}
				
				if(interGecisi != 0)
		  	      {
					if (randomValue ==2){
					       previousPageAds(AdimDetay.this);  
			    	  }else 
			    	  {
			    		  previousPageDetay(AdimDetay.this);
			    	  }
		  	      } 
				else
		  	      {
					previousPageDetay(AdimDetay.this);
		  	      }				
			}
		});

		
		TextView tv = findViewById(R.id.header_text);
		tv.setText(katisim);
		TextView tv2 = findViewById(R.id.detay);
		// sur is parsed as HTML, so each pair of break tags becomes a blank line. The scrolling
		// movement method lets long pages scroll inside the text view.
		tv2.setText(Html.fromHtml(sur));
		tv2.setMovementMethod(new ScrollingMovementMethod());

	}

	

	

	/**
	 * Builds the next page from this activity's own intent. For example, sayfa "3" becomes "4",
	 * while katid and katisim are copied unchanged. This screen then finishes, so back does not
	 * step through earlier pages.
	 */
	public static void nextPageDetay(AdimDetay activity) {
		final Intent myIntent = activity.getIntent();
		String maddeno1 = myIntent.getStringExtra("katid");
		String katismi1 = myIntent.getStringExtra("katisim");
		String sayfano1 = myIntent.getStringExtra("sayfa");
		int pageNo = Integer.parseInt(sayfano1);
		pageNo = pageNo + 1;
		String miktar2 = String.valueOf(pageNo);
		Intent intentpages = new Intent(activity, AdimDetay.class);
		intentpages.putExtra("katid", maddeno1);
		intentpages.putExtra("katisim", katismi1);
		intentpages.putExtra("sayfa", miktar2);
		activity.startActivity(intentpages);
		activity.finish();
	}

	/**
	 * Same as nextPageDetay but subtracts one, for example "4" becomes "3".
	 */
	public static void previousPageDetay(AdimDetay activity) {
		final Intent myIntent = activity.getIntent();
		String maddeno1 = myIntent.getStringExtra("katid");
		String katismi1 = myIntent.getStringExtra("katisim");
		String sayfano1 = myIntent.getStringExtra("sayfa");
		int pageNo = Integer.parseInt(sayfano1);
		pageNo = pageNo - 1;
		String miktar2 = String.valueOf(pageNo);
		Intent intentpages = new Intent(activity, AdimDetay.class);
		intentpages.putExtra("katid", maddeno1);
		intentpages.putExtra("katisim", katismi1);
		intentpages.putExtra("sayfa", miktar2);
		activity.startActivity(intentpages);
		activity.finish();
	}
	
	/**
	 * Same extras and increment as nextPageDetay, but the target is Ads, which receives the page
	 * number already advanced.
	 */
	public static void nextPageAds(AdimDetay activity) {
		final Intent myIntent = activity.getIntent();
		String maddeno1 = myIntent.getStringExtra("katid");
		String katismi1 = myIntent.getStringExtra("katisim");
		String sayfano1 = myIntent.getStringExtra("sayfa");
		int pageNo = Integer.parseInt(sayfano1);
		pageNo = pageNo + 1;
		String miktar2 = String.valueOf(pageNo);
		Intent intentpages = new Intent(activity, Ads.class);
		intentpages.putExtra("katid", maddeno1);
		intentpages.putExtra("katisim", katismi1);
		intentpages.putExtra("sayfa", miktar2);
		activity.startActivity(intentpages);
		activity.finish();
	}
	
	/**
	 * Ads counterpart of previousPageDetay; it passes the page number already decreased.
	 */
	public static void previousPageAds(AdimDetay activity) {
		final Intent myIntent = activity.getIntent();
		String maddeno1 = myIntent.getStringExtra("katid");
		String katismi1 = myIntent.getStringExtra("katisim");
		String sayfano1 = myIntent.getStringExtra("sayfa");
		int pageNo = Integer.parseInt(sayfano1);
		pageNo = pageNo - 1;
		String miktar2 = String.valueOf(pageNo);
		Intent intentpages = new Intent(activity, Ads.class);
		intentpages.putExtra("katid", maddeno1);
		intentpages.putExtra("katisim", katismi1);
		intentpages.putExtra("sayfa", miktar2);
		activity.startActivity(intentpages);
		activity.finish();
	}

	/**
	 * Starts the list screen with the btisim extra and finishes this one, so back never returns to
	 * an earlier page of this category.
	 */
	public void returnToList() {  
		final Intent myIntent = new Intent(getApplicationContext(),
				Adim1.class);
		myIntent.putExtra("btisim", getString(R.string.ana_bt_txt_1));
		startActivity(myIntent);
		finish();
	}

}
