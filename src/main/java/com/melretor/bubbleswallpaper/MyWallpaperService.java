package com.melretor.bubbleswallpaper;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import app.wallpaper.bubbles.BubbleResetTask;
import app.wallpaper.bubbles.BubbleRecycleTask;
import app.wallpaper.bubbles.BubbleRefillTask;
import app.wallpaper.bubbles.BubbleScene;
import app.wallpaper.bubbles.entity.Bubble;
import app.core.AppInit;
import app.core.AppSettings;
import app.texture.BlankTextureRegion;
import app.texture.DuplicateRegionException;
import app.texture.TextureRegistry;
import app.prompt.ErrorThrower;
import app.xml.XmlStreamReader;

import d.a.d.b.a.a_2$a;
import d.a.d.b.a.a_2$b;
import d.a.d.b.a.a_2$c;
import d.a.f.c.f;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Live wallpaper service that also rebuilds the scene when a watched setting changes.
 */
public class MyWallpaperService extends d.a.d.b.a.a_2 implements SharedPreferences.OnSharedPreferenceChangeListener
{
	public BubbleScene scene;
	
	public boolean engineCreated = false;
	
	public void j(d.a.g.a_2 pCallback)
	{
		c.d.b.b.a_2.b_4 = "sG9fmExRhUB7dP2d";
		// Unload the previously registered textures and regions.
		synchronized (TextureRegistry.class)
		{
			Map<String, d.a.f.c.h.c.a_2> loadedTextures = TextureRegistry.textures;
			if (loadedTextures != null)
			{
				for (Map.Entry<String, d.a.f.c.h.c.a_2> entry : loadedTextures.entrySet())
				{
					entry.getValue().j();
				}
				TextureRegistry.textures = null;
			}
			if (TextureRegistry.fonts != null)
			{
				TextureRegistry.fonts = null;
			}
			if (TextureRegistry.cache != null)
			{
				TextureRegistry.cache = null;
			}
		}
		try
		{
			if (TextureRegistry.textures == null)
			{
				TextureRegistry.textures = new HashMap<>();
			}
			if (TextureRegistry.fonts == null)
			{
				TextureRegistry.fonts = new HashMap<>();
			}
			if (TextureRegistry.cache == null)
			{
				TextureRegistry.cache = new HashMap<>();
			}
			XmlStreamReader resolver = AppSettings.loadXml("xml/textures_xml/wallpaper.xml");
			XmlPullParser parser = resolver.parser;
			int eventType = parser.getEventType();
			// Each "atlas" tag starts a new default atlas; its "region" tags load into it until
			// the closing tag.
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if (eventType == XmlPullParser.START_TAG)
				{
					if (parser.getName().equals("atlas"))
					{
						// Attributes are read by position, so their order in the XML is fixed.
						int width = Integer.parseInt(parser.getAttributeValue(0));
						int height = Integer.parseInt(parser.getAttributeValue(1));
						int format = Integer.parseInt(parser.getAttributeValue(2));
						// The format attribute indexes the enum directly; an index out of range
						// throws.
						d.a.f.c.i.a_2 emFormat = d.a.f.c.i.a_2.values()[format];
						f atlasRegistrar = TextureRegistry.fromIndex(Integer.parseInt(parser.getAttributeValue(3)));
						TextureRegistry.defaultRegionName = parser.getAttributeValue(4);
						d.a.f.c.h.c.a_2 atlas = new d.a.f.c.h.c.a_2(AppInit.engine.m, width, height, emFormat, atlasRegistrar);
						// Attach a blank source covering the whole atlas.
						c.d.b.b.a_2.f(atlas, new BlankTextureRegion(width, height), 0, 0, false);
						TextureRegistry.textures.put(TextureRegistry.defaultRegionName, atlas);
					}
					else if (parser.getName().equals("region"))
					{
						String path = parser.getAttributeValue(0);
						String resourcePath = "textures/" + path + "." + parser.getAttributeValue(1);
						String[] split = path.split("/");
						// The last path segment is the key, so equal file names in different
						// folders collide.
						String name = split[split.length - 1];
						int width = Integer.parseInt(parser.getAttributeValue(2));
						int height = Integer.parseInt(parser.getAttributeValue(3));
						boolean animated = Boolean.parseBoolean(parser.getAttributeValue(4));
						int regX = 0;
						int regY = 0;
						// Only animated regions carry the two extra attributes.
						if (animated)
						{
							regX = Integer.parseInt(parser.getAttributeValue(5));
							regY = Integer.parseInt(parser.getAttributeValue(6));
						}
						if (animated)
						{
							// Duplicate names stop the load rather than replacing an entry.
							if(TextureRegistry.cache.get(name) != null) {
								throw new DuplicateRegionException(name);
							}
							TextureRegistry.cache.put(name,
													  d.a.f.c.h.c.b_2.b(
															  TextureRegistry.textures.get(
																	  TextureRegistry.defaultRegionName),
															  AppInit.appContext,
															  resourcePath,
															  width, height,
															  regX, regY));
						}
						else
						{
							if(TextureRegistry.fonts.get(name) != null) {
								throw new DuplicateRegionException(name);
							}
							TextureRegistry.fonts.put(name,
													  d.a.f.c.h.c.b_2.a(
															  TextureRegistry.textures.get(
																	  TextureRegistry.defaultRegionName),
															  AppInit.appContext,
															  resourcePath,
															  width,
															  height));
						}
					}
				}
				else if (eventType == XmlPullParser.END_TAG)
				{
					if (parser.getName().equals("atlas"))
					{
						d.a.f.c.d_2 atlas = TextureRegistry.textures.get(TextureRegistry.defaultRegionName);
						// At the atlas end tag the finished atlas is handed to its registrar.
						atlas.a.a(atlas);
					}
				}
				eventType = parser.next();
			}
			try
			{
				resolver.stream.close();
				resolver.stream = null;
				resolver.parser = null;
			}
			catch (IOException e)
			{
				ErrorThrower.raise("XMLReaderHolder could not close InputStream!");
				// The error report is not expected to return.
				throw null;
			}
		}
		catch (XmlPullParserException | IOException e)
		{
			e.printStackTrace();
		}
		// Passes control to the scene creation step with the given callback.
		a_2$c resourcesCallback = (a_2$c) pCallback;
		try
		{
			d.a.h.e.a_2.a(resourcesCallback.this$0.getClass().getSimpleName() + ".onCreateScene"
					+ " @(Thread: '" + Thread.currentThread().getName() + "')");
			resourcesCallback.this$0.k(resourcesCallback.val$b);
		}
		catch (Throwable e)
		{
			d.a.h.e.a_2.c("AndEngine", resourcesCallback.this$0.getClass().getSimpleName() + ".onCreateScene failed."
					+ " @(Thread: '" + Thread.currentThread().getName() + "')", e);
		}
	}
	
	public void k(d.a.g.b_2 pCallback)
	{
		scene = new BubbleScene();
		synchronized (AppSettings.class)
		{
			// Registered under the AppSettings lock; from here on any preference change reaches
			// onSharedPreferenceChanged.
			AppSettings.prefs.registerOnSharedPreferenceChangeListener(this);
		}
		
		BubbleScene createdScene = scene;
		a_2$b sceneCallback = (a_2$b) pCallback;
		// The scene is stored on the engine before it is populated.
		sceneCallback.this$0.engine.r = createdScene;
		try
		{
			d.a.h.e.a_2.a(sceneCallback.this$0.getClass().getSimpleName() + ".onPopulateScene"
					+ " @(Thread: '" + Thread.currentThread().getName() + "')");
			sceneCallback.this$0.l(createdScene, sceneCallback.val$b);
		}
		catch (Throwable e)
		{
			d.a.h.e.a_2.c("AndEngine", sceneCallback.this$0.getClass().getSimpleName() + ".onPopulateScene failed."
					+ " @(Thread: '" + Thread.currentThread().getName() + "')", e);
		}
	}
	
	public void l(d.a.c.c.b_2 engine, d.a.g.c_2 pCallback)
	{
		a_2$a gameCallback = (a_2$a) pCallback;
		try
		{
			d.a.h.e.a_2.a(gameCallback.this$0.getClass().getSimpleName() + ".onGameCreated"
					+ " @(Thread: '" + Thread.currentThread().getName() + "')");
			gameCallback.this$0.d();
		}
		catch (Throwable e)
		{
			d.a.h.e.a_2.c("AndEngine", gameCallback.this$0.getClass().getSimpleName() + ".onGameCreated failed."
					+ " @(Thread: '" + Thread.currentThread().getName() + "')", e);
		}
		
		// Runs after onGameCreated even when that step threw.
		gameCallback.this$0.h();
	}
	
	@Override
	public WallpaperService.Engine onCreateEngine()
	{
		AppSettings.init(getApplicationContext());
		d_2 engine = new d_2(this);
		
		AppInit.init(this);
		// Marks that the next i() call should run a() once instead of the parent handling.
		engineCreated = true;
		
		return engine;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, final String key)
	{
		// Background and count changes are posted as tasks; size and speed update existing bubbles
		// here.
		if (key.equals("filling_options"))
		{
			scene.fillingOption = AppSettings.getString("filling_options");
			scene.applyFilling();
		}
		else if (key.equals("background_image_options"))
		{
			scene.backgroundOption = AppSettings.getString("background_image_options");
			AppInit.post(new BubbleResetTask(scene));
		}
		else if (key.equals("image_color"))
		{
			scene.applyImageColor();
		}
		else if (key.equals("image_path"))
		{
			scene.imagePath = AppSettings.getString("image_path");
			AppInit.post(new BubbleResetTask(scene));
		}
		else if (key.equals("bubble_count"))
		{
			scene.loadSettings();
			AppInit.post(new BubbleRecycleTask(scene));
		}
		else if (key.equals("bubble_size"))
		{
			scene.loadSettings();
			// Size and speed keep the current bubbles and recompute their settings and motion.
			for (int i = 0; i < scene.bubbles.size(); i++)
			{
				Bubble bubble = scene.bubbles.get(i);
				bubble.refreshSettings();
				bubble.refreshMotion();
			}
		}
		else if (key.equals("bubble_speed"))
		{
			scene.loadSettings();
			for (int i = 0; i < scene.bubbles.size(); i++)
			{
				Bubble bubble = scene.bubbles.get(i);
				bubble.refreshSettings();
				bubble.refreshMotion();
			}
		}
		else if (key.equals("bubble_move_direction"))
		{
			scene.loadSettings();
			// A direction change posts a refill of the bubbles.
			AppInit.post(new BubbleRefillTask(scene));
		}
	}
	
	@Override
	public synchronized void i(d.a.f.d.c_2 event)
	{
		if (engineCreated)
		{
			engineCreated = false;
			a();
		}
		else
		{
			super.i(event);
		}
	}
}
