/*
 * Shows a dialog-styled screen for adding a shortcut or editing a stored one. onResume reads the
 * mode from the "type" extra, builds category suggestions from the defaults plus the database, and
 * in Edit mode fills the fields once from the stored row. Save goes through SaveButtonListener,
 * which validates and starts SaveShortcutTask, which calls saveShortcut and then finishes the
 * activity with RESULT_OK. Scan starts a QR scanner, and onActivityResult offers the valid URLs
 * found in the scan in a dialog whose CategoryClickListener writes the chosen one into the URL
 * field. The fields are package-visible so these helper classes can share them.
 */
package com.fenledex.shortcutmanager.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenledex.shortcutmanager.constants.DefaultCategories;
import com.fenledex.shortcutmanager.database.BookmarkQuery;
import com.fenledex.shortcutmanager.database.ShortcutDao;
import com.fenledex.shortcutmanager.model.ShortcutDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AddShortcut extends Activity{

	EditText titleField,urlField;
	AutoCompleteTextView categoryField;
	boolean valid;
	String actionType;
	ProgressDialog progressDialog=null;
	String[] categories;
	boolean rowLoaded; // the edited row's values are in the fields
	
	int requestCode = 1; //accessed by ScanButtonListener
	
	@Override 
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addshortcut);

		//Make Dialog always fill 95 percent of the Width of the screen.	
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int displayWidth = displayMetrics.widthPixels;
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// The width is the screen width minus 5 percent: 720 pixels gives 720 - 36 = 684.
		layoutParams.width = (int) (displayWidth - displayWidth*0.05);
		layoutParams.dimAmount=0.5f;
		// Assigning flags replaces the window's existing flags. The dim amount of 0.5 only takes
		// effect because FLAG_DIM_BEHIND is set.
		layoutParams.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND|WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		getWindow().setAttributes(layoutParams);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Read in onResume, so the mode and suggestions are rebuilt each time the screen returns.
		// "type" must be present, or the equals checks below throw.
		actionType=getIntent().getStringExtra("type");
		
		// The list from Arrays.asList has a fixed size, so it is copied into an ArrayList before
		// database categories are added.
		ArrayList<String> categoryList=new ArrayList<String>(Arrays.asList(DefaultCategories.categories));
		//load categories from database
		Cursor cursor=BookmarkQuery.queryCategories(AddShortcut.this);
		// The count is checked first because the do-while reads a row before it tests moveToNext.
		// An empty cursor would fail in getString.
		if((cursor!=null) && (cursor.getCount()>0)){
			cursor.moveToFirst();
			do{
				// Rows are appended after the defaults as they are, so a stored category equal to
				// a default is listed twice.
				categoryList.add(cursor.getString(cursor.getColumnIndex("shortcut_category")));
			}while(cursor.moveToNext());
		}
		if(cursor!=null) cursor.close();

		categories=new String[categoryList.size()];
		// toArray fills the pre-sized array and returns that same array.
		categories=categoryList.toArray(categories);
		
		titleField=(EditText)findViewById(R.id.EditTitle);
		urlField=(EditText)findViewById(R.id.EditUrl);
		categoryField=(AutoCompleteTextView)findViewById(R.id.EditCategory);
		categoryField.setTextColor(Color.BLACK);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.singleautolistitem,categories);
		// Suggestions appear after the first typed character.
		categoryField.setThreshold(1);
		categoryField.setAdapter(adapter);
		
		Button saveBtn=(Button)findViewById(R.id.buttonSave);
		Button scanBtn=(Button)findViewById(R.id.buttonScan);
		
		// Only the exact string "Edit" selects edit mode, and any other value means add mode.
		if(actionType.equals("Edit")){
			//set title to Edit
			TextView title=(TextView)findViewById(R.id.DialogTitle);
			title.setText("Edit Shortcut");
			
			// Loaded once, so coming back from the scanner keeps the user's unsaved edits.
			if(!rowLoaded){
				//Getting Shortcut from database code
				ShortcutDetails shtDetails = new ShortcutDetails();
				shtDetails.setId(getIntent().getStringExtra("id"));
				HashMap<String, String> show = ShortcutDao.fetchShortcut(AddShortcut.this, shtDetails);
				// When no row comes back, rowLoaded stays false, so the next onResume tries the
				// lookup again and the fields stay as they are.
				if(show != null){
					rowLoaded = true;
					titleField.setText("" + show.get("title"));
					urlField.setText("" + show.get("url"));
					categoryField.setText("" + show.get("category"));
				}
			}
			
			saveBtn.setText("Update");
		}
		
		// Each resume creates new listeners, which replace the ones set on the previous resume.
		scanBtn.setOnClickListener(new ScanButtonListener(this));
		saveBtn.setOnClickListener(new SaveButtonListener(this));
	
}

		/**
		 * Runs from SaveShortcutTask's background step. It repeats SaveButtonListener's checks and
		 * resets valid, and it writes only when all three trimmed fields are non-empty. Edit mode
		 * updates the row named by the "id" extra, and any other mode inserts a new row through
		 * insertWithFetchedIcon.
		 */
		public void saveShortcut(){

			valid=true;
		String attrName = titleField.getText().toString().trim();
		String attrUrl = urlField.getText().toString().trim();
		String attrCategory = categoryField.getText().toString().trim();
		
		if(attrName == null || attrName.equals("")){
			titleField.setError("Please Enter a Url Name");
			valid=false;
		}

		if(attrUrl == null || attrUrl.equals("")){
			urlField.setError("Please Enter a Url");
			valid=false;
		}
	
		if(attrCategory == null || attrCategory.equals("")){
			categoryField.setError("Please Enter a Category");
			valid=false;
		}
		
		if(valid){
			ShortcutDetails shortcutDetail = new ShortcutDetails();
			shortcutDetail.setName(attrName);
			shortcutDetail.setUrl(attrUrl);
			shortcutDetail.setCategory(attrCategory);
			
			if(actionType.equals("Edit")){
				shortcutDetail.setId("" + getIntent().getStringExtra("id"));
				ShortcutDao.updateShortcut(AddShortcut.this, shortcutDetail);
			}else{
				ShortcutDao.insertWithFetchedIcon(AddShortcut.this, shortcutDetail);
			}
		}
		
		
}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		   if (resultCode == RESULT_OK) {
		      //receiving the result from the scanbarcode activity 
		      String res=data.getStringExtra("SCAN_RESULT");
		      System.out.println("Result  : "+res);
		      // Consecutive spaces produce empty pieces, which fail the URL check and are dropped.
		      String links[]=res.trim().split(" ");
		      System.out.println("Size : "+links.length);
		      ArrayList<String> validLinks=new ArrayList<String>();
		      if(links.length > 0)
		      {
		    	  for(String link:links){
		    		  if(URLUtil.isValidUrl(link)){
		    			  System.out.println("<<<<<<<<<<Valid Url>>>>>>>>>>>>");
		    			  validLinks.add(link);
		    		  }else{
		    			  System.out.println("<<<<<<Invalid URL specified>>>>>>>");
		    		  }
		    	  }
		      }else{
		    	  Toast.makeText(getApplicationContext(), "Invalid Qr Code", Toast.LENGTH_SHORT).show();
		      }
		      
		      //Show the links to user for selection
		      if(!validLinks.isEmpty()){
		    	  // setItems needs a CharSequence array, so the valid links are copied in their
		    	  // scan order.
		    	  CharSequence[] cs = new CharSequence[validLinks.size()];
		    	  int k=0;
		    	  for(String l:validLinks){
		    		  cs[k]=l;
		    		  k++;
		    	  }
		    	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    	    builder.setTitle("Choose a URL");
		    	   
		    	    // The listener gets the same array, so the clicked index maps back to the URL
		    	    // that was shown.
		    	    builder.setItems(cs, new CategoryClickListener(AddShortcut.this,cs));
		    	   
		    	    AlertDialog alert = builder.create();
		    	    alert.show();
		      }else{
		    	  Toast.makeText(getApplicationContext(), "No Vaild Url Found in QR Code !", Toast.LENGTH_SHORT).show();
		      }
		   }
		}		
}
