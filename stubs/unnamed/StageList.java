package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the Compose runtime's Operations: a queue of stages, each with its Scene.
 */
public final class StageList {
    public int size;
    final ArrayList<Stage> stages = new ArrayList<>();
    final ArrayList<Scene> scenes = new ArrayList<>();

    public void push(Stage stage, Scene scene) {
        stages.add(stage);
        scenes.add(scene);
        size++;
    }

    // Runs every stage in order, then empties the queue.
    public void executeAndClear(Pipeline pipeline, Painter painter, Layer layer, RenderOptions options) {
        for (int i = 0; i < size; i++) {
            stages.get(i).execute(scenes.get(i), pipeline, painter, layer, options);
        }
        stages.clear();
        scenes.clear();
        size = 0;
    }
}
