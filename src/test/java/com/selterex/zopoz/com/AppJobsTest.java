/*
 * Drives the app's screens under Robolectric against the shipped database and resources. Each test
 * builds an activity, clicks its views, and reads the intents the application recorded as started,
 * oldest first. Helpers build reader intents with the string extras katid, katisim and sayfa, and
 * assertReaderOrAds accepts either AdimDetay or Ads as the target because some taps route through
 * Ads. Dialog tests idle the main looper after clicks so that posted dismissals run before the
 * checks.
 */
package com.selterex.zopoz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job the app offers, driven through the app's own screens and shipped data. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	/**
	 * The text every share button sends: the store page for the app's own package id.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.selterex.zopoz.com";
	/**
	 * The metin of category 1, page 1 in the shipped data, as raw HTML; tests compare its rendered
	 * form on screen and its raw form on the clipboard.
	 */
	private static final String FIRST_PAGE = "<b>Günaydın.</b><br><br>Güne erken başlayan, işini vaktinde bitirir.";

	private final Application app = RuntimeEnvironment.getApplication();

	/** The README's start command: the launcher activity that the manifest names. */
	@Test
	public void startsAtTheLauncherActivity() throws Exception {
		// Resolving the launch intent through the package manager tests the manifest's launcher
		// entry rather than assuming Adim0.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		assertTrue(home instanceof Adim0);
		assertEquals(app.getString(R.string.app_name), text(home, R.id.header_text));
		RelativeLayout banner = home.findViewById(R.id.banner);
		// The banner container is sized to the standard banner height converted to this activity's
		// pixels.
		assertEquals(AdSize.BANNER.getHeightInPixels(home), banner.getLayoutParams().height);
		// Matches the reklamid value that DatabaseHelperTest reads from the shipped data.
		assertEquals("ca-app-pub-0000000000000000/0000000000", ((AdView) banner.getChildAt(0)).getAdUnitId());
		assertEquals(R.drawable.blist, shadowOf(home.findViewById(R.id.butona).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, home.findViewById(R.id.butonb).getVisibility());
		// Only the first two header buttons are in use on the home screen; the rest are INVISIBLE,
		// so they still keep their space.
		for (int id : new int[] {R.id.butonc, R.id.butond, R.id.butone, R.id.butonf}) {
			assertEquals(View.INVISIBLE, home.findViewById(id).getVisibility());
		}
	}

	@Test
	public void homeOpensTheCategoryList() {
		Adim0 home = Robolectric.buildActivity(Adim0.class).setup().get();
		home.findViewById(R.id.bt1).performClick();

		assertEquals(Adim1.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void eachScreenSharesTheStoreLink() {
		// The three screen types share the butonb id, so one loop covers them all.
		Activity[] screens = {Robolectric.buildActivity(Adim0.class).setup().get(),
				Robolectric.buildActivity(Adim1.class).setup().get(), reader("1", "Sabah", "1")};
		for (Activity screen : screens) {
			screen.findViewById(R.id.butonb).performClick();
			Intent send = nextStarted();
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	/** Both listings, and the web link when no store app answers. */
	@Test
	public void homeOpensTheTwoOtherListings() {
		Adim0 home = Robolectric.buildActivity(Adim0.class).setup().get();
		home.findViewById(R.id.bt2).performClick();
		assertEquals(Uri.parse("market://details?id=com.example.uygulama1"), nextStarted().getData());
		home.findViewById(R.id.bt3).performClick();
		assertEquals(Uri.parse("market://details?id=com.example.uygulama2"), nextStarted().getData());

		// With checkActivities on, starting an intent that nothing resolves throws, so only the
		// browser registered here for the http link can take the third tap.
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.uygulama2");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(app).checkActivities(true);
		home.findViewById(R.id.bt3).performClick();
		assertEquals(web, nextStarted().getData());
	}

	/** Back opens a dialog that Back cannot close; "no" closes it. "Yes" ends the JVM. */
	@Test
	public void backOnHomeAsksBeforeLeaving() {
		Adim0 home = Robolectric.buildActivity(Adim0.class).setup().get();
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.yazi1), text(dialog.findViewById(android.R.id.message)));
		assertEquals(app.getString(R.string.yazi2), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// The dialog still showing after Back shows it was made non-cancelable; idling first lets
		// any posted dismissal run before the check.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Negative closes only the dialog; the home screen is not finishing.
		assertFalse(home.isFinishing());
	}

	@Test
	public void listShowsTheCategoriesAndGoesHome() {
		Adim1 list = Robolectric.buildActivity(Adim1.class).setup().get();
		assertEquals(app.getString(R.string.ana_bt_txt_1), text(list, R.id.header_text));
		ListView rows = list.findViewById(R.id.listView);
		// One row per kategoriler row; row 1 shows the second category's isim.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Akşam", text(rows.getAdapter().getView(1, null, rows)));

		list.findViewById(R.id.butona).performClick();
		assertEquals(Adim0.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(list.isFinishing());
	}

	/** The 1-in-10 roll may send the tap through Ads, with the same extras. */
	@Test
	public void tappingACategoryOpensItsFirstPage() {
		Adim1 list = Robolectric.buildActivity(Adim1.class).setup().get();
		ListView rows = list.findViewById(R.id.listView);
		// Position 1 and id 2 both point at the second category, whose katid is 2.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 2);

		// A category always opens at page 1.
		assertReaderOrAds(nextStarted(), "2", "Akşam", "1");
		assertTrue(list.isFinishing());
	}

	/** Previous is hidden on the first page, Next on the last. */
	@Test
	public void readerShowsAPage() {
		AdimDetay reader = reader("1", "Sabah", "1");
		assertEquals("Sabah", text(reader, R.id.header_text));
		// The page view shows the HTML rendered, so it is compared with the plain text that
		// fromHtml gives.
		assertEquals(Html.fromHtml(FIRST_PAGE).toString(), text(reader, R.id.detay));
		// The counter shows the page over the category's page count; category 1 has 3 pages.
		assertEquals("( 1 / 3 )", text(reader, R.id.sayfaorta));
		assertEquals(View.INVISIBLE, reader.findViewById(R.id.onceki).getVisibility());
		assertEquals(View.VISIBLE, reader.findViewById(R.id.sonraki).getVisibility());

		reader = reader("1", "Sabah", "3");
		assertEquals("( 3 / 3 )", text(reader, R.id.sayfaorta));
		assertEquals(View.VISIBLE, reader.findViewById(R.id.onceki).getVisibility());
		assertEquals(View.INVISIBLE, reader.findViewById(R.id.sonraki).getVisibility());
	}

	@Test
	public void nextAndPreviousTurnThePage() {
		// Starting at page 2 of 3 keeps both buttons visible, so both directions can be tried.
		AdimDetay reader = reader("1", "Sabah", "2");
		reader.findViewById(R.id.sonraki).performClick();
		// Next adds one to sayfa and keeps katid and katisim.
		assertReaderOrAds(nextStarted(), "1", "Sabah", "3");
		assertTrue(reader.isFinishing());

		reader = reader("1", "Sabah", "2");
		reader.findViewById(R.id.onceki).performClick();
		assertReaderOrAds(nextStarted(), "1", "Sabah", "1");
		assertTrue(reader.isFinishing());
	}

	@Test
	public void copyPutsThePageOnTheClipboardAndOffersToShareIt() {
		AdimDetay reader = reader("1", "Sabah", "1");
		// The clipboard gets the app name, " / ", then the raw HTML metin, not the rendered text.
		String page = app.getString(R.string.app_name) + " / " + FIRST_PAGE;
		reader.findViewById(R.id.butonc).performClick();

		assertEquals(page, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals(app.getString(R.string.ayetkopya), ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.ayetpaylas), text(dialog.findViewById(android.R.id.message)));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND intent in EXTRA_INTENT, carrying the same text as the
		// clipboard.
		assertEquals(page, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// A second copy tries the negative button on a fresh dialog.
		reader.findViewById(R.id.butonc).performClick();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The chooser was already taken from the queue above, so null shows that the negative
		// button started nothing.
		assertEquals(null, nextStarted());
	}

	@Test
	public void readerGoesBackToTheList() {
		AdimDetay reader = reader("2", "Akşam", "2");
		reader.findViewById(R.id.butona).performClick();
		assertEquals(Adim1.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(reader.isFinishing());
	}

	@Test
	public void adsOpensTheReaderAtTheGivenPage() {
		// Category 3 has two pages, so page 2 is its last; the hop through Ads must keep both
		// values.
		Ads ads = Robolectric.buildActivity(Ads.class, readerIntent(Ads.class, "3", "Yolculuk", "2")).setup().get();
		Intent next = nextStarted();
		assertEquals(AdimDetay.class.getName(), next.getComponent().getClassName());
		assertTrue(ads.isFinishing());

		// Building the reader from the forwarded intent proves that the extras survive the hop.
		AdimDetay reader = Robolectric.buildActivity(AdimDetay.class, next).setup().get();
		assertEquals("Yolculuk", text(reader, R.id.header_text));
		assertEquals("( 2 / 2 )", text(reader, R.id.sayfaorta));
	}

	/**
	 * Starts the reader directly, without the hop through Ads.
	 */
	private AdimDetay reader(String katid, String katisim, String sayfa) {
		return Robolectric.buildActivity(AdimDetay.class, readerIntent(AdimDetay.class, katid, katisim, sayfa)).setup().get();
	}

	/**
	 * The extras are strings, as the screens pass them; Ads and AdimDetay take the same three.
	 */
	private Intent readerIntent(Class<? extends Activity> screen, String katid, String katisim, String sayfa) {
		return new Intent(app, screen).putExtra("katid", katid).putExtra("katisim", katisim).putExtra("sayfa", sayfa);
	}

	/**
	 * Accepts either target, since a page turn or category tap may pass through Ads; the failure
	 * message names the class that was actually started.
	 */
	private void assertReaderOrAds(Intent next, String katid, String katisim, String sayfa) {
		String screen = next.getComponent().getClassName();
		assertTrue(screen, screen.equals(AdimDetay.class.getName()) || screen.equals(Ads.class.getName()));
		assertEquals(katid, next.getStringExtra("katid"));
		assertEquals(katisim, next.getStringExtra("katisim"));
		assertEquals(sayfa, next.getStringExtra("sayfa"));
	}

	/**
	 * Takes the oldest intent the application recorded as started and removes it from the queue,
	 * or returns null when none is left.
	 */
	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	/**
	 * The cast to TextView lets this read dialog message views and list rows as well as screen
	 * views.
	 */
	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
