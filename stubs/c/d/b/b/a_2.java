// Stand-in for a holder of a String the wallpaper service sets (b_4); nothing here reads it.
package c.d.b.b;

public class a_2 {
    public static String b_4;
}
