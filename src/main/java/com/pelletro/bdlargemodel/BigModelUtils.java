/*
 * Talks to the model server with JSON over HTTP POST. post builds each request from the server
 * address in the string resource and parses the reply. requestToken and chat are built on post,
 * and Explanation runs chat on a new thread and posts the result to the main thread. The access
 * token is static state shared by every caller: it is set from outside through setAccessToken, or
 * fetched by chat the first time it is still null. Explanation keeps a per-instance list of user
 * and assistant turns, which it reads and extends only while holding that list's lock.
 */
package com.pelletro.bdlargemodel;

import android.os.Handler;
import android.os.Looper;

import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.mylibrary.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the large-language-model server (its address is the string resource model_server):
 * access tokens and chat answers over HTTP with JSON. Explanation answers on the main thread.
 */
public class BigModelUtils {
    private static BigModelUtils mInstance;
    /**
     * volatile so a token written by one thread, such as the one running request_op, is seen by
     * chat running on another.
     */
    private static volatile String mAccessToken;
    /**
     * Grows by a user turn and then an assistant turn for each successful keepHistory question, so
     * it always alternates user and assistant; guarded by synchronizing on the list itself.
     */
    private final List<JSONObject> mHistory = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface ResultListner {
        void onResult(boolean iscallback, Object object);
    }

    public static synchronized BigModelUtils getInstance() {
        if (mInstance == null) {
            mInstance = new BigModelUtils();
        }
        return mInstance;
    }

    public static void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    /**
     * Asks the server for a new access token.
     */
    public static String requestToken() throws Exception {
        return post("/token", new JSONObject()).getString("access_token");
    }

    /**
     * Sends the conversation and returns the model's answer; the server's refusal is thrown with
     * its text.
     */
    static String chat(JSONArray messages) throws Exception {
        // With no token yet, one is fetched here before the chat request, so chat does network I/O
        // and must not run on the main thread.
        if (mAccessToken == null) {
            mAccessToken = requestToken();
        }
        // The token is URL-encoded so characters such as + or & in it cannot break the query
        // string.
        JSONObject reply = post("/chat?access_token=" + URLEncoder.encode(mAccessToken, "UTF-8"),
                new JSONObject().put("messages", messages));
        // error_msg is checked before result; a reply with neither field makes getString throw a
        // JSONException, which also reaches the caller.
        if (reply.has("error_msg")) {
            throw new IOException(reply.getString("error_msg"));
        }
        return reply.getString("result");
    }

    static JSONObject message(String role, String content) throws Exception {
        return new JSONObject().put("role", role).put("content", content);
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        // The address is read from resources on every call, so the application instance must
        // already exist (it is set in its onCreate).
        String server = BlessingCopyApplication.getContext().getString(R.string.model_server);
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            // 10 s to connect but 60 s to read, because the server may take a while to produce a
            // model answer.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Status 400 and above reads the error stream instead, so the server's JSON error body
            // is parsed and its error_msg reaches chat rather than an IOException from
            // getInputStream.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; the whole body is collected
            // before parsing.
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            // The body must be a JSON object; anything else throws a JSONException to the caller.
            return new JSONObject(text.toString("UTF-8"));
        } finally {
            // In finally, so the connection is released even when writing, reading or parsing
            // throws.
            connection.disconnect();
        }
    }

    /**
     * Answers the question, after the conversation's earlier turns when keepHistory is true. The
     * listener is called on the main thread, with false and the error text when it fails.
     */
    public void Explanation(String question, boolean keepHistory, ResultListner listener) {
        // Each call gets its own thread; several calls run at once and only the lock below orders
        // them.
        new Thread(() -> {
            boolean ok;
            String text;
            try {
                JSONArray messages = new JSONArray();
                JSONObject ask = message("user", question);
                // The lock is held across the network call, so any other Explanation call, even
                // one without history, waits until this answer is recorded.
                synchronized (mHistory) {
                    if (keepHistory) {
                        for (JSONObject turn : mHistory) {
                            messages.put(turn);
                        }
                    }
                    messages.put(ask);
                    text = chat(messages);
                    // Turns are stored only after chat succeeds; a failed request leaves the
                    // history unchanged, so the question is not remembered.
                    if (keepHistory) {
                        mHistory.add(ask);
                        mHistory.add(message("assistant", text));
                    }
                }
                ok = true;
            } catch (Exception e) {
                ok = false;
                // String.valueOf turns a null message into the text "null" rather than passing
                // null to the listener.
                text = String.valueOf(e.getMessage());
            }
            // Copied into final locals because the lambda below can only capture effectively final
            // variables.
            boolean result = ok;
            String answer = text;
            mHandler.post(() -> listener.onResult(result, answer));
        }).start();
    }
}
