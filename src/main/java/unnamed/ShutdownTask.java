/*
 * Tears EGL down in order: it unbinds the context from this thread, destroys the surface, then the
 * context, then terminates the display. Clearing vm.renderer afterwards makes any later develop or
 * save fail into errorFlow instead of using released handles.
 */
package unnamed;

import android.opengl.EGL14;

/**
 * Releases the renderer's EGL objects. CameraViewModel.onCleared queues it on the film-gl thread,
 * where the renderer's context is current.
 */
public final class ShutdownTask implements Runnable {
    public final CameraViewModel vm;

    // The id is not kept: this is the model's task 5.
    public ShutdownTask(CameraViewModel vm, byte id) {
        this.vm = vm;
    }

    @Override
    public final void run() {
        LutRenderer renderer = vm.renderer;
        // When the renderer was never created or is already released, this does nothing.
        if (renderer == null) {
            return;
        }
        EGL14.eglMakeCurrent(renderer.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(renderer.eglDisplay, renderer.eglSurface);
        EGL14.eglDestroyContext(renderer.eglDisplay, renderer.eglContext);
        EGL14.eglTerminate(renderer.eglDisplay);
        vm.renderer = null;
    }
}
