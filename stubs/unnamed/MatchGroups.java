package unnamed;

import java.util.AbstractList;

/**
 * Stand-in for Kotlin's MatchResult.groupValues: group i's text ("" when it did not take part),
 * group 0 being the whole match.
 */
public final class MatchGroups extends AbstractList {
    private final RegexMatch match;

    public MatchGroups(RegexMatch match) {
        this.match = match;
    }

    public int getSize() {
        return match.matcher.groupCount() + 1;
    }

    @Override
    public int size() {
        return getSize();
    }

    @Override
    public Object get(int index) {
        String group = match.matcher.group(index);
        return group == null ? "" : group;
    }
}
