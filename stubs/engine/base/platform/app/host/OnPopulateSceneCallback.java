// Stand-in for the game engine's "scene populated" callback type.
package engine.base.platform.app.host;

public interface OnPopulateSceneCallback {
}
