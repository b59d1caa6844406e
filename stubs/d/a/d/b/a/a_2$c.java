// Stand-in for the game engine's "resources created" callback of the wallpaper base service.
package d.a.d.b.a;

public class a_2$c implements d.a.g.a_2 {
    public final a_2 this$0;
    public final a_2$b val$b;

    public a_2$c(a_2 service, a_2$b next) {
        this$0 = service;
        val$b = next;
    }
}
