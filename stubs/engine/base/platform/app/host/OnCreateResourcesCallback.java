// Stand-in for the game engine's "resources created" callback type.
package engine.base.platform.app.host;

public interface OnCreateResourcesCallback {
}
