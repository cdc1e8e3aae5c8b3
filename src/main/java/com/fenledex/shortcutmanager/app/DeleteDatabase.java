/*
 * In onCreate, deletes every row of shortcut_details (the table itself is kept), shows a toast and
 * finishes, without setting a layout.
 */
package com.fenledex.shortcutmanager.app;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Toast;

import com.fenledex.shortcutmanager.database.ShortcutDbHelper;

public class DeleteDatabase extends Activity{

	private ShortcutDbHelper dbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		dbHelper=new ShortcutDbHelper(this);
		
		SQLiteDatabase db=dbHelper.getWritableDatabase();
		// The delete runs on the main thread before the toast.
		db.execSQL("delete from shortcut_details");
		db.close();
		
		Toast.makeText(DeleteDatabase.this,"All records cleared.!",Toast.LENGTH_SHORT).show();
		finish();
			
	}
}
