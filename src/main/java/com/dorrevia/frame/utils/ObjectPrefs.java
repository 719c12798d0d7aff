/*
 * Stores objects in the "baby" preferences file as the Base64 text of their Java serialization.
 * `saveObject` writes one under a key and `loadObject` turns it back into an object. Failures are
 * only printed: a save then writes nothing, and a load returns null.
 */
package com.dorrevia.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 存储封装SharedPreferences对象
 */
public class ObjectPrefs {

	/**
	 * `obj` must be Serializable, otherwise `writeObject` throws an `IOException`, which is caught
	 * and leaves the key untouched.
	 */
	public static void saveObject(Context context, String key, Object obj) {
		SharedPreferences prefs = context.getSharedPreferences("baby", Context.MODE_PRIVATE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			// Encoding and decoding both use `Base64.DEFAULT`, so the two stay matched.
			String base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, base64);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (oos != null) {
					oos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T loadObject(Context context, String key, Class<T> obj) {
		Object t = null;
		SharedPreferences prefs = context.getSharedPreferences("baby", Context.MODE_PRIVATE);
		if (prefs.contains(key)) {
			String base64 = prefs.getString(key, null);
			byte[] data = Base64.decode(base64, Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ObjectInputStream ois = null;
			try {
				ois = new ObjectInputStream(bais);
				t = ois.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (bais != null) {
						bais.close();
					}
					if (ois != null) {
						ois.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return (T) t;
	}

}
