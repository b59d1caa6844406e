/*
 * Wallpaper scene that shows a background image on one layer and pooled bubbles on a second layer.
 * Construction reads settings, creates nine per-size pools in BubblePools, loads, sizes and tints
 * the background, then spawns bubbleCount bubbles. A recycled bubble goes back to its pool and
 * spawnBubble draws a replacement, reusing a pooled bubble of the chosen size when one exists.
 * Static helpers let Runnable tasks empty and refill the whole set, and they must run in that
 * order because emptying leaves the active list null.
 */
package app.wallpaper.bubbles;

import android.graphics.BitmapFactory;

import app.core.AppInit;
import app.core.AppSettings;
import app.geometry.RandomUtils;

import app.wallpaper.bubbles.entity.Bubble;
import app.wallpaper.bubbles.entity.SceneListener;

import engine.base.core.entity.Entity;
import engine.base.core.entity.Scene;
import engine.base.core.entity.Sprite;
import engine.base.core.graphics.GLState;
import engine.base.core.graphics.texture.AtlasRegion;
import engine.base.core.graphics.texture.BitmapTextureAtlas;
import engine.base.core.graphics.texture.PixelFormat;
import engine.base.core.graphics.texture.TextureOptions;
import engine.base.core.graphics.texture.TextureRegion;
import engine.base.core.graphics.texture.TextureRegionFactory;
import engine.base.core.graphics.texture.source.FileBitmapSource;
import engine.base.core.util.Debug;
import engine.base.core.util.StreamUtils;
import engine.base.core.view.Viewport;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Bubble pools are kept in nine lists indexed by size class minus one, shared through the static
 * list in BubblePools.
 */
public class BubbleScene extends Scene implements SceneListener {
    public Sprite backgroundSprite;
    public Entity mainLayer;
    public Entity bubbleLayer;
    public BitmapTextureAtlas backgroundTexture;
    public TextureRegion backgroundTextureRegion;
    /**
     * These defaults match the portrait standard texture, and loadBackgroundImage overwrites them
     * with the size of whatever texture it loads.
     */
    public int textureWidth = 576, textureHeight = 1024;
    public float aspectRatio;
    /**
     * Counts bubbles spawned and not yet recycled: spawnBubble increments it and recycleBubble
     * decrements it.
     */
    public int activeBubbleCount = 0;

    /**
     * Active bubbles; this is null between returnBubblesToPool and refillBubbles.
     */
    public ArrayList<Bubble> bubbles;

    public String fillingOption, backgroundOption;
    public int imageColor;
    public String imagePath;
    public int bubbleCount;

    public BubbleScene() {
        // Settings must load first, because the background load reads backgroundOption and
        // imagePath and the spawn loop reads bubbleCount.
        loadSettings();
        bubbles = new ArrayList<>();

        if (mainLayer != null) {
            BubblePools.disposeAll();

            mainLayer.detachSelf();
            mainLayer.dispose();
            mainLayer = null;

            bubbleLayer.detachSelf();
            bubbleLayer.dispose();
            bubbleLayer = null;

            activeBubbleCount = 0;
        }
        // Any pools left by an earlier scene are disposed before a fresh set replaces the shared
        // static list.
        if (BubblePools.pools != null) {
            BubblePools.disposeAll();
        }
        BubblePools.pools = new ArrayList<>();

        // Creates one empty pool per size class 1 to 9, and a bubble of class n lives at index n -
        // 1.
        for (int i = 0; i < 9; i++) {
            ArrayList<Bubble> bubbles = new ArrayList<>();
            BubblePools.pools.add(bubbles);
        }

        mainLayer = new Entity(0.0F, 0.0F);
        attachChild(mainLayer);

        bubbleLayer = new Entity(0.0F, 0.0F);
        attachChild(bubbleLayer);

        loadBackgroundImage();

        bubbles = new ArrayList<>();

        for (int i = 0; i < bubbleCount; i++) {
            spawnBubble();
        }
    }

