package app.guard.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Splits text into lines on \n, \r or \r\n, yielding lines without their breaks; state 0 means
 * unchecked, 1 means a line is ready, 2 means finished.
 */
public final class LineSequenceIterator implements Iterator, KMappedMarker {
    public final String text;

    public int state;

    public int position;

    public int matchStart;

    public int separatorLength;

    public LineSequenceIterator(String str) {
        this.text = str;
    }

    /**
     * Finds the end of the next line and the length of its line break
     * (-1 once the end of the text is reached).
     */
    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        // Starts at 2 for \r\n; a lone \n or \r drops it to 1.
        int separator = 2;
        // A negative separatorLength means the previous line ended the text, so iteration stops.
        if (this.separatorLength < 0) {
            this.state = 2;
            return false;
        }
        String text = this.text;
        int limit = text.length();
        int j = this.position;
        int length = text.length();
        while (true) {
            if (j >= length) {
                // Reaching the end gives the last line, possibly empty, and marks -1 so the next
                // call stops.
                separator = -1;
                break;
            }
            char c = text.charAt(j);
            if (c != '\n' && c != '\r') {
                ++j;
                continue;
            }
            int next;
            if (c != '\r' || (next = j + 1) >= text.length() || text.charAt(next) != '\n') {
                separator = 1;
            }
            limit = j;
            break;
        }
        this.state = 1;
        this.separatorLength = separator;
        this.matchStart = limit;
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        int end = this.matchStart;
        int start = this.position;
        // Skips past the break; "a\r\nb" yields "a" and moves position from 0 to 3.
        this.position = this.separatorLength + end;
        return this.text.subSequence(start, end).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
