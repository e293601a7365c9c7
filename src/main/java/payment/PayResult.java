package payment;

import java.util.Map;

/**
 * The result map that the Alipay SDK returns from payV2; resultStatus "9000" means paid.
 */
public class PayResult {

    private final Map<String, String> rawResult;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
