// Stand-in for the game engine's scene: the root entity of the tree the engine updates.
package d.a.c.c;

import d.a.c.a_2;

public class b_2 extends a_2 {
    public b_2() {
        super(0, 0);
    }
}
