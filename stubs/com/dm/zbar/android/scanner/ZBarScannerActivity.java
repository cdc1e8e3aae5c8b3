package com.dm.zbar.android.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for the ZBar camera scanner (a device, not rebuilt): there is no camera to scan with,
 * so it says so and returns RESULT_CANCELED. A scan's result comes back as the "SCAN_RESULT" extra.
 */
public class ZBarScannerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "No camera to scan with", Toast.LENGTH_SHORT).show();
		// Cancels even where a camera exists, whereas the library's activity would scan.
		setResult(RESULT_CANCELED);
		finish();
	}
}
