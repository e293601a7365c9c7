/*
 * Describes a text cursor by its offset, length, emptiness and whether more follows.
 */
package app.text;

public interface TextCursor {

    boolean hasNext();

    boolean isEmpty();

    int length();

    int offset();
}
