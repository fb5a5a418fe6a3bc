/*
 * Hosts the camera screen. On creation it sets up window insets handling and the composed content
 * view, then passes the launch intent through handleSharedImage and applyDebugOverrides.
 * onNewIntent sends each later intent through the same two methods. Both methods fetch the
 * CameraViewModel from the activity's model store under the same key string, so shared images and
 * setting overrides reach one model. Shared images are handled only on a fresh start, while debug
 * overrides are reapplied on every creation and every new intent.
 */
package tw.zenvifen.graincam;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.Api30InsetsStrategy;
import unnamed.Api35InsetsStrategy;
import unnamed.BaseActivity;
import unnamed.ByteBox;
import unnamed.CameraViewModel;
import unnamed.Cell;
import unnamed.ClassKey;
import unnamed.ClassKeys;
import unnamed.CollectionUtils;
import unnamed.ComposeContent;
import unnamed.Constants;
import unnamed.ContentView;
import unnamed.ErrorResult;
import unnamed.FrameProcessor;
import unnamed.InitMarker;
import unnamed.InitView;
import unnamed.InsetsStrategy;
import unnamed.IntentExtras;
import unnamed.LayoutDefaults;
import unnamed.Owners;
import unnamed.Palette;
import unnamed.Preconditions;
import unnamed.Settings;
import unnamed.StateFlowFactory;
import unnamed.SuspendEngine;
import unnamed.ViewTreeHelpers;
import unnamed.WindowUpdateTask;

public final class MainActivity extends BaseActivity {
    /**
     * Each extra that is present yields a new Settings built from the current one, so later extras
     * are copied on top of earlier ones. The result is written back once at the end.
     */
    public final void applyDebugOverrides(Intent intent) {
        // Only debuggable builds accept settings overrides from intent extras
        if (intent == null || (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0)
            return;
        SuspendEngine provider = new SuspendEngine(this.getModelStore(), Owners.defaultFactory(this), Owners.defaultExtras(this));
        ClassKey key = ClassKeys.of(CameraViewModel.class);
        String name = key.qualifiedName();
        // A null qualified name means a local or anonymous class, which cannot supply a model key,
        // so the method reports the failure and returns without fetching.
        if (name == null) {
            Preconditions.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // This key string matches the one built in handleSharedImage, so both methods get the
        // model stored under it.
        CameraViewModel model = (CameraViewModel) provider.get(key, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name);

        Settings settings = model.getSettings();
        if (intent.hasExtra("preset"))
            settings = settings.withPreset(intent.getIntExtra("preset", 0));

        if (intent.hasExtra("cols"))
            settings = Settings.copy(settings, 0, 0d, 0d, 0d, 0d, 0d, 0d, intent.getIntExtra("cols", 0), null, 0d, false, false, 0d, 0, 16255);

        // An unknown name makes valueOf throw IllegalArgumentException, and a non-string value
        // makes getClass throw NullPointerException. Either error is caught and wrapped, and the
        // copy below then uses Palette.NONE; for example, pal="FOO" with no such constant gives
        // Palette.NONE.
        if (intent.hasExtra("pal")) {
            Object palette;
            try {
                String paletteName = intent.getStringExtra("pal");
                paletteName.getClass();
                palette = Palette.valueOf(paletteName);
            } catch (Throwable error) {
                palette = new ErrorResult(error);
            }

            settings = Settings.copy(settings, 0, 0d, 0d, 0d, 0d, 0d, 0d, 0, (Palette) (palette instanceof ErrorResult ? Palette.NONE : palette), 0d, false, false, 0d, 0, 16127);
        }

        if (intent.hasExtra("border"))
            settings = Settings.copy(settings, 0, 0d, 0d, 0d, 0d, 0d, 0d, 0, null, 0d, false, intent.getBooleanExtra("border", false), 0d, 0, 14335);

        if (intent.hasExtra("date"))
            settings = Settings.copy(settings, 0, 0d, 0d, 0d, 0d, 0d, 0d, 0, null, 0d, intent.getBooleanExtra("date", false), false, 0d, 0, 15359);

        // The leak value is read as a float and widened to double for the copy.
        if (intent.hasExtra("leak"))
            settings = Settings.copy(settings, 0, 0d, 0d, 0d, 0d, 0d, intent.getFloatExtra("leak", 0.0F), 0, null, 0d, false, false, 0d, 0, 16319);

        // With no matching extras, the unchanged settings object is stored again.
        model.setSettings(settings);
        if (intent.hasExtra("dev")) {
            boolean dev = intent.getBooleanExtra("dev", false);
            // The dev flag goes straight to savingFlow instead of through Settings.
            model.savingFlow.setValue(dev ? Boolean.TRUE : Boolean.FALSE);
        }
    }

    public final void handleSharedImage(Intent intent) {
        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }

        if (CollectionUtils.areEqual(action, Intent.ACTION_SEND)) {
            String type = intent.getType();
            if (type != null && type.startsWith("image/")) {
                Uri uri;
                // API 33 and later read the extra through a helper; older levels use the untyped
                // getParcelableExtra.
                if (Build.VERSION.SDK_INT >= 33) {
                    uri = IntentExtras.streamUri(intent);
                } else {
                    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                }

                if (uri != null) {
                    SuspendEngine provider = new SuspendEngine(this.getModelStore(), Owners.defaultFactory(this), Owners.defaultExtras(this));
                    ClassKey key = ClassKeys.of(CameraViewModel.class);
                    String name = key.qualifiedName();
                    if (name != null) {
                        ((CameraViewModel) provider.get(key, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name)).saveShot(false, uri);
                    } else {
                        Preconditions.fail("Local and anonymous classes can not be ViewModels");
                    }
                }
            }
        }

    }

    /**
     * Runs in a fixed order: insets strategy, hidden helper view, an immediate window update,
     * strategy.apply, then the content view, and only after all of that the intent handling.
     */
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Cell statusBarStyle = new Cell(new ByteBox((byte) 9));
        Cell navigationBarStyle = new Cell(new ByteBox((byte) 9));
        View decorView = this.getWindow().getDecorView();
        decorView.getClass();
        // The strategy is cached in a static field, so the SDK-based choice is made once and
        // reused by later creations.
        InsetsStrategy strategy = CollectionUtils.insetsStrategy;
        if (strategy == null) {
            if (Build.VERSION.SDK_INT >= 35) {
                strategy = new Api35InsetsStrategy();
            } else if (Build.VERSION.SDK_INT >= 30) {
                strategy = new Api30InsetsStrategy();
            } else {
                strategy = new InsetsStrategy();
            }

            CollectionUtils.insetsStrategy = strategy;
        }

        WindowUpdateTask updateTask = new WindowUpdateTask(strategy, statusBarStyle, navigationBarStyle, this, decorView);
        ViewGroup decorGroup = (ViewGroup) decorView;

        // Attach a hidden helper view unless one is already present
        boolean hasMarker = false;
        // A helper already counts as present only if some child's tag is an InitMarker. Otherwise
        // a hidden, non-drawing InitView wrapping the update task is added.
        int next;
        for (int index = 0; index < decorGroup.getChildCount(); index = next) {
            next = index + 1;
            View child = decorGroup.getChildAt(index);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }

            if (child.getTag() instanceof InitMarker) {
                hasMarker = true;
                break;
            }
        }

