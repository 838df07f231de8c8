package javax.microedition.media.control;

/**
 * MMAPI volume control.
 */
public interface VolumeControl {
	/** Sets the volume from 0 (silent) to 100 and returns the level set. */
	int setLevel(int level);
}
