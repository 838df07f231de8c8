/*
 * Keeps each store as a list of byte records loaded from, and rewritten to, a file in the files
 * directory. The file holds the record count, then each record as a length and its bytes. Opens of
 * the same name share one instance, counted until each has been closed. Every add or set rewrites
 * the whole file through AtomicFile.
 */
package javax.microedition.rms;

import android.util.AtomicFile;

import com.android.Util.AndroidUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MIDP record store kept as a file in the app's files directory, written on every change.
 */
public class RecordStore {
	/**
	 * Name to open store; read and changed only under the RecordStore class lock.
	 */
	private static final Map<String, RecordStore> OPEN = new HashMap<>();

	private final String name;
	private final AtomicFile file;
	private final List<byte[]> records = new ArrayList<>();
	/**
	 * Counts opens not yet closed; at 0 the store leaves OPEN, and the next open reads the file
	 * again.
	 */
	private int opens;

	private RecordStore(String name, boolean create) throws IOException {
		this.name = name;
		file = new AtomicFile(new File(AndroidUtil.context.getFilesDir(), "rms-" + name));
		try (DataInputStream in = new DataInputStream(file.openRead())) {
			// A file that ends early throws EOFException, an IOException, out of the constructor.
			for (int n = in.readInt(); n > 0; n--) {
				byte[] record = new byte[in.readInt()];
				in.readFully(record);
				records.add(record);
			}
		} catch (FileNotFoundException e) {
			// A missing file is a new, empty store when create is true; otherwise the
			// FileNotFoundException reaches the caller.
			if (!create) {
				throw e;
			}
		}
	}

	/** Opens a store, or the already open one with the same name; each open needs a close. */
	public static synchronized RecordStore openRecordStore(String name, boolean create)
			throws IOException {
		RecordStore store = OPEN.get(name);
		if (store == null) {
			store = new RecordStore(name, create);
			OPEN.put(name, store);
		}
		store.opens++;
		return store;
	}

	public void closeRecordStore() {
		synchronized (RecordStore.class) {
			if (--opens == 0) {
				OPEN.remove(name);
			}
		}
	}

	public synchronized int getNumRecords() {
		return records.size();
	}

	public synchronized int getRecordSize(int id) {
		// Record ids are 1-based: id 1 is list index 0.
		return records.get(id - 1).length;
	}

	public synchronized byte[] getRecord(int id) {
		// The copy keeps callers from changing the stored bytes.
		return records.get(id - 1).clone();
	}

	public synchronized int addRecord(byte[] data, int offset, int length) throws IOException {
		records.add(Arrays.copyOfRange(data, offset, offset + length));
		save();
		// The new record's id is the list size, since records are only ever added or replaced
		// here.
		return records.size();
	}

	public synchronized void setRecord(int id, byte[] data, int offset, int length)
			throws IOException {
		records.set(id - 1, Arrays.copyOfRange(data, offset, offset + length));
		save();
	}

	private void save() throws IOException {
		// AtomicFile writes to a new file that finishWrite puts in place. failWrite discards it,
		// so the file keeps its old contents while the list keeps the change.
		FileOutputStream out = file.startWrite();
		try {
			DataOutputStream data = new DataOutputStream(out);
			data.writeInt(records.size());
			for (byte[] record : records) {
				data.writeInt(record.length);
				data.write(record);
			}
			data.flush();
			file.finishWrite(out);
		} catch (IOException e) {
			file.failWrite(out);
			throw e;
		}
	}
}
