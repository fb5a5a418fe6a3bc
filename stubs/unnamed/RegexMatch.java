package unnamed;

import java.util.regex.Matcher;

/**
 * Stand-in for Kotlin's MatchResult over a java.util.regex match; groupsCache holds its
 * MatchGroups once built.
 */
public final class RegexMatch {
    public final Matcher matcher;
    public Object groupsCache;

    public RegexMatch(Matcher matcher, CharSequence input) {
        // input is not kept, unlike Kotlin's match result, which keeps it for next().
        this.matcher = matcher;
    }
}
