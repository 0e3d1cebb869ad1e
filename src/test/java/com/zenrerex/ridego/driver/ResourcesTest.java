/*
 * Reflects over every nested R class and field, and checks that each id maps back to its own type
 * and entry name. Entries named with _fonts_ must also open with four fixed header bytes.
 */
package com.zenrerex.ridego.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  @Test
  public void everyFieldOfRResolvesUnderItsIdAndTheVendoredFontsAreReal() throws Exception {
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    int fields = 0;
    int fonts = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        // R field names turn dots in style names into underscores, so the underscores are mapped
        // back before comparing.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName() + "/" + name, resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
        fields++;
        if (name.contains("_fonts_")) {
          try (InputStream in = resources.openRawResource(id)) {
            // On a file shorter than four bytes, readNBytes returns fewer bytes, which also fails
            // the check.
            assertArrayEquals(name, new byte[] {0, 1, 0, 0}, in.readNBytes(4));
          }
          fonts++;
        }
      }
    }
    // These are fixed totals, so adding or removing a resource or font means updating them.
    assertEquals(55, fields);
    assertEquals(19, fonts);
  }
}
