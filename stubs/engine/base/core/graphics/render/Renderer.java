// Stand-in for the game engine's renderer type (nothing is drawn here).
package engine.base.core.graphics.render;

public interface Renderer {
}
