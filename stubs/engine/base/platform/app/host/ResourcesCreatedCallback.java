// Stand-in for the game engine's "resources created" callback of the wallpaper base service: the
// scene is created next.
package engine.base.platform.app.host;

public class ResourcesCreatedCallback implements OnCreateResourcesCallback {
    public final BaseLiveWallpaperService service;
    public final SceneCreatedCallback next;

    public ResourcesCreatedCallback(BaseLiveWallpaperService service, SceneCreatedCallback next) {
        this.service = service;
        this.next = next;
    }
}
