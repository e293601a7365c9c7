package listener;

/**
 * The outcome of one HttpClient request: the raw body, or the error when none came.
 */
public interface ResponseListener {

    void onDone(int requestCode, String result, Exception error);
}
