/*
 * Starts the ZBar scanner activity, limited to QR codes, with the owner's requestCode. The scan
 * comes back to AddShortcut.onActivityResult under "SCAN_RESULT".
 */
package com.fenledex.shortcutmanager.app;

import android.content.Intent;
import android.view.View;

import com.dm.zbar.android.scanner.ZBarScannerActivity;

import net.sourceforge.zbar.Symbol;

class ScanButtonListener implements View.OnClickListener{
	
	final AddShortcut owner;
	
	ScanButtonListener(AddShortcut addShortcut) {
		this.owner=addShortcut;
	}

	@Override
	public void onClick(View v) {
		Intent barcodeIntent = new Intent(owner, ZBarScannerActivity.class);
		// scan QR codes only
		barcodeIntent.putExtra("SCAN_MODES", new int[] { Symbol.QRCODE });
		owner.startActivityForResult(barcodeIntent, owner.requestCode);
	}
}