    public static void returnBubblesToPool(BubbleScene scene) {
        // Each bubble is recycled and pushed onto its size pool. The active list is then dropped,
        // so refillBubbles must run next, because spawnBubble adds to that list.
        for (int i = 0; i < scene.bubbles.size(); i++) {
            Bubble bubble = scene.bubbles.get(i);
            bubble.recycle();
            BubblePools.pools.get(bubble.sizeClass - 1).add(bubble);
        }
        scene.bubbles = null;
        scene.activeBubbleCount = 0;
    }

    public static void refillBubbles(BubbleScene scene) {
        scene.bubbles = new ArrayList<>();
        for (int i = 0; i < scene.bubbleCount; i++) {
            scene.spawnBubble();
        }
    }

    public void applyImageColor() {
        imageColor = AppSettings.getInt("image_color");
        // Tinting applies only to non-custom backgrounds and only when a non-zero colour is
        // stored, so a stored 0 leaves the sprite's colour as it is.
        if (backgroundSprite != null && !backgroundOption.equals("background_custom") && imageColor != 0) {
            // Unpacks ARGB: 0xFF336699 gives red 0x33/255 = 0.2, green 0x66/255 = 0.4, blue
            // 0x99/255 = 0.6 and alpha 1.0.
            backgroundSprite.color.set(((float) (imageColor >> 16 & 0xff)) / 255, ((float) (imageColor >> 8 & 0xff)) / 255, ((float) (imageColor >> 0 & 0xff)) / 255, ((float) (imageColor >> 24 & 0xff)) / 255);
            backgroundSprite.onUpdateColor();
        }
    }

    public final void spawnBubble() {
        // Stops spawning once more bubbles are active than the configured count.
        if (activeBubbleCount > bubbleCount) {
            return;
        }
        // Creating bubble size class
        int sizeClass = RandomUtils.randomInt(1, 9);

        Bubble bubble;
        // Size classes start at 1, so the pool index is sizeClass - 1.
        ArrayList<Bubble> bubbleList = BubblePools.pools.get(sizeClass - 1);

        // Reuses a bubble from the end of the pool when possible, and builds a new Bubble only
        // when that pool is empty.
        if (bubbleList.size() > 0) {
            // Pick the last one from the pool
            bubble = bubbleList.get(bubbleList.size() - 1);
            // Remove the last one from the pool
            bubbleList.remove(bubble);
            bubble.reset();
        } else {
            bubble = new Bubble(sizeClass, this);
        }

        // Adding bubble to layer if it is not there, and adding it in the active bubbles
        if (!bubble.attached) {
            bubbleLayer.attachChild(bubble);
        }
        bubbles.add(bubble);
        activeBubbleCount++;
    }

