/*
 * Wraps one named KeyValueStorage store and passes typed reads and writes through to it. A
 * subclass names the store through getPrefsName. putString treats empty values as deletes.
 * putObject and getObject store Serializable-style objects as Base64 text of Java serialization
 * bytes. Errors in those two object methods are printed and do not propagate: a failed read
 * returns null, and a failed write leaves the key unchanged.
 */
package config;

import android.util.Base64;

import com.didi.sdk.business.api.KeyValueStorage;
import com.didi.sdk.business.api.StorageProvider;
import com.peltelin.driver.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class PrefsStore {
    public KeyValueStorage.Store store;
    public PrefsStore() {
        // getPrefsName runs before the subclass constructor body and field initializers, so it
        // must return a value that does not depend on subclass fields.
        String fileName = getPrefsName();
        if (StringUtil.isEmpty(fileName)) {
            // With no name given, the store is named after the concrete class, for example
            // "ImConfig".
            fileName = this.getClass().getSimpleName();
        }
        store = StorageProvider.getInstance().getStore(fileName);
    }

    public abstract String getPrefsName();

    public void putInt(final String key, final int value) {
        store.putInt(key, value);
    }

    public String getString(final String key, final String defValue) {
        return store.getString(key, defValue);
    }

    public boolean getBoolean(final String key, final boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public void putObject(String key, Object object) {
        if (object == null) {
            // A null object removes the key, the same way an empty string does.
            putString(key, null);
            return;
        }
        ByteArrayOutputStream bao = null;
        ObjectOutputStream oos = null;
        try {
            bao = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bao);
            oos.writeObject(object);
            // getObject decodes with the same DEFAULT flag, so the line breaks this encoding
            // inserts are accepted on read.
            String content = Base64.encodeToString(bao.toByteArray(), Base64.DEFAULT);
            this.putString(key, content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bao != null) {
                try {
                    bao.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getInt(final String key, final int defValue) {
        return store.getInt(key, defValue);
    }

    public void putBoolean(final String key, final boolean value) {
        store.putBoolean(key, value);
    }

    public void putString(final String key, final String value) {
        // A null or empty value deletes the key instead of storing it. A later getString therefore
        // returns the caller's default, not "".
        if (!StringUtil.isEmpty(value)) {
            store.putString(key, value);
        } else {
            store.remove(key);
        }
    }

    public long getLong(final String key, final long defValue) {
        return store.getLong(key, defValue);
    }

    public void putFloat(final String key, final float value) {
        store.putFloat(key, value);
    }

    public void putLong(final String key, final long value) {
        store.putLong(key, value);
    }

    public void clear() {
        store.clear();
    }

    public boolean contains(final String key) {
        return store.contains(key);
    }

    public float getFloat(String key, float defValue) {
        return store.getFloat(key, defValue);
    }

    public void remove(String key) {
        store.remove(key);
    }

    public Object getObject(String key) {
        Object res = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            String content = this.getString(key, "");
            // A missing or empty entry returns null without trying to decode it.
            if (StringUtil.isEmpty(content)) {
                return null;
            }
            byte[] decode = Base64.decode(content, Base64.DEFAULT);
            if (decode == null) {
                return null;
            }
            bais = new ByteArrayInputStream(decode);
            ois = new ObjectInputStream(bais);
            res = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }
}
