/*
 * Chat message with a role, text and a report-button flag; content is never null, since the
 * constructors and setContent turn null into an empty string, while role is stored unchecked and
 * need not match ROLE_ASSISTANT or ROLE_USER.
 */
package nordatix.zendator.app.bean;

public class XiaoBeiMessage {
    public static final String ROLE_ASSISTANT = "assistant";
    public static final String ROLE_USER = "user";

    private String role;
    private String content;
    private boolean showReportButton;

    /**
     * Shorthand that leaves showReportButton false.
     */
    public XiaoBeiMessage(String role, String content) {
        this(role, content, false);
    }

    public XiaoBeiMessage(String role, String content, boolean showReportButton) {
        this.role = role;
        this.content = content == null ? "" : content;
        this.showReportButton = showReportButton;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowReportButton() {
        return showReportButton;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void setShowReportButton(boolean showReportButton) {
        this.showReportButton = showReportButton;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Grows the text in place: content "Hel" plus chunk "lo" gives "Hello", and a null chunk
     * leaves the text unchanged.
     */
    public void appendContent(String chunk) {
        this.content = (this.content == null ? "" : this.content) + (chunk == null ? "" : chunk);
    }
}
