/*
 * Reads a raw text resource into one string, adding a newline and a space after each line, and
 * returns null if reading fails.
 */
package ru.fensazo.namaz;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WorkWithHtml extends AppCompatActivity {

    public static String readRawTextFile(Context ctx, int resId) {
        InputStream inputStream = ctx.getResources().openRawResource(resId);
        // No charset is given, so the platform default decodes the bytes.
        InputStreamReader inputreader = new InputStreamReader(inputStream);
        String line;
        StringBuilder builder = new StringBuilder();
        // Closing the reader also closes the resource stream under it.
        try (BufferedReader bufferedreader = new BufferedReader(inputreader)) {
            while ((line = bufferedreader.readLine()) != null) {
                builder.append(line);
                // Each line, including the last, ends with "\n ", so the result keeps a trailing
                // newline and space.
                builder.append("\n ");
            }
        } catch (IOException e) {
            return null;
        }
        return builder.toString();
    }
}
