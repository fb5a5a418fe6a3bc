/*
 * Tracks state while scanning text for emoji: a phase, a break index, packed flags, the last code
 * point and a code point count. reset restores the starting values but leaves lastCodePoint and
 * lastSpan unchanged.
 */
package unnamed;

public final class EmojiSegmentState {
    public final TextSource source;
    public byte phase = 1;
    public int breakIndex = -1;
    public long flags;
    public int lastCodePoint;
    public int codePointCount;
    public SpanMetadata lastSpan;

    public EmojiSegmentState(TextSource source) {
        this.source = source;
    }

    public final boolean hasCandidate() {
        // Tests bits 16 to 31 of flags. For example, flags 0x10000 gives 1, so a candidate exists.
        return ((this.flags >>> 16) & 0xFFFF) != 0L;
    }

    public final void reset() {
        this.phase = 1;
        this.breakIndex = -1;
        this.flags = 0L;
        this.codePointCount = 0;
    }

    public final boolean isEmojiSequence() {
        if (!hasCandidate()) {
            return false;
        }
        // Bit 48 set marks a sequence whatever the last code point is.
        if ((this.flags >>> 48 & 1L) != 0L) {
            return true;
        }
        // U+FE0F, the emoji presentation selector
        return this.lastCodePoint == 65039;
    }
}
