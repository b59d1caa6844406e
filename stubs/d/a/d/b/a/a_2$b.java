// Stand-in for the game engine's "scene created" callback of the wallpaper base service.
package d.a.d.b.a;

public class a_2$b implements d.a.g.b_2 {
    public final a_2 this$0;
    public final a_2$a val$b;

    public a_2$b(a_2 service, a_2$a next) {
        this$0 = service;
        val$b = next;
    }
}
