/*
 * Settings screen where the user picks the wallpaper background, either a standard color or a
 * custom image, and whether the image is stretched or cropped. Each choice is written straight to
 * AppSettings under "background_image_options", "filling_options" or "image_path", and onCreate
 * reads these keys back to check the matching radio buttons and set the chooser button's label.
 * That label decides what the button does: the choose-color label opens the color picker, and any
 * other label starts image picking. Image picking first requests any missing storage permissions
 * under code 234, and pickImage then sends request 1909, whose result onActivityResult turns into
 * a file path.
 */
package com.melretor.bubbleswallpaper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import app.wallpaper.bubbles.ColorPickerCallback;
import app.core.AppInit;
import app.core.AppSettings;
import app.colorpicker.ColorPickerDialog;

import b.b.c.h;

import java.util.ArrayList;

public class BackgroundSettingsActivity extends h
{
	/**
	 * Its label switches between choose_color and choose_image in onCreate, onStandardImageClick
	 * and onCustomImageClick, and onBackgroundButtonClick reads that label to pick its action.
	 */
	public Button backgroundChooserButton;
	
	/**
	 * Built in onCreate with the key "color_picker" and the stored "image_color" as its starting
	 * value.
	 */
	public ColorPickerDialog colorPicker;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 1909 is the pick request sent by pickImage.
		if (requestCode == 1909 && resultCode == RESULT_OK)
		{
			Uri selectedImage = data.getData();
			String filePath;
			String [] filePathColumn = { MediaStore.Images.Media.DATA };
			// The null projection returns every column, so the DATA column is looked up by name
			// below.
			Cursor cursor = AppInit.appContext.getContentResolver().query(selectedImage, null, null, null, null);
			if (cursor == null)
			{
				filePath = selectedImage.getPath();
			}
			else
			{
				boolean hasRow = cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				// With no row or no DATA column (index -1) the URI path is stored, as with no cursor.
				filePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : selectedImage.getPath();
				cursor.close();
			}
			// This is the key that MyWallpaperService.onSharedPreferenceChanged watches to reload
			// the scene image.
			AppSettings.setString("image_path", filePath, true);
		}
	}
	
	public void onBackgroundButtonClick(View view)
	{
		Button bt = (Button) view;
		String btnText = bt.getText().toString();
		// The label text is the only switch, so it must stay in step with the chosen background
		// option.
		if(btnText.equals(getString(R.string.choose_color)))
		{
			colorPicker.show();
		}
		else
		{
			// Ask for storage permissions if needed.
			ArrayList<String> permList = new ArrayList<>();
			
			if (b.i.c.a_2.a(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			{
				permList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			if (b.i.c.a_2.a(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			{
				permList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			
			// Only the missing permissions are requested: if read is granted but write is not, the
			// array holds just WRITE_EXTERNAL_STORAGE.
			if (permList.size() > 0)
			{
				String[] permissions = new String[permList.size()];
				permissions = permList.toArray(permissions);
				
				// The same code is checked in onRequestPermissionsResult, so the two values must
				// match.
				int requestCode = 234;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					b(requestCode);
					requestPermissions(permissions, requestCode);
				}
				else
				{
					// Pre-Marshmallow: the permission callback is posted to the main thread.
					new Handler(Looper.getMainLooper()).post(
							new b.i.b.a_2(permissions, this, requestCode));
				}
			}
			else
			{
				// Permissions already granted.
				pickImage();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.background_settings_activity_layout);
		p().c(true);
		
		RadioButton stretchButton = (RadioButton) findViewById(R.id.radioStretch);
		RadioButton cropButton = (RadioButton) findViewById(R.id.radioCrop);
		RadioButton standardButton = (RadioButton) findViewById(R.id.standardBackgroundRadioButton);
		RadioButton customButton = (RadioButton) findViewById(R.id.customBackgroundRadioButton);
		backgroundChooserButton = (Button) findViewById(R.id.backgroundChooserBtn);
		
		// If the stored value is neither "stretch" nor "crop", the code checks neither radio
		// button.
		if (AppSettings.getString("filling_options").equals("stretch"))
		{
			stretchButton.setChecked(true);
			cropButton.setChecked(false);
		}
		else if (AppSettings.getString("filling_options").equals("crop"))
		{
			stretchButton.setChecked(false);
			cropButton.setChecked(true);
		}
		
		// If neither option matches, the chooser button keeps the label from the layout, and that
		// label then decides the button's action.
		if (AppSettings.getString("background_image_options").equals("background_standard"))
		{
			standardButton.setChecked(true);
			customButton.setChecked(false);
			backgroundChooserButton.setText(R.string.choose_color);
		}
		else if (AppSettings.getString("background_image_options").equals("background_custom"))
		{
			standardButton.setChecked(false);
			customButton.setChecked(true);
			backgroundChooserButton.setText(R.string.choose_image);
		}
		
		colorPicker = new ColorPickerDialog(this, new ColorPickerCallback(this),
											"color_picker", AppSettings.getInt("image_color"),
											Color.DKGRAY, 0.8f);
	}
	
	public void onCropRadioClick(View view)
	{
		AppSettings.setString("filling_options", "crop", true);
	}
	
	public void onCustomImageClick(View view)
	{
		AppSettings.setString("background_image_options", "background_custom", true);
		backgroundChooserButton.setText(R.string.choose_image);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// The loop sets check to false on any denied entry. An empty grantResults array leaves
		// check true.
		if (requestCode == 234)
		{
			boolean check = true;
			if (grantResults.length > 0)
			{
				for (int i = 0; i < grantResults.length; i++)
				{
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
					{
						check = false;
					}
				}
			}
			if (check)
			{
				pickImage();
			}
		}
	}
	
	public void onStandardImageClick(View view)
	{
		AppSettings.setString("background_image_options", "background_standard", true);
		backgroundChooserButton.setText(R.string.choose_color);
	}
	
	public void onStretchRadioClick(View view)
	{
		AppSettings.setString("filling_options", "stretch", true);
	}
	
	/**
	 * Request code 1909 must match the check in onActivityResult.
	 */
	public final void pickImage()
	{
		Intent pick = new Intent(Intent.ACTION_PICK);
		pick.setType("image/*");
		startActivityForResult(pick, 1909);
	}
}
