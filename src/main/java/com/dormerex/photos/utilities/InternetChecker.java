/*
 * Runs a ConnectivityChecker on a one-shot background thread, waits up to four seconds for it, and
 * shows an error toast if no connected network was found. The checker's connected flag is the
 * state shared between that thread and the caller. The class also offers a random-integer helper
 * and a static AES decryption helper.
 */
package com.dormerex.photos.utilities;

import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dormerex.photos.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class InternetChecker {

    private android.support.v7.app.AppCompatActivity activity;

    private ConnectivityChecker checker;

    public InternetChecker(android.support.v7.app.AppCompatActivity activity) {
        super();
        this.activity = activity;
        checker = new ConnectivityChecker(activity.getApplicationContext());
    }

    // Returns random integer between min and max
    public static int randomInt(int min, int max) {
        // The bound passed to nextInt is max - min + 1, so randomInt(1, 3) gives 1, 2 or 3. If min
        // is greater than max, the bound is not positive and nextInt throws
        // IllegalArgumentException.
        return new Random().nextInt((max - min) + 1) + min;
    }

    // Checks for Internet connectivity
    public void checkConnection() {
        try {
            // Each call makes a new executor. shutdown still lets the submitted check finish, and
            // awaitTermination blocks the calling thread for up to four seconds.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(checker);
            executor.shutdown();
            executor.awaitTermination(4, TimeUnit.SECONDS);
            // If the check has not finished in time, this reads the flag left by an earlier run,
            // or false on the first run, so the toast may show.
            if (!isConnected()) {
                showToast(R.string.msg_internet_connection_error, R.layout.toast_layout_error);
            }
        } catch (Exception e) {
        }
    }

    public boolean isConnected() {
        if (checker.isConnected()) {
            return true;
        }
        return false;
    }

    public void showToast(int messageId, int layoutId) {
        Toast toast = new Toast(this.activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = this.activity.getLayoutInflater();
        View view = inflater.inflate(layoutId, null);
        TextView tv = (TextView)view.findViewById(R.id.txtToast);
        tv.setText(messageId);
        toast.setView(view);
        toast.show();
    }

    public static String decrypt(String input, String keyBase64) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // AES in CBC mode needs a 16-byte IV, so this literal must stay sixteen single-byte
        // characters long.
        IvParameterSpec ivParameterSpec = new IvParameterSpec("0123456789012345".getBytes("UTF-8"));
        byte[] keyBytes = keyBase64.getBytes("UTF-8");
        // The decoded key must be 16, 24 or 32 bytes, or init throws InvalidKeyException.
        byte[] decodedKey = Base64.decode(keyBytes, Base64.DEFAULT);
        SecretKey secretkey = new SecretKeySpec(decodedKey, "AES");
        SecretKey key = new SecretKeySpec(secretkey.getEncoded(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING"); // AES in CBC mode
        cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        // The input is Base64 text, and its decoded bytes must form whole 16-byte blocks or
        // doFinal throws IllegalBlockSizeException. Padding that does not check out after
        // decryption throws BadPaddingException.
        byte[] decrypted = cipher.doFinal(Base64.decode(input.getBytes("UTF-8"), Base64.DEFAULT));
        return new String(decrypted);
    }
}
