/*
 * Turns a MIDP resource path into a Player for the asset at that path, ignoring the content type.
 */
package javax.microedition.media;

/**
 * MMAPI manager; players are made from resource paths (non-standard).
 */
public class Manager {
	/** A player for a resource such as "/data/mid/1.mid"; the resource is opened on realize. */
	public static Player createPlayer(String path, String type) {
		// The leading slash is dropped because asset paths are relative.
		return new Player(path.substring(1));
	}
}
