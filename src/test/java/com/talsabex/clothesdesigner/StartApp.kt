package com.talsabex.clothesdesigner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import java.io.File

/**
 * Starts the app as Android's launcher does and writes a screenshot to target/screen.png; run it
 * with the README's start command (it is left out of `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // launch returns a resumed and visible activity, so the decor view has a size;
        // createBitmap throws on a width or height of 0.
        val view = launch().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must exist. PNG is
        // lossless, so the quality of 100 has no effect.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The manifest's launcher activity, started as the launcher starts it. */
fun launch(): Activity {
    val context = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    // single() fails unless exactly one activity answers the launcher intent.
    val info = context.packageManager.queryIntentActivities(intent, 0).single().activityInfo
    return start(intent.setClassName(info.packageName, info.name))
}

/** Starts the activity that the intent names, as Android would. */
@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): Activity {
    // The intent must name its component; launch sets it with setClassName.
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup runs create, start, postCreate, resume and visible, as a normal start would.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Starts the activity that the given one asked for last. */
fun follow(from: Activity): Activity {
    // The intent that from started, so the next screen is built with its extras.
    return start(shadowOf(from).nextStartedActivity)
}
