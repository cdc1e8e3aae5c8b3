/*
 * Activity that only shows the privateshortcuts layout.
 */
package com.fenledex.shortcutmanager.app;

import android.app.Activity;
import android.os.Bundle;

public class PrivateShortcuts extends Activity
{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.privateshortcuts);
    }
}
