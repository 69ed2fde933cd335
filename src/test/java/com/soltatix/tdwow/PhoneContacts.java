/*
 * A ContentProvider that install() registers under ContactsContract.AUTHORITY, so the app's
 * contacts queries through the content resolver reach it. Every query returns the same three rows,
 * with columns for display name and phone number, whatever uri, projection or selection is passed.
 * The numbers use mixed formats so the app's cleaning of them can be checked. Writes change
 * nothing.
 */
package com.soltatix.tdwow;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The phone's contacts for the host (a device part): a provider under the contacts authority that
 * answers the phone-number query with a few contacts. Two of them are registered on the stub
 * server (stubs/seed.json), one is not.
 */
public class PhoneContacts extends ContentProvider {

	/**
	 * The numbers use three formats: a plus prefix with country code and hyphens, spaces, and
	 * underscores.
	 */
	public static final String[][] CONTACTS = {
			{"小明", "+86 138-0000-0000"},
			{"老王", "137 0000 0000"},
			{"张三", "136_0000_0000"},
	};

	public static void install() {
		// Robolectric.setupContentProvider creates the provider and registers it for that
		// authority; it must run before the app first reads contacts.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		// Returning true reports the provider as loaded.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The requested projection is ignored; the columns are always these two, in the same order
		// as each CONTACTS entry.
		MatrixCursor cursor = new MatrixCursor(new String[] {
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
		for (String[] contact : CONTACTS) {
			cursor.addRow(contact);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Writes are ignored: insert returns null, and delete and update report zero rows.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
