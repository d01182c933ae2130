/*
 * Runs blocking HTTP GETs on the calling thread and returns the body as text, so callers run it
 * off the main thread, as GetAllCategories does in doInBackground.
 */
package com.example.waycreon.receipeapp;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the server's JSON answers.
 */
public class JsonUtils {

    /**
     * The context is not kept; the only method is static.
     */
    public JsonUtils(Context context) {
    }

    /**
     * HTTP GET of the url: the body, or null when the request fails or answers an error status.
     */
    public static String getJSONString(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 gives null without reading a body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings and one newline is appended per line, so the result
                // always ends with a newline and CRLF becomes LF.
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } catch (IOException e) {
            Log.w("JsonUtils", "Request failed: " + url, e);
            return null;
        } finally {
            // Runs on every path, the early null return and the IOException included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
