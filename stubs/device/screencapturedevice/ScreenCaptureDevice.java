/*
 * Stand-in for the screen-capture device, which Robolectric lacks: the system's consent screen
 * and the projection token it hands out. Tests and the start run answer the consent screen
 * through it; ShadowMediaProjection paints the frame a screen would show.
 */
package screencapturedevice;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Binder;
import android.os.Bundle;
import java.lang.reflect.Proxy;

import static org.robolectric.Shadows.shadowOf;

public final class ScreenCaptureDevice {

    private static final String EXTRA_MEDIA_PROJECTION = "android.media.projection.extra.EXTRA_MEDIA_PROJECTION";
    private static final String DESCRIPTOR = "android.media.projection.IMediaProjection";

    private ScreenCaptureDevice() {}

    /** The consent screen's answer: with RESULT_OK it carries a projection token. */
    public static void answerConsent(Activity activity, boolean allow) {
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (allow) {
            shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, consentData());
        } else {
            shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        }
    }

    /** The data of an allowed consent: a projection token under the system's extra. */
    public static Intent consentData() {
        Bundle extras = new Bundle();
        extras.putBinder(EXTRA_MEDIA_PROJECTION, newToken().asBinder());
        return new Intent().putExtras(extras);
    }

    /** The system side of a projection: it starts, stops (calling back onStop) and allows video. */
    private static IMediaProjection newToken() {
        Binder binder = new Binder();
        IMediaProjectionCallback[] callback = new IMediaProjectionCallback[1];
        IMediaProjection token = (IMediaProjection) Proxy.newProxyInstance(
                IMediaProjection.class.getClassLoader(), new Class<?>[] {IMediaProjection.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "start":
                            callback[0] = (IMediaProjectionCallback) args[0];
                            return null;
                        case "stop":
                            if (callback[0] != null) {
                                callback[0].onStop();
                            }
                            return null;
                        case "canProjectAudio":
                        case "canProjectVideo":
                        case "isValid":
                            return true;
                        case "applyVirtualDisplayFlags":
                            return args[0];
                        case "getTaskId":
                            return -1;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L : null;
                    }
                });
        binder.attachInterface(token, DESCRIPTOR);
        return token;
    }
}
