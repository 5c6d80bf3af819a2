package com.obrifen.shah.lmb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part: Android hands a receiver that an Activity registered that Activity as the
 * context of onReceive, where Robolectric hands the ContextImpl that sent the broadcast. Each
 * screen of the app receives what it sent itself, so the sending Activity is handed on.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowReceiverContext extends ShadowContextImpl {

    @RealObject
    Context real;

    /** Gives an Activity's own context its outer context, as Android's launch of it does. */
    static <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        ReflectionHelpers.callInstanceMethod(controller.get().getBaseContext(), "setOuterContext",
                ClassParameter.from(Context.class, controller.get()));
        return controller;
    }

    @Implementation
    protected void sendBroadcast(Intent intent) {
        Context outer = ReflectionHelpers.callInstanceMethod(real, "getOuterContext");
        ReflectionHelpers.callInstanceMethod(Shadow.extract(ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation")),
                "sendBroadcastWithPermission", ClassParameter.from(Intent.class, intent), ClassParameter.from(UserHandle.class, null),
                ClassParameter.from(String.class, null), ClassParameter.from(Context.class, outer));
    }
}
