/*
 * Shows a backup-options screen with clear, export and import buttons under a custom action-bar
 * title. Clear is handled by this activity's onClick, which asks for confirmation. Yes goes to
 * DeleteDatabaseListener and No goes to CancelDeleteListener. Export and import are handed to
 * their own listener classes, and each of these listener classes receives this activity.
 */
package com.fenledex.shortcutmanager.app;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

public class SDBackupOptions extends SherlockActivity implements View.OnClickListener {

	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.backup_options);

		ActionBar actionBar = getSupportActionBar();
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		View v = LayoutInflater.from(SDBackupOptions.this).inflate(R.layout.custom_view, null);
		actionBar.setCustomView(v, layout);
		actionBar.setDisplayShowCustomEnabled(true);
		// tvmark belongs to the inflated custom view, so it is looked up on v and not on the
		// activity.
		TextView tvmark = (TextView) v.findViewById(R.id.tvmark);
		tvmark.setText("SDBackup Options");

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		Button clearBtn=(Button) findViewById(R.id.clearBtn);
		Button exportBtn=(Button) findViewById(R.id.exportBtn);
		Button importBtn=(Button) findViewById(R.id.importBtn);
		
		clearBtn.setOnClickListener(SDBackupOptions.this);
		exportBtn.setOnClickListener(new ExportClickListener(SDBackupOptions.this));
		importBtn.setOnClickListener(new ImportClickListener(SDBackupOptions.this));
	}
	
	/**
	 * Returns true only for the MEDIA_MOUNTED state, so read-only or removed storage gives false.
	 */
	final boolean isStorageAvailable()
	{
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED))
			return true;
		else
			return false;
	}
	
	@Override
	public void onClick(View src)
	{
		switch(src.getId())
		{
			case R.id.clearBtn:
				// Both dialog buttons are set on the built dialog, which keeps the listener
				// classes separate from this activity.
				AlertDialog confirmDialog = new AlertDialog.Builder(SDBackupOptions.this).create();
				confirmDialog.setTitle("Confirm");
				confirmDialog.setMessage("This will clear all your data, except settings. Are you sure?");
				confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Yes",new DeleteDatabaseListener(SDBackupOptions.this));
				confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"No",new CancelDeleteListener(SDBackupOptions.this));
				confirmDialog.show();
				break;
			// Only clearBtn registers this activity as its listener, so other ids are ignored.
			default:
				break;
		}
	}
}
