/*
 * An empty subclass of zxing's CaptureActivity that RegisterActivity names as its QR capture
 * screen.
 */
package com.example.qq292442560.ui.activity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanActivity extends CaptureActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
