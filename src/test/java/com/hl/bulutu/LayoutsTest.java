/*
 * Walks every field of R.layout, maps its name to a generated binding class and calls that class's
 * static inflate by reflection, with a throwaway FrameLayout as parent. Layouts with no binding
 * class are skipped. Each inflation error is recorded with its root cause, and the test fails
 * once, listing all of them, or when no binding was found at all.
 */
package com.hl.bulutu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every layout that a ViewBinding in the build binds inflates in the app's theme, with the views the binding reads. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * item_hobby gives ItemHobbyBinding; empty parts from doubled underscores are dropped, so a__b
     * gives ABBinding.
     */
    private static String bindingName(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_"))
            if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return sb + "Binding";
    }

    /** A binding of a {@code <merge>} layout inflates into its parent. */
    private static boolean hasMerge(Class<?> binding) {
        // The test is whether the (inflater, parent, attachToParent) overload exists; when it is
        // absent, only the two-argument form is called.
        try {
            binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return false;
        } catch (NoSuchMethodException e) {
            return true;
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Layouts that hold fragments inflate only within a FragmentActivity.
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // Set before inflation so that theme attributes in the layouts resolve against the app's
        // theme.
        activity.setTheme(R.style.Theme_Bulutu);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            Class<?> binding;
            try {
                // The name must match the generator's naming exactly; a layout whose binding is
                // named any other way is skipped without notice.
                binding = Class.forName("com.hl.bulutu.databinding." + bindingName(layout.getName()));
            } catch (ClassNotFoundException leftOut) {
                continue;
            }
            // Counts only layouts that have a binding, so the final check fails when the naming
            // matches none of them.
            bound++;
            try {
                ViewGroup parent = new FrameLayout(activity);
                // attachToParent false keeps a non-merge root detached, the same as an inflated
                // list item.
                ViewBinding b = (ViewBinding) (hasMerge(binding)
                        ? binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent)
                        : binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false));
                if (b.getRoot() == null) failures.add(layout.getName() + ": no root");
            } catch (InvocationTargetException e) {
                // Reflection wraps the inflate error; following getCause to the end reaches the
                // innermost error that the inflation raised.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(layout.getName() + ": " + cause);
            }
        }
        assertTrue("no binding in the build", bound > 0);
        // The message lists each failure on its own line, so a single run shows all of them.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
