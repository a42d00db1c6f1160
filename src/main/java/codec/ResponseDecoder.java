package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Reads an answer to a request that crypto.RequestEncryptor encrypted with the same key. */
public final class ResponseDecoder {
    private ResponseDecoder() {
    }

    /** Without a key the body is plain and returned as is; an undecryptable body gives null. */
    public static String decrypt(String body, byte[] key) {
        // A null body comes back as null.
        if (key == null || body == null) {
            return body;
        }
        try {
            // Expected layout: Base64 of a 16-byte IV then AES-CBC ciphertext; e.g. 48 decoded
            // bytes give IV 0-15 and 32 ciphertext bytes.
            byte[] data = Base64.decode(body, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Arrays.copyOf(data, 16)));
            // Bad Base64, too few bytes or bad padding all throw and end as null.
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
