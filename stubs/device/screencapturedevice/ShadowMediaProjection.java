/*
 * Stand-in for the screen-capture device, which Robolectric lacks: nothing paints the screen into
 * a virtual display here, so once the app's own code has created one, this paints a frame (a
 * blue screen) into its surface, as the device's screen would.
 */
package screencapturedevice;

import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(MediaProjection.class)
public class ShadowMediaProjection {

    @RealObject private MediaProjection realProjection;

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
            Surface surface, VirtualDisplay.Callback callback, Handler handler) {
        VirtualDisplay display = reflector(MediaProjectionReflector.class, realProjection)
                .createVirtualDisplay(name, width, height, dpi, flags, surface, callback, handler);
        // Only one frame is painted, once; a device's screen would keep filling the surface as it
        // changes.
        new Handler(Looper.getMainLooper()).post(() -> {
            Canvas canvas = surface.lockHardwareCanvas();
            canvas.drawColor(Color.rgb(30, 136, 229));
            surface.unlockCanvasAndPost(canvas);
        });
        return display;
    }

    @ForType(MediaProjection.class)
    interface MediaProjectionReflector {
        @Direct
        VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler);
    }
}
