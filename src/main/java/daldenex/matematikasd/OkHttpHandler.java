/*
 * Runs one blocking OkHttp GET off the main thread and hands the body back as the AsyncTask
 * result.
 */
package daldenex.matematikasd;

import android.os.AsyncTask;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the body of the URL it is given; "" when the fetch fails.
 */
public class OkHttpHandler extends AsyncTask<String, Void, String> {
    private OkHttpClient client = new OkHttpClient();

    @Override
    protected String doInBackground(String... params) {
        Request request = new Request.Builder().url(params[0]).build();
        // The try-with-resources block closes the response on the success path and on the non-2xx
        // path alike.
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
