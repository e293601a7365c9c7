package listener;

/**
 * A tap on a search history keyword.
 */
public interface OnHistoryItemClickListener {

    void onItemClick(String keyword, int position);
}