    public final void loadBackgroundImage() {
        // A custom image needs a non-empty path. Otherwise, or for any other option value, no
        // region is set in this branch and the null check below decides the fallback.
        if (backgroundOption.equals("background_standard")) {
            loadStandardBackground();
        } else if (backgroundOption.equals("background_custom") && !imagePath.equals("")) {
            // Check the dimensions of the image first
            BitmapFactory.Options bfop = new BitmapFactory.Options();
            bfop.inJustDecodeBounds = true;
            // Only the bounds are decoded, so the atlas is sized to the image's width and height
            // without allocating pixels.
            BitmapFactory.decodeFile(imagePath, bfop);
            File file = new File(imagePath);
            backgroundTexture = new BitmapTextureAtlas(AppInit.engine.textureManager, bfop.outWidth, bfop.outHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            FileInputStream in = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // A second bounds decode through a stream gives the size that the bitmap source reads.
            // An IOException is only logged, and the finally block closes the stream in every
            // case.
            try {
                in = new FileInputStream(file);
                BitmapFactory.decodeStream(in, null, options);
            } catch (final IOException e) {
                Debug.error("AndEngine", "Failed loading Bitmap in " + FileBitmapSource.class.getSimpleName() + ". File: " + file, e);
            } finally {
                StreamUtils.close(in);
            }

            FileBitmapSource textureSource = new FileBitmapSource(file, 0, 0, options.outWidth, options.outHeight);
            AppInit.engine.textureManager.loadTexture(backgroundTexture);
            AtlasRegion region = TextureRegionFactory.createFromSource(backgroundTexture, textureSource, 0, 0, false);
            backgroundTextureRegion = region;
            // The loaded region's size becomes the texture size that the aspect ratio is computed
            // from.
            textureWidth = (int) region.getWidth();
            textureHeight = (int) backgroundTextureRegion.getHeight();
        }

        // Falls back to the bundled texture when no region exists, for example for a custom option
        // with an empty path.
        if (backgroundTextureRegion == null) {
            loadStandardBackground();
        }

        // For example, the portrait texture 576x1024 gives 0.5625 and the landscape texture
        // 1024x576 gives about 1.78.
        aspectRatio = (float) textureWidth / (float) textureHeight;
        // The sprite is centred on the view and enables dithering in preDraw.
        backgroundSprite = new Sprite(AppSettings.viewCenterX, AppSettings.viewCenterY, backgroundTextureRegion, AppInit.engine.vertexBufferManager) {
            @Override
            public void preDraw(GLState gl, Viewport camera) {
                super.preDraw(gl, camera);

                gl.enableDither();
            }
        };
        mainLayer.attachChild(backgroundSprite);

        // Sizing and tinting both need the sprite, so they run only after it has been created and
        // attached.
        applyFilling();
        applyImageColor();
    }

    public final void loadStandardBackground() {
        String path;
        // A square view takes the portrait branch, because only a strictly wider view picks the
        // landscape texture.
        if (AppSettings.viewWidth > AppSettings.viewHeight) {
            textureWidth = 1024;
            textureHeight = 576;
            path = "textures/background_1.png";
        } else {
            textureWidth = 576;
            textureHeight = 1024;
            path = "textures/background_2.png";
        }
        backgroundTexture = new BitmapTextureAtlas(AppInit.engine.textureManager, textureWidth, textureHeight, PixelFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        backgroundTextureRegion = TextureRegionFactory.createFromAsset(this.backgroundTexture, AppInit.appContext, path, 0, 0);
        backgroundTexture.textureManager.loadTexture(backgroundTexture);
    }

    public void recycleBubble(Bubble bubble) {
        // Returns the bubble to its pool, drops it from the active list and spawns a replacement
        // straight away, so the active count goes back to its earlier value.
        bubble.recycle();
        BubblePools.pools.get(bubble.sizeClass - 1).add(bubble);
        activeBubbleCount--;
        bubbles.remove(bubble);
        spawnBubble();
    }

    public final void applyFilling() {
        if (backgroundSprite == null) {
            return;
        }

        // "stretch" fills the view exactly and ignores aspect, while "crop" fits the texture's
        // shorter side to the view and keeps the aspect ratio.
        if (fillingOption.equals("stretch")) {
            backgroundSprite.setSize(AppSettings.viewWidth, AppSettings.viewHeight);
        } else if (fillingOption.equals("crop")) {
            if (textureHeight > textureWidth) {
                backgroundSprite.setWidth(AppSettings.viewWidth);
                backgroundSprite.setHeight(AppSettings.viewWidth / aspectRatio);
            } else {
                backgroundSprite.setHeight(AppSettings.viewHeight);
                backgroundSprite.setWidth(AppSettings.viewHeight * aspectRatio);
            }
        }

        // Whatever the option, the sprite is then grown to cover the view. For example, view
        // 1080x2400 with texture 576x1024 under crop first gives 1080x1920; the height is too
        // short, so the sprite becomes 2400 high and 2400 * 0.5625 = 1350 wide.
        if (backgroundSprite.height < AppSettings.viewHeight) {
            backgroundSprite.setHeight(AppSettings.viewHeight);
            backgroundSprite.setWidth(AppSettings.viewHeight * aspectRatio);
        }
        if (backgroundSprite.width < AppSettings.viewWidth) {
            backgroundSprite.setWidth(AppSettings.viewWidth);
            backgroundSprite.setHeight(AppSettings.viewWidth / aspectRatio);
        }
    }

    public final void loadSettings() {
        // applyImageColor rereads image_color on its own, so a later colour change takes effect
        // without reloading every setting.
        fillingOption = AppSettings.getString("filling_options");
        backgroundOption = AppSettings.getString("background_image_options");
        imageColor = AppSettings.getInt("image_color");
        imagePath = AppSettings.getString("image_path");
        bubbleCount = AppSettings.getInt("bubble_count");
    }
}
