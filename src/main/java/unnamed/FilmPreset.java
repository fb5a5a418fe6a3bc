/*
 * Immutable record of one film: name, description, grade and category.
 */
package unnamed;

/**
 * One film of FilmPresets. The name is also its id in cam_state; the description is printed on
 * the border after "NORTHFILM 400". A null category marks the "no film" entry.
 */
public final class FilmPreset {
    public final String name;
    public final String id;
    public final String description;
    public final ColorGradeParams grade;
    public final FilmCategory category;

    public FilmPreset(String name, String description, long color, ColorGradeParams grade, FilmCategory category) {
        this.name = name;
        // id copies name, so renaming a film changes the preset id that InitTask writes into
        // cam_state.
        this.id = name;
        this.description = description;
        this.grade = grade;
        this.category = category;
    }
}