        if (!hasMarker) {
            InitView initView = new InitView(updateTask, decorGroup.getContext());
            initView.setTag(strategy);
            initView.setVisibility(View.GONE);
            initView.setWillNotDraw(true);
            decorGroup.addView(initView);
        }

        // The update task holds both bar-style cells and the decor view, and runs here once right
        // after the helper check.
        updateTask.run();

        Window window = this.getWindow();
        window.getClass();
        strategy.apply(window);
        ComposeContent content = FrameProcessor.content;
        // A ContentView that is already the first child of the content container is reused and
        // only gets new content. Otherwise a new one is created and installed.
        ContentView contentView = ((ViewGroup) this.getWindow().getDecorView().findViewById(16908290)).getChildAt(0) instanceof ContentView ? (ContentView) ((ViewGroup) this.getWindow().getDecorView().findViewById(16908290)).getChildAt(0) : null;
        if (contentView != null) {
            contentView.setParentCompositionContext(null);
            contentView.setContent(content);
        } else {
            contentView = new ContentView(this);
            contentView.setParentCompositionContext(null);
            contentView.setContent(content);
            decorView = this.getWindow().getDecorView();
            // Each view-tree owner tag is set on the decor view only when the lookup finds none,
            // so owners set elsewhere are kept. This activity fills any of the lifecycle, model
            // store and saved-state roles that are missing.
            if (ViewTreeHelpers.findLifecycleOwner(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }

            if (StateFlowFactory.findViewModelStoreOwner(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }

            if (Constants.findSavedStateRegistryOwner(decorView) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }

            this.setContentView(contentView, LayoutDefaults.params);
        }

        // After recreation with saved state the launch intent is the one already handled, so it is
        // skipped to avoid saving the same image twice.
        if (savedState == null)
            this.handleSharedImage(this.getIntent());

        this.applyDebugOverrides(this.getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // getClass throws NullPointerException on a null intent before the super call runs.
        intent.getClass();
        super.onNewIntent(intent);
        this.handleSharedImage(intent);
        this.applyDebugOverrides(intent);
    }
}
