package com.example.qq292442560.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.example.qq292442560.R;

public class help extends AppCompatActivity{
	ImageView mImageView01;
	private ImageButton mapmode;
	/**
	 * Starts at 2, so the first tap shows page 2, not page 1; after page 8 it wraps back to page
	 * 1.
	 */
	private int page=2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		mImageView01 = findViewById(R.id.imageView5);
		// each tap shows the current page of the manual, then advances (wrapping after 8)
		mImageView01 .setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				// This sets page 2 first; every page from 1 to 8 then replaces it with the matching
				// page.
				mImageView01.setBackgroundResource(R.drawable.shuomingshu2);
				if(page==1){
					mImageView01.setBackgroundResource(R.drawable.shuomingshu1);}
            	else if(page==2){
					mImageView01.setBackgroundResource(R.drawable.shuomingshu2);}
				else if(page==3){
					mImageView01.setBackgroundResource(R.drawable.shuomingshu3);}
				else if(page==4){
					mImageView01.setBackgroundResource(R.drawable.shuomingshu4);}
				else if(page==5){
					mImageView01.setBackgroundResource(R.drawable.shuomingshu5);}
				else if(page==6){
					mImageView01.setBackgroundResource(R.drawable.shuomingshu6);}
				else if(page==7){
					mImageView01.setBackgroundResource(R.drawable.shuomingshu7);}
				else if(page==8){
					mImageView01.setBackgroundResource(R.drawable.shuomingshu8);}
				// Advance after showing, so page always holds the one for the next tap.
				page++;
				if(page>8)	{	page=1;}
            }
        });   

		
		
	}
}
