/*
 * Steps through characters, compares spans between two cursors, and replaces a range of text
 * nodes.
 */
package app.text;

import app.node.TextNode;

public interface TextScanner {
    char currentChar();
    
    char nextChar();
    
    int cursorPos();
    
    int compareSlices(TextCursor start, TextCursor end);
    
    void replaceRange(TextNode start, TextNode end, int flags);
}
