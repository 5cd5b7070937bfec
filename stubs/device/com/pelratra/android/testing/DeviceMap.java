// Stands in for the device's map renderer (Play services' maps module, which Robolectric's phone lacks: SupportMapFragment and
// MapView show their Play services notice and never call back): Robolectric shadows of their getMapAsync answering with a map
// (a GoogleMap on a delegate of this class) that keeps what the app puts on it (markers with their positions, titles and
// icons; the camera, moved and fitted to bounds on the view's size; padding; circles, polygons and polylines) and draws nothing.
// The app's listeners get the events a user's touch makes, which a run or test makes through last(): tapMarker(title),
// tap(marker), click(latLng), pan(dx, dy) (a camera moved by the app or a touch ends idle). The delegates' obfuscated
// method names are those of play-services-maps 19.2.0. Test scope (stubs/device is a test source root).
package com.pelratra.android.testing;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

public class DeviceMap implements InvocationHandler {

    /** SupportMapFragment's map: its view's size. Its view is a plain surface (no Play services notice). */
    @Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
    public static class OfFragment {
        @RealObject private SupportMapFragment fragment;
        private DeviceMap map;

        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View surface = new FrameLayout(inflater.getContext());
            surface.setClickable(true);
            return surface;
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) map = new DeviceMap(() -> fragment.getView());
            map.handOut(callback);
        }
    }

    /** MapView's map: the view's size. */
    @Implements(value = MapView.class, isInAndroidSdk = false)
    public static class OfView extends ShadowViewGroup {
        @RealObject private MapView view;
        private DeviceMap map;

        @Implementation
        protected void onCreate(Bundle savedInstanceState) {
            // The renderer draws nothing, so the view shows no Play services notice.
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) map = new DeviceMap(() -> view);
            map.handOut(callback);
        }
    }

    private static DeviceMap last;

    /** The map handed out last (the top screen's). */
    public static DeviceMap last() {
        if (last == null) throw new AssertionError("No map handed out yet");
        return last;
    }

    private final Supplier<View> view;
    private final Handler main = new Handler(Looper.getMainLooper());
    public final GoogleMap map;
    private final List<Shape> shapes = new ArrayList<>();
    private final Map<String, Object> listeners = new HashMap<>();
    private final Map<String, Class<?>> listenerTypes = new HashMap<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private LatLngBounds targetBounds;
    private int[] padding = {0, 0, 0, 0};

    private DeviceMap(Supplier<View> view) {
        this.view = view;
        this.map = new GoogleMap(of(IGoogleMapDelegate.class, this));
    }

    private void handOut(OnMapReadyCallback callback) {
        // The service sets the bitmap and camera factories (their one static setter each) once it is loaded.
        for (Class<?> factory : new Class<?>[] {BitmapDescriptorFactory.class, CameraUpdateFactory.class}) {
            for (Method m : factory.getDeclaredMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface()) {
                    try {
                        m.setAccessible(true);
                        // A camera update is its factory method's name and arguments; a bitmap, what it is made from.
                        boolean camera = factory == CameraUpdateFactory.class;
                        m.invoke(null, of(m.getParameterTypes()[0], (proxy, method, args) -> common(proxy, method, args,
                                () -> ObjectWrapper.wrap(camera ? new Object[] {method.getName(), args} : args == null ? "default" : args[0]))));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        last = this;
        main.post(() -> callback.onMapReady(map));
    }

    // ---- what the app put on the map

    public CameraPosition camera() {
        return camera;
    }

    public LatLngBounds targetBounds() {
        return targetBounds;
    }

    public int[] padding() {
        return padding.clone();
    }

    /** The visible markers, as the app's Marker objects. */
    public List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Shape s : shapes) {
            if (s.options instanceof MarkerOptions && !Boolean.FALSE.equals(s.get("visible"))) markers.add(new Marker((com.google.android.gms.internal.maps.zzaj) s.proxy()));
        }
        return markers;
    }

    /** The options each circle, polygon or polyline was added with (CircleOptions, PolygonOptions, PolylineOptions). */
    public List<Object> shapes() {
        List<Object> list = new ArrayList<>();
        for (Shape s : shapes) {
            if (!(s.options instanceof MarkerOptions)) list.add(s.options);
        }
        return list;
    }

    /** A marker's icon: the bitmap, resource id, asset or file name, or hue it was made from ("default" for the default pin). */
    public static Object icon(Marker marker) {
        return ((Shape) Proxy.getInvocationHandler(markerDelegate(marker))).get("icon");
    }

    private static Object markerDelegate(Marker marker) {
        try {
            java.lang.reflect.Field delegate = Marker.class.getDeclaredField("zza");
            delegate.setAccessible(true);
            return delegate.get(marker);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- a user's touch

    public Marker marker(String title) {
        for (Marker m : markers()) {
            if (m.getTitle() != null && m.getTitle().contains(title)) return m;
        }
        throw new AssertionError("No marker whose title holds " + title + " on the map");
    }

    public void tapMarker(String title) {
        tap(marker(title));
    }

    /** A marker tapped: its listener, else the map's default (the camera moves to it). */
    public void tap(Marker marker) {
        Object handled = fire("setOnMarkerClickListener", markerDelegate(marker));
        // The real map's default also opens the marker's info window; here only the camera moves.
        if (!Boolean.TRUE.equals(handled)) move(new CameraPosition(marker.getPosition(), camera.zoom, 0f, 0f), 3);
    }

    public void click(LatLng latLng) {
        fire("setOnMapClickListener", latLng);
    }

    /** A finger dragging the map by this many pixels. */
    public void pan(int dx, int dy) {
        Point center = screen(camera.target);
        move(new CameraPosition(latLng(new Point(center.x - dx, center.y - dy)), camera.zoom, 0f, 0f), 1);
    }

    private void move(CameraPosition to, int reason) {
        fire("setOnCameraMoveStartedListener", reason);
        camera = to;
        fire("setOnCameraMoveListener");
        fire("setOnCameraChangeListener", camera);
        main.post(() -> fire("setOnCameraIdleListener"));
    }

    /** Calls the app's listener set with the delegate's method [setter] (the one method of its wrapper's interface). */
    private Object fire(String setter, Object... args) {
        Object listener = listeners.get(setter);
        if (listener == null) return null;
        try {
            return listenerTypes.get(setter).getDeclaredMethods()[0].invoke(listener, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the map's delegate

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Object arg = args == null || args.length == 0 ? null : args[0];
        switch (name) {
            case "addMarker": case "addCircle": case "addPolygon": case "addPolyline":
                Shape shape = new Shape(method.getReturnType(), arg);
                shapes.add(shape);
                return shape.proxy();
            case "clear": shapes.clear(); return null;
            case "getCameraPosition": return camera;
            case "moveCamera": case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                Object[] update = (Object[]) ObjectWrapper.unwrap((IObjectWrapper) arg);
                // Every update, animated or not, lands in one step with bearing and tilt reset to
                // 0, and an animation's callback finishes at once; the real map animates over
                // frames, can cancel, and keeps the bearing and tilt an update leaves unset.
                move(apply((String) update[0], (Object[]) update[1]), 3);
                Object callback = args[args.length - 1];
                if (callback != arg && callback != null) invokeNamed(callback, "zzc"); // CancelableCallback.onFinish
                return null;
            case "setPadding": padding = new int[] {(int) args[0], (int) args[1], (int) args[2], (int) args[3]}; return null;
            case "setLatLngBoundsForCameraTarget": targetBounds = (LatLngBounds) arg; return null;
            case "getProjection": return of(method.getReturnType(), this::project);
            // Fixed limits here; the real map's zoom limits depend on map type and location.
            case "getMaxZoomLevel": return 21f;
            case "getMinZoomLevel": return 2f;
            // Every style is accepted; the real map returns false for a style it cannot parse.
            case "setMapStyle": return true;
            case "setOnMapLoadedCallback":
                // The load callback is posted as soon as it is set, though nothing is ever drawn.
                if (arg != null) main.post(() -> invokeNamed(arg, "zzb"));
                return null;
            default:
                if (name.startsWith("setOn")) {
                    listeners.put(name, arg);
                    listenerTypes.put(name, method.getParameterTypes()[0]);
                    return null;
                }
                // Calls without a case here are not kept: their getters answer false, zero, null
                // or a proxy that does nothing, whatever was set before.
                return common(proxy, method, args, () -> method.getReturnType().isInterface() && method.getReturnType() != IInterface.class
                        ? of(method.getReturnType(), (p, m, a) -> common(p, m, a, () -> null)) : null);
        }
    }

    private CameraPosition apply(String update, Object[] a) {
        switch (update) {
            case "newCameraPosition": return (CameraPosition) a[0];
            case "newLatLng": return new CameraPosition((LatLng) a[0], camera.zoom, 0f, 0f);
            case "newLatLngZoom": return new CameraPosition((LatLng) a[0], (float) a[1], 0f, 0f);
            case "zoomTo": return new CameraPosition(camera.target, (float) a[0], 0f, 0f);
            case "zoomBy": case "zoomByWithFocus": return new CameraPosition(camera.target, camera.zoom + (float) a[0], 0f, 0f);
            case "zoomIn": return new CameraPosition(camera.target, camera.zoom + 1, 0f, 0f);
            case "zoomOut": return new CameraPosition(camera.target, camera.zoom - 1, 0f, 0f);
            case "scrollBy":
                Point c = screen(camera.target);
                return new CameraPosition(latLng(new Point(c.x + Math.round((float) a[0]), c.y + Math.round((float) a[1]))), camera.zoom, 0f, 0f);
            default: // newLatLngBounds(bounds, padding), newLatLngBoundsWithSize(bounds, width, height, padding)
                LatLngBounds b = (LatLngBounds) a[0];
                // Before layout the display's size is used; the real map throws
                // IllegalStateException for newLatLngBounds(bounds, padding) on a map not yet laid
                // out.
                int[] size = a.length == 4 ? new int[] {(int) a[1], (int) a[2]} : size();
                int edge = (int) a[a.length - 1];
                double w = x(b.northeast) - x(b.southwest);
                if (w < 0) w += 1;
                double h = y(b.southwest) - y(b.northeast);
                double room = Math.min((size[0] - padding[0] - padding[2] - 2.0 * edge) / Math.max(w, 1e-9),
                        (size[1] - padding[1] - padding[3] - 2.0 * edge) / Math.max(h, 1e-9));
                float zoom = (float) Math.max(2, Math.min(21, Math.log(room / (256 * density())) / Math.log(2)));
                return new CameraPosition(b.getCenter(), zoom, 0f, 0f);
        }
    }

    // ---- the projection: Web Mercator on the view, the camera's target at the middle of the padded view

    private Object project(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "toScreenLocation": case "toScreenLocationWithAltitude": return ObjectWrapper.wrap(screen((LatLng) args[0]));
            case "fromScreenLocation": return latLng((Point) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
            case "getVisibleRegion":
                int[] s = size();
                LatLng nearLeft = latLng(new Point(0, s[1])), nearRight = latLng(new Point(s[0], s[1]));
                LatLng farLeft = latLng(new Point(0, 0)), farRight = latLng(new Point(s[0], 0));
                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
            default: return common(proxy, method, args, () -> null);
        }
    }

    private int[] size() {
        View v = view.get();
        if (v != null && v.getWidth() > 0 && v.getHeight() > 0) return new int[] {v.getWidth(), v.getHeight()};
        DisplayMetrics d = android.content.res.Resources.getSystem().getDisplayMetrics();
        return new int[] {d.widthPixels, d.heightPixels};
    }

    private float density() {
        View v = view.get();
        return v != null ? v.getResources().getDisplayMetrics().density : 1f;
    }

    private double scale() {
        return 256 * density() * Math.pow(2, camera.zoom);
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private Point screen(LatLng p) {
        int[] s = size();
        double cx = (s[0] + padding[0] - padding[2]) / 2.0, cy = (s[1] + padding[1] - padding[3]) / 2.0;
        double dx = x(p) - x(camera.target);
        if (dx > 0.5) dx -= 1;
        if (dx < -0.5) dx += 1;
        return new Point((int) Math.round(cx + dx * scale()), (int) Math.round(cy + (y(p) - y(camera.target)) * scale()));
    }

    private LatLng latLng(Point p) {
        int[] s = size();
        double cx = (s[0] + padding[0] - padding[2]) / 2.0, cy = (s[1] + padding[1] - padding[3]) / 2.0;
        double x = x(camera.target) + (p.x - cx) / scale();
        double y = y(camera.target) + (p.y - cy) / scale();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        // Latitudes are cut at ±85°, just inside the real map's Mercator limit of about ±85.05°.
        return new LatLng(Math.max(-85, Math.min(85, lat)), x * 360 - 180);
    }

    // ---- markers, circles, polygons and polylines

    /** One thing on the map: the options it was added with, and what the app set on it since. */
    private final class Shape implements InvocationHandler {
        private final Class<?> type;
        private final Object options;
        private final Map<String, Object> values = new HashMap<>();
        /**
         * Ids come from the current count, so a shape added after a removal can repeat an id; the
         * real map keeps each id unique on a map.
         */
        private final String id = "shape" + shapes.size();
        private Object proxy;

        Shape(Class<?> type, Object options) {
            this.type = type;
            this.options = options;
            if (options instanceof MarkerOptions) {
                MarkerOptions o = (MarkerOptions) options;
                values.put("position", o.getPosition());
                values.put("title", o.getTitle());
                values.put("snippet", o.getSnippet());
                values.put("visible", o.isVisible());
                values.put("zIndex", o.getZIndex());
                values.put("alpha", o.getAlpha());
                values.put("icon", o.getIcon() == null ? "default" : ObjectWrapper.unwrap(o.getIcon().zza()));
            }
        }

        Object proxy() {
            if (proxy == null) proxy = of(type, this);
            return proxy;
        }

        Object get(String key) {
            return values.get(key);
        }

        @Override
        public Object invoke(Object p, Method method, Object[] args) {
            Object arg = args == null || args.length == 0 ? null : args[0];
            Class<?> r = method.getReturnType();
            if (r == boolean.class && arg instanceof IInterface) return p == arg;
            if (!(options instanceof MarkerOptions)) {
                // A circle's, polygon's or polyline's delegate: its id, remove, and tag; the rest as added.
                if (r == String.class && arg == null) return id;
                if (r == void.class && args == null) shapes.remove(this);
                if (r == IObjectWrapper.class && arg == null) return ObjectWrapper.wrap(values.get("tag"));
                if (arg instanceof IObjectWrapper) values.put("tag", ObjectWrapper.unwrap((IObjectWrapper) arg));
            }
            if (options instanceof MarkerOptions) {
                // Marker's calls on its delegate (zzaj), by their names in play-services-maps 19.2.0.
                switch (method.getName()) {
                    case "zzd": return values.get("alpha");
                    case "zzf": return values.get("zIndex");
                    case "zzg": return System.identityHashCode(p);
                    case "zzi": return ObjectWrapper.wrap(values.get("tag"));
                    case "zzj": return values.get("position");
                    case "zzk": return id;
                    case "zzl": return values.get("snippet");
                    case "zzm": return values.get("title");
                    case "zzo": shapes.remove(this); return null;
                    case "zzp": values.put("alpha", arg); return null;
                    case "zzt": values.put("icon", ObjectWrapper.unwrap((IObjectWrapper) arg)); return null;
                    case "zzw": values.put("position", arg); return null;
                    case "zzy": values.put("snippet", arg); return null;
                    case "zzz": values.put("tag", ObjectWrapper.unwrap((IObjectWrapper) arg)); return null;
                    case "zzA": values.put("title", arg); return null;
                    case "zzB": values.put("visible", arg); return null;
                    case "zzC": values.put("zIndex", arg); return null;
                    case "zzI": return values.get("visible");
                    default: break;
                }
            }
            return common(p, method, args, () -> null);
        }
    }

    /** Object's methods, IInterface's asBinder and plain defaults for the rest. */
    private static Object common(Object proxy, Method method, Object[] args, Supplier<Object> other) {
        Class<?> r = method.getReturnType();
        switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return "device map " + method.getDeclaringClass().getSimpleName();
            case "asBinder": return null;
            default: break;
        }
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == float.class) return 0f;
        if (r == double.class) return 0.0;
        if (r == long.class) return 0L;
        return other.get();
    }

    private static void invokeNamed(Object target, String name) {
        try {
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == 0) m.invoke(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T of(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
