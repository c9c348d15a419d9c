package alrelio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import alrelio.backend.BackendServer;

/**
 * The start (README): runs the app under Robolectric as a device would. Not part of the test suite (its name
 * matches no test pattern); run it with
 * {@code mvn -B test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.screen=CLASS]
 * [-Dstart.extras="--es key value --ei key 1 --ez key true"]}.
 * It starts the backend stand-in, points the app at it, launches SplashActivity with the launcher intent (or the
 * named screen with the extras, as {@code am start -n} would), then prints the screen's visible texts and
 * writes a PNG of it to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartLauncher {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        AppUnderTest.pointAt(backend);
        // An empty or absent start.screen selects the launcher path. Any other value must be a
        // fully qualified activity class name, because it serves both as the component's class
        // name and as the name passed to Class.forName.
        String screen = System.getProperty("start.screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("alrelio.android.consumer", "alrelio.android.consumer.splash.SplashActivity");
        } else {
            intent = new Intent().setClassName("alrelio.android.consumer", screen);
            addExtras(intent, System.getProperty("start.extras", "").trim());
        }
        // The class is loaded from the intent's component so both branches build the activity the
        // same way; a name that doesn't load throws ClassNotFoundException before anything is
        // printed.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppUnderTest.settle(backend);

        // getNextStartedActivity hands back the earliest intent this activity started that nobody
        // has taken yet, so only one onward screen is reported even if several were started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("== screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        if (next != null && next.getComponent() != null) {
            System.out.println("== it starts: " + next.getComponent().getClassName());
        }
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String t : texts) System.out.println("  " + t);
        // The start.out property can redirect the output folder; mkdirs leaves an existing folder
        // as it is.
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        String name = activity.getClass().getSimpleName();
        writePng(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
        // A dialog has its own window outside the activity's decor view, so it is walked and drawn
        // separately, into a file with a "-dialog" suffix.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("== dialog on top:");
            for (String t : dialogTexts) System.out.println("  " + t);
            writePng(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
        }
        System.out.println("== PNG written to " + dir.getAbsolutePath());
        backend.shutdown();
    }

    /**
     * Reads the extras as whitespace-split triples of flag, key and value, so values can't contain
     * spaces, and a trailing group of fewer than three tokens is dropped. Any flag other than the
     * three handled ones, --es included, stores the value as a String. For example, "--ei count 3
     * --ez ok true" puts int 3 under count and boolean true under ok, while "--ei n x" throws
     * NumberFormatException.
     */
    private static void addExtras(Intent intent, String extras) {
        if (extras.isEmpty()) return;
        String[] p = extras.split("\\s+");
        for (int i = 0; i + 2 < p.length; i += 3) {
            switch (p[i]) {
                case "--ei": intent.putExtra(p[i + 1], Integer.parseInt(p[i + 2])); break;
                case "--el": intent.putExtra(p[i + 1], Long.parseLong(p[i + 2])); break;
                case "--ez": intent.putExtra(p[i + 1], Boolean.parseBoolean(p[i + 2])); break;
                default: intent.putExtra(p[i + 1], p[i + 2]);
            }
        }
    }

    /**
     * Walks depth-first in child order and prunes any view that isn't VISIBLE together with its
     * whole subtree. Texts are trimmed and blank ones are skipped; a Button is a TextView, so
     * labels are collected too.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }

    static void writePng(View root, File file) throws Exception {
        android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
        // A window that was never laid out has zero size (a dialog's decor view can be like this).
        // Such a view is measured at the full screen width exactly and at most the screen height,
        // which the class's qualifiers fix, and is then laid out at the origin.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects a zero width or height, hence the floor of 1.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent areas come out white in the PNG instead of
        // transparent.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Runs the main looper's queued tasks after drawing, so work posted during measure, layout
        // or draw doesn't stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
