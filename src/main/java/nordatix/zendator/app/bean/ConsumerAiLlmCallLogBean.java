/*
 * Holds one input text and one response text, and the fastjson JSONField annotations fix each
 * field's JSON key to the same name as the field.
 */
package nordatix.zendator.app.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ConsumerAiLlmCallLogBean {

    @JSONField(name = "inputText")
    private String inputText;
    @JSONField(name = "responseText")
    private String responseText;

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }
}
