// Stand-in for the game engine's "game created" callback of the wallpaper base service.
package d.a.d.b.a;

public class a_2$a implements d.a.g.c_2 {
    public final a_2 this$0;

    public a_2$a(a_2 service) {
        this$0 = service;
    }
}
