package callback;

/**
 * The callback screens pass to ConsumerApi. Each screen overrides what it needs and calls super
 * first. A failure goes to onFailure, which hands on to onError and then onFail, so whichever of
 * the three a screen overrides receives it.
 */
public abstract class ApiCallback implements RequestCallback {

    @Override
    public void onRawResult(int requestCode, String result, Exception e) {
    }

    @Override
    public void onSuccess(int requestCode, int code, String response) {
    }

    @Override
    public void onFailure(int code, String msg) {
        onError(code, msg);
    }

    public void onError(int code, String msg) {
        onFail(code, msg);
    }

    public void onFail(int code, String msg) {
    }
}
