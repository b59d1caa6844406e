// Stand-in for the game engine's "scene" callback type.
package d.a.g;

public interface b_2 {
}
