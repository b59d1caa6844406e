// Stand-in for the game engine's "scene populated" callback of the wallpaper base service: the game
// is created.
package engine.base.platform.app.host;

public class ScenePopulatedCallback implements OnPopulateSceneCallback {
    public final BaseLiveWallpaperService service;

    public ScenePopulatedCallback(BaseLiveWallpaperService service) {
        this.service = service;
    }
}
