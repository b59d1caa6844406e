/*
 * Settings screen for bubble count, size, speed and movement direction. Each seek bar starts from
 * its stored AppSettings value. While the user drags, the value is kept in a field and raised to a
 * minimum, and it is written back only when the touch ends. The direction radio buttons write
 * their value to AppSettings as soon as they are clicked.
 */
package com.melretor.bubbleswallpaper;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import app.core.AppSettings;

import b.b.c.h;

public class BubblesSettingsActivity extends h
{
	/**
	 * These fields hold the latest raised values between onProgressChanged and
	 * onStopTrackingTouch, and start from the stored settings.
	 */
	public int bubbleCount, bubbleSize, bubbleSpeed;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.bubble_settings_activity_layout);
		p().c(true);
		
		SeekBar countSeekBar = (SeekBar) findViewById(R.id.maxCountBar);
		
		bubbleCount = AppSettings.getInt("bubble_count");
		
		// setMax runs before setProgress because SeekBar caps progress at the current maximum,
		// which defaults to 100. A stored size of 200 set before setMax(250) would show as 100.
		countSeekBar.setMax(100);
		countSeekBar.setProgress(bubbleCount);
		
		SeekBar sizeSeekBar = (SeekBar) findViewById(R.id.maxSizeBar);
		
		bubbleSize = AppSettings.getInt("bubble_size");
		
		sizeSeekBar.setMax(250);
		sizeSeekBar.setProgress(bubbleSize);
		
		SeekBar speedSeekBar = (SeekBar) findViewById(R.id.maxSpeedBar);
		
		bubbleSpeed = AppSettings.getInt("bubble_speed");
		
		speedSeekBar.setMax(20);
		speedSeekBar.setProgress(bubbleSpeed);
		
		// The listeners are attached after the initial setProgress calls, so loading the stored
		// values neither raises them to the minimum nor writes them back.
		countSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Count is never below 1: dragging to 0 stores 1.
				int prog = progress;
				if (prog < 1)
				{
					prog = 1;
				}
				bubbleCount = prog;
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				// Saving only on release gives one write per drag rather than one per step.
				AppSettings.setInt("bubble_count", bubbleCount, true);
			}
		});
		
		sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				int prog = progress;
				// Size is never below 10: a progress of 4 is stored as 10.
				if (prog < 10)
				{
					prog = 10;
				}
				bubbleSize = prog;
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				AppSettings.setInt("bubble_size", bubbleSize, true);
			}
		});
		
		speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				int prog = progress;
				// Speed is never below 1, just like count.
				if (prog < 1)
				{
					prog = 1;
				}
				bubbleSpeed = prog;
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				AppSettings.setInt("bubble_speed", bubbleSpeed, true);
			}
		});
		
		// The stored direction is mapped to the radio button that should start checked.
		String bmDir = AppSettings.getString("bubble_move_direction");
		int id;
		if(bmDir.equals("bubble_move_left"))
		{
			id = R.id.radioLeft;
		}
		else if(bmDir.equals("bubble_move_up"))
		{
			id = R.id.radioUp;
		}
		else if(bmDir.equals("bubble_move_right"))
		{
			id = R.id.radioRight;
		}
		else if(bmDir.equals("bubble_move_down"))
		{
			id = R.id.radioDown;
		}
		else
		{
			return; // Unknown direction: nothing to check.
		}
		
		RadioButton rButton = (RadioButton) findViewById(id);
		rButton.setChecked(true);
	}
	
	/**
	 * Direction handlers write the setting right away and keep no local field.
	 */
	public void onDownClick(View view)
	{
		AppSettings.setString("bubble_move_direction", "bubble_move_down", true);
	}
	
	public void onLeftClick(View view)
	{
		AppSettings.setString("bubble_move_direction", "bubble_move_left", true);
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
	
	public void onRightClick(View view)
	{
		AppSettings.setString("bubble_move_direction", "bubble_move_right", true);
	}
	
	public void onUpClick(View view)
	{
		AppSettings.setString("bubble_move_direction", "bubble_move_up", true);
	}
}
