package app.node;

/**
 * A node of scanned text, as TextScanner.replaceRange takes it for the ends of a range.
 */
public interface TextNode {
}
