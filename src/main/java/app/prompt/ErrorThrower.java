/*
 * Always throws an Error carrying the argument's string form, "null" for null.
 */
package app.prompt;

public class ErrorThrower {
	public static void raise(Object message) {
		throw new Error("" + message);
	}
}
