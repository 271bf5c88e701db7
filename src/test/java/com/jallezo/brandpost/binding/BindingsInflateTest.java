/*
 * Finds every compiled binding class, inflates each one's layout through its static inflate method
 * with a themed inflater, and checks that a root view comes back. The scan reads class files from
 * the build output, loads those whose names end in Binding or Binding2 and that implement
 * ViewBinding, and records each failure by class name and cause instead of stopping at the first
 * one. The test then requires that no binding failed and that more than 100 inflated.
 */
package com.jallezo.brandpost.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every binding inflates its own layout: a layout that lacks a view its binding looks up fails here. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The app theme is applied so that layouts which resolve theme attributes inflate as they
        // would inside an activity.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        File dir = new File("target/classes/com/jallezo/brandpost/binding");
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // Names containing $ are inner classes and are skipped; otherwise a name must end in
            // Binding.class or Binding2.class, so FooBinding.class and FooBinding2.class pass.
            if (name.contains("$") || !name.endsWith("Binding.class") && !name.endsWith("Binding2.class")) continue;
            // Dropping ".class" leaves the simple name, which is appended to the package to load
            // the class.
            Class<?> type = Class.forName("com.jallezo.brandpost.binding." + name.replace(".class", ""));
            if (!ViewBinding.class.isAssignableFrom(type)) continue;
            try {
                Object binding;
                try {
                    Method m = type.getMethod("inflate", LayoutInflater.class);
                    binding = m.invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // Bindings that offer only inflate(LayoutInflater, ViewGroup) are given a new
                    // FrameLayout as their parent.
                    ViewGroup parent = new FrameLayout(inflater.getContext());
                    binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                assertNotNull(((ViewBinding) binding).getRoot());
                count++;
            } catch (Exception e) {
                // Reflection wraps an exception thrown inside inflate in
                // InvocationTargetException, so its cause is reported; an exception with no cause
                // is reported as it is.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(type.getSimpleName() + ": " + cause);
            }
        }
        // Comparing against an empty list puts every failing binding into one failure message.
        assertEquals("bindings that failed to inflate", new ArrayList<String>(), failed);
        // This guard fails the test when the scan finds few or no bindings, since an empty failure
        // list alone would then pass.
        assertTrue("bindings found: " + count, count > 100);
    }
}
