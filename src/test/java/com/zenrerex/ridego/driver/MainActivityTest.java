/*
 * Robolectric test that follows the launch path: it resolves the launcher intent, checks its
 * target and manifest theme, then starts the activity.
 */
package com.zenrerex.ridego.driver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launcherStartsMainActivityFromTheSplashThemeIntoAppTheme() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageManager packages = app.getPackageManager();
    Intent launch = packages.getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // The manifest gives the splash theme, which MainActivity replaces at runtime.
    assertEquals(R.style.Theme_App_SplashScreen, packages.getActivityInfo(launch.getComponent(), 0).theme);
    // setup() runs the create, start and resume steps, so onCreate has already applied AppTheme.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals("Driver", activity.getTitle().toString());
    TypedValue color = new TypedValue();
    // Passing true follows references, which leaves the color resource id in resourceId.
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, color, true);
    assertEquals(R.color.colorPrimary, color.resourceId);
  }
}
