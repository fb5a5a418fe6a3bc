package unnamed;

/**
 * Stand-in for Compose's AnnotatedString.Annotation: what a text span carries.
 */
public interface Style {
}
