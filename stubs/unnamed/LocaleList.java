package unnamed;

import java.util.List;

/**
 * Stand-in for Compose's LocaleList: a list of locales, compared by content.
 */
public final class LocaleList {
    public final List locales;

    public LocaleList(List locales) {
        this.locales = locales;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleList && locales.equals(((LocaleList) other).locales);
    }

    @Override
    public int hashCode() {
        return locales.hashCode();
    }

    @Override
    public String toString() {
        return "LocaleList(localeList=" + locales + ")";
    }
}
