// Stand-in for the game engine's "scene created" callback of the wallpaper base service: the scene
// is populated next.
package engine.base.platform.app.host;

public class SceneCreatedCallback implements OnCreateSceneCallback {
    public final BaseLiveWallpaperService service;
    public final ScenePopulatedCallback next;

    public SceneCreatedCallback(BaseLiveWallpaperService service, ScenePopulatedCallback next) {
        this.service = service;
        this.next = next;
    }
}
