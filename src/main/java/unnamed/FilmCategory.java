/*
 * Six fixed film categories, ordered as declared.
 */
package unnamed;

/**
 * The groups a swipe on the viewfinder stays within (CameraViewModel.presetFlow).
 */
public enum FilmCategory {
    DAILY, SCENE, NIGHT, RETRO, SPECIAL, BW
}
