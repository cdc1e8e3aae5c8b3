/*
 * Checks AddShortcut's three fields when Save is tapped and starts the save only if they pass.
 */
package com.fenledex.shortcutmanager.app;

import android.app.ProgressDialog;
import android.view.View;

class SaveButtonListener implements View.OnClickListener
{
	final AddShortcut owner;
	SaveButtonListener(AddShortcut addShortcut) {
		this.owner=addShortcut;
	}
	
	@Override
	public void onClick(View v)
	{
		owner.valid=true;
		// Text is trimmed first, so a title of "  " becomes "" and is rejected.
		String attrName = owner.titleField.getText().toString().trim();
		String attrUrl = owner.urlField.getText().toString().trim();
		String attrCategory = owner.categoryField.getText().toString().trim();
		
		// All three checks always run, so every empty field shows its error at once.
		if(attrName == null || attrName.equals(""))
		{
			owner.titleField.setError("Please Enter a Url Name");
			owner.valid=false;
		}
		
		if(attrUrl == null || attrUrl.equals(""))
		{
			owner.urlField.setError("Please Enter a Url");
			owner.valid=false;
		}
	
		if(attrCategory == null || attrCategory.equals(""))
		{
			owner.categoryField.setError("Please Enter a Category");
			owner.valid=false;
		}
		
		if(owner.valid){
			// Shows an indeterminate, non-cancelable dialog. It is stored on the owner so that
			// SaveShortcutTask can dismiss it when the save ends.
			owner.progressDialog=ProgressDialog.show(owner,"Adding/Updating Shortcut","Please Wait...",true,false);
			SaveShortcutTask saveShortcutTask=new SaveShortcutTask(owner);
			saveShortcutTask.execute();
		}
	}
	
}
