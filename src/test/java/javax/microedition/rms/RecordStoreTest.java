/*
 * Checks under Robolectric that a record store outlives a pause, stop and destroy of the main
 * activity and is read back once a new one is set up, that reopening an open store by name gives
 * the same object, and that opening a missing store without create throws IOException.
 */
package javax.microedition.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import cwa.qiyao.mengjiang3.CwaMainActivity;

import java.io.IOException;

import javax.microedition.LayerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** RecordStore persistence, record ids and open counting. */
@RunWith(LayerTestRunner.class)
public class RecordStoreTest {
	@Test
	public void recordsSurviveAnAppRestartAndNestedOpensShareOneStore() throws Exception {
		ActivityController<CwaMainActivity> app = Robolectric.buildActivity(CwaMainActivity.class).setup();
		RecordStore store = RecordStore.openRecordStore("save", true);
		assertEquals(0, store.getNumRecords());
		// The store starts empty, so the first added record gets id 1.
		assertEquals("first id", 1, store.addRecord(new byte[] { 0 }, 0, 1));
		RecordStore nested = RecordStore.openRecordStore("save", true);
		assertSame(store, nested);
		nested.setRecord(1, new byte[] { 9, 1, 2, 9 }, 1, 2);
		nested.closeRecordStore();
		// Opens so far: two, less one close, so the store is still open and must come back as the
		// same object.
		assertSame("still open once", store, RecordStore.openRecordStore("save", true));
		// Two closes match the two remaining opens, so the count drops to zero and the next open
		// must read from storage.
		store.closeRecordStore();
		store.closeRecordStore();
		app.pause().stop().destroy();

		Robolectric.buildActivity(CwaMainActivity.class).setup();
		// The create flag is false, so this only succeeds if "save" was kept across the restart.
		RecordStore reopened = RecordStore.openRecordStore("save", false);
		assertNotSame("read back from storage", store, reopened);
		assertEquals(1, reopened.getNumRecords());
		assertArrayEquals(new byte[] { 1, 2 }, reopened.getRecord(1));
		assertThrows(IOException.class, () -> RecordStore.openRecordStore("missing", false));
	}
}
