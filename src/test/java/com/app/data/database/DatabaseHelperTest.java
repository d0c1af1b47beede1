/*
 * Builds the database from the shipped script and checks row counts and values in each table
 * through the helper's queries. It then edits a row, closes, and runs createDataBase again on a
 * new helper to show that the edited row survives instead of being rebuilt from the script.
 */
package com.app.data.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database is built from the shipped script on the first run and kept after it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void buildsTheDatabaseOnceAndKeepsIt() throws Exception {
		DatabaseHelper database = new DatabaseHelper(app);
		database.createDataBase();

		Cursor settings = database.getAdSettings();
		settings.moveToFirst();
		assertEquals("ca-app-pub-0000000000000000/0000000000", settings.getString(1));
		assertEquals(4, settings.getColumnCount());
		Cursor categories = database.getCategories();
		assertEquals(3, categories.getCount());
		// Position 2 is the third row in _id order, whose _id is 3.
		categories.moveToPosition(2);
		assertEquals(3, categories.getInt(categories.getColumnIndexOrThrow("_id")));
		assertEquals("Yolculuk", categories.getString(categories.getColumnIndexOrThrow("isim")));
		assertEquals(3, database.getPages(1).getCount());
		assertEquals(2, database.getPages(2).getCount());
		// Category 2 has two pages, so page 2 is its last; columns 2 and 3 are metin and aciklama.
		Cursor page = database.getPage(2, 2);
		page.moveToFirst();
		assertEquals("<b>Kitap</b>", page.getString(2));
		assertEquals("Yatmadan önce birkaç sayfa okumak iyi gelir.", page.getString(3));

		// The edit marks this database: had the second createDataBase rebuilt it from the script,
		// the name would read as shipped again.
		database.getWritableDatabase().execSQL("UPDATE kategoriler SET isim = ? WHERE _id = ?", new Object[] {"Öğle", 1});
		// Closing releases the open database so the new helper opens the file afresh.
		database.close();
		DatabaseHelper again = new DatabaseHelper(app);
		again.createDataBase();
		categories = again.getCategories();
		assertEquals(3, categories.getCount());
		categories.moveToFirst();
		assertEquals("Öğle", categories.getString(1));
	}
}
