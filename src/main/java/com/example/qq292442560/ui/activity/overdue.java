/*
 * Shows a screen that the back and menu keys cannot leave. Tapping its image opens a web address
 * in whichever app handles ACTION_VIEW.
 */
package com.example.qq292442560.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.qq292442560.R;

public class overdue  extends AppCompatActivity{
	ImageView mImageView01;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overdue);
		mImageView01 = (ImageView)findViewById(R.id.imageView);
		mImageView01 .setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The address is parsed on each tap and handed to the system as an implicit
				// intent.
				Uri uri = Uri.parse("http://shortlink.example/00000000");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		});
		}

// 捕捉手机功能键事件
@Override
public  boolean onKeyDown(int keyCode, KeyEvent event) {
     // Returning true consumes these keys, so back never finishes the activity, while all other
     // keys get default handling.
     if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
         return true;
     }
     return super.onKeyDown(keyCode, event);
}

/**
 * Overridden with an empty body, so nothing runs here when the window attaches.
 */
@Override
public void onAttachedToWindow() {
}


}
