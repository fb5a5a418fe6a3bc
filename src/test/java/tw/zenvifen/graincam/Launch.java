package tw.zenvifen.graincam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.CameraViewModel;
import unnamed.ClassKeys;
import unnamed.Owners;
import unnamed.SuspendEngine;

/**
 * The start: launches MainActivity under Robolectric as Android would, lets its work finish, prints
 * the screen and any saved photo, and draws the window into a PNG. Not a test (surefire's default
 * includes skip it); run it as the README says. Properties: image (a file shared with ACTION_SEND),
 * extras (debug extras, e.g. preset=3,cols=64,border=true), png (output, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String image = System.getProperty("image", "");
        if (!image.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image).getAbsoluteFile()));
        }
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) {
                continue;
            }
            if (pair[1].equals("true") || pair[1].equals("false")) {
                intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            } else if (pair[1].matches("-?\\d+") && !pair[0].equals("leak")) {
                intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            } else if (pair[1].matches("-?\\d*\\.?\\d+")) {
                intent.putExtra(pair[0], Float.parseFloat(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        intent.setClassName("tw.zenvifen.graincam", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        CameraViewModel model = (CameraViewModel) new SuspendEngine(activity.getModelStore(), Owners.defaultFactory(activity), Owners.defaultExtras(activity))
                .get(ClassKeys.of(CameraViewModel.class), "androidx.lifecycle.ViewModelProvider.DefaultKey:" + CameraViewModel.class.getName());
        long deadline = System.currentTimeMillis() + 60000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while ((model.lastShotFlow.getValue() == null || model.isBusy() || Boolean.TRUE.equals(model.savingFlow.getValue()))
                && System.currentTimeMillis() < deadline);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        print(root);
        File pictures = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        File[] saved = pictures == null ? null : pictures.listFiles();
        if (saved != null) {
            for (File file : saved) {
                // Robolectric deletes its files when the run ends, so the photo is copied out.
                File copy = new File("target", file.getName()).getAbsoluteFile();
                java.nio.file.Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                System.out.println("saved photo: " + file.getAbsolutePath() + ", copied to " + copy);
            }
        }
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window drawn into " + png);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("image: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
