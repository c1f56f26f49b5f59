package com.pelletro.bdlargemodel;

import org.json.JSONArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Greeting texts from the large-language-model server. Requests run one after another on one
 * worker thread, in the order made, and the listener is called on that thread.
 */
public class BigModelUtils2 {
    private static BigModelUtils2 mInstance;
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();

    public interface ResultListner {
        void onResult(boolean iscallback, Object object);
    }

    public static synchronized BigModelUtils2 getInstance() {
        if (mInstance == null) {
            mInstance = new BigModelUtils2();
        }
        return mInstance;
    }

    /**
     * One greeting for a festival, such as 春节.
     */
    public void Greeting(String festival, ResultListner listener) {
        ask("请为" + festival + "写一条祝福语", listener);
    }

    /**
     * One text for an occasion, such as 毕业祝福.
     */
    public void Greeting2(String occasion, ResultListner listener) {
        ask("请写一条" + occasion + "的文案", listener);
    }

    private void ask(String prompt, ResultListner listener) {
        mWorker.execute(() -> {
            String text;
            try {
                text = BigModelUtils.chat(new JSONArray().put(BigModelUtils.message("user", prompt)));
            } catch (Exception e) {
                listener.onResult(false, String.valueOf(e.getMessage()));
                return;
            }
            listener.onResult(true, text);
        });
    }
}
