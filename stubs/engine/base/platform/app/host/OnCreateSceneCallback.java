// Stand-in for the game engine's "scene created" callback type.
package engine.base.platform.app.host;

public interface OnCreateSceneCallback {
}
