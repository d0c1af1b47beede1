/*
 * Builds the SQLite database from a SQL script in the assets when no database file exists yet, and
 * answers read queries over its tables. createDataBase must run before anything opens the database
 * on a fresh install, because it stores the script text in a field that onCreate then splits and
 * executes. The query methods return open cursors from the readable database and leave closing
 * them to the caller.
 */
package com.app.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's database. On the first run createDataBase builds it from the SQL script shipped in
 * the assets; later runs find the database file and keep it as it is.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "veri.db";
	private static final String DB_SCRIPT = "veri.sql";

	private final Context context;
	/**
	 * Set by createDataBase only when the database file is missing, and read by onCreate; it stays
	 * null when the file already exists.
	 */
	private String script;

	public DatabaseHelper(Context context) {
		// Version 1 with the default cursor factory; onUpgrade does nothing, so raising the
		// version would leave the schema as it is.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void createDataBase() throws IOException {
		// This check is what keeps an existing database, edits included, across runs; the script
		// asset is not read at all then.
		if (context.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		InputStream in = context.getAssets().open(DB_SCRIPT);
		try {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// asset as one token.
			script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
		// Opening the new database runs onCreate, in one transaction, with the script read above.
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The statements of the script end with ";" at the end of a line.
		for (String statement : script.split(";\\s*\n")) {
			// Splitting "a;\n  " gives "a" and "  "; whitespace-only pieces like the second are
			// skipped rather than sent to execSQL.
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Columns _id, reklamid (the banner's ad unit id), id1 and id2. */
	public Cursor getAdSettings() {
		return getReadableDatabase().rawQuery("SELECT _id, reklamid, id1, id2 FROM ayarlar ORDER BY _id", null);
	}

	public Cursor getCategories() {
		return getReadableDatabase().rawQuery("SELECT _id, isim FROM kategoriler ORDER BY _id", null);
	}

	/** One row per page of the category. */
	public Cursor getPages(int katid) {
		return getReadableDatabase().rawQuery("SELECT katid, sayfa, metin, aciklama FROM sayfalar WHERE katid = ? ORDER BY sayfa",
				new String[] {String.valueOf(katid)});
	}

	/** Columns 2 and 3 hold the page's two texts. Pages are 1-based. */
	public Cursor getPage(int katid, int page) {
		// An unknown category and page pair gives an empty cursor, on which moveToFirst returns
		// false.
		return getReadableDatabase().rawQuery("SELECT katid, sayfa, metin, aciklama FROM sayfalar WHERE katid = ? AND sayfa = ?",
				new String[] {String.valueOf(katid), String.valueOf(page)});
	}
}
