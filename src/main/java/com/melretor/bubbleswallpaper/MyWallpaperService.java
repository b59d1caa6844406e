/*
 * Live wallpaper service that loads texture atlases from an XML description, builds a BubbleScene
 * and keeps it in step with the stored settings. Startup runs as a chain: onCreateResources calls
 * onCreateScene, which calls onPopulateScene, which calls onGameCreated and then onResumeGame.
 * Each call goes through the service carried by its callback and is wrapped in a log line, and a
 * failure in the first three calls is logged but not rethrown. onCreateScene registers the service
 * as a preference listener. After that, onSharedPreferenceChanged sends each changed key either
 * straight to the scene or to a task posted through AppInit. Texture atlases and regions live in
 * the static maps of TextureRegistry.
 */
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

import engine.base.core.entity.Scene;
import engine.base.core.graphics.GLState;
import engine.base.core.graphics.texture.BitmapTextureAtlas;
import engine.base.core.graphics.texture.PixelFormat;
import engine.base.core.graphics.texture.Texture;
import engine.base.core.graphics.texture.TextureOptions;
import engine.base.core.graphics.texture.TextureRegionFactory;
import engine.base.core.util.Debug;
import engine.base.platform.app.host.BaseLiveWallpaperService;
import engine.base.platform.app.host.OnCreateResourcesCallback;
import engine.base.platform.app.host.OnCreateSceneCallback;
import engine.base.platform.app.host.OnPopulateSceneCallback;
import engine.base.platform.app.host.ResourcesCreatedCallback;
import engine.base.platform.app.host.SceneCreatedCallback;
import engine.base.platform.app.host.ScenePopulatedCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Stays null until onCreateScene, which registers the preference listener only after assigning
	 * it, so onSharedPreferenceChanged always sees a scene.
	 */
	public BubbleScene scene;
	
	/**
	 * onCreateEngine sets this flag and the next onSurfaceCreated consumes it.
	 */
	public boolean engineCreated = false;
	
	public void onCreateResources(OnCreateResourcesCallback pCallback)
	{
		c.d.b.b.a_2.b_4 = "sG9fmExRhUB7dP2d";
		// Unload the previously registered textures and regions.
		synchronized (TextureRegistry.class)
		{
			// Each existing atlas is unloaded before the maps are dropped.
			Map<String, BitmapTextureAtlas> loadedTextures = TextureRegistry.textures;
			if (loadedTextures != null)
			{
				for (Map.Entry<String, BitmapTextureAtlas> entry : loadedTextures.entrySet())
				{
					entry.getValue().unload();
				}
				TextureRegistry.textures = null;
			}
			if (TextureRegistry.regions != null)
			{
				TextureRegistry.regions = null;
			}
			if (TextureRegistry.tiledRegions != null)
			{
				TextureRegistry.tiledRegions = null;
			}
		}
		try
		{
			if (TextureRegistry.textures == null)
			{
				TextureRegistry.textures = new HashMap<>();
			}
			if (TextureRegistry.regions == null)
			{
				TextureRegistry.regions = new HashMap<>();
			}
			if (TextureRegistry.tiledRegions == null)
			{
				TextureRegistry.tiledRegions = new HashMap<>();
			}
			// Attributes are read by position rather than by name. For an atlas they are width,
			// height, PixelFormat ordinal, texture-options index and name. An ordinal outside
			// PixelFormat.values() throws an exception that the catch below does not handle.
			XmlStreamReader reader = AppSettings.loadXml("xml/textures_xml/wallpaper.xml");
			XmlPullParser parser = reader.parser;
			int eventType = parser.getEventType();
			// Each "atlas" tag starts a new current atlas; its "region" tags load into it until
			// the closing tag.
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if (eventType == XmlPullParser.START_TAG)
				{
					if (parser.getName().equals("atlas"))
					{
						int width = Integer.parseInt(parser.getAttributeValue(0));
						int height = Integer.parseInt(parser.getAttributeValue(1));
						int format = Integer.parseInt(parser.getAttributeValue(2));
						PixelFormat pixelFormat = PixelFormat.values()[format];
						TextureOptions options = TextureRegistry.fromIndex(Integer.parseInt(parser.getAttributeValue(3)));
						// Region tags that follow use this static name, so every region must come
						// after its atlas's start tag.
						TextureRegistry.atlasName = parser.getAttributeValue(4);
						BitmapTextureAtlas atlas = new BitmapTextureAtlas(AppInit.engine.textureManager, width, height, pixelFormat, options);
						// Attach a blank source covering the whole atlas.
						TextureRegionFactory.createFromSource(atlas, new BlankTextureRegion(width, height), 0, 0, false);
						TextureRegistry.textures.put(TextureRegistry.atlasName, atlas);
					}
					else if (parser.getName().equals("region"))
					{
						String path = parser.getAttributeValue(0);
						// For path "bubbles/big" and extension "png", the asset is
						// "textures/bubbles/big.png" and the registry name is "big". Only the last
						// path segment is kept, so the same file name in two folders throws
						// DuplicateRegionException.
						String resourcePath = "textures/" + path + "." + parser.getAttributeValue(1);
						String[] split = path.split("/");
						String name = split[split.length - 1];
						int width = Integer.parseInt(parser.getAttributeValue(2));
						int height = Integer.parseInt(parser.getAttributeValue(3));
						boolean animated = Boolean.parseBoolean(parser.getAttributeValue(4));
						int regX = 0;
						int regY = 0;
						// Attributes 5 and 6 are read only for animated regions, which go into
						// tiledRegions. Plain and tiled regions use separate maps, so one name can
						// appear in both.
						if (animated)
						{
							regX = Integer.parseInt(parser.getAttributeValue(5));
							regY = Integer.parseInt(parser.getAttributeValue(6));
						}
						if (animated)
						{
							if(TextureRegistry.tiledRegions.get(name) != null) {
								throw new DuplicateRegionException(name);
							}
							TextureRegistry.tiledRegions.put(name,
													  TextureRegionFactory.createTiledFromAsset(
															  TextureRegistry.textures.get(
																	  TextureRegistry.atlasName),
															  AppInit.appContext,
															  resourcePath,
															  width, height,
															  regX, regY));
						}
						else
						{
							if(TextureRegistry.regions.get(name) != null) {
								throw new DuplicateRegionException(name);
							}
							TextureRegistry.regions.put(name,
													  TextureRegionFactory.createFromAsset(
															  TextureRegistry.textures.get(
																	  TextureRegistry.atlasName),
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
						// The atlas is loaded at its end tag, after all of its regions have been
						// added.
						Texture atlas = TextureRegistry.textures.get(TextureRegistry.atlasName);
						// At the atlas end tag the finished atlas is queued with its texture manager.
						atlas.textureManager.loadTexture(atlas);
					}
				}
				eventType = parser.next();
			}
			try
			{
				reader.stream.close();
				reader.stream = null;
				reader.parser = null;
			}
			catch (IOException e)
			{
				// If raise returns, throw null still ends this path with a NullPointerException.
				ErrorThrower.raise("XMLReaderHolder could not close InputStream!");
				// The error report is not expected to return.
				throw null;
			}
		}
		catch (XmlPullParserException | IOException e)
		{
			// Parse and I/O errors are only printed, and the chain still goes on to onCreateScene
			// with whatever loaded so far.
			e.printStackTrace();
		}
		ResourcesCreatedCallback resourcesCallback = (ResourcesCreatedCallback) pCallback;
		try
		{
			Debug.log(resourcesCallback.service.getClass().getSimpleName() + ".onCreateScene"
					+ " @(Thread: '" + Thread.currentThread().getName() + "')");
			resourcesCallback.service.onCreateScene(resourcesCallback.next);
		}
		catch (Throwable e)
		{
			Debug.error("AndEngine", resourcesCallback.service.getClass().getSimpleName() + ".onCreateScene failed."
					+ " @(Thread: '" + Thread.currentThread().getName() + "')", e);
		}
	}
	
	public void onCreateScene(OnCreateSceneCallback pCallback)
	{
		scene = new BubbleScene();
		// The listener is registered under the AppSettings class lock.
		synchronized (AppSettings.class)
		{
			AppSettings.prefs.registerOnSharedPreferenceChangeListener(this);
		}
		
		SceneCreatedCallback sceneCallback = (SceneCreatedCallback) pCallback;
		// The engine gets the scene before it is populated.
		sceneCallback.service.engine.scene = scene;
		try
		{
			Debug.log(sceneCallback.service.getClass().getSimpleName() + ".onPopulateScene"
					+ " @(Thread: '" + Thread.currentThread().getName() + "')");
			sceneCallback.service.onPopulateScene(scene, sceneCallback.next);
		}
		catch (Throwable e)
		{
			Debug.error("AndEngine", sceneCallback.service.getClass().getSimpleName() + ".onPopulateScene failed."
					+ " @(Thread: '" + Thread.currentThread().getName() + "')", e);
		}
	}
	
	public void onPopulateScene(Scene scene, OnPopulateSceneCallback pCallback)
	{
		ScenePopulatedCallback gameCallback = (ScenePopulatedCallback) pCallback;
		try
		{
			Debug.log(gameCallback.service.getClass().getSimpleName() + ".onGameCreated"
					+ " @(Thread: '" + Thread.currentThread().getName() + "')");
			gameCallback.service.onGameCreated();
		}
		catch (Throwable e)
		{
			Debug.error("AndEngine", gameCallback.service.getClass().getSimpleName() + ".onGameCreated failed."
					+ " @(Thread: '" + Thread.currentThread().getName() + "')", e);
		}
		
		// This call is outside the try, so an exception here propagates, unlike the steps before
		// it.
		gameCallback.service.onResumeGame();
	}
	
	@Override
	public WallpaperService.Engine onCreateEngine()
	{
		// AppSettings is initialized before AppInit.init runs.
		AppSettings.init(getApplicationContext());
		WallpaperEngine engine = new WallpaperEngine(this);
		
		AppInit.init(this);
		// Marks that the next onSurfaceCreated call should run onCreateGame once instead of the parent
		// handling.
		engineCreated = true;
		
		return engine;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, final String key)
	{
		if (key.equals("filling_options"))
		{
			scene.fillingOption = AppSettings.getString("filling_options");
			scene.applyFilling();
		}
		else if (key.equals("background_image_options"))
		{
			scene.backgroundOption = AppSettings.getString("background_image_options");
			// Background and image changes post a reset task rather than changing the scene here.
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
			// A count change posts a recycle task after reloading the settings.
			AppInit.post(new BubbleRecycleTask(scene));
		}
		else if (key.equals("bubble_size"))
		{
			scene.loadSettings();
			// Size and speed changes update each existing bubble in place, without a posted task.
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
			AppInit.post(new BubbleRefillTask(scene));
		}
	}
	
	@Override
	public synchronized void onSurfaceCreated(GLState glState)
	{
		if (engineCreated)
		{
			// The flag is cleared first, so every later surface creation goes to the parent's
			// handling.
			engineCreated = false;
			onCreateGame();
		}
		else
		{
			super.onSurfaceCreated(glState);
		}
	}
}
