/*
 * Inflates the app's data-binding layouts under Robolectric with the app theme applied, and checks
 * both the generated binding classes and the flow of variables in one login layout. The first test
 * finds each layout that has a generated BindingImpl class of the matching name, inflates it
 * through DataBindingUtil and runs its pending bindings, so a binding expression that fails to
 * evaluate fails the test. The second test sets variables and edits views to check that binding
 * works in both directions.
 */
package com.quariria.fawcar.digitalkey.databinding;

import static com.quariria.fawcar.digitalkey.AppTesting.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.quariria.fawcar.digitalkey.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The binding classes through the data-binding runtime and the app's own mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * Wraps the application in the app theme so that layouts using theme attributes can inflate.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyBindingLayoutInflatesToItsBinding() throws Exception {
        int bound = 0;
        // Reads the layout ids by reflection; a layout with no generated implementation class is
        // skipped.
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // Example: frag_login_by_sms becomes FragLoginBySmsBindingImpl in the databinding
            // package.
            String expected = "com.quariria.fawcar.digitalkey.databinding." + camel(name) + "BindingImpl";
            if (!exists(expected)) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), null, false);
            assertNotNull(name, binding);
            // The inflated binding must be of exactly that class, which shows that each layout id
            // is routed to its own binding.
            assertEquals(name, expected, binding.getClass().getName());
            binding.executePendingBindings();
            bound++;
        }
        // The count pins the number of binding layouts, so adding or removing one means updating
        // it.
        assertEquals(68, bound);
    }

    @Test
    public void variablesShowAndTwoWayFieldsWriteBack() {
        FragLoginBySmsBinding binding = DataBindingUtil.inflate(inflater, R.layout.frag_login_by_sms, null, false);
        // Setting variables leaves the views unchanged until executePendingBindings runs.
        binding.setMobileNo("13800000000");
        binding.setCheckAgreement(true);
        binding.executePendingBindings();
        EditText mobile = views(binding.getRoot(), EditText.class).get(0);
        assertEquals("13800000000", mobile.getText().toString());
        assertTrue(binding.registerCheckBox.isChecked());

        // Typing into the second EditText and unchecking the box must update the sms and
        // checkAgreement variables without executePendingBindings; this is the two-way direction.
        views(binding.getRoot(), EditText.class).get(1).setText("123456");
        assertEquals("123456", binding.getSms());
        ((CheckBox) binding.registerCheckBox).setChecked(false);
        assertEquals(false, binding.getCheckAgreement());
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Turns a snake_case layout name into the PascalCase prefix of its binding class by
     * uppercasing the first letter of each part; it expects no empty part between underscores.
     */
    private static String camel(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.toString();
    }
}
