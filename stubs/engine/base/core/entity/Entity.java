// Stand-in for the game engine's entity: a node of the scene tree at a position, with children.
package engine.base.core.entity;

import engine.base.core.graphics.GLState;
import engine.base.core.view.Viewport;

import java.util.ArrayList;

public class Entity {
    public float x, y;
    public boolean visible = true;
    public boolean disposed;
    public Entity parent;
    public final ArrayList<Entity> children = new ArrayList<>();

    public Entity(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void attachChild(Entity child) {
        child.parent = this;
        children.add(child);
        child.onAttached();
    }

    /** Detaches this entity from its parent. */
    public void detachSelf() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
            onDetached();
        }
    }

    /** Disposes this entity and its children. */
    public void dispose() {
        disposed = true;
        for (int i = 0; i < children.size(); i++) {
            children.get(i).dispose();
        }
    }

    /** Updates this entity, then its children by index, so a child attached meanwhile is updated too. */
    public void update(float seconds) {
        onUpdate(seconds);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).update(seconds);
        }
    }

    public void onUpdate(float seconds) {
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void preDraw(GLState gl, Viewport camera) {
    }
}
