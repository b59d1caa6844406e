// Stand-in for the game engine's live-wallpaper host: a WallpaperService that makes its engine in onCreate.
package engine.base.platform.app.host;

import android.service.wallpaper.WallpaperService;

public abstract class EngineHost extends WallpaperService {
    public engine.base.core.Engine engine;

    @Override
    public void onCreate() {
        super.onCreate();
        engine = new engine.base.core.Engine();
    }
}
