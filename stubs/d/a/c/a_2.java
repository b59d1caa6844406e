// Stand-in for the game engine's entity: a node of the scene tree at a position, with children.
package d.a.c;

import java.util.ArrayList;

public class a_2 {
    public float x, y;
    public boolean visible = true;
    public boolean disposed;
    public a_2 parent;
    public final ArrayList<a_2> children = new ArrayList<>();

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Attaches the child. */
    public void g(a_2 child) {
        child.parent = this;
        children.add(child);
        child.onAttached();
    }

    /** Detaches this entity from its parent. */
    public void h() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
            onDetached();
        }
    }

    /** Disposes this entity and its children. */
    public void j() {
        disposed = true;
        for (int i = 0; i < children.size(); i++) {
            children.get(i).j();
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

    /** Pre-draw step. */
    public void v(d.a.f.d.c_2 gl, d.a.b.b.a_2 camera) {
    }
}
