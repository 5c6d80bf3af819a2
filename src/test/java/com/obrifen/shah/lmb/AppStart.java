/*
 * start() builds the chosen activity from a launcher intent. It then follows every activity the
 * current one starts until three settle rounds in a row start nothing, and acts on the screen it
 * ends on. press and print walk the view tree depth first, and AppTest reuses press for its own
 * button presses. settle alternates main-looper idling with real sleeps, so the app's background
 * threads can finish and post back to the main thread.
 */
package com.obrifen.shah.lmb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrifen.shah.lmb.stub.CompanyServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host, Robolectric, the way Android does from a launcher, with the
 * company's server stand-in running in the same process. Not a test: run it by name,
 *   mvn test -Dtest=AppStart [-Dactivity=MainActivity] [-Dtype="Code=C1;Sticker=S1"] [-Dpress="Register;..."]
 * It prints the visible texts of the screen that the start settles on, and saves its PNG under
 * target/. With type and press it fills those fields, presses the buttons with those words in
 * turn, and prints the alert that follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowReceiverContext.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        CompanyServer.start();
        // A MediaPlayer plays under Robolectric only with media info for its source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Without -Dactivity the start is A00_Welcome.
        String name = System.getProperty("activity", "A00_Welcome");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), getClass().getPackage().getName() + "." + name);
        // setup() on the controller takes the activity through create, start and resume, as a
        // launch does.
        Activity activity = ShadowReceiverContext.build(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // settled counts rounds in a row that started no new screen, and a new screen resets it to
        // 0. Since each settle takes about 2.5 s, the loop ends only after at least 7.5 s with no
        // new screen.
        for (int settled = 0; settled < 3; ) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                settled++;
                continue;
            }
            // Only the newest activity is followed; the screens before it are left as they are.
            activity = ShadowReceiverContext.build(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settled = 0;
        }
        View screen = activity.getWindow().getDecorView();
        String type = System.getProperty("type", "");
        // An empty property yields no fields; "Code=C1;Sticker=S1" yields two.
        for (String field : type.isEmpty() ? new String[0] : type.split(";")) {
            // The limit of 2 keeps any later "=" in the value: "Code=a=b" sets id Code to "a=b".
            // getIdentifier turns the id name into its resource id.
            String[] idValue = field.split("=", 2);
            ((TextView) activity.findViewById(activity.getResources().getIdentifier(idValue[0], "id", activity.getPackageName()))).setText(idValue[1]);
        }
        // Empty words, from the default "" or from ";;", are skipped, and so is a word that no
        // shown button carries, without any message.
        for (String word : System.getProperty("press", "").split(";")) {
            if (word.isEmpty() || !press(screen, word)) {
                continue;
            }
            // Waits up to 50 settle rounds for a dialog. getLatestDialog keeps the last dialog
            // ever shown, so once any dialog has appeared, later presses do not wait here.
            for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
                settle();
            }
            settle();
            // A screen opened by a press is only reported; activity stays the screen that was
            // settled on.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            if (opened != null) {
                System.out.println("== opens " + opened.getComponent().getShortClassName());
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        print(screen);
        // Only an AlertDialog that is still showing is printed, and its window then replaces the
        // screen in the PNG.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("== alert");
            screen = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            print(screen);
        }
        File png = new File("target/" + activity.getClass().getSimpleName() + ".png");
        // Bitmap.createBitmap rejects a width or height of 0, so a view that was never laid out
        // still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png);
    }

    /** Lets the main looper and the app's own threads (the splash's 2 s, server calls) run. */
    static void settle() throws InterruptedException {
        // Ten rounds of idling followed by a 250 ms sleep give the app's threads about 2.5 s.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(250);
        }
        // The final idle runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean press(View view, String word) {
        // Matches only a shown TextView (buttons are TextViews) that has a click listener and
        // whose text equals the word, ignoring case. The result is what performClick returns.
        if (view.isShown() && view instanceof TextView && view.hasOnClickListeners()
                && ((TextView) view).getText().toString().equalsIgnoreCase(word)) {
            return view.performClick();
        }
        // Children are searched in order, depth first, and the first match wins. For a view that
        // is not a ViewGroup the loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (press(((ViewGroup) view).getChildAt(i), word)) {
                return true;
            }
        }
        return false;
    }

    static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets, and one with no hint prints "[null]".
            // Other empty TextViews are left out by the check below.
            String shown = text.getText().length() == 0 && view instanceof EditText ? "[" + text.getHint() + "]" : text.getText().toString();
            if (shown.length() > 0) {
                System.out.println(view.getClass().getSimpleName() + ": " + shown);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
