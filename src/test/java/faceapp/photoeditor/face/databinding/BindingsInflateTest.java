/*
 * Finds every view-binding class by listing two source folders for files ending in Binding.java,
 * then loads each class by name. Each binding is inflated through its static inflate method into a
 * fresh FrameLayout. The check then requires a root and a non-null value in every public instance
 * field. Failures are collected, not thrown, so one run reports every broken binding in a single
 * assertion message. The folders are relative paths, so the scan depends on the working directory.
 */
package faceapp.photoeditor.face.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.R;

/** Every view binding inflates its own layout through its own inflate(), and bind() finds each view it holds. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    private static List<String> bindingClasses() {
        List<String> names = new ArrayList<>();
        // Each pair is a folder, relative to the working directory, and the package prefix of the
        // classes it holds.
        String[][] dirs = {{"src/main/java/faceapp/photoeditor/face/databinding", "faceapp.photoeditor.face.databinding."},
                {"src/main/java/unnamed", "unnamed."}};
        for (String[] dir : dirs) {
            String[] files = new File(dir[0]).list();
            // File.list returns null for a missing folder, so that folder adds no names instead of
            // failing the scan.
            if (files == null) continue;
            for (String file : files) {
                // Cuts the 5-character ".java": "FooBinding.java" becomes the prefix plus
                // "FooBinding".
                if (file.endsWith("Binding.java")) names.add(dir[1] + file.substring(0, file.length() - 5));
            }
        }
        return names;
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Host.boot(); // the screens' views read the settings store, which the app's start opens
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The layouts are inflated under the app theme, so the theme attributes they use can
        // resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> names = bindingClasses();
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> cls = Class.forName(name);
            // A class named like a binding that does not implement ViewBinding is skipped.
            if (!ViewBinding.class.isAssignableFrom(cls)) continue;
            // Each binding gets a new parent, so an earlier inflate cannot affect a later one.
            FrameLayout parent = new FrameLayout(activity);
            try {
                ViewBinding binding = inflate(cls, inflater, parent);
                View root = binding.getRoot();
                if (root == null) failures.add(name + ": no root");
                // getFields returns public fields only, inherited ones included. Static ones are
                // skipped, and a null instance field means bind() left that view unset.
                for (Field field : cls.getFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    if (field.get(binding) == null) failures.add(name + ": " + field.getName() + " is null");
                }
            } catch (InvocationTargetException e) {
                // Reflection wraps anything thrown inside inflate in InvocationTargetException, so
                // its cause is recorded. Other exceptions, such as a missing class or method, end
                // the test at once.
                failures.add(name + ": " + e.getCause());
            }
        }
        // Guards against an empty scan, such as one from a wrong working directory, which would
        // otherwise pass with no failures.
        assertTrue(!names.isEmpty());
        assertTrue(failures.size() + " of " + names.size() + " bindings failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Through the binding's own inflate(): (inflater, parent, false), or (inflater, parent) for a merge layout. */
    private static ViewBinding inflate(Class<?> cls, LayoutInflater inflater, FrameLayout parent) throws Exception {
        // The first public method named inflate with three parameters is called as (inflater,
        // parent, false), with no further check of its parameter types.
        for (Method m : cls.getMethods()) {
            if (m.getName().equals("inflate") && m.getParameterCount() == 3) {
                return (ViewBinding) m.invoke(null, inflater, parent, false);
            }
        }
        // Without a three-argument form, the two-argument form must exist; otherwise getMethod
        // throws NoSuchMethodException.
        Method merge = cls.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
        return (ViewBinding) merge.invoke(null, inflater, parent);
    }
}
