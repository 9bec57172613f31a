/*
 * Stand-in for MMKV (com.tencent:mmkv), because its storage lives in native code (JNI .so built
 * for Android ABIs only) and cannot run under Robolectric. Only the members the app calls.
 * Values are kept in memory and written through to one file under the app's files folder
 * (files/mmkv/mmkv.default), so they survive a restart like the real store's.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {

  private static final String TAG = "MMKV";
  private static final byte TYPE_STRING = 1;
  private static final byte TYPE_STRING_SET = 2;
  private static final byte TYPE_INT = 3;

  private static File rootDir;
  private static MMKV defaultInstance;

  private final File file;
  private final Map<String, Object> values = new HashMap<>();

  private MMKV(File file) {
    this.file = file;
    load();
  }

  /** Sets the folder the stores live in (files/mmkv) and returns its path. */
  public static String initialize(Context context) {
    File dir = new File(context.getFilesDir(), "mmkv");
    synchronized (MMKV.class) {
      rootDir = dir;
      defaultInstance = null;
    }
    return dir.getAbsolutePath();
  }

  public static MMKV defaultMMKV() {
    synchronized (MMKV.class) {
      if (rootDir == null) {
        throw new IllegalStateException("You should Call MMKV.initialize() first.");
      }
      if (defaultInstance == null) {
        defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
      }
      return defaultInstance;
    }
  }

  public synchronized String getString(String key, String defValue) {
    Object value = values.get(key);
    return value instanceof String ? (String) value : defValue;
  }

  /** A null value removes the key, as with SharedPreferences. */
  public synchronized boolean putString(String key, String value) {
    return put(key, value);
  }

  public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
    Object value = values.get(key);
    if (value instanceof Set) {
      @SuppressWarnings("unchecked")
      Set<String> set = (Set<String>) value;
      return new HashSet<>(set);
    }
    return defValues;
  }

  public synchronized boolean putStringSet(String key, Set<String> values) {
    return put(key, values == null ? null : new HashSet<>(values));
  }

  public synchronized int getInt(String key, int defValue) {
    Object value = values.get(key);
    return value instanceof Integer ? (Integer) value : defValue;
  }

  public synchronized boolean putInt(String key, int value) {
    return put(key, value);
  }

  private boolean put(String key, Object value) {
    if (value == null) {
      values.remove(key);
    } else {
      values.put(key, value);
    }
    return save();
  }

  private void load() {
    if (!file.isFile()) {
      return;
    }
    try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
      int count = in.readInt();
      for (int n = 0; n < count; n++) {
        String key = in.readUTF();
        byte type = in.readByte();
        if (type == TYPE_STRING) {
          values.put(key, in.readUTF());
        } else if (type == TYPE_INT) {
          values.put(key, in.readInt());
        } else if (type == TYPE_STRING_SET) {
          int size = in.readInt();
          Set<String> set = new HashSet<>();
          for (int k = 0; k < size; k++) {
            set.add(in.readUTF());
          }
          values.put(key, set);
        } else {
          throw new IOException("unknown value type " + type + " for " + key);
        }
      }
    } catch (IOException e) {
      Log.e(TAG, "cannot read " + file, e);
      values.clear();
    }
  }

  /** Writes every value to a temporary file, then renames it over the store. */
  private boolean save() {
    File dir = file.getParentFile();
    if (!dir.isDirectory() && !dir.mkdirs()) {
      Log.e(TAG, "cannot create " + dir);
      return false;
    }
    File tmp = new File(dir, file.getName() + ".tmp");
    try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
      out.writeInt(values.size());
      for (Map.Entry<String, Object> entry : values.entrySet()) {
        out.writeUTF(entry.getKey());
        Object value = entry.getValue();
        if (value instanceof String) {
          out.writeByte(TYPE_STRING);
          out.writeUTF((String) value);
        } else if (value instanceof Integer) {
          out.writeByte(TYPE_INT);
          out.writeInt((Integer) value);
        } else {
          Set<?> set = (Set<?>) value;
          out.writeByte(TYPE_STRING_SET);
          out.writeInt(set.size());
          for (Object item : set) {
            out.writeUTF(String.valueOf(item));
          }
        }
      }
    } catch (IOException e) {
      Log.e(TAG, "cannot write " + tmp, e);
      return false;
    }
    if (!tmp.renameTo(file)) {
      Log.e(TAG, "cannot replace " + file);
      return false;
    }
    return true;
  }
}
