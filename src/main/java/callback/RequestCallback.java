package callback;

/**
 * What ConsumerApi hands each request's outcome to. requestCode is the number the call was made
 * with, code the server's business code (200 on success).
 */
public interface RequestCallback {

    /** The raw body (or the transport error) before it is parsed. */
    void onRawResult(int requestCode, String result, Exception e);

    /** response is the envelope's data as text, or the whole body when it has no data. */
    void onSuccess(int requestCode, int code, String response);

    void onFailure(int code, String msg);
}
