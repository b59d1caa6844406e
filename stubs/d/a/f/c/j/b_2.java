// Stand-in for the game engine's texture region type.
package d.a.f.c.j;

public interface b_2 {
    float getWidth();

    float getHeight();
}
