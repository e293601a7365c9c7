/*
 * Shows a chat list in a RecyclerView whose position 0 is always a header and whose positions 1..n
 * show the XiaoBeiMessage entries. Message index i therefore sits at adapter position i + 1, and
 * every notify call adds that offset. The header's height and visibility follow status and
 * hintText, and each setter for them rebinds only position 0. User messages show plain text.
 * Assistant messages show Markdown through one lazily made Markwon instance, a dotted loading text
 * while empty, or a report button when flagged, and streaming updates rebind one row with a
 * payload.
 */
package nordatix.zendator.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.bean.XiaoBeiMessage;

/**
 * 助手对话消息适配器，第 0 项为头部
 */
public class XiaoBeiMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;
    /**
     * Holds only the messages; the header has no entry here, which is why getItemCount adds one.
     */
    private final List<XiaoBeiMessage> messages = new ArrayList<>();
    
    /**
     * Created by the first assistant bind that has content and reused for every later one.
     */
    private Markwon markdownRenderer;
    /**
     * Read only at bind time; see setDotCount.
     */
    private int dotCount = 0;
    private String hintText = "";
    // 0：隐藏头部；2：显示头部内容；其他值：头部占位但内容不可见
    private int status = 0;
    private Runnable clickListener;

    /**
     * Clamps count to 0..3 before appending dots after the string looked up by this id, so 5 gives
     * three dots and -2 gives none.
     */
    private static String buildLoadingText(Context context, int count) {
        int safeCount = Math.min(3, Math.max(0, count));
        StringBuilder sb = new StringBuilder(context.getString(2131821172));
        for (int i = 0; i < safeCount; i++) sb.append('.');
        return sb.toString();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558704, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558705, parent, false);
            return new MessageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passing null payloads makes the three-argument bind treat this as a full bind.
        onBindViewHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @Nullable List<Object> payloads) {
        // Header branch: a collapsed header keeps its item slot at zero height, so message
        // positions never shift.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            ViewGroup.LayoutParams lp = header.itemView.getLayoutParams();
            // Falls back to new params at the holder's stored default height when the view has
            // none yet.
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, header.defaultHeight);
            }
            if (status == 0) {
                lp.height = 0;
                header.itemView.setLayoutParams(lp);
                return;
            }
            // Restores the height captured when the holder was made, because the status-0 branch
            // wrote 0 into this same params object.
            lp.height = header.defaultHeight;
            header.itemView.setLayoutParams(lp);
            // Status 2 shows the text and dividers; any other nonzero status uses INVISIBLE, which
            // keeps their space but hides them.
            int showDivider = status == 2 ? View.VISIBLE : View.INVISIBLE;
            if (header.topDivider != null) header.topDivider.setVisibility(showDivider);
            if (header.bottomDivider != null) header.bottomDivider.setVisibility(showDivider);
            header.statusText.setVisibility(showDivider);
            String text = hintText;
            // An empty hint (setHintText turns null into "") falls back to the string looked up by
            // this id.
            if (text == null || text.isEmpty()) {
                text = header.statusText.getContext().getString(2131821156);
            }
            header.statusText.setText(text);
            return;
        }

        // Subtracts the header slot: adapter position 1 maps to messages index 0.
        final XiaoBeiMessage msg = messages.get(position - 1);
        MessageViewHolder vh = (MessageViewHolder) holder;
        // A role that is neither user nor assistant gets the assistant layout but never the report
        // button.
        boolean isUser = "user".equals(msg.getRole());
        boolean isAssistant = "assistant".equals(msg.getRole());
        // The report button replaces the assistant bubble only while the message has no content,
        // so the first non-empty update switches the row back to text.
        boolean showReportButton = isAssistant && msg.isShowReportButton() 
                && (msg.getContent() == null || msg.getContent().isEmpty());

        // A payload comes from updateAssistantMessage. Visibility set by the last full bind is
        // kept unless the report button state changed, and the text below is rebound.
        boolean partialUpdate = payloads != null && !payloads.isEmpty();
        // Compares what the recycled view shows now with what this message needs.
        boolean reportButtonChanged = (vh.reportButton.getVisibility() == View.VISIBLE) != showReportButton;
        if (!partialUpdate || reportButtonChanged) {
            vh.userLayout.setVisibility(isUser ? View.VISIBLE : View.GONE);
            vh.assistantLayout.setVisibility((!isUser && !showReportButton) ? View.VISIBLE : View.GONE);
            vh.reportButton.setVisibility(showReportButton ? View.VISIBLE : View.GONE);
        }

        if (isUser) {
            vh.userText.setText(msg.getContent());
        } else if (!showReportButton) {
            String content = msg.getContent();
            if (content == null || content.isEmpty()) {
                // An assistant message with no content yet shows the loading text with the current
                // dot count.
                vh.assistantText.setText(buildLoadingText(holder.itemView.getContext(), dotCount));
            } else {
                if (markdownRenderer == null) {
                    // Uses the application context, so the cached renderer is not tied to the
                    // context of the first row it rendered.
                    markdownRenderer = Markwon.create(holder.itemView.getContext().getApplicationContext());
                }
                markdownRenderer.setMarkdown(vh.assistantText, content);
            }
        }

        // Holders are recycled, so the listener is cleared on every other bind to keep a reused
        // row from keeping an old handler.
        if (showReportButton && clickListener != null) {
            vh.reportButton.setOnClickListener(this::onReportClick);
        } else {
            vh.reportButton.setOnClickListener(null);
        }
    }
    
    /**
     * Reads clickListener at click time, so the listener set most recently before the click is the
     * one run.
     */
    private void onReportClick(View v) {
        clickListener.run();
    }

    /**
     * Returns an index into messages, not an adapter position, or -1 when no assistant message
     * exists; this is the index form updateAssistantMessage expects.
     */
    public int findLastAssistantIndex() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if ("assistant".equals(messages.get(i).getRole())) return i;
        }
        return -1;
    }

    public void addMessage(XiaoBeiMessage message) {
        messages.add(message);
        // After the add, size equals the new message's adapter position: with two messages
        // already, the third goes to index 2 and position 3.
        notifyItemInserted(messages.size());
    }

    public void updateAssistantMessage(int messageIndex, String content) {
        // Out-of-range indexes and non-assistant messages are ignored without notifying.
        if (messageIndex >= 0 && messageIndex < messages.size()) {
            XiaoBeiMessage msg = messages.get(messageIndex);
            if ("assistant".equals(msg.getRole())) {
                msg.setContent(content);
                // Passing the content as payload makes the bind a partial one; a null content
                // gives a null payload, which RecyclerView handles as a full rebind.
                notifyItemChanged(messageIndex + 1, content);
            }
        }
    }

    public void prependMessages(List<XiaoBeiMessage> newMessages) {
        if (newMessages == null || newMessages.isEmpty()) return;
        // New messages go before the existing ones in their given order and take positions 1..k;
        // prepending three moves the old first message from position 1 to 4.
        messages.addAll(0, newMessages);
        notifyItemRangeInserted(1, newMessages.size());
    }

    public void setStatus(int status) {
        // A same-value call returns early, so it does not rebind the header.
        if (this.status == status) return;
        this.status = status;
        notifyItemChanged(0);
    }

    public void setHintText(String hintText) {
        // null and "" count as the same hint.
        if (hintText == null) hintText = "";
        if (hintText.equals(this.hintText)) return;
        this.hintText = hintText;
        notifyItemChanged(0);
    }

    public List<XiaoBeiMessage> getMessages() {
        // Returns a copy, so callers changing the list cannot put the adapter out of step with its
        // notifications; the message objects themselves are shared.
        return new ArrayList<>(messages);
    }

    public void clear() {
        // The header stays, since getItemCount still returns one.
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Plus one for the header at position 0.
        return messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
    }

    public void setOnReportClickListener(Runnable clickListener) {
        this.clickListener = clickListener;
    }

    public void setDotCount(int dotCount) {
        // Does not notify; a new dot count shows only when an assistant row is next bound.
        this.dotCount = dotCount;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView statusText;
        View topDivider;
        View bottomDivider;

        int defaultHeight;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            statusText = itemView.findViewById(2131362507);
            topDivider = itemView.findViewById(2131362854);
            bottomDivider = itemView.findViewById(2131362855);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // Captured once, before any bind can set the height to 0: a positive height is kept,
            // while MATCH_PARENT, WRAP_CONTENT or zero become WRAP_CONTENT.
            defaultHeight = (lp != null && lp.height > 0) ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout userLayout;
        LinearLayout assistantLayout;
        TextView userText;
        TextView assistantText;
        /**
         * Shown instead of assistantLayout when a flagged assistant message has no content.
         */
        View reportButton;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            userLayout = itemView.findViewById(2131362033);
            assistantLayout = itemView.findViewById(2131362032);
            userText = itemView.findViewById(2131363793);
            assistantText = itemView.findViewById(2131363786);
            reportButton = itemView.findViewById(2131362005);
        }
    }
}
