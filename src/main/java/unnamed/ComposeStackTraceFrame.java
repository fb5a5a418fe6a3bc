/*
 * Value record of a group key, an optional source info and an optional group offset, with
 * equality, hashing and text output over all three fields.
 */
package unnamed;

public final class ComposeStackTraceFrame {
    public final Integer groupOffset;
    public final int groupKey;
    public final SourceInfo sourceInfo;

    public ComposeStackTraceFrame(int groupKey, SourceInfo sourceInfo, Integer groupOffset) {
        this.groupKey = groupKey;
        this.sourceInfo = sourceInfo;
        this.groupOffset = groupOffset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComposeStackTraceFrame)) {
            return false;
        }
        ComposeStackTraceFrame that = (ComposeStackTraceFrame) other;
        // The int key is compared first; the two nullable fields are then compared through
        // Preconditions.equal.
        if (this.groupKey != that.groupKey) return false;
        return Preconditions.equal(this.sourceInfo, that.sourceInfo)
            && Preconditions.equal(this.groupOffset, that.groupOffset);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold where a null field adds 0; for groupKey 5 with both fields
        // null: 5 * 31 = 155, then 155 * 31 = 4805.
        int hash = Integer.hashCode(this.groupKey);
        hash = hash * 31;
        SourceInfo info = this.sourceInfo;
        hash += info == null ? 0 : info.hashCode();
        hash = hash * 31;
        Integer offset = this.groupOffset;
        return hash + (offset == null ? 0 : offset.hashCode());
    }

    @Override
    public final String toString() {
        return "ComposeStackTraceFrame(groupKey=" + this.groupKey + ", sourceInfo=" + this.sourceInfo + ", groupOffset=" + this.groupOffset + ")";
    }
}
