/*
 * Keeps one score in a record store named by the localized STORES label and mirrors it in
 * curScores. initStore opens the store, creating it if absent, and loads the value; writeRecord
 * rebuilds the store around a single four-byte record and reloads curScores, so initStore has to
 * run before either of the others.
 */
package com.am.game.base;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class ScoresStore {
	static RecordStore store;
	public static int curLevel, curScores, curQuiz;

	public static void initStore(){
		
		try {
			store = RecordStore.openRecordStore(R.STORES, true);
			updateScore();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
	
	private static void updateScore() {
		curScores = getRecordForLevel();
	}
	
	public static void writeRecord(int scores){
		// Negative scores are stored as 0.
		if(scores<0){
			scores = 0;
		}
 		try {
			// Closing, deleting and reopening leaves exactly one record, which is the one
			// getRecordForLevel reads back as the first enumerated record.
			store.closeRecordStore();
			RecordStore.deleteRecordStore(R.STORES);
			store = RecordStore.openRecordStore(R.STORES, true);
 		    byte[] rec = new byte[4];
		    // Big-endian packing: a score of 300 becomes the bytes 0, 0, 1, 44.
		    rec[0] = (byte) (scores >> 24);
		    rec[1] = (byte) (scores >> 16);
		    rec[2] = (byte) (scores >> 8);
		    rec[3] = (byte) (scores);
		    store.addRecord(rec, 0, rec.length);					    
		} catch (Exception e) {
			e.printStackTrace();
		}
 		updateScore();
	}
	
	public static int getRecordForLevel(){
		try {
			RecordEnumeration enumeration = store.enumerateRecords(null,
					null, false);
			byte[] oldRec = enumeration.nextRecord();
			enumeration.destroy();
			return (oldRec[0] << 24) | ((oldRec[1] & 0xFF) << 16)
					| ((oldRec[2] & 0xFF) << 8) | (oldRec[3] & 0xFF);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		// Reached when the store is empty, as before the first writeRecord, because nextRecord
		// then throws.
		return 0;
	}

	

}
