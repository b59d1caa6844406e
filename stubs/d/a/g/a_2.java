// Stand-in for the game engine's "resources" callback type.
package d.a.g;

public interface a_2 {
}
