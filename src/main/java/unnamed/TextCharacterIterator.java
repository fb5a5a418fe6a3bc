/*
 * A CharacterIterator over positions 0 to endIndex of a CharSequence. Position endIndex is the one
 * past the last character, where current() returns DONE. All moves keep index inside that range.
 * next() stops at endIndex, previous() stops at 0, and setIndex() rejects anything outside it.
 */
package unnamed;

import java.text.CharacterIterator;

/**
 * 走訪 CharSequence 前 endIndex 個字元的 CharacterIterator.
 */
public final class TextCharacterIterator implements CharacterIterator {
    public final CharSequence text;
    public final int endIndex;
    public int index;

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public final char last() {
        // With endIndex 0 there is no character, so index stays at 0 and DONE is returned.
        if (endIndex == 0) {
            index = endIndex;
            return DONE;
        } else {
            index = endIndex - 1;
            return text.charAt(endIndex - 1);
        }
    }

    @Override
    public final char first() {
        index = 0;
        return current();
    }

    @Override
    public final char next() {
        // With endIndex 3 and index 2, index becomes 3 and DONE is returned. Further calls keep
        // index at 3 instead of running past it.
        ++index;
        if (index >= endIndex) {
            index = endIndex;
            return DONE;
        } else {
            return text.charAt(index);
        }
    }

    @Override
    public final char current() {
        if (index == endIndex) {
            return DONE;
        } else {
            return text.charAt(index);
        }
    }

    @Override
    public final char previous() {
        // At position 0, DONE is returned and index does not move.
        if (index <= 0) {
            return DONE;
        } else {
            --index;
            return text.charAt(index);
        }
    }

    @Override
    public final char setIndex(int index) {
        // endIndex itself is a valid position, where current() then returns DONE.
        if (index <= endIndex && index >= 0) {
            this.index = index;
            return current();
        } else {
            Preconditions.fail("invalid position");
            return 0;
        }
    }

    @Override
    public final int getEndIndex() {
        return endIndex;
    }

    @Override
    public final int getBeginIndex() {
        return 0;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    /**
     * endIndex must not exceed text.length(), or charAt throws on access.
     */
    public TextCharacterIterator(CharSequence text, int endIndex ) {
        this.text = text;
        this.endIndex = endIndex;
        index = 0;
    }

}
